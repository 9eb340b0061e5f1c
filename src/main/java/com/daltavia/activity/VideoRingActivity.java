package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.VideoCallRequestModule;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.interfaces.VideoCallMode;
import com.daltavia.model.Configuration;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoCall;

import me.daltavia.R;
import me.daltavia.databinding.ActivityVideoRingBinding;

/**
 * Rings a one-to-one video call. The caller (SEND_CALL) waits and may cancel; the callee
 * (RECEIVE_CALL) accepts or refuses. An accepted call goes on in VideoCallActivity. Updates of the
 * call arrive as new intents with the "videoCall" extra.
 */
public class VideoRingActivity extends BaseActivity {
    private final String TAG = VideoRingActivity.class.getSimpleName();
    private ActivityVideoRingBinding self;
    private Context context;
    private CurrentMember currentMember;
    private VideoCallMode callMode;
    private VideoCall videoCall;
    private VideoCallRequestModule videoCallRequestModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        self = DataBindingUtil.setContentView(this, R.layout.activity_video_ring);
        context = this;
        currentMember = CurrentMember.mine(this);
        callMode = (VideoCallMode) getIntent().getSerializableExtra("videoCallMode");
        videoCall = (VideoCall) getIntent().getSerializableExtra("videoCall");
        Logger.i(TAG, "onCreate :: callMode = " + callMode + ", videoCall = " + videoCall);
        if (videoCall == null) {
            Toast.makeText(this, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoCallRequestModule = new VideoCallRequestModule(this);
        initView();
        StatUtil.viewPage(this, "page_cupid_ring");
    }

    private void initView() {
        LiveMember other = videoCall.getOthers(this);
        if (other != null) {
            ImageDownloader.getInstance().load(context, self.avatarBg, other.avatar_url, R.drawable.daltavia_img_avatar_bg);
            ImageDownloader.getInstance().loadCirCle(context, self.avatar, other.avatar_url, R.drawable.mi_user_default_avatar);
            self.nickname.setText(other.nickname);
            self.cupidIcon.setVisibility(other.is_matchmaker ? View.VISIBLE : View.GONE);
        }
        self.inviteDesc.setText(callMode == VideoCallMode.RECEIVE_CALL ? "邀请你视频通话" : "正在等待对方接受邀请");

        // the payer sees what a minute costs
        Configuration configuration = PrefUtils.getConfig(this);
        if (videoCall.isPayer(currentMember.id) && configuration != null) {
            self.spendRoses.setVisibility(View.VISIBLE);
            self.price.setText(configuration.getVideoBiuniquePrices() + "玫瑰/分钟");
        } else {
            self.spendRoses.setVisibility(View.GONE);
        }

        self.callInView.setUp(callMode, new OnVideoViewClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.daltavia_video_accept) {
                    accept();
                } else {
                    hangUp();
                }
            }
        }, videoCall, callMode);
    }

    private void accept() {
        StatUtil.count(context, "click_accept_video_call", "page_cupid_ring");
        videoCallRequestModule.rejectOrAcceptInvite(videoCall.call_id, 0, new VideoCallRequestModule.VideoCallResponseListener() {
            @Override
            public void onSuccess(VideoCall call) {
                startVideoCall(call);
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    /**
     * The callee refuses, the caller cancels; the screen closes either way.
     */
    private void hangUp() {
        if (callMode == VideoCallMode.RECEIVE_CALL) {
            StatUtil.count(context, "click_refuse_video_call", "page_cupid_ring");
            videoCallRequestModule.rejectOrAcceptInvite(videoCall.call_id, 1, null);
        } else {
            StatUtil.count(context, "click_cancel_video_call", "page_cupid_ring");
            videoCallRequestModule.cancelVideoCallInvite(videoCall.call_id, null);
        }
        finish();
    }

    private void startVideoCall(VideoCall call) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("videoCall", call);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VideoCall receivedCall = (VideoCall) intent.getSerializableExtra("videoCall");
        if (receivedCall == null || videoCall == null || !videoCall.call_id.equals(receivedCall.call_id)) {
            return;
        }
        videoCall = receivedCall;
        if (receivedCall.status == VideoCall.Status.ACCEPT) {
            startVideoCall(receivedCall);
        } else if (receivedCall.status == VideoCall.Status.REFUSE) {
            Toast.makeText(context, "对方已拒绝", Toast.LENGTH_SHORT).show();
            finish();
        } else if (receivedCall.status == VideoCall.Status.BUSY) {
            Toast.makeText(context, R.string.video_call_send_invite_busy, Toast.LENGTH_SHORT).show();
            finish();
        } else if (receivedCall.status == VideoCall.Status.CANCEL || receivedCall.status == VideoCall.Status.HANG_UP) {
            Toast.makeText(context, "通话已取消", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    protected void onDestroy() {
        if (self != null) {
            self.callInView.stopEffect();
        }
        super.onDestroy();
    }
}
