package com.daltavia.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.VideoLiveRequestModule;
import com.daltavia.model.VideoInviteCall;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.VideoRoomMsg;

import me.daltavia.R;
import me.daltavia.databinding.ActivityLiveVideoCallBinding;

/**
 * Rings an invitation onto a video room's stage. It comes as a VideoRoomMsg ("videoRoomMsg": the
 * room and the invite ids) or as a VideoInviteCall ("videoInviteCall": the newer form with the
 * cupid and both guests). The call-in view answers it; VideoCallInModule closes the screen when
 * nobody answers.
 */
public class LiveVideoCallActivity extends BaseActivity {
    private final String TAG = LiveVideoCallActivity.class.getSimpleName();
    private ActivityLiveVideoCallBinding self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        self = DataBindingUtil.setContentView(this, R.layout.activity_live_video_call);
        CurrentMember currentMember = CurrentMember.mine(this);
        Intent intent = getIntent();
        VideoRoomMsg videoRoomMsg = (VideoRoomMsg) intent.getSerializableExtra("videoRoomMsg");
        VideoInviteCall videoInviteCall = (VideoInviteCall) intent.getSerializableExtra("videoInviteCall");

        VideoRoom videoRoom = null;
        LiveMember cupid;
        LiveMember guest;
        String inviteId;
        boolean unvisible;
        boolean femaleInviteMale;
        if (videoInviteCall != null) {
            cupid = videoInviteCall.cupid;
            // the guest already on stage is the one of the other sex
            guest = currentMember.isFemale() ? videoInviteCall.male : videoInviteCall.female;
            inviteId = videoInviteCall.id;
            unvisible = videoInviteCall.unvisible;
            femaleInviteMale = videoInviteCall.female_invite_male;
        } else if (videoRoomMsg != null && videoRoomMsg.videoRoom != null && videoRoomMsg.videoInviteMsg != null) {
            videoRoom = videoRoomMsg.videoRoom;
            cupid = videoRoom.member;
            guest = currentMember.isFemale()
                    ? (videoRoom.invite_male != null ? videoRoom.invite_male.member : null)
                    : (videoRoom.invite_female != null ? videoRoom.invite_female.member : null);
            inviteId = videoRoomMsg.videoInviteMsg.getVideoInviteId(currentMember.id);
            unvisible = videoRoom.unvisible;
            femaleInviteMale = videoRoomMsg.videoInviteMsg.female_invite_male;
        } else {
            finish();
            return;
        }
        Logger.i(TAG, "onCreate :: action = " + intent.getAction() + ", inviteId = " + inviteId);

        // a public room is previewed live; otherwise the cupid and the guest are shown
        boolean preview = videoRoom != null && !unvisible && !TextUtils.isEmpty(videoRoom.video_url);
        self.layout.setVisibility(preview ? View.VISIBLE : View.GONE);
        self.layoutPrivateVideo.setVisibility(preview ? View.GONE : View.VISIBLE);
        self.imagePrivate.setVisibility(unvisible ? View.VISIBLE : View.GONE);
        if (preview) {
            self.presenterView.playVideo(videoRoom.video_url);
        }
        showMember(cupid, self.layoutMatchmaker, self.matchmakerAvatar, self.matchmakerNickname, self.matchmakerBaseinfo);
        self.imageMatchmakerAuth.setVisibility(cupid != null && cupid.is_matchmaker ? View.VISIBLE : View.GONE);
        showMember(guest, self.layoutMember, self.memberAvatar, self.memberNickname, self.memberBaseinfo);
        if (cupid != null) {
            ImageDownloader.getInstance().load(this, self.imageBg, cupid.avatar_url, R.drawable.daltavia_img_avatar_bg);
        }

        String page = unvisible ? "page_private_live_video_call" : "page_live_video_call";
        self.videoCallLayout.setUp(page, videoInviteCall != null, femaleInviteMale, unvisible, cupid, inviteId,
                intent.getAction(), new VideoLiveRequestModule(this));
        StatUtil.viewPage(this, page);
    }

    private void showMember(LiveMember member, View layout, ImageView avatar, TextView nickname, TextView baseInfo) {
        if (member == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        ImageDownloader.getInstance().loadCirCle(this, avatar, member.avatar_url, R.drawable.daltavia_img_avatar_bg);
        nickname.setText(member.nickname);
        String info = member.age != 0 ? member.age + "岁" : "";
        if (!TextUtils.isEmpty(member.location)) {
            info = info.isEmpty() ? member.location : info + " | " + member.location;
        }
        baseInfo.setText(info);
    }

    @Override
    protected void onDestroy() {
        if (self != null) {
            self.videoCallLayout.stopEffect();
            self.presenterView.stopVideo();
        }
        super.onDestroy();
    }
}
