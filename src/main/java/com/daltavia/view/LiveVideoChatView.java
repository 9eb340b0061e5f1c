/*
 * Shows the apply-to-go-live controls and their price line in a video room, and picks the default
 * gift recipient. refreshView stores the room and sets visibility from the team-live flag, the
 * current member's invite status and whether the room is live. setBottomDesc then adjusts the
 * price text from the saved configuration. getDefaultGiftTarget reads the room stored by the last
 * refreshView.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavik.model.CurrentMember;
import com.elvavik.utils.PrefUtils;
import com.daltavia.interfaces.VideoChatViewClickListener;
import com.daltavia.model.Configuration;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoChatBinding;

public class LiveVideoChatView extends RelativeLayout {

    public DaltaviaViewVideoChatBinding binding;
    private VideoRoom videoRoom;
    private CurrentMember currentMember;

    public LiveVideoChatView(Context context) {
        super(context);
        init(context);
    }

    public LiveVideoChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_video_chat, this, true);
        currentMember = CurrentMember.mine(context);
    }

    public void refreshView(VideoRoom videoRoom, boolean teamLiveState, final VideoChatViewClickListener listener) {
        if (videoRoom == null) {
            return;
        }

        this.videoRoom = videoRoom;

        // Both views appear only when team live is off, the current member holds no video invite
        // and the room is live; every other case hides both.
        if (!teamLiveState
                && videoRoom.inVideoInvide(currentMember.id) == null && videoRoom.beLive()) {

            binding.teamLivePriceText.setVisibility(View.VISIBLE);
            binding.teamApplyLive.setVisibility(View.VISIBLE);

            // This can hide the price text again right after it was shown, either for members
            // whose sex is not 0 or when the configured video price is 0.
            setBottomDesc(videoRoom);
        } else {

            binding.teamLivePriceText.setVisibility(View.GONE);
            binding.teamApplyLive.setVisibility(View.GONE);
        }
    }

    /**
     * The host is the default target; an invited female with a member record takes precedence, and
     * the result is null until refreshView has stored a room.
     */
    public LiveMember getDefaultGiftTarget() {
        LiveMember target = null;
        if (videoRoom != null) {
            target = videoRoom.member;
            if (videoRoom.invite_female != null && videoRoom.invite_female.member != null) {
                target = videoRoom.invite_female.member;
            }
        }
        return target;
    }

    /**
     * 底部文本
     * @param videoRoom
     */
    private void setBottomDesc(VideoRoom videoRoom) {
        Configuration configuration = PrefUtils.getConfig(getContext());
        if (currentMember.sex == 0) {
            // The zero test uses the regular video price even in a private room, so a private
            // price is shown only when the regular one is non-zero.
            if (configuration == null || configuration.getVideoNeedRose() == 0) {
                binding.teamLivePriceText.setVisibility(View.GONE);
            } else {
                binding.teamLivePriceText.setVisibility(View.VISIBLE);
                // With a video price of 10 and a private price of 50, an unvisible room shows 50
                // and a visible room shows 10.
                String roses = getContext().getString(R.string.live_video_spend_roses_desc_2, videoRoom.unvisible ? (configuration.getPrivateVideoRose() + "") :(configuration.getVideoNeedRose() + ""));
                binding.teamLivePriceText.setText(roses);
            }
        } else {
            binding.teamLivePriceText.setVisibility(View.GONE);
        }
    }
}
