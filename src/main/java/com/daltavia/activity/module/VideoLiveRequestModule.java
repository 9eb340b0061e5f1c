/*
 * Wraps the network calls of a live video room: leaving a room, toggling a guest's microphone,
 * hanging up, sending gifts, accepting invites, charging roses after a delay and fetching profile
 * data for dialogs. Each public method starts one asynchronous Retrofit or Apollo request and
 * reports back through ApiRequestCallBack (onStart before the request, onEnd and then onSuccess on
 * reply) or shows toasts and dialogs itself. The context, current member and configuration are
 * read once in the constructor and shared by every request. smashEggsRequestEnd lets only one gift
 * request run at a time, and timer holds the delayed charge set by consumeRoseNotice, which
 * stopTimer clears when that charge replies.
 */
package com.daltavia.activity.module;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.exception.ApolloException;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.ProfileQuery;
import com.daltavia.graphql.Client;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Configuration;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.YDHandler;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import me.daltavia.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves one screen context; its callbacks keep using that context, so most of them
 * check AppUtils.contextExist before touching the UI.
 */
public class VideoLiveRequestModule {
    private final String TAG = VideoLiveRequestModule.class.getSimpleName();
    /**
     * Captured once at construction; member and configuration changes saved later are not seen by
     * this instance.
     */
    private CurrentMember currentMember;
    private Configuration configuration;
    private Context context;
    private CustomDialog experienceCardDialog;
    /**
     * Apollo callbacks arrive off the main thread, so showNoRoseDialog posts its UI work through
     * this main-looper handler.
     */
    public YDHandler handler = new YDHandler(Looper.getMainLooper());
    /**
     * Set before the member info request goes out, so the experience card flow runs at most once
     * per instance, even if that request fails.
     */
    private boolean isShowed;
    /**
     * True while no gift request is in flight; cleared when one is sent and set back in both the
     * response and failure callbacks.
     */
    private boolean smashEggsRequestEnd = true;
    /**
     * Holds only the most recent delayed charge scheduled by consumeRoseNotice; stays null when
     * nothing is pending.
     */
    private Timer timer;

    /**
     * Called only when the member info request succeeds with a non-null body and the context still
     * exists.
     */
    public interface GetMyInfoCallBack {
        void onSuccess(V2Member v2Member);
    }

    public VideoLiveRequestModule(Context context) {
        this.context = context;
        this.currentMember = CurrentMember.mine(context);
        this.configuration = PrefUtils.getConfig(context);
    }

    /**
     * Does nothing for a null room; callers get only onSuccess (no onStart or onEnd), and failures
     * are just logged.
     */
    public void apiExitVideoRoom(VideoRoom videoRoom, final ApiRequestCallBack callBack) {
        if (videoRoom != null) {
            MiApi.getInstance().postExitVideoRoom(videoRoom.room_id, this.currentMember.id).enqueue(new Callback<VideoRoom>() {
                public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                    if (response.isSuccessful() && response.body() != null && callBack != null) {
                        callBack.onSuccess(response.body());
                    }
                }

                public void onFailure(Call<VideoRoom> call, Throwable t) {
                    Logger.i(VideoLiveRequestModule.this.TAG, "apiExitVideoRoom :: onFailure :: t = " + t.getMessage());
                }
            });
        }
    }

    public void apiOpenOrOffMic(VideoRoom videoRoom, String id, final ApiRequestCallBack callBack) {
        // Only the host may toggle microphones: the current member must be the room's member, and
        // an empty target id is ignored without any callback.
        if (videoRoom != null && videoRoom.member != null && this.currentMember.id.equals(videoRoom.member.member_id) && !TextUtils.isEmpty(id)) {
            if (callBack != null) {
                callBack.onStart();
            }
            // The flag sent is 0 when memberCanSpeak(id) returns true and 1 otherwise; for
            // example, a guest who can currently speak is sent 0.
            int close = 1;
            if (videoRoom.memberCanSpeak(id)) {
                close = 0;
            }
            MiApi.getInstance().postOpenOrOffMic(videoRoom.room_id, this.currentMember.id, id, close).enqueue(new Callback<VideoRoom>() {
                public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                    // onEnd comes before onSuccess on every reply, so callers can drop their
                    // progress state before handling the new room.
                    if (callBack != null) {
                        callBack.onEnd();
                    }
                    if (response.isSuccessful()) {
                        if (response.body() != null && callBack != null) {
                            callBack.onSuccess(response.body());
                        }
                        return;
                    }
                    // Reached only on a non-success HTTP status, because the success branch
                    // returns first.
                    MiApi.makeText(VideoLiveRequestModule.this.context, response);
                }

                public void onFailure(Call<VideoRoom> call, Throwable t) {
                    if (callBack != null) {
                        callBack.onEnd();
                    }
                    MiApi.makeExceptionText(VideoLiveRequestModule.this.context, "请求失败", t);
                }
            });
        }
    }

    /**
     * With apiping equal to 1, only the host may hang up, and errors are shown to the user; any
     * other value skips the host check and stays silent on errors. The hang-up always names the
     * room member's id, not the caller's.
     */
    public void apiHangUpVideo(VideoRoom videoRoom, final String reason, final int apiping, final ApiRequestCallBack callBack) {
        if (videoRoom != null && !TextUtils.isEmpty(reason)) {
            // A room with no member is ignored whatever apiping is.
            if (videoRoom.member != null && (apiping != 1 || this.currentMember.id.equals(videoRoom.member.member_id))) {
                if (callBack != null) {
                    callBack.onStart();
                }
                MiApi.getInstance().postHangUpMic(videoRoom.room_id, videoRoom.member.member_id, reason).enqueue(new Callback<VideoRoom>() {
                    public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                        if (callBack != null) {
                            callBack.onEnd();
                        }
                        if (response.isSuccessful()) {
                            if (response.body() != null && callBack != null) {
                                callBack.onSuccess(response.body());
                            }
                        } else if (apiping == 1) {
                            MiApi.makeText(VideoLiveRequestModule.this.context, response);
                        }
                    }

                    public void onFailure(Call<VideoRoom> call, Throwable t) {
                        if (callBack != null) {
                            callBack.onEnd();
                        }
                        if (apiping == 1) {
                            MiApi.makeExceptionText(VideoLiveRequestModule.this.context, "请求失败", t);
                        }
                    }
                });
            }
        }
    }

    /**
     * gift.against marks an egg-style gift; otherwise the gift is a rose. The request always sends
     * a quantity of 1.
     */
    public void smashEggsOrSendSingleRose(String roomId, final Gift gift, String gifter_id, final ApiRequestCallBack callBack) {
        if (!TextUtils.isEmpty(roomId) && gift != null && !TextUtils.isEmpty(gifter_id)) {
            // A rose may not go to oneself, so a toast is shown and nothing is sent; egg gifts may
            // target the current member.
            if (!gift.against && this.currentMember.id.equals(gifter_id)) {
                Toast.makeText(this.context, R.string.live_error_rose_cannot_send_me, Toast.LENGTH_SHORT).show();
            } else if (this.smashEggsRequestEnd) {
                this.smashEggsRequestEnd = false;
                if (callBack != null) {
                    callBack.onStart();
                }
                MiApi.getInstance().VideoRoomPostGifts(roomId, this.currentMember.id, gifter_id, gift.gift_id, 1L).enqueue(new Callback<ApiResult>() {
                    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                        // Reset before the context check so the gate is reopened even after the
                        // screen is gone.
                        VideoLiveRequestModule.this.smashEggsRequestEnd = true;
                        if (AppUtils.contextExist(VideoLiveRequestModule.this.context)) {
                            if (callBack != null) {
                                callBack.onEnd();
                            }
                            // On success the stat event depends on the gift kind, and the callback
                            // receives the gift that was sent rather than the response body.
                            if (response.isSuccessful()) {
                                if (gift.against) {
                                    StatUtil.count(VideoLiveRequestModule.this.context, "click_smash_bad_eggs_success", "page_live_video_room");
                                } else {
                                    StatUtil.count(VideoLiveRequestModule.this.context, "click_send_single_rose_success", "page_live_video_room");
                                }
                                if (callBack != null) {
                                    callBack.onSuccess(gift);
                                    return;
                                }
                                return;
                            }
                            // The source tag becomes label plus the page, for example
                            // "click_smash_eggs_no_roses%page_live_video_room" when an egg gift
                            // fails, and it goes with the response to the buy-roses prompt.
                            String label = "click_send_single_rose";
                            if (gift.against) {
                                label = "click_smash_eggs_no_roses";
                            }
                            MiApi.makeTextWithBuyRosesDialog(VideoLiveRequestModule.this.context, VideoLiveRequestModule.this.context.getString(R.string.buy_roses_dialog_content), label + "%page_live_video_room", response);
                        }
                    }

                    public void onFailure(Call<ApiResult> call, Throwable t) {
                        VideoLiveRequestModule.this.smashEggsRequestEnd = true;
                        if (AppUtils.contextExist(VideoLiveRequestModule.this.context)) {
                            if (callBack != null) {
                                callBack.onEnd();
                            }
                            // Rose gifts use a different failure message from egg gifts.
                            String message = "请求失败";
                            if (!gift.against) {
                                message = "赠送失败";
                            }
                            MiApi.makeExceptionText(VideoLiveRequestModule.this.context, message, t);
                        }
                    }
                });
            }
        }
    }

    /**
     * Failures are dropped without notice, and replies that come after the context is gone are
     * ignored.
     */
    public void apiGetMyInfo(final GetMyInfoCallBack callBack) {
        MiApi.getInstance().getMyInfo().enqueue(new Callback<V2Member>() {
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                if (AppUtils.contextExist(VideoLiveRequestModule.this.context)) {
                    V2Member v2Member = response.body();
                    if (response.isSuccessful() && v2Member != null && callBack != null) {
                        callBack.onSuccess(v2Member);
                    }
                }
            }

            public void onFailure(Call<V2Member> call, Throwable t) {
            }
        });
    }

    /**
     * Charges roses for a room. Replies are ignored apart from stopping the timer when
     * isMePresenter is true. type 1 is the user-triggered path that shows errors and the no-roses
     * prompt; the timer passes 0, so its failures stay silent.
     */
    public void consumeRoseVideo(final boolean isMePresenter, String roomId, final int type, final boolean isFreeInvite, final ApiRequestCallBack callback) {
        MiApi.getInstance().consumeRoseVideo(roomId).enqueue(new Callback<ApiResult>() {
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                // Any reply ends the pending delayed charge, whichever path sent this request.
                VideoLiveRequestModule.this.stopTimer();
                if (!isMePresenter) {
                    if (response.isSuccessful()) {
                        // Any exception from building or showing the toasts is caught here, and
                        // the callback is then skipped.
                        try {
                            if (isFreeInvite) {
                                Toast.makeText(VideoLiveRequestModule.this.context, VideoLiveRequestModule.this.context.getString(R.string.live_video_consume_free_roses_text), Toast.LENGTH_LONG).show();
                                Logger.writeLog(VideoLiveRequestModule.this.TAG, "消耗玫瑰请求成功 :::: 免费邀请");
                            } else {
                                // The amount shown in the toast comes from
                                // configuration.getVideoNeedRose, not from the response.
                                Toast.makeText(VideoLiveRequestModule.this.context, VideoLiveRequestModule.this.context.getString(R.string.live_video_consume_roses_text, VideoLiveRequestModule.this.configuration.getVideoNeedRose()), Toast.LENGTH_LONG).show();
                                Logger.writeLog(VideoLiveRequestModule.this.TAG, "消耗玫瑰请求成功 :::: 付费邀请");
                            }
                            if (callback != null) {
                                // The callback gets null; callers learn only that the charge
                                // succeeded.
                                callback.onSuccess(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 1) {
                        MiApi.makeTextWithCheckCode(VideoLiveRequestModule.this.context, "click_add_time_using_roses%page_live_video_room", VideoLiveRequestModule.this.context.getString(R.string.video_call_send_invite_no_roses), response);
                    }
                }
            }

            public void onFailure(Call<ApiResult> call, Throwable t) {
                VideoLiveRequestModule.this.stopTimer();
                if (!isMePresenter && type == 1) {
                    MiApi.makeExceptionText(VideoLiveRequestModule.this.context, "请求失败", t);
                }
            }
        });
    }

    /**
     * Variant used for unvisible rooms: same endpoint, but the toast quotes getPrivateVideoRose,
     * there is no callback, and only successes and transport failures are shown.
     */
    private void privateVideoComsumeGift(final boolean isMePresenter, String videoRoomId) {
        MiApi.getInstance().consumeRoseVideo(videoRoomId).enqueue(new Callback<ApiResult>() {
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                VideoLiveRequestModule.this.stopTimer();
                if (!isMePresenter && AppUtils.contextExist(VideoLiveRequestModule.this.context) && response.isSuccessful()) {
                    Toast.makeText(VideoLiveRequestModule.this.context, VideoLiveRequestModule.this.context.getString(R.string.live_video_consume_roses_text, VideoLiveRequestModule.this.configuration.getPrivateVideoRose()), Toast.LENGTH_LONG).show();
                    Logger.writeLog(VideoLiveRequestModule.this.TAG, "消耗玫瑰请求成功 :::: 付费邀请");
                }
            }

            public void onFailure(Call<ApiResult> call, Throwable t) {
                VideoLiveRequestModule.this.stopTimer();
                if (!isMePresenter && AppUtils.contextExist(VideoLiveRequestModule.this.context)) {
                    MiApi.makeExceptionText(VideoLiveRequestModule.this.context, "请求失败", t);
                }
            }
        });
    }

    /**
     * Schedules a single delayed charge after getVideoToastTime seconds, with 2 seconds more for
     * the presenter; a value of 5 gives 5000 ms for a viewer and 7000 ms for the presenter.
     */
    public void consumeRoseNotice(final boolean isMePresenter, final VideoRoom videoRoom, final boolean isFreeInvite) {
        this.timer = new Timer();
        int waiTime = this.configuration.getVideoToastTime();
        if (isMePresenter) {
            waiTime += 2;
        }
        this.timer.schedule(new TimerTask() {
            public void run() {
                // Timer tasks run on the timer's own thread, so the request is moved onto the UI
                // thread; with a non-Activity context the task does nothing.
                if (AppUtils.contextExist(VideoLiveRequestModule.this.context) && videoRoom != null) {
                    if (VideoLiveRequestModule.this.context instanceof Activity) {
                        ((Activity) VideoLiveRequestModule.this.context).runOnUiThread(new Runnable() {
                            public void run() {
                                // Unvisible rooms are charged through the private variant; other
                                // rooms use consumeRoseVideo with type 0 and no callback.
                                if (videoRoom.unvisible) {
                                    VideoLiveRequestModule.this.privateVideoComsumeGift(isMePresenter, videoRoom.room_id);
                                } else {
                                    VideoLiveRequestModule.this.consumeRoseVideo(isMePresenter, videoRoom.room_id, 0, isFreeInvite, null);
                                }
                            }
                        });
                    }
                }
            }
        }, waiTime * 1000);
    }

    /**
     * Cancels the pending delayed charge and clears the field; when no timer is set the call does
     * nothing.
     */
    public void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public void showExperienceCardDialog(boolean isShow) {
        // Continues only for a member whose sex is 0, when the dialog has not been attempted yet,
        // the context is set and isShow is false.
        if (this.currentMember == null || this.currentMember.sex != 0 || this.isShowed || this.context == null || isShow) {
            return;
        }
        DateUtils.cleanExperienceCount(this.context);
        // Stored count of dialogs already produced; it is read after
        // DateUtils.cleanExperienceCount has run on the stored data.
        int count = PrefUtils.getInt(this.context, "experience_card_count", 0);
        // Threshold is getShowCardCount() minus 1, or 2 with no configuration; with a show count
        // of 3 the limit is 2, so stored counts 0, 1 and 2 pass and the dialog can be built three
        // times.
        int c = 2;
        if (this.configuration != null) {
            c = this.configuration.getShowCardCount() - 1;
        }
        if (count <= c) {
            // Saves today's date as yyyy-MM-dd before the request, whether or not a card is found
            // later.
            PrefUtils.putString(this.context, "experience_card_date", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
            this.isShowed = true;
            apiGetMyInfo(new GetMyInfoCallBack() {
                public void onSuccess(V2Member response) {
                    // The count is raised and the dialog built only when the member has a video
                    // card; otherwise nothing is stored beyond the date.
                    if (response.getVideoCard() != null) {
                        PrefUtils.putInt(VideoLiveRequestModule.this.context, "experience_card_count", count + 1);
                        VideoLiveRequestModule.this.experienceCardDialog = new CustomDialog(VideoLiveRequestModule.this.context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                            public void onPositiveBtnClick(CustomDialog dialog) {
                            }

                            public void onNegativeBtnClick(CustomDialog dialog) {
                            }
                        });
                        // The card count is put into the HTML string resource by String.format and
                        // then rendered with Html.fromHtml.
                        VideoLiveRequestModule.this.experienceCardDialog.textContent.setText(Html.fromHtml(String.format(VideoLiveRequestModule.this.context.getString(R.string.live_video_dialog_experience_card), "" + response.getVideoCard().count)));
                        // Only one button is left visible, and both click handlers are empty.
                        VideoLiveRequestModule.this.experienceCardDialog.btnNegative.setVisibility(View.GONE);
                        VideoLiveRequestModule.this.experienceCardDialog.btnPositive.setText(R.string.live_video_exit_dialog_negative);
                    }
                }
            });
        }
    }

    /**
     * isNewApi chooses between two endpoints; both branches handle replies the same way, showing
     * error text on failure and passing a non-null room on success.
     */
    public void acceptVideoInvite(boolean isNewApi, int id, int accept, final ApiRequestCallBack<VideoRoom> callBack) {
        if (isNewApi) {
            MiApi.getInstance().newAcceptOrRejectVideoInvite(id, accept).enqueue(new Callback<VideoRoom>() {
                public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && callBack != null) {
                            callBack.onSuccess(response.body());
                        }
                    } else {
                        MiApi.makeErrorText(VideoLiveRequestModule.this.context, response);
                    }
                }

                public void onFailure(Call<VideoRoom> call, Throwable t) {
                    MiApi.makeExceptionText(VideoLiveRequestModule.this.context, "请求失败:", t);
                }
            });
        } else {
            MiApi.getInstance().acceptOrRejectVideoInvite(id, accept).enqueue(new Callback<VideoRoom>() {
                public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && callBack != null) {
                            callBack.onSuccess(response.body());
                        }
                    } else {
                        MiApi.makeErrorText(VideoLiveRequestModule.this.context, response);
                    }
                }

                public void onFailure(Call<VideoRoom> call, Throwable t) {
                    MiApi.makeExceptionText(VideoLiveRequestModule.this.context, "请求失败:", t);
                }
            });
        }
    }

    public void showNoRoseDialog(final VideoRoom videoRoom, final String fromPage) {
        if (AppUtils.contextExist(this.context)) {
            // Reads the member's current rose count from the GraphQL profile so the prompt can
            // show it.
            Client.getinstance().client.query(ProfileQuery.builder().build()).enqueue(new ApolloCall.Callback<ProfileQuery.Data>() {
                public void onResponse(@NotNull final com.apollographql.apollo.api.Response<ProfileQuery.Data> response) {
                    VideoLiveRequestModule.this.handler.post(new Runnable() {
                        public void run() {
                            // Missing data or profile leaves the user with no dialog and no
                            // message.
                            if (response.data() != null) {
                                ProfileQuery.Profile profile = response.data().profile();
                                if (profile != null) {
                                    VideoLiveRequestModule.this.doShowNoRoseDialog(profile.roseCount(), fromPage, videoRoom);
                                }
                            }
                        }
                    });
                }

                // The failure toast is posted to the main thread, because Apollo calls this off
                // it.
                public void onFailure(@NotNull final ApolloException e) {
                    VideoLiveRequestModule.this.handler.post(new Runnable() {
                        public void run() {
                            Toast.makeText(VideoLiveRequestModule.this.context, "获取相亲请求失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the buy-roses prompt; the context is checked again because the profile reply may
     * arrive after the screen has closed.
     */
    private void doShowNoRoseDialog(int roseCount, final String fromPage, VideoRoom videoRoom) {
        if (AppUtils.contextExist(this.context)) {
            CustomDialog buyRoseDialog = new CustomDialog(this.context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                public void onPositiveBtnClick(CustomDialog dialog) {
                    // An empty fromPage falls back to page_live_video_call in the source tag, but
                    // the stat below still gets the raw fromPage.
                    CommonUtils.gotoBuyRose(VideoLiveRequestModule.this.context, "click_accept_invite_no_roses%" + (TextUtils.isEmpty(fromPage) ? "page_live_video_call" : fromPage));
                    StatUtil.count(VideoLiveRequestModule.this.context, "click_accept_invite_no_roses", fromPage);
                }

                public void onNegativeBtnClick(CustomDialog dialog) {
                }
            });
            // Generic text, used only when no configuration is loaded.
            String contentHtmlString = this.context.getString(R.string.buy_roses_dialog_content);
            if (this.configuration != null) {
                // The amount needed is getVideoNeedRose for a null or visible room and
                // getPrivateVideoRose for an unvisible room, shown next to the member's current
                // rose count.
                contentHtmlString = this.context.getString(R.string.video_buy_roses_dialog_content_with_amount, (videoRoom == null || !videoRoom.unvisible) ? this.configuration.getVideoNeedRose() + "" : this.configuration.getPrivateVideoRose() + "", roseCount + "");
            }
            buyRoseDialog.textContent.setText(Html.fromHtml(contentHtmlString));
            buyRoseDialog.btnNegative.setText(R.string.buy_roses_dialog_negative);
            buyRoseDialog.btnPositive.setText(R.string.buy_roses_dialog_positive);
        }
    }
}
