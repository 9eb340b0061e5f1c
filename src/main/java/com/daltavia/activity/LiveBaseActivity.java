/*
 * Runs a live room screen that pairs an Agora RTC audio or video channel with a NIM chat room and
 * the app's HTTP room API. Startup is a chain: startLive registers the NIM observers and calls
 * joinChatRoom. Once the chat room is entered, the activity broadcasts its entry and calls
 * fetchRoomInfo(true), which stores the server room and joins the RTC channel as presenter or
 * audience. The RTC join callback then reveals the live layout. Chat messages for this room are
 * dispatched by custom type to abstract effect hooks that the concrete subclass implements. RTC
 * callbacks post their view work through runOnUiThread, and the room, me, the seat-keyed
 * videoItems and the audience and contribution lists are shared by every path until stopLive tears
 * it all down.
 */
package com.daltavia.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.faceunity.FUManager;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.params.RoomSyncRecord;
import com.elvavik.network.response.RoomSyncResponse;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.NimAgoraStat;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.CustomDialog;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.LiveContribution;
import com.daltavia.model.RosePacketDetail;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomContribution;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.preprocessing.VideoPreProcessing;
import com.daltavia.utils.AESUtil;
import com.daltavia.utils.AgoraErrorMsgUtils;
import com.daltavia.utils.AgoraEventHandler;
import com.daltavia.utils.AgoraManager;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.LiveManager;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;
import com.daltavia.view.VipBarrageView;
import com.daltavia.view.adapter.LiveDynamicMsgAdapter;
import com.daltavia.view.adapter.LiveHeaderAudienceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.daltavia.R;
import me.daltavia.databinding.ActivityLiveBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply the views and broadcasts through the abstract hooks, while this class owns
 * connection setup, teardown and message routing. onCreate must run first, because it sets self,
 * room, me and agoraManager, which every later path dereferences.
 */
public abstract class LiveBaseActivity extends AgoraBaseActivity {
    protected static final String TAG = LiveActivity.class.getSimpleName();
    //同步频率限制(毫秒)
    protected final int TIME_LIMIT_SPEAKING_STATE = 200;
    /**
     * Of these limits, only the speaking-state value is read in this class: it throttles how often
     * a local speaking effect is shown.
     */
    protected final int TIME_LIMIT_ONLINE_NUMBER = 1000;
    protected final int TIME_LIMIT_ONLINE_MEMBER = 1000;
    protected final int TIME_LIMIT_STAGE = 1000;
    protected final int TIME_LIMIT_STAGE_STATE = 1000;
    protected final int TIME_LIMIT_ROSE_EFFECT = 300;
    /**
     * Grace period after the presenter's RTC user goes offline. If the presenter does not rejoin
     * within 20 000 ms, liveEndRunnable runs afterLiveEnd.
     */
    protected final int TIME_OUT_LIVE_END = 20 * 1000;
    protected final int TIME_OUT_MIC_CONNECT = 15 * 1000;
    /**
     * Display text and seconds value for the same ban length. 15 * 60 gives 900 seconds, so change
     * both together to keep them in step.
     */
    protected final String BANNED_TIME_STR = "15分钟";
    protected final long BANNED_TIME_SEC = 15 * 60;
    /**
     * Target size for the contribution header. The first page of contributions is requested with
     * this count, and audience members pad the list when it holds fewer.
     */
    private final int DEFAULT_CONTRIBUTION_LIST_COUNT = 5;
    /**
     * Main-looper handler that holds the live-end countdown and the 408 retry dialog. stopLive
     * clears every pending callback and message on it.
     */
    protected YDHandler handler = new YDHandler(Looper.getMainLooper());
    protected CurrentMember me;
    protected Room room;
    protected Context context;
    protected ActivityLiveBinding self;
    protected AgoraManager agoraManager;
    /**
     * Computed once in onCreate from the room in the intent. setRoom does not recompute it.
     */
    protected boolean isMePresenter = false;
    /**
     * Set true when the RTC channel join succeeds. Set false when the NIM connection reports
     * NET_BROKEN.
     */
    protected boolean isLiveInited = false;
    /**
     * Replaced on each successful onlineMembersRunnable fetch, which returns at most 10 guests
     * starting at offset 0.
     */
    protected List<ChatRoomMember> audienceList = new ArrayList<>();
    /**
     * Header list built from contributions first, then padded with audience members.
     * contributionIds runs alongside it and is used to skip accounts that are already listed.
     */
    protected List<ChatRoomMember> contributionList = new ArrayList<>();
    protected List<String> contributionIds = new ArrayList<>();
    /**
     * Chat lines appended from incoming messages. The dynamic message adapter is notified once per
     * message batch, and only when a handled type set isNeedRefresh.
     */
    protected List<ChatRoomMessage> msgList = new ArrayList<>();
    /**
     * Per-seat video data keyed by the seat number as a string, for example "3".
     * fetchVideoItemInfo replaces it wholesale, while single-contribution messages and first-frame
     * callbacks update one entry each.
     */
    protected HashMap<String, LiveContribution> videoItems = new HashMap<>();
    protected LiveHeaderAudienceAdapter audienceHorAdapter;
    protected LiveDynamicMsgAdapter dynamicMsgAdapter;
    /**
     * Read once from the intent extra "customMsg" during the first channel-joining room fetch.
     * Because it is then non-null, later fetches do not replay the sweetheart entry effect.
     */
    private CustomMsg sweetheartMsg;

    /**
     * RTC event handler passed to AgoraManager in onCreate. Each override calls super first, and
     * any view change is posted to the UI thread.
     */
    private AgoraEventHandler rtcEngineEventHandler = new AgoraEventHandler(TAG) {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            // Also reached from onError with code 17, so both paths share the same setup.
            LiveBaseActivity.this.onJoinChannelSuccess();
        }

        @Override
        public void onLeaveChannel(RtcStats rtcStats) {
            super.onLeaveChannel(rtcStats);
            Logger.w(TAG, "onLeaveChannel::");
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Hides the network quality indicator when the channel is left.
                            // onJoinChannelSuccess shows it again.
                            self.stage.txtNetwork.setVisibility(View.GONE);
                        }
                    }
            );
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The RTC uid is turned into a member id by encrypting its decimal
                            // string with the member key, so it can be compared with the ids held
                            // in room.
                            String memberId = AESUtil.encrypt("" + uid, AESUtil.KeyIv.MEMBER);
                            // When the presenter's user joins again, this cancels the live-end
                            // countdown that onUserOffline started.
                            if(room != null && room.presenter != null && memberId.equals(room.presenter.id)){
                                //主持人进入重置倒计时
                                handler.removeCallbacks(liveEndRunnable);
                            }
                            // Video mode only: resets the guest video cell for the seat that the
                            // joining member occupies in room.
                            if(room != null && "video".equals(room.mode)){
                                int seat = room.getStageMemberSeat(memberId);
                                Logger.i(TAG, "onUserJoined :: seat = " + seat);
                                self.moreGuestVideoView.resetItemVideoWithSeat(seat);
                            }
                            // Refreshes the stage, then calls toggleShowMicConnect for the joined
                            // member with isRemove false.
                            refreshStage();
                            toggleShowMicConnect(memberId, false);
                        }
                    }
            );
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Logger.writeLog(TAG, "本地视频第一帧已显示-onFirstLocalVideoFrame ::");
                        // The local first frame always belongs to the current member, so me.id is
                        // used rather than a uid.
                        notifyVideoItemSetChanged(me.id);
                    }
                }
            );
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Logger.writeLog(TAG, "远程视频第一帧已显示-onFirstRemoteVideoFrame :: uid = "+ uid);
                            // Maps the remote uid to a member id with the same encryption used in
                            // onUserJoined.
                            String intoMemberId = AESUtil.encrypt("" + uid, AESUtil.KeyIv.MEMBER);
                            notifyVideoItemSetChanged(intoMemberId);
                        }
                    }
            );
        }

        // Video mode only. The member's seat is looked up, and for a seat below 7 the entry is
        // flagged as having shown its first frame, creating an empty LiveContribution if none
        // exists. For example, a member at seat 2 with no entry gets a new flagged object stored
        // under "2", and that object is passed to updateContribution(2, …).
        private void notifyVideoItemSetChanged(String intoMemberId) {
            Logger.i(TAG, "notifyVideoItemSetChanged :: memberId = " + intoMemberId + ", room mode = " + (room == null ? "null" : room.mode));
            if (room != null && "video".equals(room.mode)) {
                int intoSeat = room.getStageMemberSeat(intoMemberId);
                Logger.i(TAG, "notifyVideoItemSetChanged :: seat = " + intoSeat);
                if (intoSeat < 7) {
                    if (videoItems.containsKey(intoSeat + "")) {
                        Logger.i(TAG, "notifyVideoItemSetChanged :: video items contains key seat!");
                        videoItems.get(intoSeat + "").setFirstVideoFrameShowed(true);
                    }else {
                        Logger.i(TAG, "notifyVideoItemSetChanged :: video items not contains key seat!");
                        LiveContribution contribution = new LiveContribution();
                        contribution.setFirstVideoFrameShowed(true);
                        videoItems.put(intoSeat + "", contribution);
                    }
                }
                // Runs for every seat. For a seat of 7 or more that has no entry, the value passed
                // is null.
                updateContribution(intoSeat, videoItems.get(intoSeat + ""));
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String leaveMemberId = AESUtil.encrypt("" + uid, AESUtil.KeyIv.MEMBER);
                            // Viewer side, presenter dropped: any earlier countdown is removed
                            // before the new one is posted, so only one is pending. The viewer
                            // falls back to the audience role and is shown a toast. Returning
                            // early skips refreshStage.
                            if(room != null && room.presenter != null && leaveMemberId.equals(room.presenter.id) && !isMePresenter){
                                //主持人退出，20秒倒计时，如果超时，直播结束
                                handler.removeCallbacks(liveEndRunnable);
                                handler.postDelayed(liveEndRunnable, TIME_OUT_LIVE_END);
                                leaveAudioCallRoom(LEAVE_INT_END_LM);
                                if(AppUtils.contextExist(context)) {
                                    Toast.makeText(context, "主持人离开，相亲即将结束", Toast.LENGTH_LONG).show();
                                }
                                return;
                            }else if(isMePresenter && !leaveMemberId.equals(me.id)) {
                                if(room.getStageAllMemberIds().contains(leaveMemberId)) {
                                    broadCastMicSwitchMsg(leaveMemberId, 0);
                                }
                            }
                            refreshStage();
                        }
                    }
            );
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] audioVolumeInfos, int totalVolume) {
            super.onAudioVolumeIndication(audioVolumeInfos, totalVolume);
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Speaking indicators are only used outside video mode.
                            if(room != null && "video".equals(room.mode)){
                                return;
                            }
                            if(audioVolumeInfos != null) {
                                // This message is only handed to showSpeakingsEffect locally and
                                // is not sent to the chat room.
                                CustomMsg customMsg = new CustomMsg(CustomMsgType.SPEAKINGS);
                                customMsg.account = me.id;
                                for (AudioVolumeInfo info : audioVolumeInfos) {
                                    // A uid of 0 stands for the local user. An entry counts as
                                    // speaking at volume 30 or more.
                                    String id = info.uid == 0 ? me.id : AESUtil.encrypt("" + info.uid, AESUtil.KeyIv.MEMBER);
                                    if (info.volume >= 30) {
                                        customMsg.speakings.add(id);
                                    }
                                }
                                // Throttled to one effect per 200 ms and only when someone is
                                // speaking. If an effect is shown at time T, a report at T+150 ms
                                // is dropped and one at T+250 ms is shown.
                                if (customMsg.speakings.size() > 0 && System.currentTimeMillis() - LAST_SYNC_TIME_SPEAKING_SATE > TIME_LIMIT_SPEAKING_STATE) {
                                    LAST_SYNC_TIME_SPEAKING_SATE = System.currentTimeMillis();
                                    showSpeakingsEffect(customMsg);
                                }
                            }
                        }
                    }
            );
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            Logger.d(TAG, "onNetworkQuality:" + uid + "," + txQuality + ","+rxQuality);
            // Only the report for uid 0, the local user, drives the network indicator.
            if (uid == 0) {
                runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            self.stage.txtNetwork.onNetQuality(txQuality, rxQuality);
                        }
                    }
                );
            }
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
            // Only the presenter runs the sosView check against each audio quality report.
            if (isMePresenter && room != null) {
                runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            self.sosView.checking(uid, room);
                        }
                    }
                );
            }
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            final String errorMsg = AgoraErrorMsgUtils.getErrorMsg(err);
            Logger.e(TAG, "onError::," + errorMsg + "  err : " + err);
            runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Code 18 is ignored entirely, including the stats report. Code 17 is
                        // treated as a successful join. Code 1003 in video mode opens the video
                        // permission prompt, whose click stops the live and finishes the activity.
                        // Any other code shows its message if there is one. Every code except 18
                        // is reported to NimAgoraStat.
                        if (err == 18) {
                            return;
                        }
                        switch (err) {
                            case 17:
                                LiveBaseActivity.this.onJoinChannelSuccess();
                                break;
                            case 1003:
                                if (room != null && "video".equals(room.mode)) {
                                    AppUtils.setVideoPermission(context, new OnVideoViewClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            stopLive();
                                            finish();
                                        }
                                    });
                                }
                                break;
                            default:
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                        NimAgoraStat.Companion.getInstance(context).error(
                                NimAgoraStat.SceneType.VIDEO_ROOM,
                                NimAgoraStat.ServiceType.AGORA,
                                err + ":" + errorMsg);
                    }
                }
            );
        }

        @Override
        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();
            Logger.w(TAG, "onAudioMixingFinished");
            runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Restores the music button label once the accompaniment track ends.
                        self.textMusic.setText("伴奏");
                    }
                }
            );
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            Logger.w(TAG, "onConnectionLost");
        }

        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
            Logger.w(TAG, "onConnectionInterrupted");
        }

        @Override
        public void onMediaEngineLoadSuccess() {
            super.onMediaEngineLoadSuccess();
            Logger.i(TAG, "onMediaEngineLoadSuccess");
        }

        @Override
        public void onMediaEngineStartCallSuccess() {
            super.onMediaEngineStartCallSuccess();
            Logger.i(TAG, "onMediaEngineStartCallSuccess");
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            super.onAudioEffectFinished(soundId);
            Logger.i(TAG, "onAudioEffectFinished");
        }

        @Override
        public void onWarning(int warn) {
            super.onWarning(warn);
            Logger.w(TAG, "onWarning," + warn);
        }
    };

    /**
     * Final step of startup, reached from the RTC join callback or error code 17. It marks the
     * live as initialised and reveals the live layout. The presenter also posts "liveStart" on
     * AppBus. Before dereferencing room, this relies on fetchRoomInfo having set it before joining
     * the channel.
     */
    private void onJoinChannelSuccess() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (agoraManager != null) {
                            agoraManager.setChannelJoined(true);
                            agoraManager.resetHeadSet();
                            agoraManager.setChannelJoined(true);
                        }
                        NimAgoraStat.Companion.getInstance(context).success(
                                NimAgoraStat.SceneType.AUDIO_ROOM,
                                NimAgoraStat.ServiceType.AGORA);
                        hideErrorLayoutMsg();
                        isLiveInited = true;
                        Logger.writeLog(TAG, "onJoinChannelSuccess:" + isMePresenter);
                        if (isMePresenter) {
                            AppBus.getInstance().post("liveStart");
                        }
                        self.stage.txtNetwork.setVisibility(View.VISIBLE);
                        refreshStage();
                        // The rose packet popup appears at most once per room. The flag is set
                        // right after this check, and setRoom carries it over to rooms fetched
                        // later.
                        if(!room.showed_rose_packet_enter && room.red_packet != null && room.red_packet.canShowRosePacketView(me.member_id)){
                            self.rosePacketView.showView(context, room.red_packet);
                        }
                        room.showed_rose_packet_enter = true;
                    }
                }
        );
    }

    /**
     * Time of the last speaking effect shown from the local volume callback, read by the 200 ms
     * throttle.
     */
    protected long LAST_SYNC_TIME_SPEAKING_SATE = 0;

    /**
     * Registered in startLive and unregistered in stopLive. Only ChatRoom messages whose session
     * id matches room.chat_room_id are handled. Text is listed and shown as a bubble and VIP
     * barrage. Custom messages are parsed and routed by type to the subclass hooks. Messages that
     * cannot be parsed are skipped.
     */
    private Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // Collects whether any message in the batch needs the list redrawn, so the adapter is
            // notified once per batch instead of once per message.
            boolean isNeedRefresh = false;
            if (messages != null) {
                for (ChatRoomMessage message : messages) {
                    if (SessionTypeEnum.ChatRoom == message.getSessionType() &&
                            room.chat_room_id != null && room.chat_room_id.equals(message.getSessionId())) {
                        if (message.getMsgType() == MsgTypeEnum.text) {
                            // 普通文本消息，接收过滤一下
                            if (!TextUtils.isEmpty(message.getContent())) {
                                msgList.add(message);
                                isNeedRefresh = true;
                                initChatBubble(message);
                                initVipChat(message);
                            }
                        } else if (message.getMsgType() == MsgTypeEnum.custom) {
                            // 自定义消息
                            CustomMsg customMsg = NimLiveUtils.msgToCustom(message);
                            // msgToCustom returned null, so the message cannot be routed and the
                            // loop moves to the next one.
                            if(customMsg == null) {
                                continue;
                            }
                            try {
                                Logger.i(TAG, "incomingChatRoomMsg :: customMsg = " + customMsg.toJson(false));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (customMsg.msgType == CustomMsgType.ENTER_CHAT_ROOM) {
                                //用户进入
                                msgList.add(message);
                                isNeedRefresh = true;
                                showEnterEffect(customMsg);
                            } else if (customMsg.msgType == CustomMsgType.EXIT_CHAT_ROOM) {
                                //用户退出
                                showExitEffect(customMsg);
                            } else if (customMsg.msgType == CustomMsgType.NEW_STAGE_ON) {
                                //用户上麦
                                showStageOnEffect(customMsg);
                            } else if (customMsg.msgType == CustomMsgType.NEW_STAGE_OFF) {
                                //用户下麦
                                showStageOffEffect(message, customMsg);
                            } else if (customMsg.msgType == CustomMsgType.NEW_MIC_ON) {
                                //打开/关闭麦克风
                                showMicSwitchEffect(customMsg);
                            } else if (customMsg.msgType == CustomMsgType.NEW_MIC_OFF) {
                                //打开/关闭麦克风
                                showMicSwitchEffect(customMsg);
                            } else if (customMsg.msgType == CustomMsgType.KICK_OUT) {
                                //踢出房间
                                showKickOutEffect(customMsg);
                            } else if (customMsg.msgType == CustomMsgType.NO_SPEAKING) {
                                //禁言
                                msgList.add(message);
                                // Appended without setting isNeedRefresh, so the line is drawn at
                                // the next batch that does refresh.
                                showNoSpeakingEffect(customMsg);
                            } else if (customMsg.msgType == CustomMsgType.SEND_GIFT_ROSE) {
                                //送花
                                if (customMsg.getGiftTotalPrice() >= 66) {
                                    msgList.add(message);
                                    isNeedRefresh = true;
                                }
                                // The current member's own gifts do not replay the effect here.
                                if(!me.id.equals(customMsg.account)){
                                    showRosesEffect(customMsg);
                                }
                            } else if(customMsg.msgType == CustomMsgType.SPEAKINGS) {
                                //发言状态
                                showSpeakingsEffect(customMsg);
                            } else if(customMsg.msgType == CustomMsgType.APPLY_MIC) {
                                //申请上麦
                                refreshMicApply(customMsg);
                            } else if(customMsg.msgType == CustomMsgType.CANCEL_APPLY) {
                                //取消上麦
                                refreshMicApply(customMsg);
                            } else if(customMsg.msgType == CustomMsgType.ACTIVE_NUM) {
                                //同步主持人在线人数
                                room.active_num = MiscUtils.parseInt(customMsg.content);
                                refreshHeader();
                            } else if(customMsg.msgType == CustomMsgType.ROOM_SYNC) {
                                //房间信息同步
                                showRoomSyncEffect(customMsg.room);
                            } else if(customMsg.msgType == CustomMsgType.SET_ADMIN) {
                                //设置管理员
                                msgList.add(message);
                                isNeedRefresh = true;
                                // When the current member is the target, the room is fetched again
                                // without rejoining the channel, which updates me.is_room_admin.
                                if(me.id.equals(customMsg.toAccount)) {
                                    fetchRoomInfo(false);
                                }
                            } else if(customMsg.msgType == CustomMsgType.CANCEL_ADMIN) {
                                //取消设置管理员
                                msgList.add(message);
                                isNeedRefresh = true;
                                if(me.id.equals(customMsg.toAccount)) {
                                    fetchRoomInfo(false);
                                }
                            } else if (customMsg.msgType == CustomMsgType.ROOM_CONTRIBUTION) {
                                List<RoomContribution> contributions = customMsg.roomContribution;
                                //刷新列表
                                notifyContributionList(contributions);

                            } else if (customMsg.msgType == CustomMsgType.SUPER_GIFT_TOP_TIP) {
                                //超级礼物顶部浮层
                                self.liveTopFloatView.show(customMsg);
                            } else if (customMsg.msgType == CustomMsgType.GUARDIAN) {
                                //新增守护顶部浮层
                                self.liveTopFloatView.show(customMsg);
                            } else if (customMsg.msgType == CustomMsgType.SWEETHEART) {
                                // The top float is shown only to members who are not on stage. It
                                // is also suppressed when the relation belongs to this room, which
                                // plays the full sweetheart effect instead.
                                boolean showTopFloatView = room != null && room.getStageMember(me.id) == null;
                                if(customMsg.relation_members != null && room != null && customMsg.relation_members.isCurrentRoom(room.room_id)) {
                                    self.giftSendAndEffectView.showSweetheartsEffect(customMsg.relation_members);
                                    showTopFloatView = false;
                                }
                                self.liveTopFloatView.show(customMsg, showTopFloatView);
                            }else if (customMsg.msgType == CustomMsgType.RED_PACKET){
                                //红包消息（抢红包入口控件）
                                RosePacketDetail detail = customMsg.red_packet;
                                if(detail != null) {
                                    Logger.i(TAG, "incomingChatRoomMsg :: RED_PACKET :: my id = " + me.id + ", send packet member id = " + (detail.getMember() == null ? "member is null" : detail.getMember().id)  + ", my member id = " + me.member_id);
                                    // The latest packet is kept on room, so setRoom can carry it
                                    // over to rooms fetched later.
                                    room.red_packet = detail;
                                    self.rosePacketDetailButton.initView(context, detail);
                                    // The popup opens only when the sender is known, is not the
                                    // current member, and canShowRosePacketView allows it for
                                    // me.member_id.
                                    if (!(detail.getMember() == null || me.id.equals(detail.getMember().id))
                                            && detail.canShowRosePacketView(me.member_id)) {
                                        self.rosePacketView.showView(context, detail);
                                    }
                                }
                            }
                            else if(customMsg.msgType == CustomMsgType.RED_PACKET_LUCK){
                                //红包消息-运气王
                                self.luckAtRosePacketView.showView(customMsg.red_packet);
                                self.rosePacketDetailButton.initView(context, customMsg.red_packet);
                            } else if (customMsg.msgType == CustomMsgType.LIVE_SINGLE_CONTRIBUTION) {
                                if(customMsg.live_contribution != null) {
                                    int seat = customMsg.live_contribution.getSeat();
                                    // The seat is taken from the contribution itself, and the
                                    // entry replaces whatever videoItems held for that seat.
                                    videoItems.put(seat + "", customMsg.live_contribution);
                                    updateContribution(seat, customMsg.live_contribution);
                                }
                            } else if (customMsg.msgType == CustomMsgType.GUARDIAN_ANGEL) {
                                //用户获得守护天使
                                self.liveTopFloatView.show(customMsg, false);
                                // The top float is always shown with false. The full effect plays
                                // only when the relation's scene_id equals this room's id.
                                if (customMsg.relation_members != null && room.room_id.equals(customMsg.relation_members.scene_id)) {
                                    self.giftSendAndEffectView.showGuardianAngelEffect(customMsg.relation_members);
                                }
                            } else if (customMsg.msgType == CustomMsgType.SPECIAL_EFFECT) {
                                //守护天使进入房间
                                self.guardianAngelEnterView.setView(customMsg.special_effect, "live");
                            }
                        }
                    }
                }
            }
            // One adapter notification and one scroll per batch, and only if some message was
            // listed with isNeedRefresh set.
            if (isNeedRefresh) {
                dynamicMsgAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        }
    };

    /**
     * Audio modes only, and only when room has living members. Guest seats "2", "3" and "4" map to
     * bubbles 1, 2 and 3. A message from the guest on seat "3" fills bubble 2. If that bubble is
     * already visible, it is first hidden and then re-shown with the new text.
     */
    protected void initChatBubble(ChatRoomMessage message) {
        if(room == null || room.living_members == null || room.living_members.size() == 0 || "video".equals(room.mode)) {
            return;
        }
        String user1 = "";
        String user2 = "";
        String user3 = "";
        V2Member member1 = room.getCurrentBlindGuest("2");
        if(member1 != null) {
            user1 = member1.id;
        }
        V2Member member2 = room.getCurrentBlindGuest("3");
        if(member2 != null) {
            user2 = member2.id;
        }
        V2Member member3 = room.getCurrentBlindGuest("4");
        if(member3 != null) {
            user3 = member3.id;
        }


        if (!TextUtils.isEmpty(user1) && user1.equals(message.getFromAccount())) {
            if(self.stage.layoutBubble1.getVisibility() == View.VISIBLE) {
                showHideAnimation(message, self.stage.layoutBubble1, self.stage.textBubble1, 0);
            }else {
                showChatBubble(message, self.stage.layoutBubble1, self.stage.textBubble1);
            }
        } else if(!TextUtils.isEmpty(user2) && user2.equals(message.getFromAccount())) {
            if(self.stage.layoutBubble2.getVisibility() == View.VISIBLE) {
                showHideAnimation(message, self.stage.layoutBubble2, self.stage.textBubble2, 0);
            }else {
                showChatBubble(message, self.stage.layoutBubble2, self.stage.textBubble2);
            }
        } else if(!TextUtils.isEmpty(user3) && user3.equals(message.getFromAccount())) {
            if(self.stage.layoutBubble3.getVisibility() == View.VISIBLE) {
                showHideAnimation(message, self.stage.layoutBubble3, self.stage.textBubble3, 0);
            }else {
                showChatBubble(message, self.stage.layoutBubble3, self.stage.textBubble3);
            }

        }
        //座位无人时隐藏气泡
        if (TextUtils.isEmpty(user1)) {
            showHideAnimation(null, self.stage.layoutBubble1, self.stage.textBubble1, 0);
        }
        if (TextUtils.isEmpty(user2)) {
            showHideAnimation(null, self.stage.layoutBubble2, self.stage.textBubble2, 0);
        }

        if (TextUtils.isEmpty(user3)) {
            showHideAnimation(null, self.stage.layoutBubble3, self.stage.textBubble3, 0);
        }
    }

    /**
     * On animation start, the text is cut to 18 characters and the bubble is made visible. A
     * 25-character message shows only its first 18. The hide is then scheduled with a 3000 ms
     * offset, so the bubble stays for about three seconds.
     */
    protected void showChatBubble(ChatRoomMessage message, final RelativeLayout layoutDrum, final TextView textDrum) {
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.daltavia_bubble_in_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //气泡展示最多18个字
                String contentTmp = message.getContent();
                String content = !TextUtils.isEmpty(contentTmp) && contentTmp.length() > 18 ?
                        contentTmp.substring(0, 18) : contentTmp;
                textDrum.setText(content);
                layoutDrum.setVisibility(View.VISIBLE);

                //气泡停留时间
                long dismissTime = 3000;
                showHideAnimation(null, layoutDrum, textDrum, dismissTime);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Clears any running bubble animation before starting the new one, so two animations never
        // drive the same view.
        layoutDrum.clearAnimation();
        layoutDrum.startAnimation(animation);
    }

    /**
     * Does nothing for a bubble that is already GONE. When the fade-out ends, the text is cleared
     * and the bubble is set GONE. If message is not null, that message is then shown, which is how
     * a visible bubble swaps to a new line.
     */
    public void showHideAnimation(final ChatRoomMessage message, final RelativeLayout layoutDrum, final TextView textDrum, final long startOffset) {
        if(layoutDrum.getVisibility() == View.GONE) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.daltavia_bubble_out_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textDrum.setText("");
                layoutDrum.setVisibility(View.GONE);

                if(message != null) {
                    showChatBubble(message, layoutDrum, textDrum);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Only a positive offset delays the fade-out. Callers pass 0 for an immediate hide and
        // 3000 for the timed dismissal.
        if (startOffset > 0) {
            animation.setStartOffset(startOffset);
        }
        layoutDrum.clearAnimation();
        layoutDrum.startAnimation(animation);
    }

    protected void initVipChat(ChatRoomMessage message) {
        // Because && binds tighter than ||, the last test means "room is set and in video mode". A
        // null room does not stop VIP handling.
        if (message == null || message.getRemoteExtension() == null || room != null && "video".equals(room.mode)) {
            return;
        }
        boolean isVipUser = false;
        String nickname = "";
        String avatarUrl = "";
        // Scans the sender's remote extension. The entry type=vip marks a VIP, and the nickname
        // and avatar values are cast to String.
        for (Map.Entry<String, Object> entry : message.getRemoteExtension().entrySet()) {
            //判断是否vip
            if ("type".equals(entry.getKey()) && "vip".equals(entry.getValue())) {
                isVipUser = true;
            }
            //获取nickname
            if ("nickname".equals(entry.getKey())) {
                nickname = (String) entry.getValue();
            }
            //获取avatar
            if ("avatar".equals(entry.getKey())) {
                avatarUrl = (String) entry.getValue();
            }
        }
        //非vip用户直接返回
        if(!isVipUser) {
            return;
        }
        // Reuses the first barrage child whose chat layout is INVISIBLE, meaning idle. A new view
        // is added only when every existing one is busy, so the pool grows to the largest number
        // shown at once.
        int count = self.vipChat.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                VipBarrageView vipBarrageView = (VipBarrageView) self.vipChat.getChildAt(i);
                if (vipBarrageView.binding.chatLayout.getVisibility() == View.INVISIBLE) {
                    initChatView(vipBarrageView, avatarUrl, nickname, message);
                    vipBarrageView.showBarrageAnimation();
                    return;
                }
            }
        }
        VipBarrageView vipBarrageView = new VipBarrageView(context);
        initChatView(vipBarrageView, avatarUrl, nickname, message);
        // Added in the INVISIBLE idle state before its animation is started, matching the state
        // that reused views are picked in.
        vipBarrageView.binding.chatLayout.setVisibility(View.INVISIBLE);
        self.vipChat.addView(vipBarrageView);
        vipBarrageView.showBarrageAnimation();
    }

    /**
     * Loads the round avatar with a placeholder. The text becomes "nickname:  content", or the
     * bare content when there is no nickname. The color is picked at random from the palette.
     */
    private void initChatView(VipBarrageView vipBarrageView, String avatarUrl, String nickname, ChatRoomMessage message) {
        ImageDownloader.getInstance().loadCirCle(context, vipBarrageView.binding.vipAvatar,
                avatarUrl, R.drawable.daltavia_img_avatar_bg);
        vipBarrageView.binding.chatContent.setText(TextUtils.isEmpty(nickname) ? message.getContent() : nickname + ":  " + message.getContent());
        vipBarrageView.binding.chatContent.setTextColor(ContextCompat.getColor(context, color[random.nextInt(color.length)]));
    }

    /**
     * Eight color resources that VIP barrage lines pick from at random.
     */
    private final int[] color = {R.color.mi_text_white_color,
            R.color.mi_text_yellow_color,
            R.color.mi_text_red_color,
            R.color.mi_text_tag1_color,
            R.color.mi_text_tag2_color,
            R.color.mi_text_tag3_color,
            R.color.mi_text_green_color,
            R.color.mi_text_tab_normal_color};
    private Random random = new Random();

    /**
     * Selects the last chat row. With an empty adapter the index passed is -1.
     */
    protected void scrollToBottom() {
        self.dynamic.msgList.setSelection(dynamicMsgAdapter.getCount() - 1);
    }

    /**
     * Watches the NIM connection state. On NET_BROKEN the live is stopped, which also unregisters
     * this observer, and a tap-to-retry screen is shown. A retry runs only when the device has a
     * network. It logs in again and calls startLive without waiting for the login result.
     * startLive registers the observers again.
     */
    private Observer<StatusCode> imObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if(code==StatusCode.LOGINED){
            }else if(code== StatusCode.NET_BROKEN){
                isLiveInited = false;
                stopLive();
                showErrorLayoutMsg(getString(R.string.live_error_init));
                // The listener is cleared before retrying, so a second tap cannot start another
                // login while one is in progress.
                self.layoutLoading.setOnClickListener(new NoDoubleClickListener(1000) {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (MiscUtils.checkNet(context)) {
                            self.layoutLoading.setOnClickListener(null);
                            self.progressBar.setVisibility(View.VISIBLE);
                            NimLiveUtils.doLiveLogin(LiveBaseActivity.this);
                            startLive();
                        }
                    }
                });
            }
        }
    };

    /**
     * The screen is kept on for the whole live. The Room and the current member are read before
     * the layout is bound. The RTC manager is created in video-item mode when room.mode is "video"
     * and in audio-live mode otherwise. The AppBus registration is undone in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.context = this;
        room = (Room) getIntent().getSerializableExtra("room");
        me = CurrentMember.mine(this);
        isMePresenter = room != null && room.presenter != null && me.id.equals(room.presenter.id);
        self = DataBindingUtil.setContentView(this, R.layout.activity_live);
        Logger.i(TAG, "onCreate :: room mode = " + (room == null ? "null" : room.mode));
        agoraManager = new AgoraManager(this,
                (room != null && "video".equals(room.mode)) ?
                        AgoraManager.LiveMode.AUDIO_VIDEO_ITEM: AgoraManager.LiveMode.AUDIO_LIVE, rtcEngineEventHandler);
        AppBus.getInstance().register(this);
    }

    /**
     * Result of the first contribution page requested in fetchRoomInfo. On error, the list is
     * rebuilt from null, so only audience members fill the header.
     */
    private LiveManager.CallBack roomContributionCallBack = new LiveManager.CallBack<List<RoomContribution>>() {
        @Override
        public void onSuccess(List<RoomContribution> list) {
            //刷新列表
            notifyContributionList(list);
        }

        @Override
        public boolean onError() {
            notifyContributionList(null);
            return false;
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Stores count as room.online_num before sending, so onDestroy's final sync uses the latest
     * value. Only the presenter acts on the reply. With a positive active_num that is not a
     * live-end sync, the presenter stores it and broadcasts it as ACTIVE_NUM. For example, a reply
     * of 40 is sent with content "40". Failures are ignored.
     */
    protected void apiSyncRoomOnlineNumber(int count, boolean isLiveEnd) {
        final RoomSyncRecord record = new RoomSyncRecord(count);
        record.member_id = me.id;
        record.live_end = isLiveEnd;
        room.online_num = count;
        MiApi.getInstance().syncRoom("" + room.room_id, record).enqueue(new Callback<RoomSyncResponse>() {
            @Override
            public void onResponse(Call<RoomSyncResponse> call, Response<RoomSyncResponse> response) {
                if (response.isSuccessful()) {
                    if (isMePresenter) {
                        RoomSyncResponse body = response.body();
                        if (body != null && body.active_num > 0) {
                            if (isLiveEnd) {
                                return;
                            }
                            //广播累计人数给房间内用户
                            room.active_num = body.active_num;
                            CustomMsg customMsg = new CustomMsg(CustomMsgType.ACTIVE_NUM);
                            customMsg.account = me.id;
                            customMsg.content = body.active_num + "";

                            LiveManager.getInstance().sendChatRoomCustomMsg(
                                    null, LiveBaseActivity.this, room, customMsg, true, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RoomSyncResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Can be called again after stopLive or a retry. Each observer is removed before it is added,
     * so repeated calls never register the same observer twice. The first removal is wrapped in
     * try because nothing may be registered yet.
     */
    public void startLive() {
        showErrorLayoutMsg(getString(R.string.live_preparing));
        try {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imObserver, false);
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imObserver, true);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, true);
        self.stage.txtNetwork.setVisibility(View.GONE);
        self.moreGuestVideoView.resetItemVideo();
        joinChatRoom();
    }

    protected void hideErrorLayoutMsg() {
        self.layoutLive.setVisibility(View.VISIBLE);
        self.roomMsgInputView.setVisibility(View.VISIBLE);
        self.layoutLoading.setVisibility(View.GONE);
        self.progressBar.setVisibility(View.GONE);
    }

    /**
     * Switches to the loading screen with msg. The progress bar is hidden here, and retry handlers
     * set it visible themselves. All three rose packet views are closed so none stay over the
     * loading screen.
     */
    protected void showErrorLayoutMsg(String msg) {
        self.layoutLive.setVisibility(View.GONE);
        self.roomMsgInputView.setVisibility(View.GONE);
        self.layoutLoading.setVisibility(View.VISIBLE);
        self.progressBar.setVisibility(View.GONE);
        self.txtLoading.setText(msg);

        self.createRosePacketView.hideView();
        self.rosePacketView.hideView();
        self.luckAtRosePacketView.hideView();
    }

    /**
     * Code 408 only hands showError408Runnable to the handler's postFrequencyly with 10 000 ms and
     * leaves the layout as it is. Code 1000 stops the live and offers tap-to-retry with a fresh
     * login. Any other code, such as the 0 passed by fetchRoomInfo, just shows msg.
     */
    protected void showErrorLayoutMsg(String msg, int code) {
        if (408 == code) {
            //408错误交给showError408Runnable弹窗处理
            handler.postFrequencyly(showError408Runnable, 10 * 1000);
            return;
        }
        showErrorLayoutMsg(msg);
        if(1000 == code){
            stopLive();
            self.layoutLoading.setOnClickListener(new NoDoubleClickListener(1000) {
                @Override
                public void onNoDoubleClick(View v) {
                    self.layoutLoading.setOnClickListener(null);
                    // Keeps a reference to this listener so a failed or failing login can put it
                    // back and the user can tap again.
                    final NoDoubleClickListener retryListener = this;
                    self.progressBar.setVisibility(View.VISIBLE);
                    NimLiveUtils.doLiveLogin(context, new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo loginInfo) {
                            startLive();
                        }

                        @Override
                        public void onFailed(int code) {
                            self.progressBar.setVisibility(View.GONE);
                            self.layoutLoading.setOnClickListener(retryListener);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            self.progressBar.setVisibility(View.GONE);
                            self.layoutLoading.setOnClickListener(retryListener);
                        }
                    });

                }
            });
        }
    }

    /**
     * Role change requests for leaveAudioCallRoom. Only LEAVE_INT_END_LIVE actually leaves the RTC
     * channel. The other two only switch the role, to mic speaker or to audience.
     */
    protected final int LEAVE_INT_JOIN_LM = 0;
    protected final int LEAVE_INT_END_LM = 1;
    protected final int LEAVE_INT_END_LIVE = 2;

    protected void leaveAudioCallRoom(int leaveType) {
        if(agoraManager == null) {
            return;
        }
        if(leaveType == LEAVE_INT_JOIN_LM) {
            agoraManager.changeRole(AgoraManager.AgoraRole.MIC_SPEAKER);
        } else if(leaveType == LEAVE_INT_END_LM) {
            agoraManager.changeRole(AgoraManager.AgoraRole.AUDIENCE);
        } else if(leaveType == LEAVE_INT_END_LIVE){
            agoraManager.leaveChannel();
        }
    }

    /**
     * First network step of startup. A null room only logs. The loading text gains one dot at each
     * stage: joining the chat room, fetching the room, joining the channel. The request is
     * asynchronous, so the closing log line runs as soon as the request is issued.
     */
    protected void joinChatRoom() {
        if (room == null) {
            Logger.writeLog(TAG, "加入聊天室失败：room is null");
            return;
        }
        EnterChatRoomData data = new EnterChatRoomData(room.chat_room_id);
        showErrorLayoutMsg("即将开始.");
        Logger.writeLog(TAG, "开始加入聊天室：" + room.chat_room_id);
        NimAgoraStat.Companion.getInstance(context).before(
                NimAgoraStat.SceneType.AUDIO_ROOM,
                NimAgoraStat.ServiceType.NIM);
        // On success, the entry is broadcast and the header redrawn, then fetchRoomInfo(true) goes
        // on to the RTC join. A failure goes through the coded error path, so 408 and 1000 get
        // their special handling. An exception shows its message with no retry handler.
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                Logger.writeLog(TAG, "加入聊天室成功:" + me.id + "," + room.chat_room_id);
                NimAgoraStat.Companion.getInstance(context).success(
                        NimAgoraStat.SceneType.AUDIO_ROOM,
                        NimAgoraStat.ServiceType.NIM);
                // 广播进入聊天室消息
                broadCastEnterExitMsg(CustomMsgType.ENTER_CHAT_ROOM, me.id, null);
                refreshHeader();
                fetchRoomInfo(true);
            }

            @Override
            public void onFailed(int code) {
                Logger.writeLog(TAG, "加入聊天室失败：" + code);
                String msg = NimLiveUtils.getErrorMessage(code);
                NimAgoraStat.Companion.getInstance(context).error(
                        NimAgoraStat.SceneType.AUDIO_ROOM,
                        NimAgoraStat.ServiceType.NIM,
                        msg);
                showErrorLayoutMsg(getString(R.string.live_join_chat_failed) + msg, code);
                self.miApply.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onException(Throwable exception) {
                Logger.writeLog(TAG, "加入聊天室异常：" + exception.getMessage());
                NimAgoraStat.Companion.getInstance(context).error(
                        NimAgoraStat.SceneType.AUDIO_ROOM,
                        NimAgoraStat.ServiceType.NIM,
                        "ex:" + exception.getMessage());
                showErrorLayoutMsg(String.format(getString(R.string.live_join_chat_exception), exception.getMessage()));
                self.miApply.getRoot().setVisibility(View.GONE);
            }
        });
        Logger.writeLog(TAG, "结束加入聊天室：" + room.chat_room_id);
    }

    protected abstract void broadCastEnterExitMsg(CustomMsgType msgType, String fromId, String toId);

    /**
     * Skips the dialog while NIM is logged in or logging in. Otherwise, if the activity still
     * exists, a confirm dialog offers a full restart: stopLive followed by startLive.
     */
    private Runnable showError408Runnable = new Runnable() {
        @Override
        public void run() {
            if(NIMClient.getStatus() == StatusCode.LOGINED || NIMClient.getStatus() == StatusCode.LOGINING) {
                return;
            }
            if(AppUtils.contextExist(LiveBaseActivity.this)) {
                CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onPositiveBtnClick(CustomDialog dialog) {
                        stopLive();
                        startLive();
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog dialog) {
                    }
                });
                dialog.textContent.setText("您可能已离线\n" + NimLiveUtils.getErrorMessage(408) +"\n点击确定重试");
                dialog.show();
            }
        }
    };

    /**
     * isJoinChannel is true during startup and false for a refresh after an admin change. With a
     * body, the reply is merged through setRoom and the admin flag is saved. When joining, the RTC
     * channel is joined with the presenter or audience role, and the contributions and, in video
     * mode, the video items and beauty effects are loaded. An empty body or a network failure
     * shows the loading error with code 0 while joining, and a toast otherwise.
     */
    protected void fetchRoomInfo(final boolean isJoinChannel) {
        Logger.d(TAG, "fetchRoomInfo::" + isJoinChannel);
        if(isJoinChannel) {
            showErrorLayoutMsg("即将开始..");
        }
        // The last argument is the current time in whole seconds, currentTimeMillis divided by
        // 1000.
        MiApi.getInstance().getRoom(room.room_id, isJoinChannel, System.currentTimeMillis() / 1000).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Logger.d(TAG, "fetchRoomInfo,response not null" + response.body());
                        setRoom(response.body());
                        me.is_room_admin = room.isAdmin();
                        CurrentMember.saveMemberToPref(context, me);
                        if(isJoinChannel && agoraManager != null) {
                            showErrorLayoutMsg("即将开始...");
                            // The KTV audio setting is on for both "ktv" and "video" room modes.
                            agoraManager.setAudioKtvMode(room != null && ("ktv".equals(room.mode) || "video".equals(room.mode)));
                            if(isMePresenter) {
                                agoraManager.joinChannel(room.access_token, room.push_url, room.channel_id, AgoraManager.AgoraRole.PRESENT);
                            } else {
                                agoraManager.joinChannel(room.access_token, room.push_url, room.channel_id, AgoraManager.AgoraRole.AUDIENCE);
                            }
                            LiveManager.getInstance().getRoomContribution(context, room.room_id, DEFAULT_CONTRIBUTION_LIST_COUNT, 1, roomContributionCallBack);
                            if(sweetheartMsg == null) {
                                sweetheartMsg = (CustomMsg) getIntent().getSerializableExtra("customMsg");
                                //进场提示
                                if(sweetheartMsg != null && sweetheartMsg.relation_members != null) {
                                    self.giftSendAndEffectView.showSweetheartsEffect(sweetheartMsg.relation_members);
                                }
                            }
                            if (room != null && "video".equals(room.mode)) {
                                fetchVideoItemInfo();
                                new VideoPreProcessing().enablePreProcessing(true);
                                String errorCode = FUManager.getInstance(context).loadItems();
                                Logger.writeLog(TAG, "faceUnity: errorCode:"+errorCode);
                            }
                        }
                        // The apply entry is shown by default and hidden when the current member
                        // is already a living member.
                        self.miApply.getRoot().setVisibility(View.VISIBLE);
                        if (room != null && room.getLivingMemberById(me.id) != null) {
                            self.miApply.getRoot().setVisibility(View.GONE);
                        }
                        // When the room is not processing, the next online count fetch by an
                        // audience member syncs once. Audience members lose the apply entry, while
                        // the presenter keeps it.
                        if(!response.body().is_processing) {
                            audienceNeedSyncOnlineNumber = true;
                            refreshHeader();
                            if(!isMePresenter){
                                self.miApply.getRoot().setVisibility(View.GONE);
                            }
                        }

                        // Keeps the merged room as JSON under "live_room" in the app preferences.
                        Gson gson = new Gson();
                        String roomJson = gson.toJson(room);
                        PrefUtils.putString(LiveBaseActivity.this, "live_room", roomJson);
                    } else {
                        if(isJoinChannel) {
                            showErrorLayoutMsg(getString(R.string.fetch_room_error), 0);
                        } else {
                            Toast.makeText(context, getString(R.string.fetch_room_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {
                if(isJoinChannel) {
                    showErrorLayoutMsg(getString(R.string.fetch_room_exception) + "\n" + t.getMessage(), 0);
                } else {
                    Toast.makeText(context, getString(R.string.fetch_room_exception) + "\n" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Replaces all per-seat video data with the server map, then redraws the stage. A failure
     * keeps the old map.
     */
    private void fetchVideoItemInfo() {
        MiApi.getInstance().fetchVideoItemInfo(room.room_id).enqueue(new Callback<HashMap<String, LiveContribution>>() {
            @Override
            public void onResponse(Call<HashMap<String, LiveContribution>> call, Response<HashMap<String, LiveContribution>> response) {
                if (response.isSuccessful()) {
                    videoItems.clear();
                    videoItems.putAll(response.body());
                    refreshStage();
                }
            }

            @Override
            public void onFailure(Call<HashMap<String, LiveContribution>> call, Throwable t) {

            }
        });
    }

    protected abstract void refreshHeader();

    /**
     * Video mode shows the guest video grid and hides the audio stage and audience count. Any
     * other mode shows the audio views instead. A null room leaves the views as they are.
     */
    protected void setStageViewByMode() {
        if (room != null && "video".equals(room.mode)) {
            //视频
            self.header.audienceNumberLayout.setVisibility(View.GONE);
            self.stage.audioStageLayout.setVisibility(View.GONE);
            self.moreGuestVideoView.setVisibility(View.VISIBLE);
        } else if (room != null){
            //语聊
            self.header.audienceNumberLayout.setVisibility(View.VISIBLE);
            self.stage.audioStageLayout.setVisibility(View.VISIBLE);
            self.moreGuestVideoView.setVisibility(View.GONE);
        }
    }

    //************************
    // 重新设置聊天室在线列表
    // 重新调整排行榜
    //************************
    private void notifyContributionList(List<RoomContribution> contributions){
        contributionList.clear();
        contributionIds.clear();
        if(contributions != null && contributions.size() > 0) {
            for(RoomContribution contribution : contributions) {
                contributionList.add(contribution.conversionChatRoomMember());
                contributionIds.add(contribution.member.member_id);
            }
        }
        if(contributionList.size() < DEFAULT_CONTRIBUTION_LIST_COUNT && audienceList.size() > 0) {
            for(ChatRoomMember member : audienceList) {
                if(contributionIds.size() == 0 || !contributionIds.contains(member.getAccount())) {
                    //贡献排行榜里没有的放进入
                    contributionList.add(member);
                    contributionIds.add(member.getAccount());
                }
            }
        }
        notifyAudienceListChanged();
    }

    protected abstract void notifyAudienceListChanged();

    /**
     * Set by fetchRoomInfo when the room is not processing. onlineNumberRunnable consumes it so an
     * audience member sends one sync.
     */
    private boolean audienceNeedSyncOnlineNumber = false;
    /**
     * Fetches the NIM room info. The header shows the online count and, as the total, the larger
     * of room.active_num and that count. With active 30 and online 12 it shows 30. With active 5
     * and online 12 it shows 12. The presenter syncs the count to the server on every run, while
     * an audience member syncs at most once per flag.
     */
    protected Runnable onlineNumberRunnable = new Runnable() {
        @Override
        public void run() {
            if(room == null) {
                return;
            }
            NIMClient.getService(ChatRoomService.class).fetchRoomInfo(room.chat_room_id).setCallback(new RequestCallback<ChatRoomInfo>() {
                @Override
                public void onSuccess(ChatRoomInfo onlineNumber) {
                    if(onlineNumber == null) {
                        return;
                    }
                    self.header.txtAudienceNum.setVisibility(View.VISIBLE);
                    self.header.txtAudienceNum.setText("在线：" + onlineNumber.getOnlineUserCount());
                    self.header.txtAudienceNumAll.setText("累计：" + (room.active_num > onlineNumber.getOnlineUserCount() ? room.active_num : onlineNumber.getOnlineUserCount()) + "");
                    if(!isMePresenter) {
                        if(!room.is_processing) {
                            //观众端只在需要时同步一次
                            if(audienceNeedSyncOnlineNumber) {
                                audienceNeedSyncOnlineNumber = false;
                                //同步服务器自己的在线人数
                                apiSyncRoomOnlineNumber(onlineNumber.getOnlineUserCount(), false);
                            }
                        }
                        return;
                    }

                    apiSyncRoomOnlineNumber(onlineNumber.getOnlineUserCount(), false);
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable throwable) {
                }
            });
        }
    };

    /**
     * Fetches the first 10 guest members and replaces audienceList with them. contributionList is
     * not cleared here, so padding appends to it. contributionIds keeps repeated runs from adding
     * the same account twice. Failures show a toast through Logger.
     */
    protected Runnable onlineMembersRunnable = new Runnable() {
        @Override
        public void run() {
            if(room == null) {
                return;
            }
            NIMClient.getService(ChatRoomService.class)
                    .fetchRoomMembers(room.chat_room_id, MemberQueryType.GUEST, 0, 10)
                    .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                        @Override
                        public void onSuccess(List<ChatRoomMember> param) {
                            if(param == null) {
                                return;
                            }
                            audienceList.clear();
                            audienceList.addAll(param);

                            Logger.i(TAG, "onlineMembersRunnable :: param size = " + param.size() + ", contributionList size = " + contributionList.size() + ", audienceList size = " + audienceList.size());
                            if(contributionList.size() < DEFAULT_CONTRIBUTION_LIST_COUNT) {
                                for(ChatRoomMember member : audienceList) {
                                    if(contributionIds.size() == 0 || !contributionIds.contains(member.getAccount())) {
                                        //贡献排行榜里没有的放进入
                                        contributionList.add(member);
                                        contributionIds.add(member.getAccount());
                                    }
                                }
                            }
                            notifyAudienceListChanged();
                        }

                        @Override
                        public void onFailed(int errorCode) {
                            Logger.showToast(context, "getNimMembers-failed:" + errorCode);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Logger.showToast(context, "getNimMembers-exception:" + exception.getMessage());
                        }
                    });
        }
    };

    protected abstract void refreshStage();

    protected abstract void initBg();

    protected abstract void initHeader();

    protected abstract void initDynamic();

    protected abstract void initStage();

    protected abstract void initFooter();

    /**
     * Posted with the 20 000 ms delay when the presenter drops. It is removed when the presenter
     * rejoins or when stopLive clears the handler.
     */
    protected Runnable liveEndRunnable = new Runnable() {
        @Override
        public void run() {
            afterLiveEnd();
        }
    };

    /**
     * Request code matched in onRequestPermissionsResult for the record-audio permission.
     */
    private final int PERMISSION_REQ_ID_RECORD_AUDIO = 17;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                // Only the first result is checked. If it is granted, the live starts. Otherwise a
                // toast is shown and the activity finishes.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLive();
                } else {
                    Toast.makeText(this, "No permission for " + Manifest.permission.RECORD_AUDIO, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Teardown order: stop the laughter effect, leave the RTC channel, free the beauty items in
     * video mode, announce the exit and leave the chat room, drop every pending handler task
     * including the live-end and 408 ones, and finally unregister both NIM observers.
     */
    public void stopLive() {
        self.laughterView.stopLaughter();

        leaveAudioCallRoom(LEAVE_INT_END_LIVE);
        if (room != null && "video".equals(room.mode)) {
            FUManager.getInstance(context).destroyItems();
        }
        leaveChatRoom();
        handler.removeCallbacksAndMessages(null);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imObserver, false);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, false);
    }

    /**
     * With a room set, the exit message is broadcast before exitChatRoom is called.
     */
    protected void leaveChatRoom() {
        if(room != null) {
            broadCastEnterExitMsg(CustomMsgType.EXIT_CHAT_ROOM, me.id, null);
            NIMClient.getService(ChatRoomService.class).exitChatRoom(room.chat_room_id);
        }
    }

    protected abstract void afterLiveEnd();

    /**
     * For the presenter, a final sync with live_end true is sent, and its reply skips the
     * ACTIVE_NUM broadcast. "liveEnd" is then posted. The AppBus registration made in onCreate is
     * undone before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if(isMePresenter) {
            apiSyncRoomOnlineNumber(room.online_num, true);
            AppBus.getInstance().post("liveEnd");
        }
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    protected abstract void showEnterEffect(CustomMsg customMsg);

    protected abstract void showExitEffect(CustomMsg customMsg);

    protected abstract void showStageOnEffect(CustomMsg customMsg);

    protected abstract void showStageOffEffect(ChatRoomMessage message, CustomMsg customMsg);

    protected abstract void showMicSwitchEffect(CustomMsg customMsg);

    protected abstract void showKickOutEffect(CustomMsg customMsg);

    protected abstract void showNoSpeakingEffect(CustomMsg customMsg);

    public abstract void showRosesEffect(CustomMsg customMsg);

    protected abstract void showSpeakingsEffect(CustomMsg customMsg);

    public abstract void refreshMicApply(CustomMsg customMsg);

    protected abstract void showRoomSyncEffect(Room roomFromSync);

    /**
     * Called from first-frame handling and single-contribution messages. liveContribution can be
     * null for a seat without an entry.
     */
    protected abstract void updateContribution(int seat, LiveContribution liveContribution);

    protected abstract void toggleShowMicConnect(String id, boolean isRemove);

    protected abstract void broadCastRoomSync();

    protected abstract void broadCastStageOffMsg(String guestId);

    protected abstract void broadCastMicSwitchMsg(String guestId, int micStatus);

    protected abstract void broadCastNoSpeaking(CustomMsg customMsg);

    public CurrentMember getMe() {
        return me;
    }

    public Room getRoom() {
        return room;
    }

    /**
     * Converts the blind-date list into living members. It then carries over the old red packet,
     * when there is one, and the popup-shown flag, so a fetched room neither loses its packet nor
     * shows the entry popup again. refreshStage runs even when room is null, and the method
     * returns whichever room is current.
     */
    protected Room setRoom(Room room) {
        if(room != null) {
            room.transBlindDateListToLivingMembers();
            if(this.room != null) {
                if(this.room.red_packet != null) {
                    room.red_packet = this.room.red_packet;
                }
                if(this.room.showed_rose_packet_enter) {
                    room.showed_rose_packet_enter = true;
                }
            }
            this.room = room;
            self.rosePacketDetailButton.initView(context, this.room.red_packet);
        }
        refreshStage();
        return this.room;
    }
}
