package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.utils.NimLiveUtils;

import me.daltavia.R;
import me.daltavia.databinding.ActivityChatVideoInviteBinding;
import me.daltavia.databinding.ActivityCupidVideoInviteBinding;

/**
 * A private chat's video blind-date invitation ("video_blind_data_request"). The initiator waits
 * and may cancel; the target refuses or accepts, and a cupid's invitation is shown as her
 * recommendation with a join button. An accepted invitation opens its video room. Updates of the
 * invitation arrive as new intents; it lapses 30 seconds after it was sent.
 */
public class ChatVideoInviteActivity extends BaseActivity {
    private final String TAG = ChatVideoInviteActivity.class.getSimpleName();
    private static final int TIMEOUT_SECONDS = 30;
    private static final String PAGE = "page_chat_video_invite";
    private Context context;
    private VideoBlindDateRequest request;
    private boolean isInitiator;
    private ConversationRequestModule requestModule;
    private ActivityChatVideoInviteBinding self;
    private ActivityCupidVideoInviteBinding cupidSelf;
    private Handler handler = new Handler();

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (request.isTimeout()) {
                // the initiator withdraws a lapsed invitation, the target just closes
                if (isInitiator) {
                    answer("cancel");
                } else {
                    finish();
                }
                return;
            }
            if (self != null) {
                self.timerText.setText((TIMEOUT_SECONDS - (System.currentTimeMillis() / 1000 - request.timestamp)) + "s");
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        request = (VideoBlindDateRequest) getIntent().getSerializableExtra("video_blind_data_request");
        if (request == null) {
            finish();
            return;
        }
        String memberId = CurrentMember.mine(this).id;
        isInitiator = request.isInitiator(memberId);
        LiveMember other = isInitiator ? request.target : request.initiator;
        requestModule = new ConversationRequestModule(this, PAGE);
        Logger.i(TAG, "onCreate :: id = " + request.id + ", isInitiator = " + isInitiator);

        if (!isInitiator && other != null && other.is_matchmaker) {
            showCupidInvite(other);
            StatUtil.viewPage(this, "page_cupid_video_invite");
        } else {
            showChatInvite(other);
            StatUtil.viewPage(this, PAGE);
        }
        handler.post(timerRunnable);
    }

    private void showChatInvite(LiveMember other) {
        self = DataBindingUtil.setContentView(this, R.layout.activity_chat_video_invite);
        if (other != null) {
            ImageDownloader.getInstance().loadCirCle(context, self.otherAvatar, other.avatar_url, R.drawable.mi_user_default_avatar);
        }
        self.otherAvatarBg.start();
        String nickname = other != null && !TextUtils.isEmpty(other.nickname) ? other.nickname : "对方";
        self.videoInviteDesc.setText(isInitiator ? "正在等待" + nickname + "接受视频相亲邀请" : getString(R.string.chat_apply_video_desc));
        self.videoInviteCancel.setVisibility(isInitiator ? View.VISIBLE : View.GONE);
        self.videoInviteRefuse.setVisibility(isInitiator ? View.GONE : View.VISIBLE);
        self.videoInviteAccept.setVisibility(isInitiator ? View.GONE : View.VISIBLE);
        self.videoInviteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("cancel");
                StatUtil.count(context, "click_cancel_video_invite", PAGE);
            }
        });
        self.videoInviteRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("refuse");
                StatUtil.count(context, "click_reject_video_invite", PAGE);
            }
        });
        self.videoInviteAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
                StatUtil.count(context, "click_accept_video_invite", PAGE);
            }
        });
    }

    private void showCupidInvite(LiveMember cupid) {
        cupidSelf = DataBindingUtil.setContentView(this, R.layout.activity_cupid_video_invite);
        ImageDownloader.getInstance().loadCirCle(context, cupidSelf.avatar, cupid.avatar_url, R.drawable.mi_user_default_avatar);
        cupidSelf.waveView.start();
        String baseInfo = TextUtils.isEmpty(cupid.nickname) ? "" : cupid.nickname;
        if (cupid.age != 0) {
            baseInfo += " " + cupid.age + "岁";
        }
        if (!TextUtils.isEmpty(cupid.location)) {
            baseInfo += " " + cupid.location;
        }
        cupidSelf.baseInfo.setText(baseInfo);
        cupidSelf.recommendedReason.setText(cupid.content);
        cupidSelf.contentText.setText(getString(R.string.chat_apply_video_desc));
        cupidSelf.joinLiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
                StatUtil.count(context, "click_join_video_invite", "page_cupid_video_invite");
            }
        });
        cupidSelf.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("refuse");
                StatUtil.count(context, "click_close_video_invite", "page_cupid_video_invite");
            }
        });
    }

    /**
     * Refusing or cancelling closes the screen at once.
     */
    private void answer(String action) {
        requestModule.postChatVideoInviteResult(request.id, action, null);
        finish();
    }

    private void accept() {
        requestModule.postChatVideoInviteResult(request.id, "accept", new ApiRequestCallBack<VideoBlindDateRequest>() {
            @Override
            public void onStart() {
                showLoading(true);
            }

            @Override
            public void onEnd() {
                showLoading(false);
            }

            @Override
            public void onSuccess(VideoBlindDateRequest result) {
                onRequestChanged(result);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * An accepted invitation opens its room; any other answer closes the screen.
     */
    private void onRequestChanged(VideoBlindDateRequest result) {
        request = result;
        if (result.status == VideoBlindDateRequest.Status.WAITING) {
            return;
        }
        if (result.status == VideoBlindDateRequest.Status.ACCEPT && result.video_room != null) {
            NimLiveUtils.startVideoLive(context, result.video_room, null);
        } else if (result.status == VideoBlindDateRequest.Status.REFUSE) {
            Toast.makeText(context, "对方已拒绝", Toast.LENGTH_SHORT).show();
        } else if (result.status == VideoBlindDateRequest.Status.ROSE_NO_ENOUGH) {
            Toast.makeText(context, R.string.video_call_accept_invite_no_roses, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VideoBlindDateRequest received = (VideoBlindDateRequest) intent.getSerializableExtra("video_blind_data_request");
        if (received != null && request != null && request.id != null && request.id.equals(received.id)) {
            onRequestChanged(received);
        }
    }

    private void showLoading(boolean show) {
        if (self != null) {
            if (show) self.loading.show(); else self.loading.hide();
        } else if (cupidSelf != null) {
            if (show) cupidSelf.loading.show(); else cupidSelf.loading.hide();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (self != null) {
            self.otherAvatarBg.stop();
        }
        if (cupidSelf != null) {
            cupidSelf.waveView.stop();
        }
        super.onDestroy();
    }
}
