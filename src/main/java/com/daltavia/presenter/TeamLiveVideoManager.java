/*
 * Drives team live-video rooms on top of LiveVideoManager. The constructor fills the inherited
 * view, model, context, member, Agora engine and request module, then starts a gift-list fetch.
 * Each later action either delegates to the request module or issues one asynchronous MiApi call,
 * and reports through toasts, the view's loading indicator or the shared MiApi message helpers.
 * Most callbacks first check that the context still exists, because responses can arrive after the
 * screen has gone.
 */
package com.daltavia.presenter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.VideoLiveRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.FriendRequest;
import com.daltavia.model.LiveVideoModelImpl;
import com.daltavia.model.NewConversation;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AgoraManager;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.GuestInfoDialog;
import com.daltavia.view.ILiveVideoUI;
import com.daltavia.view.MyTeamDialog;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamLiveVideoManager extends LiveVideoManager {
    /**
     * currentMember must be assigned before getGiftsInfo runs, since that request uses its id;
     * rtcEngineEventHandler is the inherited handler given to AgoraManager.
     */
    public TeamLiveVideoManager(ILiveVideoUI mView, Context context) {
        super();
        this.mView = mView;
        mModel = new LiveVideoModelImpl();
        this.context = context;
        currentMember = CurrentMember.mine(context);
        agoraManager = new AgoraManager(context, AgoraManager.LiveMode.VIDEO_LIVE, rtcEngineEventHandler);
        videoLiveRequestModule = new VideoLiveRequestModule(context);
        getGiftsInfo();
    }

    /**
     * Loads the "video" gift set for the current member. A successful response is stored in the
     * model even when its body is null, and only a non-null body sets up the single-rose button
     * from body.rose. Failures are ignored, so the model's gift response stays as it was.
     */
    private void getGiftsInfo() {
        MiApi.getInstance().getGifts(currentMember.id, "video").enqueue(new Callback<GiftResponse>() {
            @Override
            public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {
                if (response.isSuccessful()) {
                    GiftResponse body = response.body();
                    mModel.setGiftResponse(body);

                    if (body != null) {
                        mView.initSingleRoseBtn(body.rose);
                    }
                }
            }

            @Override
            public void onFailure(Call<GiftResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Returns at once if the context is gone. Otherwise it shows the dialog before asking it to
     * load the member, and passes an empty room id when there is no room.
     */
    public void showEditGuestInfoDialog(String id, VideoRoom videoRoom) {
        if (!AppUtils.contextExist(context)) {
            return;
        }

        GuestInfoDialog guestInfoDialog = new GuestInfoDialog(context);
        guestInfoDialog.show();
        guestInfoDialog.getMemberInfo(id);
        guestInfoDialog.setVideoRoomId(videoRoom != null ? videoRoom.room_id : "");
    }

    /**
     * Opens the team-invite dialog for the member id, but only while the context still exists.
     */
    public void showInviteJoinTeamDiolog(String id) {
        if (!AppUtils.contextExist(context)) {
            return;
        }


        MyTeamDialog myTeamDialog = new MyTeamDialog(context, id);
        myTeamDialog.show();
    }

    /**
     * Sends only when the model holds a video room, whose room_id scopes the gift. With no room,
     * the callback is never invoked, so callers should not wait on it.
     */
    public void sendSingleGift(Gift gift, String receiveId, ApiRequestCallBack apiRequestCallBack) {
        if (mModel.getVideoRoom() != null) {
            videoLiveRequestModule.smashEggsOrSendSingleRose(mModel.getVideoRoom().room_id, gift, receiveId, apiRequestCallBack);
        }

    }

    /**
     * Shows the loading indicator before sending a friend request with ROOM as its source. Each
     * callback hides the indicator again only if the context still exists.
     */
    public void apiRequestFriend(String receiverId) {
        mView.setLoadingVisibility(View.VISIBLE);
        MiApi.getInstance().inviteBecomeFriend(receiverId, FriendRequest.Source.ROOM.getType()).enqueue(new Callback<FriendRequest>() {
            @Override
            public void onResponse(Call<FriendRequest> call, Response<FriendRequest> response) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }

                mView.setLoadingVisibility(View.GONE);
                if (response.isSuccessful()) {
                    FriendRequest body = response.body();
                    // A successful response with an empty body leaves the user on the current
                    // screen.
                    if (body == null) {
                        return;
                    }

                    // A created request opens its conversation, tagged with the live-room page
                    // name.
                    CommonUtils.gotoConversation(context, body.getConversation_id(), "page_live_video_room");
                } else {
                    // Non-success responses pass the no-roses message, the event id and the
                    // response to makeTextWithCheckCode.
                    String content = context.getString(R.string.video_call_send_invite_no_roses);
                    String eventId = "click_request_friend%page_live_video_room";
                    MiApi.makeTextWithCheckCode(context, eventId, content, response);
                }
            }

            @Override
            public void onFailure(Call<FriendRequest> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }

                mView.setLoadingVisibility(View.GONE);
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * The NewConversation body is never read. Success only shows a toast, and errors go to
     * makeErrorText or makeExceptionText.
     */
    public void sendWechat(String memberId) {
        MiApi.getInstance().sendWechat(memberId).enqueue(new Callback<NewConversation>() {
            @Override
            public void onResponse(Call<NewConversation> call, Response<NewConversation> response) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (response.isSuccessful()) {
                    Toast.makeText(context, "微信发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<NewConversation> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }

                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * Skips the call when either the member id or the type is empty. On success, "like" counts a
     * like-gift event and any other type counts a super-like event.
     */
    public void maleLikeGift(String m_id, final String type) {
        if (TextUtils.isEmpty(m_id) || TextUtils.isEmpty(type)) {
            return;
        }

        MiApi.getInstance().maleLikeGift(m_id, type).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }

                if (response.isSuccessful()) {
                    Toast.makeText(context, "赠送成功，快去聊天吧", Toast.LENGTH_SHORT).show();

                    if ("like".equals(type)) {
                        StatUtil.count(context, "click_like_gift_success", "page_notice_gift");
                    } else {
                        StatUtil.count(context, "click_super_like_gift_success", "page_notice_gift");
                    }
                } else {
                    // Failure responses go to the buy-roses dialog helper, with an event id for
                    // the live-room page.
                    String eventId = "click_like_gift%page_live_video_room";
                    MiApi.makeTextWithBuyRosesDialog(context, context.getString(R.string.buy_roses_dialog_content), eventId, response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                if (!AppUtils.contextExist(context)) {
                    return;
                }

                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }
}
