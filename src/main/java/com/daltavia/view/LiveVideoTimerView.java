/*
 * Shows either the in-call panel with an elapsed-time counter or the apply panel with its price,
 * for the current member in a video room. refreshView picks between them from the team-live flag
 * and whether the member holds a video invite, and starts the timer on entering a call. startTimer
 * and stopTimer drive timeRunnable on a handler, which rewrites the mm:ss text once a second from
 * the recorded start time. The configuration is read once at construction and reused for every
 * price shown.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavik.model.CurrentMember;
import com.elvavik.utils.PrefUtils;
import com.daltavia.model.Configuration;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoRoom;

import java.util.Locale;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoTimerBinding;

public class LiveVideoTimerView extends RelativeLayout {

    public DaltaviaViewVideoTimerBinding binding;
    private CurrentMember currentMember;
    private Configuration configuration;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view.
     */
    private Handler handler = new Handler();
    private long startCallTimeMills;

    public LiveVideoTimerView(Context context) {
        super(context);
        init(context);
    }

    public LiveVideoTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_video_timer, this, true);
        currentMember = CurrentMember.mine(context);
        configuration = PrefUtils.getConfig(getContext());
    }

    public void refreshView(VideoRoom videoRoom, boolean teamLiveState) {
        if (videoRoom == null) {
            return;
        }
        if (teamLiveState) {

            binding.applyLiveLayout.setVisibility(View.GONE);
            binding.hangUpLayout.setVisibility(View.GONE);
        } else {
            LiveMember liveMember = videoRoom.inVideoInvide(currentMember.id);
            if (liveMember != null) {

                binding.applyLiveLayout.setVisibility(View.GONE);
                binding.hangUpLayout.setVisibility(View.VISIBLE);

                // The check compares the shown text with the 00:00 that stopTimer writes; once the
                // runnable has written a later time, further refreshes leave the start time alone.
                if ("00:00".equals(binding.timeText.getText())) {
                    startTimer();
                }

                if (currentMember.sex == 0 && videoRoom.unvisible) {
                    binding.privatePayDesc.setVisibility(View.VISIBLE);
                    // A missing or zero configured price falls back to 200 for the private price
                    // and 20 for the per-minute gift.
                    int goldPayPrice = configuration == null || configuration.getPrivateVideoRose() == 0 ? 200 : configuration.getPrivateVideoRose();
                    int giftPayPrice = configuration == null || configuration.getOne_minute_blind_date_gift() == 0 ? 20 : configuration.getOne_minute_blind_date_gift();
                    binding.privatePayDesc.setText(getContext().getString(R.string.private_video_pay_desc, goldPayPrice + "", giftPayPrice + ""));
                    binding.myRoseCounts.setVisibility(View.VISIBLE);
                }
            } else {
                binding.hangUpLayout.setVisibility(View.GONE);
                // The apply panel shows only while the room is live, and the private-call texts
                // are hidden in every case without a call.
                binding.applyLiveLayout.setVisibility(videoRoom.beLive() ? View.VISIBLE : View.GONE);
                binding.privatePayDesc.setVisibility(View.GONE);
                binding.myRoseCounts.setVisibility(View.GONE);// 玫瑰数
                setBottomDesc(videoRoom);
            }
        }
    }

    public void startTimer() {
        binding.hangUpLayout.setVisibility(View.VISIBLE);
        startCallTimeMills = System.currentTimeMillis();
        // Removing any pending tick first keeps a single repeating chain even if startTimer runs
        // twice.
        handler.removeCallbacks(timeRunnable);
        handler.postDelayed(timeRunnable, 1000);
    }

    public void stopTimer() {
        handler.removeCallbacks(timeRunnable);
        binding.hangUpLayout.setVisibility(View.GONE);
        binding.timeText.setText("00:00");
    }

    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            long nowMill = System.currentTimeMillis();
            // Elapsed seconds are counted from startCallTimeMills, so 125 s shows 02:05; minutes
            // do not wrap, so 3725 s shows 62:05.
            long between = (nowMill - startCallTimeMills) / 1000;

            long seconds = between % 60;
            long minutes = between / 60;

            binding.timeText.setText(String.format(Locale.CHINA, "%02d:%02d", minutes, seconds));
            // The runnable re-posts itself, so ticks continue until stopTimer removes it.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * 底部文本
     * @param videoRoom
     */
    private void setBottomDesc(VideoRoom videoRoom) {
        if (currentMember.sex == 0) {
            // Only members with sex 0 see the spend text, and only when the configured video price
            // is non-zero.
            if (configuration == null || configuration.getVideoNeedRose() == 0) {
                binding.applySpendDesc.setVisibility(View.GONE);
            } else {
                binding.applySpendDesc.setVisibility(View.VISIBLE);
                String desc = getContext().getString(R.string.live_video_spend_roses_desc, configuration.getVideoNeedRose() + "");
                binding.applySpendDesc.setText(desc);
            }
        } else {
            binding.applySpendDesc.setVisibility(View.GONE);
        }
    }
}
