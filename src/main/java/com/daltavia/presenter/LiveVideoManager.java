/*
 * Runs one user's session in a live video room. It loads room data from the server into the model,
 * enters the chat room, joins the RTC channel in a role chosen from that room, and tears all of
 * this down again. startLive is the entry point and reads the room already stored in the model,
 * which fetchRoomInfo provides when called with needStart true; stopLive leaves the channel,
 * unloads the beauty items and exits the chat room. The RTC event handler posts engine callbacks
 * to the UI thread, where they redraw the stage, refetch the room and start rose or
 * experience-card charging once the needed first video frames have appeared. Invite intents open a
 * confirm dialog whose accept path may stop the session and restart it in another room, and exit,
 * mic and hang-up requests go to the server before the view is redrawn.
 */
package com.daltavia.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.faceunity.FUManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.NimAgoraStat;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.LiveVideoActivity2;
import com.daltavia.activity.module.VideoLiveRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Configuration;
import com.daltavia.model.LiveContribution;
import com.daltavia.model.LiveVideoModelImpl;
import com.daltavia.model.VideoInviteCall;
import com.daltavia.model.events.KickoutEvent;
import com.daltavia.model.live.ExperienceCards;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoInvite;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.VideoRoomMsg;
import com.daltavia.preprocessing.VideoPreProcessing;
import com.daltavia.utils.AESUtil;
import com.daltavia.utils.AgoraErrorMsgUtils;
import com.daltavia.utils.AgoraEventHandler;
import com.daltavia.utils.AgoraManager;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.ILiveVideoUI;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveVideoManager {
    /**
     * Built from LiveVideoActivity2's simple name, so log lines from this manager and from its
     * event handler carry the activity's name; it is also handed to the AgoraEventHandler
     * constructor below.
     */
    protected final String TAG = LiveVideoActivity2.class.getSimpleName();
    /**
     * Used to post work to the UI thread, load strings and show toasts. The engine callbacks reach
     * the view only when this is an Activity, and the Retrofit callbacks check
     * AppUtils.contextExist before touching anything.
     */
    protected Context context;
    protected AgoraManager agoraManager;
    /**
     * Holds the most recent invite dialog; both invite dialog builders return early while it is
     * showing, so only one invite prompt is up at a time.
     */
    public CustomDialog customDialog;
    /**
     * Kept so that showExitDialog does not stack a second exit prompt over one that is still
     * showing.
     */
    private CustomDialog exitDialog;
    /**
     * Shared state read by every callback: the current VideoRoom, the first-frame flags that gate
     * charging, the live status and the presenter test.
     */
    protected LiveVideoModelImpl mModel;
    protected ILiveVideoUI mView;
    protected CurrentMember currentMember;
    /**
     * Carries exit, mic, hang-up, timer and rose-notice requests; stopPayTimer checks it for null,
     * the other callers here use it directly.
     */
    protected VideoLiveRequestModule videoLiveRequestModule;


    /**
     * Passed to agoraManager.resetRtcEngine in joinVideoLiveRoom, so every engine event for the
     * joined channel lands in these overrides; each one calls super first and then does its own
     * work.
     */
    public AgoraEventHandler rtcEngineEventHandler = new AgoraEventHandler(TAG) {

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            // The engine calls this off the UI thread, so the work is posted to the Activity's UI
            // thread; when the context is not an Activity the event ends after super.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != agoraManager) {
                            // The headset reset and the joined flag are set before
                            // refreshStageVideoView, which receives agoraManager and so sees the
                            // joined state.
                            agoraManager.resetHeadSet();
                            agoraManager.setChannelJoined(true);
                        }
                        // Completes the AGORA half of the join statistics; the NIM half is
                        // recorded in enterChatRoomEx.
                        NimAgoraStat.Companion.getInstance(context).success(NimAgoraStat.SceneType.VIDEO_ROOM, NimAgoraStat.ServiceType.AGORA);
                        Logger.i(TAG, "客户端登录成功-onJoinChannelSuccess :: uid = " + uid);
                        // Shown on a successful join and hidden again in onLeaveChannel.
                        mView.setNetworkStatusVisibility(View.VISIBLE);
                        mView.hideErrorMsgLayout();
                        boolean isMePresenter = mModel.isMePresenter(currentMember.id);
                        mView.refreshStageVideoView(mModel.getVideoRoom(), agoraManager, mModel.isMePresenter(currentMember.id));
                        // A free invite (no paying invited male) is charged as soon as a
                        // non-presenter joins, using the engine's numeric uid; paid invites wait
                        // for first video frames in the two frame callbacks below.
                        if (!isMePresenter && (mModel.getVideoRoom() != null && mModel.getVideoRoom().getPayInviteMale() == null)) {
                            Logger.i(TAG, "客户端登录成功-onJoinChannelSuccess :: free invite go pay");
                            collectFees(uid);
                        }
                    }
                });
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a rejoin, any error layout is cleared and the push flag is reset
                        // before the compositing layout is reapplied from the sorted stage uids,
                        // the same pair of steps that onStreamPublished runs.
                        mView.hideErrorMsgLayout();

                        if (null != agoraManager && mModel.getVideoRoom() != null) {
                            agoraManager.setPushSuccess(false);
                            agoraManager.setVideoCompositingLayout(mModel.getVideoRoom().getSortedStageUids());
                        }
                    }
                });
            }
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "有主播加入了频道-onUserJoined :: uid = " + uid);
                        VideoRoom videoRoom = mModel.getVideoRoom();
                        if (videoRoom == null) return;
                        // The numeric engine uid is encrypted with the MEMBER key so it can be
                        // compared with the member_id strings held in the room.
                        String strUid = AESUtil.encrypt(uid, AESUtil.KeyIv.MEMBER);

                        // Only the room owner's uid joining moves the live status to LIVING; other
                        // joins leave it unchanged.
                        if (videoRoom.member.member_id.equals(strUid)) {
                            mModel.setLiveStatus(AgoraManager.LiveStatus.LIVING);
                        }
                        mView.resetStageItem(strUid);
                        mView.refreshStageVideoView(videoRoom, agoraManager, mModel.isMePresenter(currentMember.id));
                        // The presenter refetches the room on every join, while other members
                        // refetch only when the joined uid is not among the stage member ids, that
                        // is when the local copy does not yet know it; needStart false means the
                        // result only redraws.
                        if (mModel.isMePresenter(currentMember.id)) {
                            fetchRoomInfo(videoRoom, false, mModel.getTeamName(), mModel.getTeamId());
                        } else {
                            String relativeMemberId = AESUtil.encrypt(uid, AESUtil.KeyIv.MEMBER);

                            if (!videoRoom.getStageAllMemberIds().contains(relativeMemberId)) {
                                fetchRoomInfo(videoRoom, false, mModel.getTeamName(), mModel.getTeamId());
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.writeLog(TAG, "本地视频第一帧已显示-onFirstLocalVideoFrame ::");
                        mView.setTextLoadingVisibility(mModel.getVideoRoom(), currentMember.id, View.GONE);
                        // This flag and the remote-frame flags let the charge fire when the second
                        // of the two required frames arrives, whichever order they come in.
                        mModel.setLocalVideoFrame(true);

                        // Only non-presenters charge from their own first frame. In a private room
                        // the local frame alone is enough; in a public room the female's remote
                        // frame must already have been seen. Either way only paid invites are
                        // charged here, since free ones were charged on join.
                        if (!mModel.isMePresenter(currentMember.id)) {
                            if (mModel.roomIsPrivate()) {
                                if (mModel.getVideoRoom() != null && mModel.getVideoRoom().getPayInviteMale() != null) {
                                    Logger.i(TAG, "双方视频第一帧已显示-onFirstLocalVideoFrame :: not free invite go pay");
                                    collectFees(AESUtil.decryptInt(currentMember.id, AESUtil.KeyIv.MEMBER));
                                }
                            } else {
                                if (mModel.getFemaleRemoteVideoFrame()) {
                                    if (mModel.getVideoRoom() != null && mModel.getVideoRoom().getPayInviteMale() != null) {
                                        Logger.i(TAG, "双方视频第一帧已显示-onFirstLocalVideoFrame :: not free invite go pay");
                                        collectFees(AESUtil.decryptInt(currentMember.id, AESUtil.KeyIv.MEMBER));
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(final int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Encrypts the uid in its string form to match the member ids stored in
                        // the room; the loading text for that uid is hidden before the null room
                        // check, so it disappears even with no room loaded.
                        String strUid = AESUtil.encrypt("" + uid, AESUtil.KeyIv.MEMBER);
                        mView.setTextLoadingVisibility(mModel.getVideoRoom(), strUid, View.GONE);
                        VideoRoom videoRoom = mModel.getVideoRoom();
                        if (videoRoom == null) {
                            return;
                        }

                        boolean isMePresenter = mModel.isMePresenter(currentMember.id);
                        LiveMember female = videoRoom.getFemale();

                        // Private and public rooms use different frame conditions. Private: a
                        // non-presenter charges once their local frame is seen, and the presenter
                        // charges the male once his frame arrives. Public: the female's frame is
                        // also required on both sides.
                        if (mModel.roomIsPrivate()) {
                            if (!isMePresenter && mModel.getLocalVideoFrame()
                                    && videoRoom.getPayInviteMale() != null) {
                                collectFees(AESUtil.decryptInt(currentMember.id, AESUtil.KeyIv.MEMBER));
                            }
                            // The presenter records the invited male's first frame; the charge
                            // that follows uses the male's own decrypted member id, not the
                            // presenter's.
                            if (isMePresenter && videoRoom.invite_male != null
                                    && videoRoom.invite_male.member.member_id.equals(strUid)) {
                                mModel.setMaleRemoteVideoFrame(true);
                                Logger.writeLog(TAG, "男用户远程视频第一帧已显示-onFirstRemoteVideoFrame :: uid = " + uid);
                            }
                            if (isMePresenter && videoRoom.getPayInviteMale() != null
                                    && mModel.getMaleRemoteVideoFrame()
                                    && videoRoom.getMale() != null) {
                                collectFees(AESUtil.decryptInt(videoRoom.getMale().member_id, AESUtil.KeyIv.MEMBER));
                            }
                        } else {
                            // In a public room the female's first frame sets her flag, and a
                            // non-presenter with a paid invite whose local frame is already seen
                            // is charged at once.
                            if (female != null && female.member_id.equals(strUid)) {
                                mModel.setFemaleRemoteVideoFrame(true);
                                Logger.writeLog(TAG, "女用户远程视频第一帧已显示-onFirstRemoteVideoFrame :: uid = " + uid);
                                if (!isMePresenter && mModel.getLocalVideoFrame()
                                        && videoRoom.getPayInviteMale() != null) {
                                    Logger.i(TAG, "双方视频第一帧已显示-onFirstRemoteVideoFrame :: not free invite go pay");
                                    collectFees(AESUtil.decryptInt(currentMember.id, AESUtil.KeyIv.MEMBER));
                                }
                            } else if (isMePresenter && videoRoom.invite_male != null
                                    && videoRoom.invite_male.member.member_id.equals(strUid)) {
                                mModel.setMaleRemoteVideoFrame(true);
                                Logger.writeLog(TAG, "男用户远程视频第一帧已显示-onFirstRemoteVideoFrame :: uid = " + uid);
                            }
                            // The presenter charges in a public room only when both the female and
                            // male frames are flagged. Example: the male frame arrives first and
                            // the check fails; when the female frame arrives later both flags are
                            // true and collectFees runs with the male's id.
                            if (isMePresenter && videoRoom.getPayInviteMale() != null
                                    && mModel.getFemaleRemoteVideoFrame()
                                    && mModel.getMaleRemoteVideoFrame()
                                    && videoRoom.getMale() != null) {
                                collectFees(AESUtil.decryptInt(videoRoom.getMale().member_id, AESUtil.KeyIv.MEMBER));
                            }
                        }

                        VideoInvite inviteMale = videoRoom.getPayInviteMale();
                        if (isMePresenter && mModel.getMaleRemoteVideoFrame()
                                && mModel.getFemaleRemoteVideoFrame() && inviteMale != null && inviteMale.card != null) {
                            VideoInvite inviteFemale = videoRoom.invite_female;
                        }
                    }
                });
            }
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            super.onUserOffline(uid, reason);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A leaving uid only has its stage item reset; the room is not refetched
                        // here.
                        Logger.w(TAG, "有主播离开频道-onUserOffline :: uid = " + uid);
                        String strUid = AESUtil.encrypt(uid, AESUtil.KeyIv.MEMBER);
                        mView.resetStageItem(strUid);
                    }
                });
            }
        }

        @Override
        public void onClientRoleChanged(final int oldRole, final int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "角色发生变化-onClientRoleChanged :: oldRole = " + oldRole + ", newRole = " + newRole);
                        // Only non-presenters react to role changes. Moving from audience to mic
                        // speaker redraws the stage and data, starts the live timer and charges a
                        // free invite at once; any other change, including going back to audience,
                        // stops the timer.
                        if (!mModel.isMePresenter(currentMember.id)) {
                            if (oldRole == AgoraManager.AgoraRole.AUDIENCE.value && newRole == AgoraManager.AgoraRole.MIC_SPEAKER.value) {
                                boolean isMePresenter = mModel.isMePresenter(currentMember.id);
                                mView.refreshStageVideoView(mModel.getVideoRoom(), agoraManager, isMePresenter);
                                mView.refreshData(mModel.getVideoRoom(), agoraManager, isMePresenter);
                                mView.setLiveTimer(true);
                                if (mModel.getVideoRoom() != null && mModel.getVideoRoom().getPayInviteMale() == null) {
                                    Logger.i(TAG, "角色发生变化-onClientRoleChanged :: free invite go pay");
                                    collectFees(AESUtil.decryptInt(currentMember.id, AESUtil.KeyIv.MEMBER));
                                }
                            } else {
                                mView.setLiveTimer(false);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onError(final int err) {
            super.onError(err);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error 18 returns before the message lookup, the UI and the statistics,
                        // so nothing at all is recorded for it.
                        if (err == 18) {
                            return;
                        }
                        String msg = AgoraErrorMsgUtils.getErrorMsg(err);

                        switch (err) {
                            case 17:
                                // Error 17 clears the push flag and hides the error layout without
                                // a toast.
                                agoraManager.setPushSuccess(false);
                                mView.hideErrorMsgLayout();
                                break;
                            case 1003://permission error
                                agoraManager.setPushSuccess(false);
                                // The permission prompt's click leaves the room through the exit
                                // API with no callback and finishes the activity.
                                AppUtils.setVideoPermission(context, new OnVideoViewClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        videoLiveRequestModule.apiExitVideoRoom(mModel.getVideoRoom(), null);
                                        mView.finishActivity();
                                    }
                                });
                                break;
                            default:
                                // Other codes produce a toast only when a message is known for
                                // them.
                                if (!TextUtils.isEmpty(msg)) {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                        // Every code except 18 is recorded as code, colon, message; for example
                        // error 17 with message m is recorded as "17:m".
                        NimAgoraStat.Companion.getInstance(context).error(
                                NimAgoraStat.SceneType.VIDEO_ROOM,
                                NimAgoraStat.ServiceType.AGORA,
                                err + ":" + msg
                        );
                    }
                });
            }
        }

        @Override
        public void onRequestToken() {
            super.onRequestToken();
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Leaves the channel and the chat room first, then refetches with
                        // needStart true: getVideoRoomInfo stores the fresh room and calls
                        // startLive, which re-enters the chat room and rejoins with the new
                        // access_token. With no room in the model the team name and id path is
                        // taken instead.
                        stopLive();
                        fetchRoomInfo(mModel.getVideoRoom(), true, mModel.getTeamName(), mModel.getTeamId());
                    }
                });
            }
        }

        @Override
        public void onNetworkQuality(final int uid, final int txQuality, final int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            Logger.d(TAG, "onNetworkQuality:" + uid + "," + txQuality + "," + rxQuality);
            // In this callback uid 0 is the local user's own report; reports for remote users are
            // only logged and never reach the view.
            if (uid == 0) {
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.setNetworkQuality(txQuality, rxQuality);
                        }
                    });
                }

            }
        }

        @Override
        public void onAudioQuality(final int uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
            // The model is read on the engine thread, and the room is captured as final so the
            // posted runnable uses the same room that passed the null check; only the presenter
            // runs the SOS check.
            final VideoRoom videoRoom = mModel.getVideoRoom();
            if (mModel.isMePresenter(currentMember.id) && videoRoom != null) {
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.checkLiveSOSView(uid, videoRoom);
                        }
                    });
                }
            }
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            super.onLeaveChannel(stats);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the network status that onJoinChannelSuccess showed.
                        mView.setNetworkStatusVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public void onStreamPublished(String url, final int error) {
            super.onStreamPublished(url, error);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For error codes 1 and 10 only, the push flag is cleared and the
                        // compositing layout reapplied; all other codes are ignored.
                        if (error == 1 || error == 10) {
                            if (null != agoraManager) {
                                agoraManager.setPushSuccess(false);
                                if (mModel.getVideoRoom() != null) {
                                    agoraManager.setVideoCompositingLayout(mModel.getVideoRoom().getSortedStageUids());
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Interruptions only clear the push flag; there is no UI change here.
                        if (null != agoraManager) {
                            agoraManager.setPushSuccess(false);
                        }
                    }
                });
            }
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same as onConnectionInterrupted: a lost connection just clears the push
                        // flag.
                        if (null != agoraManager) {
                            agoraManager.setPushSuccess(false);
                        }
                    }
                });
            }
        }
    };


    /**
     * Charges the invite that belongs to the given numeric member uid, which is encrypted to look
     * the invite up in the room. A non-presenter whose sex field is 1 returns before any charge,
     * and nothing happens when no invite matches. A paid invite with a card shows the
     * add-time-with-roses view and, for a NORMAL card, consumes it on the server; a free invite or
     * one without a card sends a rose notice instead.
     */
    private void collectFees(int uid) {
        final VideoRoom videoRoom = mModel.getVideoRoom();
        if (videoRoom == null) {
            return;
        }
        VideoInvite inviteMale = videoRoom.getInviteMale(AESUtil.encrypt("" + uid, AESUtil.KeyIv.MEMBER));
        Logger.i(TAG, "inviteMale::" + (inviteMale == null));
        boolean isMePresenter = mModel.isMePresenter(currentMember.id);
        if (!isMePresenter && currentMember.sex == 1) {
            return;
        }

        if (inviteMale != null) {
            // Example: a free invite that has a card gets pay_free true, skips the card branch and
            // goes to consumeRoseNotice with pay_free true.
            boolean pay_free = inviteMale.pay_fee == VideoInvite.PayFee.FREE;
            if (inviteMale.card != null && !pay_free) {
                // The add-time view is set up with 0 before the card status is checked, so it
                // appears for any card status.
                mView.initAddTimeUsingRoses(videoRoom, 0);//使用玫瑰增加时间
                if (inviteMale.card.status == ExperienceCards.Status.NORMAL) {
                    // The consume call is keyed by the room id only; its result is logged and not
                    // retried or reflected in the UI.
                    MiApi.getInstance().consumeRoseVideo(videoRoom.room_id).enqueue(new Callback<ApiResult>() {
                        @Override
                        public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                            if (response.isSuccessful()) {
                                Logger.writeLog(TAG, "消耗体验卡成功-collectFees :: status = " + response.body().status);
                            } else {
                                Logger.writeLog(TAG, "消耗体验卡失败-collectFees :: error = " + MiApi.getErrorText(context, response));
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResult> call, Throwable t) {
                            Logger.writeLog(TAG, "消耗体验卡失败-collectFees-collectFees :: message = " + t.getMessage());
                        }
                    });
                } else if (inviteMale.card.status == ExperienceCards.Status.USED) {
                }
            } else {
                // Passes the presenter flag and the free flag so the request module can word the
                // notice for each side.
                videoLiveRequestModule.consumeRoseNotice(isMePresenter, videoRoom, pay_free);
            }
        }
    }

    /**
     * Applies a remaining-time value for the invited male's card and hangs up when time has run
     * out. Example: 30 only stores the time; 0 stores it and hangs up a non-presenter; -1 skips
     * the store and still hangs up.
     */
    public void useCardEndAndHangUp(int remaining_time) {
        final VideoRoom videoRoom = mModel.getVideoRoom();
        if (videoRoom == null) {
            return;
        }

        if (remaining_time >= 0
                && videoRoom.invite_male != null
                && videoRoom.invite_male.card != null) {
            // Writes the time into the room object and hands the room back to the model through
            // setVideoRoom.
            videoRoom.invite_male.card.remaining_time = remaining_time;
            mModel.setVideoRoom(videoRoom);
        }

        //时间到了，挂断
        if (remaining_time <= 0 && !mModel.isMePresenter(currentMember.id)) {
            // The presenter never hangs up automatically here; a non-presenter hangs itself up
            // with type 2 and no loading view.
            hangUpLiveVideo(videoRoom, currentMember.id, 2, false);
        }
    }

    /**
     * Asks the server to take a member off the mic and redraws from the returned room. Type 1
     * requires the current member to be the room owner and shows errors to the user; type 2 skips
     * that check and keeps errors silent. Both callers in this class pass type 2 without loading.
     */
    private void hangUpLiveVideo(final VideoRoom videoRoom, String memberId, final int type, final boolean hasLoading) {
        if (videoRoom == null) {
            return;
        }

        if (TextUtils.isEmpty(memberId)) {
            return;
        }

        // Type 1 returns without a request unless the room has an owner whose member_id equals the
        // current member's id.
        if (type == 1 && (videoRoom.member == null || !currentMember.id.equals(videoRoom.member.member_id))) {
            return;
        }
        if (hasLoading) {
            mView.setLoadingVisibility(View.VISIBLE);
        }
        // Sends the room id, the room owner's member id and the id of the member being hung up.
        MiApi.getInstance().postHangUpMic(videoRoom.room_id, videoRoom.member.member_id, memberId).enqueue
                (new Callback<VideoRoom>() {
                    @Override
                    public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                        // A response that arrives after the context is gone is dropped, including
                        // the finish step below.
                        if (!AppUtils.contextExist(context)) return;
                        if (hasLoading) {
                            mView.setLoadingVisibility(View.GONE);
                        }
                        if (response.isSuccessful()) {
                            VideoRoom videoRoomResult = response.body();
                            if (videoRoomResult != null) {
                                // Server responses are stored with setVideoRoomWithSame throughout
                                // this class, whereas setVideoRoom is used when the local copy is
                                // edited or the room is switched.
                                mModel.setVideoRoomWithSame(videoRoomResult);
                                boolean isMePresenter = mModel.isMePresenter(currentMember.id);
                                mView.refreshStageVideoView(mModel.getVideoRoom(), agoraManager, isMePresenter);
                                mView.refreshData(mModel.getVideoRoom(), agoraManager, isMePresenter);
                            }
                        } else {
                            if (type == 1) {
                                MiApi.makeText(context, response);
                            }
                        }
                        // For a room flagged unvisible the activity closes after the hang-up,
                        // whether the response succeeded or not; onFailure does the same.
                        if (context instanceof Activity) {
                            if (videoRoom.unvisible) {
                                ((Activity) context).finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoRoom> call, Throwable t) {
                        if (!AppUtils.contextExist(context)) return;
                        if (context instanceof Activity) {
                            if (videoRoom.unvisible) {
                                ((Activity) context).finish();
                            }
                        }
                        if (hasLoading) {
                            mView.setLoadingVisibility(View.GONE);
                        }
                        if (type == 1) {
                            MiApi.makeExceptionText(context, "请求失败", t);
                        }
                    }
                });
    }

    /**
     * Dispatches on whether a room is already known: a known room is refreshed by id, otherwise a
     * room is requested for the team. needStart true runs startLive on success; false only
     * redraws.
     */
    public void fetchRoomInfo(VideoRoom videoRoom, boolean needStart, String teamName, String teamId) {
        if (videoRoom != null) {
            getVideoRoomInfo(videoRoom.room_id, needStart);
        } else {
            getVideoRoom(needStart, teamName, teamId);
        }
    }

    /**
     * Requests a room for the current member, team name, team id and the model's room type, and
     * stores it before starting or redrawing.
     */
    private void getVideoRoom(final boolean needStart, final String teamName, final String teamId) {
        mView.hideErrorMsgLayout();
        // The one-dot preparing message marks this stage; the chat-room stage uses two dots and
        // the channel join three, so the dots show how far a start has got.
        if (needStart) {
            mView.showErrorMsgLayout("准备中，请稍后.");
        }
        MiApi.getInstance().getVideoRoom(currentMember.id, teamName, teamId, mModel.getRoomType()).enqueue(new
                                                                                                                   Callback<VideoRoom>() {
                                                                                                                       @Override
                                                                                                                       public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                                                                                                                           if (!AppUtils.contextExist(context))
                                                                                                                               return;
                                                                                                                           if (response.isSuccessful()) {
                                                                                                                               VideoRoom videoRoom = response.body();
                                                                                                                               if (videoRoom != null) {
                                                                                                                                   // Stored before startLive because startLive reads
                                                                                                                                   // the room from the model and not from this
                                                                                                                                   // response.
                                                                                                                                   mModel.setVideoRoomWithSame(videoRoom);
                                                                                                                                   if (needStart) {
                                                                                                                                       startLive();
                                                                                                                                   } else {
                                                                                                                                       boolean isMePresenter = mModel.isMePresenter(currentMember.id);
                                                                                                                                       mView.refreshStageVideoView(mModel.getVideoRoom(), agoraManager, isMePresenter);
                                                                                                                                       mView.refreshData(mModel.getVideoRoom(), agoraManager, isMePresenter);
                                                                                                                                   }
                                                                                                                                   // Contributions are fetched after every non-null
                                                                                                                                   // room, whether starting or only refreshing.
                                                                                                                                   refreshContribution(videoRoom);

                                                                                                                               }
                                                                                                                           } else {
                                                                                                                               // During a start, errors replace the error layout
                                                                                                                               // since there is nothing else on screen; during a
                                                                                                                               // refresh they are only toasted.
                                                                                                                               if (needStart) {
                                                                                                                                   mView.showErrorMsgLayout("相亲房间初始化错误\n" + MiApi.getErrorText(context, response));
                                                                                                                               } else {
                                                                                                                                   MiApi.makeText(context, response);
                                                                                                                               }
                                                                                                                           }
                                                                                                                       }

                                                                                                                       @Override
                                                                                                                       public void onFailure(Call<VideoRoom> call, Throwable t) {
                                                                                                                           if (!AppUtils.contextExist(context))
                                                                                                                               return;
                                                                                                                           if (needStart) {
                                                                                                                               String errorMsg = "相亲房间初始化异常\n" + t.getMessage();
                                                                                                                               // The network hint is appended only when checkNet
                                                                                                                               // reports no connection.
                                                                                                                               if (!MiscUtils.checkNet(context)) {
                                                                                                                                   errorMsg += "\n请检查您的网络";
                                                                                                                               }
                                                                                                                               mView.showErrorMsgLayout(errorMsg);
                                                                                                                           } else {
                                                                                                                               MiApi.makeExceptionText(context, "请求失败", t);
                                                                                                                           }
                                                                                                                       }
                                                                                                                   }
        );
    }

    /**
     * Fetches a known room by id for the current member; the third argument is 1 for a plain
     * refresh and 0 when starting. An empty id returns without any message.
     */
    private void getVideoRoomInfo(String roomId, final boolean needStart) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        mView.hideErrorMsgLayout();

        if (needStart) {
            mView.showErrorMsgLayout("准备中，请稍后.");
        }
        MiApi.getInstance().getVideoRoomInfo(roomId, currentMember.id, !needStart ? 1 : 0).enqueue(new Callback<VideoRoom>() {
            @Override
            public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                if (!AppUtils.contextExist(context)) return;
                // Every response first hides the preparing layout; the error branches below put up
                // their own message when needed.
                mView.hideErrorMsgLayout();
                if (response.isSuccessful()) {
                    VideoRoom videoRoom = response.body();
                    if (videoRoom != null) {
                        mModel.setVideoRoomWithSame(videoRoom);
                        // The manager flag is updated only on this path; getVideoRoom does not set
                        // it.
                        mModel.setManager(videoRoom.is_manager);
                        if (needStart) {
                            startLive();
                        } else {
                            boolean isMePresenter = mModel.isMePresenter(currentMember.id);
                            mView.refreshStageVideoView(mModel.getVideoRoom(), agoraManager, isMePresenter);
                            mView.refreshData(mModel.getVideoRoom(), agoraManager, isMePresenter);
                        }
                        refreshContribution(videoRoom);
                    }
                } else {
                    if (needStart) {
                        mView.showErrorMsgLayout("相亲房间初始化错误\n" + MiApi.getErrorText(context, response));
                    } else {
                        MiApi.makeText(context, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoRoom> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                Logger.i(TAG, "getVideoRoomInfo :: onFailure :: error message = " + t.getMessage());
                mView.hideErrorMsgLayout();
                if (needStart) {
                    String errorMsg = "相亲房间初始化异常\n" + t.getMessage();
                    if (!MiscUtils.checkNet(context)) {
                        errorMsg += "\n请检查您的网络";
                    }
                    mView.showErrorMsgLayout(errorMsg);
                } else {
                    MiApi.makeExceptionText(context, "请求失败", t);
                }
            }
        });
    }

    /**
     * 入口.
     */
    public void startLive() {
        // With no room in the model the start ends with the join-failed text plus a no-data note,
        // and nothing is entered or joined.
        VideoRoom videoRoom = mModel.getVideoRoom();
        if (videoRoom == null) {
            mView.showErrorMsgLayout(context.getString(R.string.live_video_join_failed) + "暂无数据");
            return;
        }

        // Only non-presenters take their live status from beLive; the presenter's status is left
        // as it is.
        if (!mModel.isMePresenter(currentMember.id)) {
            mModel.setLiveStatus(videoRoom.beLive() ? AgoraManager.LiveStatus.LIVING : AgoraManager.LiveStatus.REST);
        }
        mView.registerImObserver(false);
        mView.registerImObserver(true);

        // The chat room is entered first; the channel join happens later from its success
        // callback.
        enterChatRoomEx(videoRoom);
    }

    /**
     * Enters the room's chat room and, on success, joins the channel in a role taken from the
     * room; failures and exceptions are recorded in the NIM statistics and shown in the error
     * layout.
     */
    private void enterChatRoomEx(final VideoRoom videoRoom) {
        EnterChatRoomData data = new EnterChatRoomData(videoRoom.chat_room_id);
        mView.showErrorMsgLayout("准备中，请稍后..");

        Logger.writeLog(TAG, "joinVideoLiveRoom-开始加入聊天室：" + videoRoom.chat_room_id);
        NimAgoraStat.Companion.getInstance(context).before(NimAgoraStat.SceneType.VIDEO_ROOM, NimAgoraStat.ServiceType.NIM);

        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                        Logger.writeLog(TAG, "joinVideoLiveRoom-用户加入聊天室成功，房间ID：" + videoRoom.chat_room_id);
                        NimAgoraStat.Companion.getInstance(context).success(NimAgoraStat.SceneType.VIDEO_ROOM, NimAgoraStat.ServiceType.NIM);

                        // PRESENT for the presenter, MIC_SPEAKER when the room holds an invite for
                        // the current member, AUDIENCE otherwise; onClientRoleChanged later reacts
                        // to the audience to mic-speaker move.
                        if (mModel.isMePresenter(currentMember.id)) {
                            joinVideoLiveRoom(videoRoom, AgoraManager.AgoraRole.PRESENT);
                        } else {
                            if (videoRoom.inVideoInvide(currentMember.id) != null) {
                                joinVideoLiveRoom(videoRoom, AgoraManager.AgoraRole.MIC_SPEAKER);
                            } else {
                                joinVideoLiveRoom(videoRoom, AgoraManager.AgoraRole.AUDIENCE);
                            }
                        }

                        // The kick-out check runs after the join has been started, so a kicked-out
                        // member briefly starts joining before the toast and finish.
                        if (KickoutEvent.isMeKickedOut(context, videoRoom.chat_room_id)) {
                            Toast.makeText(context, "你已被管理员踢出房间", Toast.LENGTH_SHORT).show();
                            mView.finishActivity();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger.writeLog(TAG, "joinVideoLiveRoom-用户加入聊天室失败，错误码：" + code);
                        String msg = NimLiveUtils.getErrorMessage(code);
                        NimAgoraStat.Companion.getInstance(context).error(NimAgoraStat.SceneType.VIDEO_ROOM,
                                NimAgoraStat.ServiceType.NIM, msg);
                        // The NIM code is passed to the layout along with the text; the exception
                        // path below shows only the message.
                        mView.showErrorMsgLayout(context.getString(R.string.live_video_join_failed) + NimLiveUtils.getErrorMessage(code), code);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        Logger.writeLog(TAG, "joinVideoLiveRoom-用户加入聊天室错误，exception message：" + throwable.getMessage());
                        NimAgoraStat.Companion.getInstance(context).error(NimAgoraStat.SceneType.VIDEO_ROOM,
                                NimAgoraStat.ServiceType.NIM, "ex:" + throwable.getMessage());
                        mView.showErrorMsgLayout(String.format(context.getString(R.string.live_video_join_exception), "" + throwable.getMessage()));
                    }
                });
        // Written once the request has been issued; the callbacks above run later.
        Logger.writeLog(TAG, "joinVideoLiveRoom-结束加入聊天室：" + videoRoom.chat_room_id);
    }


    /**
     * Turns on video preprocessing and loads the beauty items; the returned error code is only
     * logged. joinVideoLiveRoom calls this after each channel join and stopLive destroys the
     * items.
     */
    public void enableFUnity() {
        VideoPreProcessing preProcessing = new VideoPreProcessing();
        preProcessing.enablePreProcessing(true);
        String errorCode = FUManager.getInstance(context).loadItems();
        Logger.writeLog(TAG, "faceUnity: errorCode:" + errorCode);
    }

    /**
     * Saves the channel data and either joins the RTC channel or, when the room uses CDN pull for
     * this member, draws the stage without joining. A null room or manager returns before anything
     * is shown.
     */
    private void joinVideoLiveRoom(VideoRoom videoRoom, AgoraManager.AgoraRole agoraRole) {
        if (videoRoom == null || agoraManager == null) {
            return;
        }

        mView.showErrorMsgLayout("准备中，请稍后...");
        // A null role skips saving and joining, yet the data refresh and the card dialog below
        // still run; every caller here passes a role.
        if (agoraRole != null) {
            agoraManager.saveData(
                    videoRoom.access_token,
                    videoRoom.push_url,
                    videoRoom.channel_id
            );

            // With CDN pull there is no RTC join, no event handler reset and no beauty load, and
            // the stage is drawn with the presenter flag false.
            if (videoRoom.useCDNPull(currentMember.id)) {
                mView.hideErrorMsgLayout();
                mView.refreshStageVideoView(videoRoom, agoraManager, false);
            } else {
                mView.resetStageItem();
                // The engine is reset with this class's handler before joining, so the join and
                // every later event are delivered to the overrides above.
                agoraManager.resetRtcEngine(rtcEngineEventHandler);

                agoraManager.joinChannel(videoRoom.access_token, videoRoom.push_url,
                        videoRoom.channel_id, agoraRole);

                enableFUnity();
            }
        }

        boolean isMePresenter = mModel.isMePresenter(currentMember.id);
        mView.refreshData(videoRoom, agoraManager, isMePresenter);
        // The experience-card dialog is offered only in non-private rooms.
        if (!mModel.roomIsPrivate()) {
            videoLiveRequestModule.showExperienceCardDialog(isMePresenter);
        }
    }


    /**
     * Resets the view, stops the pay timer, leaves the channel, unloads the beauty items and exits
     * the chat room. Each step runs whether or not a join succeeded; leaving is skipped without a
     * manager and the chat exit without a room, so callers that switch rooms must call this before
     * replacing the model's room.
     */
    public void stopLive() {
        mView.stopLiveAndResetView();
        videoLiveRequestModule.stopTimer();
        if (agoraManager != null) {
            Logger.writeLog(TAG, "stopLive :: leaveChannel :: " + this);
            agoraManager.leaveChannel();
        }

        FUManager.getInstance(context).destroyItems();
        if (mModel.getVideoRoom() != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(mModel.getVideoRoom().chat_room_id);
        }
    }

    /**
     * Unlike stopLive, checks the request module for null before stopping the timer.
     */
    public void stopPayTimer() {
        if (videoLiveRequestModule != null) {
            videoLiveRequestModule.stopTimer();
        }
    }

    /**
     * Handles only intents with the video_invite action. The legacy VideoRoomMsg extra is checked
     * first and wins when both are present; either kind is ignored unless it refers to the room
     * currently in the model.
     */
    public void onNewIntent(Intent intent) {
        if (!"video_invite".equals(intent.getAction())) {
            return;
        }
        VideoRoomMsg videoRoomMsg = (VideoRoomMsg) intent.getSerializableExtra("videoRoomMsg");
        VideoInviteCall videoInviteCall = (VideoInviteCall) intent.getSerializableExtra("videoInviteCall");

        if (videoRoomMsg != null) {
            // A room message without invite data is not an invite and is ignored.
            if (videoRoomMsg.videoInviteMsg == null) {
                return;
            }

            if (!videoRoomMsg.isSameRoom(mModel.getVideoRoom())) {
                return;
            }

            showRoomInviteCallDialog(videoRoomMsg);
        } else if (videoInviteCall != null) {
            if (mModel.getVideoRoom() == null || !videoInviteCall.video_room_id.equals(mModel.getVideoRoom().room_id)) {
                return;
            }
            showNewRoomInviteCallDialog(videoInviteCall);
        }

    }

    /**
     * Builds the legacy invite prompt for the current member. The reject button only records a
     * statistic and sends nothing; accept goes through the legacy accept request.
     */
    private void showRoomInviteCallDialog(final VideoRoomMsg videoRoomMsg) {
        if (customDialog != null && customDialog.isShowing()) {
            return;
        }

        // The invite id is picked out for the current member; without one no dialog is built.
        final String videoInviteId = videoRoomMsg.videoInviteMsg.getVideoInviteId(currentMember.id);
        if (TextUtils.isEmpty(videoInviteId)) {
            return;
        }

        customDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog
                .CustomDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
                StatUtil.count(context, "click_reject_video_invite", "page_live_video_room");
            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                acceptOrRejectInvite(videoInviteId, false);
                StatUtil.count(context, "click_accept_video_invite", "page_live_video_room");
            }
        });
        // Not cancelable, so the prompt can be closed only through its two buttons.
        customDialog.setCancelable(false);
        LiveMember videoInviteMember = videoRoomMsg.videoRoom.member;
        // The inviter's nickname is shown when present; otherwise a fixed label is chosen by the
        // inviter's sex field.
        customDialog.textContent.setText(context.getString(R.string.live_video_invite_dialog_desc, !TextUtils.isEmpty
                (videoInviteMember.nickname) ? videoInviteMember.nickname : videoInviteMember.sex == 0 ? "月老" : "红娘"));
        customDialog.btnNegative.setText(R.string.live_video_invite_dialog_negative);
        customDialog.btnPositive.setText(R.string.live_video_invite_dialog_positive);

        // For a member whose sex field is 0 the text is replaced: free invites get the free-roses
        // wording, and paid ones get a cost line when a saved configuration exists; without one
        // the generic invite text stays.
        if (currentMember.sex == 0) {
            Configuration config = PrefUtils.getConfig(context);
            if (videoRoomMsg.videoInviteMsg.is_free_invite) {
                customDialog.textContent.setText(context.getString(R.string.live_video_dialog_consume_free_roses,
                        !TextUtils.isEmpty(videoInviteMember.nickname) ? videoInviteMember.nickname : videoInviteMember.sex == 0 ? "月老" : "红娘"));
            } else if (config != null) {
                String strName = !TextUtils.isEmpty(videoInviteMember.nickname) ? videoInviteMember.nickname :
                        videoInviteMember.sex == 0 ? "月老" : "红娘";
                // HTML-formatted cost line. Its arguments are a fixed guest label when a female
                // invited a male (otherwise the inviter's name), the roses needed from the
                // configuration, and a fixed note that experience cards are used first.
                Spanned sp = Html.fromHtml(
                        String.format(context.getString(R.string.live_video_dialog_consume_roses), videoRoomMsg.videoInviteMsg.female_invite_male ? "女嘉宾" : strName, "" + config.getVideoNeedRose(), "（优先使用体验卡）"));
                customDialog.textContent.setText(sp);
            }
            if (videoRoomMsg.videoInviteMsg.female_invite_male) {
                StatUtil.viewPage(context, "page_receive_female_invite");
            }
        }


    }

    /**
     * Same prompt for the newer VideoInviteCall, whose inviter (cupid) may be null; accept goes
     * through the newer request.
     */
    private void showNewRoomInviteCallDialog(final VideoInviteCall videoInviteCall) {
        if (customDialog != null && customDialog.isShowing()) {
            return;
        }
        // The call's own id is the invite id; an empty one builds no dialog.
        final String videoInviteId = videoInviteCall.id;
        if (TextUtils.isEmpty(videoInviteId)) {
            return;
        }

        customDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog
                .CustomDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
                StatUtil.count(context, "click_reject_video_invite", "page_live_video_room");
            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                // The id is parsed as an int on this path, so it must be plain decimal digits.
                acceptOrRejectInvite(videoInviteId, true);
                StatUtil.count(context, "click_accept_video_invite", "page_live_video_room");
            }
        });
        customDialog.setCancelable(false);
        LiveMember videoInviteMember = videoInviteCall.cupid;
        // Example: with a null cupid the nickname test fails and the sex test fails as well, so
        // the second fixed label is shown.
        customDialog.textContent.setText(context.getString(R.string.live_video_invite_dialog_desc, videoInviteMember != null && !TextUtils.isEmpty
                (videoInviteMember.nickname) ? videoInviteMember.nickname : videoInviteMember != null && videoInviteMember.sex == 0 ? "月老" : "红娘"));
        customDialog.btnNegative.setText(R.string.live_video_invite_dialog_negative);
        customDialog.btnPositive.setText(R.string.live_video_invite_dialog_positive);

        if (currentMember.sex == 0) {
            Configuration config = PrefUtils.getConfig(context);
            if (videoInviteCall.is_free_invite) {
                customDialog.textContent.setText(context.getString(R.string.live_video_dialog_consume_free_roses,
                        videoInviteMember != null && !TextUtils.isEmpty(videoInviteMember.nickname) ? videoInviteMember.nickname : videoInviteMember != null && videoInviteMember.sex == 0 ? "月老" : "红娘"));
            } else if (config != null) {
                String strName = videoInviteMember != null && !TextUtils.isEmpty(videoInviteMember.nickname) ? videoInviteMember.nickname :
                        videoInviteMember != null && videoInviteMember.sex == 0 ? "月老" : "红娘";
                Spanned sp = Html.fromHtml(
                        String.format(context.getString(R.string.live_video_dialog_consume_roses), videoInviteCall.female_invite_male ? "女嘉宾" : strName, "" + config.getVideoNeedRose(), "（优先使用体验卡）"));
                customDialog.textContent.setText(sp);
            }
            if (videoInviteCall.female_invite_male) {
                StatUtil.viewPage(context, "page_receive_female_invite");
            }
        }


    }

    /**
     * Sends an accept for the invite over the legacy or the newer endpoint and acts on the
     * returned room's invited_info status. "no_rose_accept" opens the rose purchase page,
     * "success" moves into the returned room, and any other status, including a missing
     * invited_info, shows a too-late toast.
     */
    private void acceptOrRejectInvite(final String videoInviteId, boolean newInviteWay) {
        if (!newInviteWay) {
            // The legacy request sends the member id, the invite id and a fixed 1; the newer one
            // sends the numeric id and 1.
            MiApi.getInstance().acceptOrRejectInvite(currentMember.id, videoInviteId, 1).enqueue(new Callback<VideoRoom>() {
                @Override
                public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                    if (response.isSuccessful()) {
                        VideoRoom videoRoom = response.body();
                        if (videoRoom != null) {
                            if (videoRoom.invited_info != null && "no_rose_accept".equals(videoRoom.invited_info.status)) {
                                CommonUtils.gotoBuyRose(context, "click_accept_video_invite_no_rose%page_live_video_room");
                            } else if (videoRoom.invited_info != null && "success".equals(videoRoom.invited_info.status)) {
                                // Accepted into the room already open: the model takes the new
                                // room and no restart happens.
                                if (mModel.getVideoRoom() != null && videoRoom.room_id.equals(mModel.getVideoRoom().room_id)) {
                                    mModel.setVideoRoom(videoRoom);
                                } else {
                                    // stopLive runs before the model's room is replaced, so it
                                    // exits the old chat room and the following startLive reads
                                    // the returned room.
                                    Logger.writeLog(TAG, "acceptOrRejectInvite :: stopLive :: " + context);
                                    stopLive();
                                    mModel.setVideoRoom(videoRoom);
                                    startLive();
                                }
                            } else {
                                // Anything other than the two known statuses ends up here; the
                                // wording is picked by the current member's sex field.
                                Toast.makeText(context, currentMember.sex == 0 ? "手慢了，机会被别人抢走了" : "手慢了，别人先你一步", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A successful response with no body changes nothing and is only
                            // logged.
                            Logger.i(TAG, "acceptOrRejectInvite :: return video room is null");
                        }
                    } else {
                        MiApi.makeText(context, response);
                    }
                }

                @Override
                public void onFailure(Call<VideoRoom> call, Throwable t) {
                    Logger.i(TAG, "apiPostInviteResult :: onFailure :: t = " + t.getMessage());
                    MiApi.makeExceptionText(context, "请求失败", t);
                }
            });
        } else {
            // Integer.parseInt throws NumberFormatException for a non-numeric id before any
            // request is sent.
            MiApi.getInstance().newAcceptOrRejectVideoInvite(Integer.parseInt(videoInviteId), 1).enqueue(new Callback<VideoRoom>() {
                @Override
                public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                    if (response.isSuccessful()) {
                        VideoRoom videoRoom = response.body();
                        if (videoRoom != null) {
                            if (videoRoom.invited_info != null && "no_rose_accept".equals(videoRoom.invited_info.status)) {
                                CommonUtils.gotoBuyRose(context, "click_accept_video_invite_no_rose%page_live_video_room");
                            } else if (videoRoom.invited_info != null && "success".equals(videoRoom.invited_info.status)) {
                                // Same handling as the legacy path: the same room is only stored,
                                // and a different room is stopped, replaced and restarted in that
                                // order.
                                if (mModel.getVideoRoom() != null && videoRoom.room_id.equals(mModel.getVideoRoom().room_id)) {
                                    mModel.setVideoRoom(videoRoom);
                                } else {
                                    Logger.writeLog(TAG, "acceptOrRejectInvite :: stopLive :: " + context);
                                    stopLive();
                                    mModel.setVideoRoom(videoRoom);
                                    startLive();
                                }
                            } else {
                                Toast.makeText(context, currentMember.sex == 0 ? "手慢了，机会被别人抢走了" : "手慢了，别人先你一步", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Logger.i(TAG, "acceptOrRejectInvite :: return video room is null");
                        }
                    } else {
                        MiApi.makeText(context, response);
                    }
                }

                @Override
                public void onFailure(Call<VideoRoom> call, Throwable t) {
                    Logger.i(TAG, "apiPostInviteResult :: onFailure :: t = " + t.getMessage());
                    MiApi.makeExceptionText(context, "请求失败", t);
                }
            });
        }
    }


    /**
     * Builds the exit confirmation once; while it is showing further calls return. The positive
     * button either hangs up a member on stage or leaves the room.
     */
    public void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) return;

        exitDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog
                .CustomDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                VideoRoom videoRoom = mModel.getVideoRoom();
                // A non-presenter with an invite in this room is hung up with type 2 instead of
                // leaving; the activity is not finished here and closes only if the room is
                // unvisible when the hang-up answer arrives.
                if (videoRoom != null && !mModel.isMePresenter(currentMember.id)
                        && videoRoom.inVideoInvide(currentMember.id) != null) {
                    Logger.i(TAG, "showExitDialog :: onPositiveBtnClick :: in video invide，so hang up live video!");
                    hangUpLiveVideo(videoRoom, currentMember.id, 2, false);
                } else {
                    Logger.i(TAG, "showExitDialog :: onPositiveBtnClick :: not in video invide，so exit video room!");
                    // Everyone else leaves through the exit API with no callback and the activity
                    // finishes at once, without waiting for the server.
                    videoLiveRequestModule.apiExitVideoRoom(videoRoom, null);
                    StatUtil.count(context, "click_exit_video_room", "page_live_video_room");
                    mView.finishActivity();
                }
            }

            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {

            }
        });
        // If the context no longer exists the activity is finished instead of filling in the
        // dialog's text.
        if (AppUtils.contextExist(context)) {
            exitDialog.textContent.setText(getExitText());
            exitDialog.btnNegative.setText(R.string.live_video_exit_dialog_positive);
            exitDialog.btnPositive.setText(R.string.live_video_exit_dialog_negative);

        } else {
            mView.finishActivity();
        }
    }

    /**
     * Picks the exit text: the presenter gets the first text, a member waiting in the room's queue
     * gets a text naming inQueueOtherName, and anyone else gets the plain text.
     */
    private String getExitText() {
        return mModel.isMePresenter(currentMember.id) ? context.getString(R.string.live_video_exit_dialog_content) :
                mModel.getVideoRoom() != null && mModel.getVideoRoom().isInQueue(context) ?
                        context.getString(R.string.live_video_InQueue_exit_dialog_content, mModel.getVideoRoom().inQueueOtherName)
                        : context.getString(R.string.live_video_exit_dialog_content2);
    }

    public LiveVideoModelImpl getModel() {
        return mModel;
    }

    public AgoraManager getAgoraManager() {
        return agoraManager;
    }

    public CustomDialog getExitDialog() {
        return exitDialog;
    }

    /**
     * Toggles the mic of a stage member through the request module, showing loading for the
     * duration, and redraws from the returned room; errors are ignored and a null member is
     * ignored.
     */
    public void openOrOffMic(final LiveMember item) {
        if (item == null) return;

        videoLiveRequestModule.apiOpenOrOffMic(mModel.getVideoRoom(), item.member_id, new ApiRequestCallBack<VideoRoom>() {
            @Override
            public void onStart() {
                mView.setLoadingVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                mView.setLoadingVisibility(View.GONE);
            }

            @Override
            public void onSuccess(VideoRoom success) {
                mModel.setVideoRoomWithSame(success);

                mView.refreshStageVideoView(success, agoraManager, mModel.isMePresenter(currentMember.id));
                int refreshType;
                // Example: when the toggled member is the room owner refreshMic gets 2; for a
                // guest it gets 0 when the sex field is 0 and 1 otherwise.
                if (success.member != null && success.member.member_id.equals(item.member_id)) {
                    refreshType = 2;//房主
                } else {
                    refreshType = item.sex == 0 ? 0 : 1;//男嘉宾 : 女嘉宾
                }
                mView.refreshMic(success, item.member_id, refreshType);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Hangs up a member through the request module with type 1 when the current member is the
     * presenter and 2 otherwise, then stores and redraws the returned room; errors are ignored.
     */
    public void hangUpVideo(String memberId) {
        boolean isMePresenter = mModel.isMePresenter(currentMember.id);
        videoLiveRequestModule.apiHangUpVideo(mModel.getVideoRoom(), memberId, isMePresenter ? 1 : 2, new
                ApiRequestCallBack<VideoRoom>() {
                    @Override
                    public void onStart() {
                        mView.setLoadingVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd() {
                        mView.setLoadingVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(VideoRoom success) {
                        mModel.setVideoRoomWithSame(success);
                        boolean isMePresenter = mModel.isMePresenter(currentMember.id);
                        mView.refreshStageVideoView(success, agoraManager, isMePresenter);
                        mView.refreshData(success, agoraManager, isMePresenter);

                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }

    /**
     * Loads the room's contribution list and hands the response body to the view unchanged, so an
     * empty body reaches refreshContribution as is; failures are only logged.
     */
    private void refreshContribution(VideoRoom videoRoom) {
        if (videoRoom == null) return;
        MiApi.getInstance().getVideoRoomContribution(videoRoom.room_id).enqueue(new Callback<List<LiveContribution>>() {
            @Override
            public void onResponse(Call<List<LiveContribution>> call, Response<List<LiveContribution>> response) {
                if (!AppUtils.contextExist(context)) return;
                if (response.isSuccessful()) {
                    List<LiveContribution> list = response.body();
                    mView.refreshContribution(list);
                } else {
                    Logger.i(TAG, "refreshContribution :: onResponse :: failure, error = " + MiApi.getErrorText(context, response));
                }
            }

            @Override
            public void onFailure(Call<List<LiveContribution>> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                Logger.i(TAG, "refreshContribution :: onFailure :: message = " + t.getMessage());

            }
        });
    }
}
