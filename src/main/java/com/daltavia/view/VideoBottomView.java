/*
 * Inflates the score bar and sets it from a VideoRoom. refreshView hides it when scores are off;
 * otherwise showScoreLayout sets each side from the invited male and female members.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoBottomBinding;

/**
 * 评分布局
 */

public class VideoBottomView extends RelativeLayout {


    public DaltaviaViewVideoBottomBinding binding;
    private final String TAG = VideoBottomView.class.getSimpleName();


    public VideoBottomView(Context context) {
        super(context);
        init(context);
    }

    public VideoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_video_bottom, this, true);
    }

    public void refreshView(VideoRoom videoRoom, boolean showScore) {
        // A null room returns before any visibility change, so the bar keeps its last state.
        if (videoRoom == null) {
            return;
        }

        if (showScore) {
            showScoreLayout(videoRoom);
        } else {
            binding.scoreLayout.setVisibility(GONE);
        }
    }

    private void showScoreLayout(VideoRoom videoRoom) {
        LiveMember maleMember = videoRoom.invite_male == null ? null : videoRoom.invite_male.member;
        LiveMember femaleMember = videoRoom.invite_female == null ? null : videoRoom.invite_female.member;
        boolean hasMember = maleMember != null || femaleMember != null;
        binding.scoreLayout.setVisibility(hasMember ? VISIBLE : GONE);
        // A missing side is INVISIBLE rather than GONE, so it keeps its space. For example, a male
        // member with no female shows the bar, the male score and a blank female slot. With
        // neither member, the whole bar is GONE.
        binding.maleScoreLayout.setVisibility(maleMember == null ? INVISIBLE : VISIBLE);
        binding.femaleScoreLayout.setVisibility(femaleMember == null ? INVISIBLE : VISIBLE);
    }
}
