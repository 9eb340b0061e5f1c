/*
 * Shows a seconds countdown that starts hidden and becomes visible when startTimer is called. A
 * Handler posts timerRunnable once a second; each tick decrements time, updates the label and
 * reports progress to the TimerCallBack until time reaches zero, when stopTimerWithVisibility
 * hides the view. A successful rose-consumption request from the useRoses button ends the
 * countdown the same way. startTimer must run before any tick happens, and it recreates the
 * Handler if a previous stop cleared it.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.VideoLiveRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.TimerCallBack;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoLiveCountDownBinding;

public class VideoLiveCountDownView extends LinearLayout{

    /**
     * Set to null by stopTimer and recreated by startTimer, so ticks are posted through it only
     * after a start.
     */
    private Handler handler = new Handler();

    /**
     * Seconds left; startTimer overwrites this default before any tick runs.
     */
    private int time = 60;

    private DaltaviaViewVideoLiveCountDownBinding binding;

    private TimerCallBack callBack;

    private String room_id;

    /**
     * Example: startTimer(3, cb) shows 3s; ticks one, two and three seconds later show 2s, 1s and
     * 0s and call cb.progress(2), (1) and (0), and the third tick hides the view instead of
     * reposting.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run()
        {
            time = time - 1;
            binding.timerText.setText(time + "s");

            if(callBack != null)
                callBack.progress(time);

            if(time <= 0)
                stopTimerWithVisibility(GONE);
            else
                handler.postDelayed(this, 1000);
        }
    };


    public VideoLiveCountDownView(Context context)
    {
        super(context);
        init();
    }

    public VideoLiveCountDownView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_video_live_count_down, this, true);
        setVisibility(GONE);

        binding.useRoses.setOnClickListener(new NoDoubleClickListener(1000)
        {
            @Override
            public void onNoDoubleClick(View view)
            {
                // Until setAddTimeUsingRoses supplies a room id, clicks send no request.
                if(!TextUtils.isEmpty(room_id))
                {
                    StatUtil.count(getContext(), "click_add_time_using_roses", "page_live_video_room");
                    VideoLiveRequestModule videoLiveRequestModule = new VideoLiveRequestModule(getContext());
                    videoLiveRequestModule.consumeRoseVideo(false, room_id, 1, false, new ApiRequestCallBack<VideoRoom>()
                    {
                        @Override
                        public void onStart()
                        {

                        }

                        @Override
                        public void onEnd()
                        {

                        }

                        @Override
                        public void onSuccess(VideoRoom response)
                        {
                            // Only success ends the countdown; start, end and error are ignored,
                            // so the timer keeps running when the request fails.
                            stopTimerWithVisibility(GONE);
                        }

                        @Override
                        public void onError(String error)
                        {

                        }
                    });
                }
            }
        });

    }

    public void setAddTimeUsingRoses(String room_id, int roses)
    {
        this.room_id = room_id;
        binding.useRoses.setVisibility(GONE);
    }

    public void startTimer(int time, TimerCallBack callBack)
    {
        this.time = time;
        this.callBack = callBack;
        binding.timerText.setText(time + "s");
        setVisibility(VISIBLE);
        if(handler == null)
            handler = new Handler();
        // Removing any pending tick first keeps a restart from running two chains that would each
        // decrement time every second.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 1000);
    }

    public void stopTimer()
    {
        // stopTimer clears the handler, so only the first call after a start cancels anything and
        // later calls do nothing.
        if(handler != null)
        {
            handler.removeCallbacks(timerRunnable);
            handler = null;
        }
    }

    public void stopTimerWithVisibility(int visibility)
    {
        stopTimer();
        setVisibility(visibility);
    }

}
