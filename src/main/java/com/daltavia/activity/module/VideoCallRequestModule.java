/*
 * Wraps the server requests of a one-to-one video call (invite, accept or reject, cancel, hang up,
 * camera switch, connected report) and the error and retry views of the call screen. Every request
 * is enqueued through Retrofit, and its outcome goes either to a VideoCallResponseListener or to
 * toasts, or is only logged. Instance state is shared across calls: isWorking blocks a second
 * invite while one is pending, exitDialog keeps one exit prompt on screen at a time, and two
 * counters track repeated exit presses. A handler on the main looper is exposed so the call screen
 * can post to it too, and it runs the offline check for timeouts.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.VideoCallActivity;
import com.daltavia.activity.VideoRingActivity;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.VideoCallMode;
import com.daltavia.model.live.VideoCall;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;

import java.io.IOException;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述信息：
 * <p>
 * VideoCall请求操作
 */
public class VideoCallRequestModule {

    private final String TAG = VideoCallRequestModule.class.getSimpleName();

    /**
     * Bound to the main looper, so runnables posted here, such as ErrorRunnable, run on the UI
     * thread where they may touch views and dialogs.
     */
    private YDHandler handler = new YDHandler(Looper.getMainLooper());
    private Context context;
    private CurrentMember currentMember;
    /**
     * Kept so that showExitDialog can return early while a previous exit dialog is still showing.
     */
    private CustomDialog exitDialog;

    /**
     * Counts exit presses in exitCallActivity; a gap of more than 5000 ms since the press time
     * stored below restarts the count at 1.
     */
    private int clickPositiveBtnCount;
    private long beforeClickPositiveBtnMillis;
    /**
     * Set by videoCallStart and cleared by videoCallEnd on every response or failure of the invite
     * request, so a new invite is refused while one is pending.
     */
    private boolean isWorking;

    public VideoCallRequestModule(Context context) {
        this.context = context;
        currentMember = CurrentMember.mine(context);
    }

    public YDHandler getHandler() {
        return handler;
    }

    //<editor-fold desc="界面切换模块">

    /**
     * 显示异常提示, 如连接失败, 网络不好等
     *
     * @param message 需要显示的信息
     */
    public void showErrorMsgLayout(VideoCallActivity activity, String message, int code) {
        // For a 408 code no error layout is shown; an ErrorRunnable goes to the handler with a
        // 10000 ms argument, and when it runs it prompts only if the client is neither logged in
        // nor logging in.
        if (408 == code) {
            handler.postFrequencyly(new ErrorRunnable(activity), 10000);
            return;
        }

        showErrorMsgLayout(activity, message);

        // For code 1000 the video is stopped and the load layout becomes a tap-to-retry button
        // that logs in again.
        if (1000 == code) {
            if (activity != null) {
                activity.stopVideo();
                activity.self.loadLayout.setOnClickListener(new NoDoubleClickListener(1000) {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The listener keeps a reference to itself so that a failed or thrown
                        // login can put it back on the layout and allow another tap.
                        final NoDoubleClickListener retryListener = this;
                        // Removing the listener while the login runs stops further taps from
                        // starting parallel logins; on success the video restarts and the listener
                        // is not restored.
                        activity.self.loadLayout.setOnClickListener(null);
                        activity.self.progressBar.setVisibility(View.VISIBLE);
                        NimLiveUtils.doLiveLogin(context, new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo param) {
                                activity.startVideo();
                            }

                            @Override
                            public void onFailed(int code) {
                                activity.self.progressBar.setVisibility(View.GONE);
                                activity.self.loadLayout.setOnClickListener(retryListener);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                activity.self.progressBar.setVisibility(View.GONE);
                                activity.self.loadLayout.setOnClickListener(retryListener);
                            }
                        });
                    }
                });
            }
        }
    }

    // 不重试
    public void showErrorMsgLayout(VideoCallActivity activity, String message) {
        // A null activity makes this a no-op, so callbacks that arrive after the screen is gone do
        // nothing.
        if (activity == null) {
            return;
        }
        // Swaps the video view for the load layout and hides the spinner, leaving only the message
        // visible.
        activity.self.videoChatView.setVisibility(View.GONE);
        activity.self.loadLayout.setVisibility(View.VISIBLE);
        activity.self.progressBar.setVisibility(View.GONE);
        activity.self.loadText.setText(message);
    }

    /**
     * VideoCallActivity 隐藏异常提示
     */
    public void hideErrorMsgLayout(VideoCallActivity activity) {
        // Reverses showErrorMsgLayout: video view visible, load layout and spinner hidden.
        if (activity == null) {
            return;
        }
        activity.self.videoChatView.setVisibility(View.VISIBLE);
        activity.self.loadLayout.setVisibility(View.GONE);
        activity.self.progressBar.setVisibility(View.GONE);
    }

    //</editor-fold>

    //<editor-fold desc="视频通话线上交互接口">

    /**
     * 发起一个新的视频聊天
     */
    public void sendVideoCallInvite(final String sid, final String page_from, final VideoCallLoadingEvent event) {

        // Each check that fails returns before isWorking is set, so a refused invite leaves no
        // pending state and the loading view is never shown.
        if (NimLiveUtils.isProhibitVideoCallInvite(context, true, sid)) {
            return;
        }

        if (!AppUtils.hasVideoPermission(context, null)) {
            return;
        }

        Logger.i(TAG, "sendVideoCallInvite :: isWorking " + isWorking);
        if (isWorking) {
            return;
        }

        if (!MiscUtils.checkNet(context)) {
            Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
            return;
        }

        // When the client is not logged in, a toast shows the status and a login is started, but
        // the invite is not retried; the user has to send it again.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            Toast.makeText(context, "通信失败，请稍后再试：" + NIMClient.getStatus(),
                    Toast.LENGTH_SHORT).show();
            NimLiveUtils.doLiveLogin(context);
            return;
        }

        // 等待框显示
        videoCallStart(event);
        // The event must be non-null, because videoCallStart and videoCallEnd dereference it
        // without a check.
        MiApi.getInstance().sendVideoCallInvite(currentMember.id, sid)
                .enqueue(new Callback<VideoCall>() {
                    @Override
                    public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {

                        if (response.isSuccessful()) {
                            VideoCall videoCall = response.body();
                            if (videoCall != null) {
                                // A BUSY status only shows a toast; any other status opens the
                                // ring screen in SEND_CALL mode carrying the returned call.
                                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be
                                // an Activity.
                                if (VideoCall.Status.BUSY == videoCall.status) {
                                    Toast.makeText(context, R.string.video_call_send_invite_busy, Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent rightIntent = new Intent(context, VideoRingActivity.class);
                                    rightIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    rightIntent.putExtra("videoCallMode", VideoCallMode.SEND_CALL);
                                    rightIntent.putExtra("videoCall", videoCall);
                                    context.startActivity(rightIntent);
                                }
                            } else {
                                Toast.makeText(context, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A stat key is built from the prefix and page_from, so a page_from of
                            // "home" gives "click_cupid_video_invite%home". The no-roses text and
                            // the response are passed along with it.
                            MiApi.makeTextWithCheckCode(context,
                                    "click_cupid_video_invite%" + page_from,
                                    context.getString(R.string.video_call_send_invite_no_roses),
                                    response);
                        }
                        // 等待框消失
                        videoCallEnd(event);
                    }

                    @Override
                    public void onFailure(Call<VideoCall> call, Throwable t) {
                        Logger.i(TAG, "sendVideoCallInvite :: onFailure :: message = " + t.getMessage());
                        MiApi.makeExceptionText(context, "请求失败", t);
                        // 等待框消失
                        videoCallEnd(event);
                    }
                });
    }

    /**
     * Clears the loading view and the isWorking guard; it must run on every completion path, or
     * later invites stay blocked.
     */
    private void videoCallEnd(VideoCallLoadingEvent event) {
        event.setLoadingViewStatus(false);
        isWorking = false;
    }

    private void videoCallStart(VideoCallLoadingEvent event) {
        event.setLoadingViewStatus(true);
        isWorking = true;
    }

    // 接口回调
    public interface VideoCallLoadingEvent {
        void setLoadingViewStatus(boolean show);
    }

    /**
     * 退出弹窗
     */
    public void showExitDialog(final VideoCall videoCall, final VideoCallResponseListener listener) {

        // Only one exit dialog is kept on screen; a repeated request while it is showing is
        // ignored.
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }

        exitDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                // With uploadLog set to false, a failed hang-up only shows a toast and never calls
                // listener.error.
                hangUpVideoCall(videoCall.call_id, false, listener);
                StatUtil.count(context, "click_cupid_confirm_exit_video", "page_cupid_video");
            }

            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
                StatUtil.count(context, "click_cupid_cancel_exit_video", "page_cupid_video");
            }
        });

        // Whether the call collects fees for the current member decides both the message and the
        // text on the positive button.
        int messageRes = videoCall.isCollectFees(currentMember.id) ? R.string.video_exit_dialog_cupid_content : R.string.video_exit_dialog_content;
        int cancelRes = videoCall.isCollectFees(currentMember.id) ? R.string.live_video_exit_dialog_cupid_negative : R.string.live_video_exit_dialog_negative;
        exitDialog.textContent.setText(messageRes);
        exitDialog.btnNegative.setText(R.string.live_video_exit_dialog_positive);
        exitDialog.btnPositive.setText(cancelRes);
    }

    /**
     * 挂断视频通话
     */
    public void hangUpVideoCall(String mCallId, final boolean uploadLog, final VideoCallResponseListener listener) {
        MiApi.getInstance().hangUpVideoCall(mCallId, currentMember.id)
                .enqueue(new Callback<VideoCall>() {
                    @Override
                    public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                        // On success the body goes to onSuccess as is and may be null. Errors
                        // reach the listener only when uploadLog is true, carrying the HTTP code
                        // and the error body text.
                        if (response.isSuccessful()) {
                            if (listener != null) {
                                listener.onSuccess(response.body());
                            }
                        } else {
                            MiApi.makeText(context, response);
                            if (uploadLog && listener != null) {
                                // If reading the error body throws, the trace is printed and
                                // listener.error is not called.
                                try {
                                    listener.error(response.code(), response.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoCall> call, Throwable t) {
                        MiApi.makeExceptionText(context, "请求失败", t);
                        if (uploadLog && listener != null) {
                            // A network failure has no HTTP status, so it is reported with code 0
                            // and the throwable's message.
                            listener.error(0, t.getMessage());
                        }
                    }
                });
    }

    /**
     * 拒绝或接收视频邀请
     */
    public void rejectOrAcceptInvite(String mCallId, final int type, final VideoCallResponseListener listener) {
        MiApi.getInstance().receiveVideoCallInvite(mCallId, currentMember.id, type)
                .enqueue(new Callback<VideoCall>() {
                    @Override
                    public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                        if (!response.isSuccessful()) {
                            // Only type 0 shows toasts or reaches the listener; for any other type
                            // the request is sent and its result is ignored, apart from the log
                            // line on failure.
                            if (type == 0) {
                                MiApi.makeTextWithCheckCode(context,
                                        "click_accept_video_call_no_rose%page_cupid_ring",
                                        context.getString(R.string.video_call_accept_invite_no_roses),
                                        response);
                            }
                        } else {
                            if (type == 0) {
                                // A successful type 0 response with no body shows a toast and
                                // returns without notifying the listener.
                                if (response.body() == null) {
                                    Toast.makeText(context, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (listener != null) {
                                    listener.onSuccess(response.body());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoCall> call, Throwable t) {
                        Logger.i(TAG, "rejectOrAcceptInvite :: onFailure :: message = " + t.getMessage());
                        if (type == 0) {
                            MiApi.makeExceptionText(context, "请求失败", t);
                        }
                    }
                });
    }

    /**
     * Cancel VideoCall Invite
     */
    public void cancelVideoCallInvite(String callId, final VideoCallResponseListener listener) {
        MiApi.getInstance().cancelVideoCallInvite(callId, currentMember.id)
                .enqueue(new Callback<VideoCall>() {
                    @Override
                    public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                        // This method shows no toasts: a success with a body goes to onSuccess,
                        // while an error status or an empty body goes to error with the HTTP code
                        // and an empty message.
                        if (response.isSuccessful() && response.body() != null) {
                            if (listener != null) {
                                listener.onSuccess(response.body());
                            }
                        } else {
                            if (listener != null) {
                                listener.error(response.code(), "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoCall> call, Throwable t) {
                        if (listener != null) {
                            // A network failure reaches the listener as code 0 with an empty
                            // message.
                            listener.error(0, "");
                        }
                    }
                });
    }

    //</editor-fold>

    //<editor-fold desc="VideoCall状态交互">

    /**
     * 开关摄像头
     */
    public void cameraSwitch(final VideoCall videoCall, final VideoCallResponseListener listener) {
        // 回显控制摄像头状态
        if (videoCall == null) {
            // A null call returns before any stat is counted or any request is sent.
            return;
        }

        // The stat key follows the current camera state: an off camera counts as an open click,
        // and an on camera counts as a close click.
        if (videoCall.cameraIsOff(currentMember.id)) {
            StatUtil.count(context, "click_cupid_video_open_carama", "page_cupid_video");
        } else {
            StatUtil.count(context, "click_cupid_video_close_carama", "page_cupid_video");
        }

        // The current off flag for this member is sent with the call id; the server's result is
        // taken from the response, not toggled locally.
        MiApi.getInstance().cameraSwitch(videoCall.call_id, currentMember.id, videoCall.cameraIsOff(currentMember.id))
                .enqueue(new Callback<VideoCall>() {
                    @Override
                    public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                        if (response.isSuccessful()) {

                            if (listener != null) {
                                // The listener gets the call as switched, with its new camera flag.
                                listener.onSuccess(response.body());
                            }

                        } else {
                            MiApi.makeText(context, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoCall> call, Throwable t) {
                        Logger.i(TAG, "cameraSwitch :: onFailure :: message = " + t.getMessage());
                        MiApi.makeExceptionText(context, "请求失败", t);
                    }
                });
    }

    /**
     * 报告VideoCall接通成功
     */
    public void postConnected(String callId) {
        // Only logged: no listener, toast or retry, so a failed report leaves nothing for the
        // caller to see.
        MiApi.getInstance().postConnected(callId, currentMember.id)
                .enqueue(new Callback<VideoCall>() {
                    @Override
                    public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                        if (response.isSuccessful()) {
                            Logger.i(TAG, "postConnected :: onResponse :: body = " + response.body());
                        } else {
                            Logger.i(TAG, "postConnected :: onResponse :: errorBody = " + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoCall> call, Throwable t) {
                        Logger.i(TAG, "postConnected :: onFailure :: message = " + t.getMessage());
                    }
                });
    }

    //</editor-fold>

    public void exitCallActivity(int check_forcing_exit, VideoCall videoCall, VideoCallResponseListener listener) {
        // A check_forcing_exit value from 1 to 4 resets the press counters and shows the confirm
        // dialog. Zero, negative values and values of 5 or more use the repeated-press path
        // instead.
        if (check_forcing_exit != 0 && check_forcing_exit < 5) {
            clickPositiveBtnCount = 0;
            beforeClickPositiveBtnMillis = 0;
            showExitDialog(videoCall, listener);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // A stored press time of 0 means no earlier press, so the first press always just
            // increments the count.
            if (beforeClickPositiveBtnMillis > 0 && (currentTimeMillis - beforeClickPositiveBtnMillis) > 5000) {
                // 如果大于5秒, 则重新计算
                clickPositiveBtnCount = 1;
                beforeClickPositiveBtnMillis = 0;
            } else {
                clickPositiveBtnCount++;
            }

            // 数够了不弹吐司
            if ((3 - clickPositiveBtnCount) > 0) {
                Toast.makeText(context, context.getString(R.string.video_call_exit, (3 - clickPositiveBtnCount) + ""), Toast.LENGTH_SHORT).show();
            }

            // From the third press within the window, which is every press after count 2,
            // listener.error(0, null) is called, and the listener treats that as the exit.
            if (clickPositiveBtnCount > 2) {
                if (listener != null) {
                    listener.error(0, null);
                }
            }

            // The current press time is stored after the count is updated, so the next press is
            // measured from this one.
            beforeClickPositiveBtnMillis = currentTimeMillis;
        }
    }

    /**
     * Runs on the main-looper handler and shows a retry dialog only while the client is neither
     * logged in nor logging in; in any other state it does nothing.
     */
    private class ErrorRunnable implements Runnable {
        private VideoCallActivity activity;

        ErrorRunnable(VideoCallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (NIMClient.getStatus() != StatusCode.LOGINED && NIMClient.getStatus() != StatusCode.LOGINING) {
                CustomDialog dialog = new CustomDialog(
                        context,
                        null, CustomDialog.DialogType.CONFIRM_NO_TITLE,
                        new CustomDialog.CustomDialogCallback() {
                            @Override
                            public void onPositiveBtnClick(CustomDialog d) {
                                if (activity == null) {
                                    return;
                                }
                                // Retry restarts the video by stopping it first and then starting
                                // it; cancel only closes the dialog.
                                activity.stopVideo();
                                activity.startVideo();
                            }

                            @Override
                            public void onNegativeBtnClick(CustomDialog d) {
                            }
                        }
                );
                dialog.textContent.setText("您可能已离线\n" + NimLiveUtils.getErrorMessage(408) + "\n点击确定重试");
                dialog.show();
            }
        }
    }

    //<editor-fold desc="接口回调">

    public interface VideoCallResponseListener {
        void onSuccess(VideoCall videoCall);

        void error(int code, String msg);
    }

    //</editor-fold>
}
