package com.daltavia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elvavik.MiApplication;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.daltavia.activity.ChatVideoInviteActivity;
import com.daltavia.activity.LiveActivity;
import com.daltavia.activity.LiveVideoActivity2;
import com.daltavia.activity.LiveVideoCallActivity;
import com.daltavia.activity.VideoCallActivity;
import com.daltavia.activity.VideoRingActivity;
import com.daltavia.interfaces.VideoCallMode;
import com.daltavia.model.LiveStatus;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * IM login and user info, and the starters of every room: the audio/video love room (LiveActivity)
 * and the video blind-date room (LiveVideoActivity2), plus the chat video invite screen.
 */
public class NimLiveUtils {
    private static final String TAG = NimLiveUtils.class.getSimpleName();

    //<editor-fold desc="IM">

    public static void doLiveLogin(Context context) {
        doLiveLogin(context, null, false);
    }

    public static void doLiveLogin(Context context, RequestCallback<LoginInfo> callback) {
        doLiveLogin(context, callback, false);
    }

    /**
     * Logs the current member in to IM with its member id and token. Unless forced, a client that
     * is already logged in stays as it is and the callback hears success at once.
     */
    public static void doLiveLogin(Context context, RequestCallback<LoginInfo> callback, boolean force) {
        CurrentMember currentMember = CurrentMember.mine(context);
        LoginInfo loginInfo = new LoginInfo(currentMember.id, currentMember.token);
        if (!force && NIMClient.getStatus() == StatusCode.LOGINED) {
            if (callback != null) {
                callback.onSuccess(loginInfo);
            }
            return;
        }
        Logger.i(TAG, "doLiveLogin :: account = " + currentMember.id + ", status = " + NIMClient.getStatus());
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    public static void doLiveLogout(Context context) {
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * The text for an IM result code, or the code itself when it has none.
     */
    public static String getErrorMessage(int code) {
        String message = CommonDefine.NIM_CODES.get(code);
        return message != null ? message : "错误码：" + code;
    }

    /**
     * Returns the cached profile of the account, or null. The profile is fetched (and handed to
     * the callback) when none is cached or when refresh is set.
     */
    public static NimUserInfo fetchUserInfo(String account, boolean refresh, RequestCallback<List<NimUserInfo>> callback) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (userInfo == null || refresh) {
            fetchUserInfo(Collections.singletonList(account), refresh, callback);
        }
        return userInfo;
    }

    /**
     * Always asks for the profiles; refresh is implied.
     */
    public static void fetchUserInfo(List<String> accounts, boolean refresh, RequestCallback<List<NimUserInfo>> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(callback);
    }

    /**
     * The sender's profile as the message extension carries it (account, nickname, avatar, sex),
     * or null when it names no account.
     */
    public static NimUserInfo getUserInfoFromExtension(Map<String, Object> extension) {
        if (extension == null || extension.get("account") == null) {
            return null;
        }
        final String account = String.valueOf(extension.get("account"));
        final String nickname = extension.get("nickname") != null ? String.valueOf(extension.get("nickname")) : "";
        final String avatar = extension.get("avatar") != null ? String.valueOf(extension.get("avatar")) : null;
        Object sex = extension.get("sex");
        final GenderEnum gender = !(sex instanceof Number) ? GenderEnum.UNKNOWN
                : ((Number) sex).intValue() == 1 ? GenderEnum.FEMALE : GenderEnum.MALE;
        return new NimUserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return nickname;
            }

            @Override
            public String getAvatar() {
                return avatar;
            }

            @Override
            public GenderEnum getGenderEnum() {
                return gender;
            }
        };
    }

    /**
     * The app's own message carried by a custom IM message, or null.
     */
    public static CustomMsg msgToCustom(IMMessage message) {
        if (message == null || !(message.getAttachment() instanceof CustomMsg)) {
            return null;
        }
        return (CustomMsg) message.getAttachment();
    }

    //</editor-fold>

    //<editor-fold desc="禁止邀请">

    /**
     * A one-to-one call needs the camera and the line to itself: not while in a room or another call.
     */
    public static boolean isProhibitVideoCallInvite(Context context, boolean showToast, String targetId) {
        return inVideoCall(context, showToast) || inRoom(context, showToast);
    }

    /**
     * Invites are sent from the rooms too, so only a one-to-one call stops them.
     */
    public static boolean isProhibitChatVideoInvite(Context context, boolean showToast, String targetId) {
        return inVideoCall(context, showToast);
    }

    /**
     * A member who invites a cupid is taken into the cupid's room, so not while in a room; the
     * cupid invites from her own room.
     */
    public static boolean isProhibitChatVideoInviteWithCupid(Context context, boolean showToast, String targetId, boolean targetIsCupid) {
        return inVideoCall(context, showToast) || (targetIsCupid && inRoom(context, showToast));
    }

    private static boolean inVideoCall(Context context, boolean showToast) {
        MiApplication application = (MiApplication) context.getApplicationContext();
        boolean calling = application.getActivity(VideoCallActivity.class) != null
                || application.getActivity(VideoRingActivity.class) != null;
        if (calling && showToast) {
            Toast.makeText(context, "正在视频通话中，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        return calling;
    }

    private static boolean inRoom(Context context, boolean showToast) {
        MiApplication application = (MiApplication) context.getApplicationContext();
        boolean inRoom = application.getActivity(LiveActivity.class) != null
                || application.getActivity(LiveVideoActivity2.class) != null;
        if (inRoom && showToast) {
            Toast.makeText(context, "正在相亲房间中，请先退出房间", Toast.LENGTH_SHORT).show();
        }
        return inRoom;
    }

    //</editor-fold>

    //<editor-fold desc="相亲房间">

    /**
     * Opens the love room; customMsg is the message that led there (a sweetheart notice), or null.
     */
    public static void startLive(Context context, Room room, CustomMsg customMsg) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra(CommonDefine.IntentField.ROOM, room);
        intent.putExtra(CommonDefine.IntentField.CUSTOM_MSG, customMsg);
        start(context, intent);
    }

    public static void startLiveRoom(final Context context, String roomId) {
        MiApi.getInstance().getRoom(roomId, false, 0L).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {
                if (response.isSuccessful() && response.body() != null) {
                    startLive(context, response.body(), null);
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * Finishes the open love room, which stops its live.
     */
    public static boolean stopLive(Context context) {
        LiveActivity activity = ((MiApplication) context.getApplicationContext()).getActivity(LiveActivity.class);
        if (activity == null) {
            return false;
        }
        activity.finish();
        return true;
    }

    /**
     * Opens the video room. With customMsg, the room invitation it carries goes along as a
     * "video_invite", which an open room shows at once.
     */
    public static void startVideoLive(Context context, VideoRoom videoRoom, CustomMsg customMsg) {
        Intent intent = videoRoomIntent(context, videoRoom, CommonDefine.INTENT_VALUE_NORMAL_VIDEO_ROOM);
        if (customMsg != null) {
            intent.setAction(CommonDefine.INTENT_ACTION_VIDEO_INVITE);
            intent.putExtra(CommonDefine.IntentField.VIDEO_ROOM_MSG, customMsg.videoRoomMsg);
            intent.putExtra(CommonDefine.IntentField.VIDEO_INVITE_CALL, customMsg.videoInviteCall);
        }
        start(context, intent);
    }

    /**
     * Opens the room an accepted video invitation leads to; without a room, the member's own.
     */
    public static void startVideoActivityWithInvite(Context context, VideoRoom videoRoom) {
        startVideoLive(context, videoRoom, null);
    }

    /**
     * Opens a new video room under the given theme; unvisible makes it private.
     */
    public static void startThemeVideoLive(Context context, VideoRoom videoRoom, String theme, boolean unvisible) {
        Intent intent = videoRoomIntent(context, videoRoom, CommonDefine.INTENT_VALUE_NORMAL_VIDEO_ROOM);
        intent.putExtra(CommonDefine.INTENT_KEY_VIDEO_NAME, theme);
        intent.putExtra(CommonDefine.INTENT_KEY_VIDEO_TYPE, unvisible);
        start(context, intent);
    }

    public static void startTeamVideoLive(Context context, VideoRoom videoRoom, String teamName, String teamId) {
        Intent intent = videoRoomIntent(context, videoRoom, CommonDefine.INTENT_VALUE_TEAM_VIDEO_ROOM);
        intent.putExtra(CommonDefine.INTENT_KEY_VIDEO_NAME, teamName);
        intent.putExtra(CommonDefine.INTENT_KEY_TEAM_ID, teamId);
        start(context, intent);
    }

    /**
     * Finishes the open video room, which stops its live.
     */
    public static boolean stopVideoLive(Context context) {
        LiveVideoActivity2 activity = ((MiApplication) context.getApplicationContext()).getActivity(LiveVideoActivity2.class);
        if (activity == null) {
            return false;
        }
        activity.finish();
        return true;
    }

    /**
     * Enters the room a member is live in: a video room is fetched first, a love room by its id.
     */
    public static void startLiveOrVideoRoom(final Context context, LiveStatus liveStatus) {
        if (liveStatus == null || liveStatus.getScene_type() == null || TextUtils.isEmpty(liveStatus.getScene_id())) {
            return;
        }
        switch (liveStatus.getScene_type()) {
            case VIDEO_ROOM:
                MiApi.getInstance().getVideoRoomInfo(liveStatus.getScene_id(), CurrentMember.mine(context).id, 1).enqueue(new Callback<VideoRoom>() {
                    @Override
                    public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            startVideoLive(context, response.body(), null);
                        } else {
                            MiApi.makeText(context, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoRoom> call, Throwable t) {
                        MiApi.makeExceptionText(context, "请求失败", t);
                    }
                });
                break;
            case ROOM:
                startLiveRoom(context, liveStatus.getScene_id());
                break;
            default:
                break;
        }
    }

    private static Intent videoRoomIntent(Context context, VideoRoom videoRoom, String model) {
        Intent intent = new Intent(context, LiveVideoActivity2.class);
        intent.putExtra(CommonDefine.INTENT_KEY_VIDEO_ROOM_MODEL, model);
        intent.putExtra(CommonDefine.INTENT_KEY_VIDEO_ROOM, videoRoom);
        return intent;
    }

    //</editor-fold>

    /**
     * The screen where a private chat's video blind-date invitation waits for its answer.
     */
    public static void startChatVideoInviteActivity(Context context, VideoBlindDateRequest request) {
        Intent intent = new Intent(context, ChatVideoInviteActivity.class);
        intent.putExtra(CommonDefine.IntentField.INTENT_KEY_VIDEO_BLIND_DATA_REQUEST, request);
        start(context, intent);
    }

    /**
     * A call, a chat's video invitation or an invitation onto a video room's stage that the server
     * sent this member. A new call rings and a new invitation opens its screen; a change of either
     * reaches the screen that shows it.
     */
    public static void showCallOrInvite(Context context, CustomMsg msg) {
        if (msg == null) {
            return;
        }
        if (msg.msgType == CustomMsgType.VIDEO_CALL && msg.videoCall != null) {
            MiApplication application = (MiApplication) context.getApplicationContext();
            boolean inCall = application.getActivity(VideoCallActivity.class) != null;
            if (msg.videoCall.status != VideoCall.Status.WAITING && !inCall && application.getActivity(VideoRingActivity.class) == null) {
                return;
            }
            Intent intent = new Intent(context, inCall ? VideoCallActivity.class : VideoRingActivity.class);
            intent.putExtra(CommonDefine.IntentField.VIDEO_CALL_MODE, VideoCallMode.RECEIVE_CALL);
            intent.putExtra("videoCall", msg.videoCall);
            start(context, intent);
        } else if (msg.msgType == CustomMsgType.VIDEO_BLIND_DATE_REQUEST && msg.videoBlindDateRequest != null) {
            startChatVideoInviteActivity(context, msg.videoBlindDateRequest);
        } else if ((msg.msgType == CustomMsgType.CM_VIDEO_INVITE || msg.msgType == CustomMsgType.VIDEO_INVITE_CALL)
                && (msg.videoRoomMsg != null || msg.videoInviteCall != null)) {
            // an invitation onto a video room's stage: the open room offers it, else it rings
            if (((MiApplication) context.getApplicationContext()).getActivity(LiveVideoActivity2.class) != null) {
                startVideoLive(context, msg.getVideoRoom(), msg);
            } else {
                start(context, new Intent(context, LiveVideoCallActivity.class).putExtra(CommonDefine.IntentField.VIDEO_ROOM_MSG, msg.videoRoomMsg)
                        .putExtra(CommonDefine.IntentField.VIDEO_INVITE_CALL, msg.videoInviteCall));
            }
        }
    }

    private static void start(Context context, Intent intent) {
        // a context that is no activity (a service, the application) needs a task of its own
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
