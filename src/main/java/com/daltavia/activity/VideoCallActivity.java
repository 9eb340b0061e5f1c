/*
 * Runs a one-to-one video call screen. On create it takes the call from the intent and asks the
 * server for fresh call details. When the call is accepted and camera permission is granted,
 * startVideo joins the RTC channel and loads face-effect items. Engine callbacks then place the
 * local and remote SurfaceViews, track first frames and watch network quality. A 20-second check
 * hangs up if no remote frame arrives. For the payer, a duration listener turns the rose balance
 * into seconds of talk and hangs up when they run out. Every exit goes through leaveChannel, which
 * stops the timer, leaves the channel and clears pending callbacks.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.faceunity.FUManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.NimAgoraStat;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.activity.module.PrivateLiveModule;
import com.daltavia.activity.module.ReportModule;
import com.daltavia.activity.module.VideoCallRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.interfaces.VideoCallClickListener;
import com.daltavia.model.Configuration;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.preprocessing.VideoPreProcessing;
import com.daltavia.utils.AESUtil;
import com.daltavia.utils.AgoraErrorMsgUtils;
import com.daltavia.utils.AgoraEventHandler;
import com.daltavia.utils.AgoraManager;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.WalletsUtils;
import com.daltavia.view.GuestInfoDialog;
import com.daltavia.view.LiveRewardDialog;
import com.daltavia.view.MyTeamDialog;
import com.daltavia.view.VideoCallCountDownDialog;
import com.daltavia.view.VideoCallScoreDialog;
import com.daltavia.view.VideoCallView;

import io.agora.rtc.IRtcEngineEventHandler;

import me.daltavia.R;
import me.daltavia.databinding.ActivityVideoCallBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCallActivity extends AgoraBaseActivity implements VideoCallClickListener {
    private final String TAG = VideoCallActivity.class.getSimpleName();
    /**
     * Seconds of remaining talk time at or below which the countdown dialog is created and
     * refreshed.
     */
    private final int REMIND_TIME = 60;
    /**
     * Seconds to wait after joining the channel for the first remote frame before the call counts
     * as failed.
     */
    private final int CONNECT_TIME = 20;
    public ActivityVideoCallBinding self;
    private AgoraManager agoraManager;
    private VideoCallRequestModule videoCallRequestModule;
    private VideoCall videoCall;
    /**
     * Set by onFirstLocalVideoFrame and onFirstRemoteVideoFrame. updateVideoView only marks both
     * frames loaded when both flags are true.
     */
    private boolean getLocalVideoFrame;
    private boolean getRemoteVideoFrame;
    /**
     * Posts the 20-second connect check. leaveChannel clears all of its callbacks, which cancels a
     * pending check.
     */
    private Handler handler = new Handler();
    private Context context;
    private CurrentMember currentMember;
    private ReportModule reportModule;
    private PrivateLiveModule privateLiveModule;
    private GuestInfoDialog editInfoDialog;
    private MyTeamDialog inviteJoinTeamDialog;
    private VideoCallScoreDialog scoreDialog;
    private LiveRewardDialog liveRewardDialog;
    private VideoCallCountDownDialog dialog;
    /**
     * Talk time in seconds that the payer's roses allow. It stays 0 for anyone else, and 0 turns
     * off all countdown and auto-hang-up logic in durationListener.
     */
    private long duration;
    // 声网事件回调
    private AgoraEventHandler rtcEngineEventHandler = new AgoraEventHandler(TAG) {
        /**
         * 视频成功加入频道并登录
         *
         * @param channel #channel   : 频道名称/房间名称
         * @param uid     #登录成功用户ID
         * @param elapsed #消耗时间 ms
         */
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            // Marks the channel joined, hides any error layout and records a success stat. It
            // shows the network indicator, places this uid's video, then starts the connect
            // timeout.
            super.onJoinChannelSuccess(channel, uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (agoraManager != null) {
                        // 声网 channelJoined
                        agoraManager.setChannelJoined(true);
                        agoraManager.resetHeadSet();
                        // 声网 channelJoined
                        agoraManager.setChannelJoined(true);
                    }

                    if (videoCallRequestModule != null) {
                        videoCallRequestModule.hideErrorMsgLayout(VideoCallActivity.this);
                    }
                    NimAgoraStat.Companion.getInstance(context).success(NimAgoraStat.SceneType.VIDEO_CALL, NimAgoraStat.ServiceType.AGORA);
                    self.videoChatView.binding.txtNetwork.setVisibility(View.VISIBLE);
                    setVideoLayout(uid);
                    // After CONNECT_TIME * 1000 = 20000 ms, the call ends with a hang-up if
                    // getRemoteVideoFrame is still false. Otherwise the view is told the remote
                    // frame loaded. leaveChannel removing handler callbacks stops this check once
                    // the call is left.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppUtils.contextExist(context)) {
                                if (!getRemoteVideoFrame) {
                                    Toast.makeText(context, R.string.video_call_fail_line, Toast.LENGTH_SHORT).show();
                                    // 判断为接通异常, 需要将音视频信息通本端知服务器, 应取消通话并无跳转动画
                                    noDialogFinish(videoCall);
                                } else {
                                    self.videoChatView.setRemoteFrameLoaded(true);
                                }
                            }
                        }
                    }, CONNECT_TIME * 1000);
                }
            });
        }

        /**
         * 掉线后，成功重新加入频道回调
         */
        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            // After a reconnect only the error layout is hidden. The video views stay as they
            // were.
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (videoCallRequestModule != null) {
                        videoCallRequestModule.hideErrorMsgLayout(VideoCallActivity.this);
                    }
                }
            });
        }

        /**
         * 远端用户（通信模式）/主播（直播模式）加入当前频道的回调。
         * <p>
         * 广播模式下，此回调仅在该用户是主播时触发；
         * 通信模式下，该用户加入后，SDK 都会触发此回调。
         *
         * @param uid     : #远端用户 ID。
         * @param elapsed : #从本地用户调用 joinChannel 加入频道到远端用户加入的延迟时间，单位为毫秒。
         */
        @Override
        public void onUserJoined(final int uid, int elapsed) {
            // Only uids that belong to this call get a video slot. Other users joining the channel
            // are ignored.
            super.onUserJoined(uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (videoCall != null && videoCall.isInVideoCall(uid)) {
                        setVideoLayout(uid);
                    }
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            // The numeric uid is passed through AESUtil.encrypt so it can be matched against the
            // member ids held in videoCall. Only a participant of this call going offline ends it,
            // using the "off_line" reason.
            super.onUserOffline(uid, reason);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String REASON_OFF_LINE = "off_line";
                    String id = AESUtil.encrypt(uid + "", AESUtil.KeyIv.MEMBER);
                    if (videoCall != null && videoCall.inVideoCall(id) != null) {
                        hangUpVideoCall(REASON_OFF_LINE);
                    }
                }
            });
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
        }

        @Override
        public void onError(final int err) {
            // Cases 17 and 1003 each have their own handling, and other codes show their message
            // as a toast. Case 18 returns before the error stat is recorded, so it is neither
            // shown nor counted.
            super.onError(err);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 错误通知
                    // 18 忽略；17 隐藏错误提示；1003 重新申请视频权限；其余提示错误信息
                    String msg = AgoraErrorMsgUtils.getErrorMsg(err);
                    Logger.e(VideoCallActivity.this.TAG, "错误-onError:: err = " + err + ", err msg = " + msg);
                    switch (err) {
                        case 18:
                            return;
                        case 17:
                            if (videoCallRequestModule != null) {
                                videoCallRequestModule.hideErrorMsgLayout(VideoCallActivity.this);
                            }
                            break;
                        case 1003:
                            // The channel is left before the permission prompt. If the user closes
                            // the prompt, the call is hung up and the screen finishes.
                            leaveChannel();
                            AppUtils.setVideoPermission(VideoCallActivity.this, new OnVideoViewClickListener() {
                                @Override
                                public void onClick(View view) {
                                    noDialogFinish(videoCall);
                                }
                            });
                            break;
                        default:
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(VideoCallActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                    NimAgoraStat.Companion.getInstance(context).error(NimAgoraStat.SceneType.VIDEO_CALL, NimAgoraStat.ServiceType.AGORA, err + ":" + msg);
                }
            });
        }

        @Override
        public void onRequestToken() {
            // The channel is left and the effect items are freed. fetchVideoCallInfo then reloads
            // the call, and on an accepted call with permission startVideo joins again with the
            // new access_token.
            super.onRequestToken();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (agoraManager != null) {
                        agoraManager.leaveChannel();
                    }
                    FUManager.getInstance(context).destroyItems();
                    fetchVideoCallInfo();
                }
            });
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Marks the local first frame and refreshes the view as non-remote, so the
                    // loading view stays up until remote video arrives.
                    getLocalVideoFrame = true;
                    updateVideoView(false);
                }
            });
        }

        /**
         * 接收远端视频首帧时缓存回调
         *
         * @param uid     远端视频流的用户 ID
         * @param width   视频流宽
         * @param height  视频流高
         * @param elapsed 从本地发出请求到发送回调的延迟（毫秒）
         */
        @Override
        public void onFirstRemoteVideoFrame(final int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 对方信息
                    if (videoCall != null && videoCall.isInVideoCall(uid)) {
                        // Only a frame from a call participant counts. This flag is what the
                        // 20-second connect check reads.
                        getRemoteVideoFrame = true;
                        updateVideoView(true);
                    }
                }
            });
        }

        /**
         * 网络质量
         *
         * @param uid      uid = 0，返回本地用户的视频流的网络质量。
         *                 非 0，返回本地用户订阅的 uid 用户的视频流的网络质量。
         * @param txQuality TX_LINE
         * @param rxQuality RX_LINE
         */
        @Override
        public void onNetworkQuality(int uid, final int txQuality, final int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            // uid 0 means the local user's own quality, and only that value drives the network
            // indicator.
            if (uid == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        self.videoChatView.binding.txtNetwork.onNetQuality(txQuality, rxQuality);
                    }
                });
            }
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
        }

        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
            Logger.i(VideoCallActivity.this.TAG, "SDK刚刚和服务器失去了连接-onConnectionInterrupted ::");
        }

        /**
         * SDK 与服务器连接断开且重连未成功时回调
         */
        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            Logger.i(VideoCallActivity.this.TAG, "SDK重连未成功-onConnectionLost ::");
        }

        /**
         * RtcStats  本次频道通话的统计信息数据，包含以下内容：
         * totalDuration：总通话时长（秒）
         * txBytes：总发送字节数（Bytes）
         * rxBytes：总接收字节数（Bytes）
         * txAudioBytes：音频发送字节数（Bytes）
         * txVideoBytes：视频发送字节数（Bytes）
         * rxAudioBytes：音频接收字节数（Bytes）
         * rxVideoBytes：视频接收字节数（Bytes）
         * txKBitRate：发送码率（Kbps）
         * rxKBitRate：接收码率（Kbps）
         * rxAudioKBitRate：音频接收码率（Kbps）
         * txAudioKBitRate：音频发送码率（Kbps）
         * rxVideoKBitRate：视频接收码率（Kbps）
         * txVideoKBitRate：视频发送码率（Kbps）
         * lastmileDelay：客户端到业务服务器延迟（毫秒）
         * cpuTotalUsage：CPU 使用率（%）。该值为各 CPU 使用率的总和。
         * cpuAppUsage：Agora SDK CPU 使用率（%）
         * users：频道内会议总人数
         */
        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            super.onLeaveChannel(stats);
            // Hides the network indicator once the channel is left. It was made visible in
            // onJoinChannelSuccess.
            self.videoChatView.binding.txtNetwork.setVisibility(View.GONE);
        }
    };
    /**
     * Used for camera switching. On success the returned call replaces videoCall, so the new
     * camera state is drawn by updateVideoView.
     */
    private VideoCallRequestModule.VideoCallResponseListener listener = new VideoCallRequestModule.VideoCallResponseListener() {
        @Override
        public void onSuccess(VideoCall livingVideo) {
            if (livingVideo == null) {
                Toast.makeText(VideoCallActivity.this, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
            } else {
                videoCall = livingVideo;
                // 更新对方视频状态
                updateVideoView(false);
            }

        }

        @Override
        public void error(int statusCode, String message) {

        }
    };
    /**
     * Listens to the IM client's online status while the call runs. startVideo registers it and
     * leaveChannel unregisters it.
     */
    private Observer<StatusCode> imObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            // A kick by the server and a kick by another client both pick the kick-out message. A
            // plain network break picks the init-error message.
            boolean kickOut = status == StatusCode.KICKOUT;
            boolean kickByOtherClient = status == StatusCode.KICK_BY_OTHER_CLIENT;
            if (status == StatusCode.LOGINED) {
                // 聊天室初始化成功
            } else if (status == StatusCode.NET_BROKEN || kickOut || kickByOtherClient) {
                // 判断为网络不可用（网络断开）/ 自己被踢
                Logger.writeLog(TAG, "imObserver :: NET_BROKEN :: stop live");
                // The video is torn down first, because the call cannot go on without the IM link.
                if (agoraManager != null) {
                    agoraManager.leaveChannel();
                }
                FUManager.getInstance(context).destroyItems();
                if (videoCallRequestModule != null) {
                    videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, getString(kickOut || kickByOtherClient ? R.string.live_error_kickout : R.string.video_call_error_init));
                }
                // Tapping the error layout retries only when the network is up. The listener is
                // removed first so one tap starts a single IM re-login and a single call refetch.
                self.loadLayout.setOnClickListener(new NoDoubleClickListener(1000) {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (MiscUtils.checkNet(context)) {
                            self.loadLayout.setOnClickListener(null);
                            self.progressBar.setVisibility(View.VISIBLE);
                            NimLiveUtils.doLiveLogin(VideoCallActivity.this);
                            fetchVideoCallInfo();
                        }
                    }
                });
            }
        }
    };
    /**
     * Called with the elapsed call time in seconds. It compares that with duration to warn in the
     * last minute and to hang up at zero.
     */
    private VideoCallView.VideoCallDurationListener durationListener = new VideoCallView.VideoCallDurationListener() {
        // Ensures the no-roses hang-up runs at most once for this listener, even though progress
        // keeps arriving.
        boolean showed = false;

        @Override
        public void currProgress(long progress) {
            Logger.i(TAG, "durationListener :: currProgress :: duration = " + duration + ", progress = " + progress);
            if (!AppUtils.contextExist(context)) {
                return;
            }

            // 不足 1 分钟自动提示弹窗
            long rest;
            if (duration > 0) {
                // Example: with duration 300, progress 250 gives rest 50, which is within
                // REMIND_TIME. The dialog, made on first entry, gets "50" if it is showing. At
                // progress 300 rest is 0, so the second branch runs.
                rest = duration - progress;
                if (rest <= REMIND_TIME && rest > 0) {
                    if (dialog == null) {
                        dialog = new VideoCallCountDownDialog(VideoCallActivity.this, "page_cupid_video");
                        Logger.writeLog(TAG, "显示通话时长不足1分钟提示弹窗 :: rest = " + rest);
                    }
                    if (dialog.isShowing()) {
                        dialog.refreshContent(rest + "");
                    }
                } else if (rest <= 0 && !showed) {
                    // Once time is used up, any countdown dialog is dismissed, the channel is left
                    // and the call is hung up with the "no_roses" reason.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    leaveChannel();
                    hangUpVideoCall("no_roses");
                    showed = true;
                    Logger.writeLog(TAG, "通话时长剩余时长为0，自动挂断 :: rest = " + rest);
                }
            }
        }
    };

    /**
     * Sends a hang-up for the current call. The reason string picks the toast that
     * MyVideoCallResponseListener shows on success, and nothing is sent if the call or module is
     * missing.
     */
    public void hangUpVideoCall(String TYPE_REASON) {
        if (videoCall != null && videoCallRequestModule != null) {
            videoCallRequestModule.hangUpVideoCall(videoCall.call_id, true, new MyVideoCallResponseListener(TYPE_REASON));
        }
    }

    /**
     * Handles the result of a hang-up sent with a reason. On success it stores the returned call,
     * shows a reason-specific toast, and finishes unless stopVideo opened a closing dialog.
     */
    private class MyVideoCallResponseListener implements VideoCallRequestModule.VideoCallResponseListener {
        private final String HANG_NO_ROSES = "no_roses";
        private final String USER_OFF_LINE = "off_line";
        private String type;

        MyVideoCallResponseListener(String typeReason) {
            type = typeReason;
        }

        @Override
        public void onSuccess(VideoCall livingVideo) {
            if (livingVideo == null) {
                Toast.makeText(VideoCallActivity.this, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
            } else {
                videoCall = livingVideo;
                if (HANG_NO_ROSES.equals(type)) {
                    Toast.makeText(VideoCallActivity.this, R.string.video_call_close_no_roses, Toast.LENGTH_SHORT).show();
                    Logger.writeLog(TAG, "通话时长剩余时长为0，自动挂断成功 :: success");
                } else if (USER_OFF_LINE.equals(type) && !isFinishing()) {
                    Toast.makeText(VideoCallActivity.this, R.string.video_call_off_line, Toast.LENGTH_SHORT).show();
                }
                // The returned call is stored first, because stopVideo reads its income and payer
                // data to decide between a dialog and finishing.
                if (stopVideo()) {
                    finish();
                }
            }
        }

        @Override
        public void error(int statusCode, String message) {
            if (HANG_NO_ROSES.equals(type)) {
                Logger.writeLog(TAG, "通话时长剩余时长为0，自动挂断失败 :: error = " + message);
            }
        }
    }

    // ####################################### -- override   -- #######################################

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the binding and context must exist before fetchVideoCallInfo, which
        // touches views. The AgoraManager is built with rtcEngineEventHandler so engine callbacks
        // reach this activity.
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 设置布局显示
        self = (ActivityVideoCallBinding) DataBindingUtil.setContentView(this, R.layout.activity_video_call);
        context = this;

        // initData
        currentMember = CurrentMember.mine(this);
        // The call passed in by the launcher holds the call_id used for the refresh. A null call
        // makes fetchVideoCallInfo show the no-data error.
        videoCall = (VideoCall) getIntent().getSerializableExtra("videoCall");
        agoraManager = new AgoraManager(this, AgoraManager.LiveMode.VIDEO_CALL, rtcEngineEventHandler);
        videoCallRequestModule = new VideoCallRequestModule(this);

        fetchVideoCallInfo();

        if (videoCall != null) {
            LiveMember liveMember = videoCall.inVideoCall(currentMember.id);
            Configuration configuration = PrefUtils.getConfig(this);
            // Only the payer gets a countdown. Example: with rose_count 10 and a price of 5,
            // duration is 10 / 5 * 60 = 120 seconds. liveMember is the current user's entry in the
            // call.
            if (videoCall.isPayer(currentMember.id) && configuration != null) {
                duration = liveMember.rose_count / configuration.getVideoBiuniquePrices() * 60;
                self.videoChatView.setVideoCallDurationListener(durationListener);
                Logger.writeLog(TAG, "可通话时长-onCreate :: duration = " + duration);
            }
        }
        // 页面埋点
        StatUtil.viewPage(this, "page_cupid_video");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the payer's balance is fetched again, so roses bought meanwhile extend
        // the talk time.
        if (videoCall != null && videoCall.isPayer(currentMember.id)) {
            apiGetMyInfo();
        }

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Fetches the server's view of the call. It continues to startVideo only when the reply has
     * the same call_id and ACCEPT status and camera permission is held. Any other reply ends in an
     * error layout or, for a non-accepted status, a hang-up and finish.
     */
    private void fetchVideoCallInfo() {
        if (videoCall == null) {
            videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, getString(R.string.live_video_join_failed) + "暂无数据");
            return;
        }
        self.textLoadingView.setVisibility(View.VISIBLE);
        MiApi.getInstance().fetchVideoCallInfo(videoCall.call_id, currentMember.id).enqueue(new Callback<VideoCall>() {
            @Override
            public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                if (response.isSuccessful()) {
                    VideoCall resultCall = response.body();
                    // The call_id match guards against a reply for another call. A reply for this
                    // call with a non-accepted status means the other side already ended it.
                    if (resultCall != null && videoCall.call_id.equals(resultCall.call_id) && resultCall.status == VideoCall.Status.ACCEPT) {
                        // 同时 videoCall 做更新
                        videoCall = resultCall;
                        self.videoChatView.refreshView(videoCall, false, VideoCallActivity.this);

                        // 视频权限判断
                        if (AppUtils.hasVideoPermission(VideoCallActivity.this, new OnVideoViewClickListener() {
                            @Override
                            public void onClick(View view) {
                                noDialogFinish(videoCall);
                            }
                        })) {
                            startVideo();
                        }
                    } else {
                        if (resultCall == null) {
                            // 退出，发提示
                            self.textLoadingView.setVisibility(View.GONE);
                            videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, "请求失败, 获取数据为空");
                        } else {
                            if (resultCall.status != VideoCall.Status.ACCEPT) {
                                Toast.makeText(context, R.string.video_call_hang_up, Toast.LENGTH_SHORT).show();
                                noDialogFinish(resultCall);
                            } else {
                                // 退出，发提示
                                self.textLoadingView.setVisibility(View.GONE);
                                videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, "聊天室初始化错误, 聊天室ID不匹配" + "\ncall_id：" + videoCall.call_id);
                            }
                        }
                    }
                } else {
                    self.textLoadingView.setVisibility(View.GONE);
                    videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, "聊天室初始化错误\n" + MiApi.getErrorText(VideoCallActivity.this, response));
                }
            }

            @Override
            public void onFailure(Call<VideoCall> call, Throwable t) {
                self.textLoadingView.setVisibility(View.GONE);
                videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, "聊天室初始化错误\n" + t.getMessage());
            }
        });
    }

    /**
     * Recomputes duration from the latest rose_count with the same formula as onCreate. Example:
     * 30 roses at a price of 10 give 180 seconds. Failures keep the old duration.
     */
    private void apiGetMyInfo() {
        MiApi.getInstance().getMyInfo().enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Configuration configuration = PrefUtils.getConfig(VideoCallActivity.this);
                        if (configuration != null) {
                            duration = response.body().rose_count / configuration.getVideoBiuniquePrices() * 60;
                            self.videoChatView.setVideoCallDurationListener(durationListener);
                            Logger.writeLog(TAG, "可通话时长-onResume :: apiGetMyInfo :: duration = " + duration);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {

            }
        });
    }

    /**
     * Joins the RTC channel for videoCall. It needs both the call and the AgoraManager, and
     * otherwise shows a join-failed error.
     */
    public void startVideo() {
        if (videoCall == null || agoraManager == null) {
            self.textLoadingView.setVisibility(View.GONE);
            videoCallRequestModule.showErrorMsgLayout(this, getString(R.string.live_video_join_failed) + (videoCall == null ? "暂无数据" : "初始化错误"));
            return;
        }
        if (self.textLoadingView.getVisibility() == View.GONE) {
            self.textLoadingView.setVisibility(View.VISIBLE);
        }

        // 视频聊天室可能重新登录成功
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imObserver, true);

        Logger.i(TAG, "startVideo :: push_url = " + videoCall.push_url + ", channel_id = " + videoCall.channel_id);
        // A non-empty push_url joins with the PRESENT role. An empty one joins with MIC_SPEAKER.
        if (!TextUtils.isEmpty(videoCall.push_url)) {
            agoraManager.joinChannel(videoCall.access_token, videoCall.push_url, videoCall.channel_id, AgoraManager.AgoraRole.PRESENT);
        } else {
            agoraManager.joinChannel(videoCall.access_token, videoCall.push_url, videoCall.channel_id, AgoraManager.AgoraRole.MIC_SPEAKER);
        }

        // Frame pre-processing is turned on and the face-effect items are loaded. The returned
        // code is only logged, so a load error does not stop the call.
        new VideoPreProcessing().enablePreProcessing(true);
        String errorCode = FUManager.getInstance(this).loadItems();
        Logger.writeLog(TAG, "faceUnity: errorCode:" + errorCode);
    }

    /**
     * Attaches the engine's SurfaceView for a uid to the local or remote container. The encrypted
     * uid is compared with the current member's id to choose the container.
     */
    private void setVideoLayout(int uid) {
        Logger.writeLog(TAG, "setVideoLayout :: uid = " + uid);
        String id = AESUtil.encrypt(uid + "", AESUtil.KeyIv.MEMBER);
        if (!AppUtils.contextExist(this) || TextUtils.isEmpty(id) || videoCall == null || agoraManager == null) {
            return;
        }

        SurfaceView videoView = agoraManager.getSurfaceView(uid);
        if (videoView == null) {
            return;
        }

        if (id.equals(currentMember.id)) {
            self.videoChatView.binding.myVideo.removeAllViews();
            // The local view is drawn above the remote one, so the small self-view stays visible
            // over the full remote video.
            videoView.setZOrderMediaOverlay(true);   //把本地视频画面置于最顶部
            self.videoChatView.binding.myVideo.addView(videoView);
        } else {
            // Each container is emptied before adding, so it never holds more than one view from
            // this method after repeated join or user-joined callbacks.
            self.videoChatView.binding.otherVideo.removeAllViews();
            self.videoChatView.binding.otherVideo.addView(videoView);
        }
        // 更新视频混屏
        agoraManager.setVideoCompositingLayout(videoCall.getAllUids());
    }

    /**
     * 更新视频画面 首帧是否加载
     */
    private void updateVideoView(boolean isRemote) {
        // Only the remote first frame hides the loading view. Local frames and call refreshes
        // leave it as it is.
        if (isRemote) {
            self.textLoadingView.setVisibility(View.GONE);
        }
        if (videoCallRequestModule != null) {
            videoCallRequestModule.hideErrorMsgLayout(VideoCallActivity.this);
        }
        // The side marked as camera operator decides whose placeholder shows. The camera flag
        // picks between video and background, and for the operator it also turns local capture on
        // or off.
        boolean isCameraOperator = videoCall.isCameraOperator(currentMember.id);
        // 配置单人首帧显示背景
        if (isCameraOperator) {
            self.videoChatView.binding.otherVideoBg.setVisibility(View.GONE);
            self.videoChatView.binding.myVideoBg.setVisibility(videoCall.camera ? View.GONE : View.VISIBLE);
            agoraManager.getRtcEngine().enableLocalVideo(videoCall.camera);    // 按摄像头状态开关本地视频采集和渲染
        } else {
            self.videoChatView.binding.myVideoBg.setVisibility(View.GONE);
            self.videoChatView.binding.otherVideoBg.setVisibility(videoCall.camera ? View.GONE : View.VISIBLE);
        }
        Logger.i(TAG, "视频画面第一帧显示状态-updateVideoView :: getLocalVideoFrame = " + getLocalVideoFrame + ", getRemoteVideoFrame = " + getRemoteVideoFrame);
        // The view is told both frames are loaded only when local and remote first frames have
        // both arrived.
        self.videoChatView.refreshView(videoCall, getLocalVideoFrame && getRemoteVideoFrame, this);
        // 更新视频混屏
        agoraManager.setVideoCompositingLayout(videoCall.getAllUids());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VideoCall receivedCall = (VideoCall) intent.getSerializableExtra("videoCall");
        // A new intent updates the screen only for the same call_id. Another call's data is
        // ignored, and the current videoCall must be non-null.
        if (receivedCall != null && receivedCall.call_id.equals(videoCall.call_id)) {
            videoCall = receivedCall;
            Logger.i(TAG, "--------------onNewIntent------------");
            updateVideoView(false);
        }
    }

    // ####################################### -- action listeners   -- #######################################

    @Override
    public void onClickClosePage() {
        // Closing goes through onBackPressed, so it follows the same server-decided exit path as
        // the back key.
        onBackPressed();
        StatUtil.count(context, "click_cupid_close_video", "page_cupid_video");
    }

    @Override
    public void onClickBaseInfo() {
        StatUtil.count(this, "click_cupid_avatar", "page_cupid_video");
        if (videoCall != null) {
            LiveMember liveMember = videoCall.getOthers(this);
            if (liveMember != null) {
                CommonUtils.gotoMemberDetail(this, liveMember.member_id, null);
            }
        }
    }

    @Override
    public void onClickCameraSwitch() {
        // Sends the camera toggle for the current call. The reply updates the view through
        // listener.
        videoCallRequestModule.cameraSwitch(videoCall, listener);
    }

    @Override
    public void onClickBugRoses() {
        StatUtil.count(this, "click_cupid_go_buy_rose", "page_cupid_video");
        CommonUtils.gotoBuyRose(context, "click_buy_rose%page_cupid_video");
    }


    @Override
    public void onClickReport() {
        if (!AppUtils.contextExist(this)) {
            return;
        }
        if (videoCall != null) {
            LiveMember liveMember = videoCall.getOthers(this);
            if (liveMember != null) {
                if (reportModule == null) {
                    reportModule = new ReportModule(this);
                }
                // The report dialog shows the loading overlay through MyApiRequestCallBack. Its
                // success and error callbacks do nothing here.
                reportModule.showReportDialog(liveMember.member_id, null, 2, new MyApiRequestCallBack());
            }
        }
    }

    @Override
    public void onClickPrivateLive() {
        if (videoCall != null) {
            LiveMember liveMember = videoCall.getOthers(this);
            if (liveMember != null) {
                if (privateLiveModule == null) {
                    privateLiveModule = new PrivateLiveModule(this);
                }
                privateLiveModule.invitePrivateLive(liveMember.member_id, new InvitePrivateLiveRequestListener());
            }
        }
    }

    @Override
    public void onClickEditInfo() {
        if (!AppUtils.contextExist(this)) {
            return;
        }
        if (videoCall != null) {
            LiveMember liveMember = videoCall.getOthers(this);
            // A dialog already showing blocks a second one. A new GuestInfoDialog is built on each
            // open.
            if (liveMember == null || (editInfoDialog != null && editInfoDialog.isShowing())) {
                return;
            }
            editInfoDialog = new GuestInfoDialog(this);
            editInfoDialog.show();
            editInfoDialog.getMemberInfo(liveMember.member_id);
        }
    }

    @Override
    public void onClickInviteJoinTeam() {
        if (!AppUtils.contextExist(this)) {
            return;
        }
        if (videoCall != null) {
            LiveMember liveMember = videoCall.getOthers(this);
            if (liveMember == null || (inviteJoinTeamDialog != null && inviteJoinTeamDialog.isShowing())) {
                return;
            }
            inviteJoinTeamDialog = new MyTeamDialog(this, liveMember.member_id);
            inviteJoinTeamDialog.show();
        }
    }

    // ####################################### -- callbacks   -- #######################################
    public void setVideoCall(VideoCall videoCall) {
        if (videoCall != null && videoCall.call_id.equals(this.videoCall.call_id)) {
            this.videoCall = videoCall;
        }
    }

    public VideoCall getVideoCall() {
        return this.videoCall;
    }

    /**
     * 停止视频通话
     *
     * @return true 为退出
     */
    public boolean stopVideo() {
        // The channel is always left first, and then messages pending in the request module's
        // handler are dropped.
        leaveChannel();
        if (videoCallRequestModule != null && videoCallRequestModule.getHandler() != null) {
            videoCallRequestModule.getHandler().removeCallbacksAndMessages(null);
        }
        // Returns false when a closing dialog is shown, because that dialog finishes the screen.
        // For example, an earner with income above 0 gets the reward dialog, whose dismiss
        // finishes the activity. An earner with no income, a non-payer, or an activity already
        // finishing returns true.
        if (!isFinishing()) {
            if (videoCall.isCollectFees(currentMember.id)) {
                if (videoCall.income != null && videoCall.income.money > 0) {
                    showLiveRewardDialog(WalletsUtils.getMoney(videoCall.income.money));
                    return false;
                } else {
                    return true;
                }
            } else if (videoCall.isPayer(currentMember.id)) {
                if (scoreDialog == null) {
                    scoreDialog = new VideoCallScoreDialog(this, videoCall);
                }
                // The payer always gets the score dialog, built once and reused. hideScoreButton
                // is called after show.
                scoreDialog.show();
                scoreDialog.hideScoreButton();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * When the private-live invite returns a VideoRoom, this call is stopped and closed and the
     * live room is opened. stopVideo's return value is ignored because finish follows.
     */
    private class InvitePrivateLiveRequestListener extends MyApiRequestCallBack {
        @Override
        public void onSuccess(Object object) {
            // 邀请私密直播成功
            if (object != null && object instanceof VideoRoom) {
                // 退出视频聊天
                stopVideo();
                finish();
                // 进入直播页
                NimLiveUtils.startVideoLive(context, (VideoRoom) object, null);
            }
        }
    }

    /**
     * Shows the earner's income in a red-envelope dialog that cannot be closed by tapping outside.
     * Opening the envelope shows the amount and sets a 5000 ms close time, and any dismiss
     * finishes the activity if the context still exists.
     */
    private void showLiveRewardDialog(final String today_income) {
        if (liveRewardDialog == null) {
            liveRewardDialog = new LiveRewardDialog(context);
        }
        liveRewardDialog.setCanceledOnTouchOutside(false);   // 点击Dialog外部区域不关闭Dialog
        liveRewardDialog.show();
        liveRewardDialog.binding.redEnvelopeView.setOpenBeforeView(getString(R.string.live_video_blind_red_envelopes_title), null, true,
                new OnVideoViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        liveRewardDialog.binding.redEnvelopeView.setOpenAfterView(getString(R.string.live_video_blind_red_envelopes_title2), today_income, "已存入钱包");
                        liveRewardDialog.setHandlerCloseTime(5000L);
                    }
                });

        liveRewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (AppUtils.contextExist(context)) {
                    finish();
                }
            }
        });
    }

    // ####################################### -- 音视频 --     #######################################

    @Override
    public void onBackPressed() {
        // With the call loaded and no loading overlay, the server decides the exit from the local
        // network quality. On success the returned call goes to stopVideo, and on error the screen
        // closes without sending a hang-up.
        if (videoCall != null && self.loadLayout.getVisibility() != View.VISIBLE) {
            // 本地网络质量更优才清晰，数值越小网络质量越优
            int netQuality = self.videoChatView.binding.txtNetwork.getNetQuality();
            Logger.i(TAG, "本地网络质量-onBackPressed :: netQuality = " + netQuality);
            // 根据服务器接口返回的数据，决定是否需要结束通话
            videoCallRequestModule.exitCallActivity(netQuality, videoCall, new VideoCallRequestModule.VideoCallResponseListener() {
                @Override
                public void onSuccess(VideoCall livingVideo) {
                    if (livingVideo == null) {
                        Toast.makeText(VideoCallActivity.this, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
                    } else {
                        videoCall = livingVideo;
                        // 判断是否需要关闭通话
                        if (stopVideo()) {
                            finish();
                        }
                    }
                }

                @Override
                public void error(int statusCode, String message) {
                    noDialogFinish(null);
                }
            });
        } else {
            // While the overlay is visible, the call is still hung up on the server before the
            // channel is left and the normal back handling runs.
            if (self.loadLayout.getVisibility() == View.VISIBLE && videoCall != null) {
                // 在未初始化的情况下，禁止跳转，但依然可以挂断电话
                videoCallRequestModule.hangUpVideoCall(videoCall.call_id, false, null);
            }
            leaveChannel();
            super.onBackPressed();
        }
    }

    /**
     * Shared teardown for every exit path: the IM observer is unregistered, the call timer
     * stopped, the channel left and effect items freed. Pending handler callbacks, including the
     * connect timeout, are removed and the loading view is hidden.
     */
    private void leaveChannel() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imObserver, false);
        Logger.writeLog(TAG, "leaveChannel");
        self.videoChatView.stopTimer();
        // Exceptions while leaving the channel or freeing effect items are swallowed, so the rest
        // of the teardown still runs.
        try {
            if (agoraManager != null) {
                agoraManager.leaveChannel();
            }
            FUManager.getInstance(this).destroyItems();
        } catch (Exception e) {
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        self.textLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // Overriding finish runs leaveChannel on every close, even for paths that already called
        // it.
        leaveChannel();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped again here for destruction that does not go through finish.
        self.videoChatView.stopTimer();
        super.onDestroy();
    }

    @Override
    protected void setPermissionResult(boolean permission) {
        if (permission) {
            startVideo();
        } else {
            noDialogFinish(videoCall);
        }
    }

    /**
     * Closes without any closing dialog. It sends a hang-up only when a call is given, so
     * noDialogFinish(null) just leaves and finishes.
     */
    private void noDialogFinish(VideoCall mVideoCall) {
        if (mVideoCall != null)
            videoCallRequestModule.hangUpVideoCall(mVideoCall.call_id, false, null);
        leaveChannel();
        finish();
    }

    /**
     * Shows the loading overlay from request start to end. While it is visible, onBackPressed
     * takes its hang-up-and-leave branch instead of asking the server.
     */
    private class MyApiRequestCallBack implements ApiRequestCallBack {
        @Override
        public void onStart() {
            self.loadText.setVisibility(View.GONE);
            self.loadLayout.setVisibility(View.VISIBLE);
            self.progressBar.show();
        }

        @Override
        public void onSuccess(Object object) {

        }

        @Override
        public void onError(String error) {

        }

        @Override
        public void onEnd() {
            self.loadLayout.setVisibility(View.GONE);
            self.loadText.setVisibility(View.VISIBLE);
            self.progressBar.hide();
        }
    }
}
