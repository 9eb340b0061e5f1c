/*
 * Lays out one audience video tile in a live video room and switches it between an empty or
 * waiting state and a filled state for an invited member. showEmptyInviteView clears liveMember
 * and hides the member widgets. showDataView stores the room, invite and listener, fills the
 * nickname, base info, avatar and mic icon, and wires the clicks. showInviteText shows a waiting
 * text that reverts on a timer. Taps go to the LiveVideoClickListener. The background mask depends
 * on the inherited cdnMode and liveMember fields, so it is recomputed after each state change and
 * after the base class refreshes or clears its video views.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.LiveVideoClickListener;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoInvite;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AgoraManager;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoAudienceBinding;

public class VideoAudienceView extends VideoBaseView implements View.OnClickListener {
    private final String TAG = VideoAudienceView.class.getSimpleName();

    /**
     * Tied to the constructing thread's looper. It runs the delayed revert posted by
     * showInviteText.
     */
    private Handler handler = new Handler();
    public DaltaviaViewVideoAudienceBinding binding;
    private LiveVideoClickListener listener;
    private VideoRoom videoRoom;
    private VideoInvite videoInvite;

    public enum OperationType {
        MALE, FEMALE
    }

    public VideoAudienceView(Context context) {
        super(context);
        init(context);
    }

    public VideoAudienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_video_audience, this, true);

        // The tile width is half the screen width. The height is that width divided by a fixed
        // ratio. For example, 1080 px gives 540 wide and 648 tall, because the quotient is just
        // over 648 and the int cast truncates it.
        int width = getResources().getDisplayMetrics().widthPixels;

        // When display metrics report zero, the stored screen width from PrefUtils is used. If
        // that is also zero, the layout params keep their inflated size.
        if (width == 0) {
            width = PrefUtils.getScreenWidth(context);
        }

        if (width != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.audienceView.getLayoutParams();
            int paramsWidth = (int) (width * 0.5);
            int height = (int) (paramsWidth / 0.8333333134651184);

            layoutParams.width = paramsWidth;
            layoutParams.height = height;
            Logger.i(TAG, "init :: width = " + width + ", params width = " + paramsWidth + ", params height = " + height);
        }

        binding.imgLoadingBg.setOnClickListener(this);
    }

    /**
     * Every member-related widget is hidden and the video layout is disabled. isWaitInvite then
     * picks between the middle layout and the background image. Clearing liveMember makes
     * resetBackgroundMask choose the translucent mask.
     */
    public void showEmptyInviteView(VideoRoom videoRoom, boolean isWaitInvite, OperationType operationType) {
        binding.audienceInfoLayout.setVisibility(View.GONE);
        binding.waitInviteText.setVisibility(View.GONE);
        binding.textState.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.smashEggsBtn.setVisibility(View.GONE);
        binding.singleRoseBtn.setVisibility(View.GONE);
        binding.sendGiftBtn.setVisibility(View.GONE);
        binding.videoLayout.setEnabled(false);
        binding.inviteJoinTeamBtn.setVisibility(View.GONE);
        binding.addWechat.setVisibility(View.GONE);
        binding.contributionPersonView.setVisibility(View.GONE);

        if (isWaitInvite) {
            binding.middleLayout.setVisibility(View.VISIBLE);
            binding.bgImg.setVisibility(View.GONE);
        } else {
            binding.middleLayout.setVisibility(View.GONE);
            binding.bgImg.setVisibility(View.VISIBLE);
        }

        liveMember = null;
        resetBackgroundMask();
    }

    private void resetBackgroundMask() {
        // The transparent mask is used only when cdnMode is set and a liveMember is present. Every
        // other combination, including a null liveMember, gets the translucent rectangle.
        binding.audienceView.setBackgroundResource((cdnMode && liveMember != null) ? R.drawable.mi_shape_transparent_bg : R.drawable.daltavia_shape_rectangle_translucent);
    }

    @Override
    LinearLayout getVideoLayout() {
        return binding.videoLayout;
    }

    public void showDataView(VideoRoom videoRoom, VideoInvite videoInvite, boolean isMySweetheart, final LiveVideoClickListener listener) {
        // Either argument being null leaves the view and the stored fields exactly as they were.
        if (videoRoom == null || videoInvite == null) {
            return;
        }

        this.videoInvite = videoInvite;
        this.listener = listener;
        this.videoRoom = videoRoom;
        binding.bgImg.setVisibility(View.GONE);
        binding.audienceInfoLayout.setVisibility(View.GONE);
        binding.waitInviteText.setVisibility(View.GONE);
        binding.middleLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.sendGiftBtn.setVisibility(View.VISIBLE);
        binding.videoLayout.setEnabled(true);

        // A missing member or an empty nickname shows an empty string rather than null.
        String nickname = (videoInvite.member != null && !TextUtils.isEmpty(videoInvite.member.nickname) ? videoInvite.member.nickname : "");
        binding.bottomNickname.setText(nickname);

        if (videoInvite.member != null) {
            int age = videoInvite.member.age;
            int height = videoInvite.member.height;
            String location = videoInvite.member.location;

            // Each part is added only when it is non-zero or non-empty. Age 25, height 170 and an
            // empty location give the age with its fixed suffix, then " | 170cm". With age 0, the
            // text starts with " | ".
            String baseInfo = "";
            baseInfo = baseInfo.concat(age != 0 ? age + "\u5c81" : "");
            baseInfo = baseInfo.concat(height != 0 ? " | " + height + "cm" : "");
            baseInfo = baseInfo.concat(!TextUtils.isEmpty(location) ? " | " + location : "");

            binding.bottomBaseInfo.setText(baseInfo);
            ImageDownloader.getInstance().loadCirCle(getContext(), binding.circleAvatar, videoInvite.member.avatar_url, R.drawable.daltavia_img_avatar_bg);
            // The info-layout click is wired only when a member exists. A listener set by an
            // earlier call stays in place when the member is missing.
            binding.bottomInfoLayout.setOnClickListener(this);
        } else {
            binding.circleAvatar.setImageResource(R.drawable.daltavia_img_avatar_bg);
        }

        // The mic shows as on only when a member exists and the room reports that member id can
        // speak.
        binding.micImg.setImageResource(videoInvite.member != null && videoRoom.memberCanSpeak(videoInvite.member.member_id) ? R.drawable.daltavia_icon_audio_on_white : R.drawable.daltavia_icon_audio_off_white);

        final String memberId = videoInvite.member != null ? videoInvite.member.member_id : null;
        // memberId is captured once here, so a later refreshMic for another member doesn't change
        // which id the dialog receives. Returning false reports the long press as not consumed.
        binding.micImg.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new LogRequestDialog(getContext(), memberId);
                return false;
            }
        });

        // inviteJoinTeamBtn is hidden in both branches. Only addWechat depends on isMySweetheart.
        if (isMySweetheart) {
            binding.inviteJoinTeamBtn.setVisibility(View.GONE);
            binding.addWechat.setVisibility(View.VISIBLE);
        } else {
            binding.inviteJoinTeamBtn.setVisibility(View.GONE);
            binding.addWechat.setVisibility(View.GONE);
        }

        binding.sendGiftBtn.setOnClickListener(this);
        binding.videoLayout.setOnClickListener(this);
        resetBackgroundMask();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The info layout and the loading background both open the detail dialog, with the member
        // id or null. Statistics are counted only when a listener is set.
        if (id == R.id.bottomInfoLayout || id == R.id.imgLoadingBg) {
            if (listener != null) {
                StatUtil.count(getContext(), "click_member_info_detail", "page_live_video_room");
                listener.onClickShowDetailDialog((videoInvite != null && videoInvite.member != null ? videoInvite.member.member_id : null));
            }

        } else if (id == R.id.sendGiftBtn) {
            if (listener != null) {
                listener.onClickOpenGiftView((videoInvite != null && videoInvite.member != null ? videoInvite.member : null));
                StatUtil.count(getContext(), "click_video_blind_send_gifts", "page_choose_gifts_view");
            }

        } else if (id == R.id.videoLayout) {
            if (listener != null) {
                listener.onClickOpenGiftView((videoInvite != null && videoInvite.member != null ? videoInvite.member : null));
                StatUtil.count(getContext(), "click_video_blind_send_gifts", "page_choose_gifts_view");
            }
        }
    }

    /**
     * A null room leaves the icon unchanged. The icon follows the given memberId, which need not
     * match the member shown by showDataView.
     */
    public void refreshMic(VideoRoom videoRoom, String memberId) {
        if (videoRoom == null) {
            return;
        }
        this.videoRoom = videoRoom;
        binding.micImg.setImageResource(videoRoom.memberCanSpeak(memberId) ? R.drawable.daltavia_icon_audio_on_white : R.drawable.daltavia_icon_audio_off_white);
    }

    public void showInviteText(final VideoRoom videoRoom) {
        this.videoRoom = videoRoom;

        // This has no effect once showDataView has made the bottom layout visible, so an invited
        // member's tile is never overwritten.
        if (binding.bottomLayout.getVisibility() != VISIBLE) {
            binding.middleLayout.setVisibility(View.GONE);
            binding.waitInviteText.setVisibility(View.VISIBLE);
            binding.audienceInfoLayout.setVisibility(View.VISIBLE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.waitInviteText != null) {
                        // The revert happens only if the waiting text is still visible. A
                        // showDataView call before the delay hides that text, so the data view is
                        // kept. Earlier posts are not removed, so after repeated calls the
                        // earliest one to fire does the revert.
                        if (binding.waitInviteText.getVisibility() == View.VISIBLE) {
                            binding.middleLayout.setVisibility(View.VISIBLE);
                            binding.audienceInfoLayout.setVisibility(View.GONE);
                            binding.waitInviteText.setVisibility(View.GONE);
                        }
                    }
                }
            }, videoRoom != null && videoRoom.unvisible ? 100 : 10000);
        }
    }

    @Override
    public void showLoading() {
        binding.imgLoadingBg.setVisibility(View.VISIBLE);
        binding.textLoadingView.setVisibilityWithClearBg();
        // The avatar is loaded into the loading background only when a liveMember is set.
        // Otherwise the background is shown with whatever image it already has.
        if (liveMember != null) {
            ImageDownloader.getInstance().load(getContext(), binding.imgLoadingBg, liveMember.avatar_url, R.drawable.mi_shape_transparent_bg);
        }
    }

    @Override
    public void hideLoading() {
        binding.imgLoadingBg.setVisibility(View.GONE);
        binding.textLoadingView.setVisibility(View.GONE);
        // The mask is recomputed once loading ends, so it matches the current liveMember and
        // cdnMode.
        resetBackgroundMask();
    }

    @Override
    public void refreshVideo(boolean removeSdkViews, LiveMember liveMember, AgoraManager agoraMgr) {
        // The mask is reset after the base class runs, so it reflects the liveMember and cdnMode
        // values the base class leaves behind.
        super.refreshVideo(removeSdkViews, liveMember, agoraMgr);
        resetBackgroundMask();
    }

    @Override
    public void clearVideoViews() {
        super.clearVideoViews();
        resetBackgroundMask();
    }

    public void showLoading(String loadingText) {
        // The no-argument showLoading runs first, and then the loading text is replaced.
        showLoading();
        binding.textLoadingView.setLoadingText(loadingText);
    }
}
