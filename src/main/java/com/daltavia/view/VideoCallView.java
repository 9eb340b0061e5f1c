/*
 * Shows an ongoing one-to-one video call as a RelativeLayout: the user's own background image, the
 * other party's avatar and details, a camera switch, role-dependent buttons and a running call
 * timer. The owner calls refreshView with the current VideoCall each time the call changes; this
 * stores the call and a click listener, and onClick forwards each button press to that listener.
 * startTimer records a start time and posts timeRunnable on the view's Handler, which updates the
 * clock text and the duration listener every second until stopTimer removes it.
 * setRemoteFrameLoaded and refreshView share the rule that the camera controls appear only when
 * the remote frame has loaded and the current member is the camera operator.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.activity.module.VideoCallRequestModule;
import com.daltavia.interfaces.VideoCallClickListener;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoCall;

import java.util.Locale;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoCallBinding;

public class VideoCallView extends RelativeLayout implements View.OnClickListener {

    /**
     * Inflated and attached to this view in init, so it is non-null from construction on.
     */
    public DaltaviaViewVideoCallBinding binding;

    private CurrentMember currentMember;

    private VideoCall videoCall;
    private VideoCallClickListener onClickListener;
    /**
     * The camera controls stay invisible until this is true and the member is the camera operator.
     */
    private boolean remoteFrameLoaded = false;

    private VideoCallDurationListener listener;

    /**
     * The Handler is bound to the constructing thread's looper, so ticks run on that thread.
     */
    private Handler handler = new Handler();
    private long startCallTimeMills;//开始连接时间
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Whole seconds are split into minutes and seconds: 125000 ms gives 125 s, min 2, sec
            // 5, shown as "02:05"; after 99 minutes the minute field grows to three digits.
            long durationSeconds = (System.currentTimeMillis() - startCallTimeMills) / 1000;
            int min = (int) durationSeconds / 60;
            int sec = (int) durationSeconds % 60;
            binding.time.setText(String.format(Locale.CHINA, "%02d:%02d", min, sec));
            if (listener != null) {
                listener.currProgress(durationSeconds);
            }
            // Reposts itself, so the chain runs until stopTimer or startTimer removes it.
            handler.postDelayed(this, 1000);
        }
    };

    public VideoCallView(Context context) {
        super(context);
        init();
    }

    public VideoCallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.daltavia_view_video_call, this, true);
        // Read once at inflation; every role check uses its id, so it must be non-null before
        // refreshView or setRemoteFrameLoaded.
        currentMember = CurrentMember.mine(getContext());
    }

    public void setRemoteFrameLoaded(boolean remoteFrameLoaded) {
        this.remoteFrameLoaded = remoteFrameLoaded;
        // Passing false only stores the flag and leaves the current visibility alone; the next
        // refreshView applies it.
        if (videoCall != null && remoteFrameLoaded) {
            binding.cameraBtnLayout.setVisibility(videoCall.isCameraOperator(currentMember.id) ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Safe to call repeatedly. The timer starts only once while the time layout is hidden.
     */
    public void refreshView(VideoCall videoCall, boolean beganTimer, VideoCallClickListener onClickListener) {
        this.videoCall = videoCall;
        this.onClickListener = onClickListener;

        // 自己
        LiveMember me = videoCall.inVideoCall(currentMember.id);
        // 对方
        LiveMember other = videoCall.getOthers(getContext());

        // The avatar URL is resized to the declared size of myVideoLayout's layout params.
        String avatarUrl = CommonUtils.resizeUrl(me.avatar_url,
                binding.myVideoLayout.getLayoutParams().width, binding.myVideoLayout.getLayoutParams().height);
        ImageDownloader.getInstance().load(getContext(), binding.myVideoBg, avatarUrl, R.drawable.mi_img_avatar_default);

        binding.cameraBtnLayout.setVisibility(remoteFrameLoaded && videoCall.isCameraOperator(currentMember.id) ? VISIBLE : INVISIBLE);
        boolean cameraIsOff = videoCall.cameraIsOff(currentMember.id);
        binding.cameraBtn.setImageResource(cameraIsOff ? R.drawable.daltavia_img_video_call_camera_off : R.drawable.daltavia_img_video_call_camera_on);
        binding.cameraTxt.setText(cameraIsOff ? R.string.video_call_camera_off : R.string.video_call_camera_open);

        // A camera operator in a paid call sees the buy-roses button, and a non-operator in a free
        // call sees the button list with its four listeners. These views are only made visible
        // here and never hidden, so once shown they stay shown across refreshes.
        if (videoCall.isCameraOperator(currentMember.id)) {
            if (!videoCall.free) {
                binding.bugRosesBtn.setVisibility(VISIBLE);
            }
        } else {
            if (videoCall.free) {
                binding.buttonListLayout.setVisibility(VISIBLE);
                binding.reportBtn.setOnClickListener(this);
                binding.privateLiveBtn.setOnClickListener(this);
                binding.editInfoBtn.setOnClickListener(this);
                binding.inviteJoinTeamBtn.setOnClickListener(this);
            }
        }

        if (other != null) {
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            // The other party's background is requested at full screen size.
            avatarUrl = CommonUtils.resizeUrl(other.avatar_url, outMetrics.widthPixels, outMetrics.heightPixels);
            ImageDownloader.getInstance().load(getContext(), binding.otherVideoBg, avatarUrl, R.drawable.mi_img_avatar_default);

            ImageDownloader.getInstance().loadCirCle(getContext(), binding.avatar, other.avatar_url, R.drawable.daltavia_img_avatar_bg);
            binding.nickname.setText(other.nickname);

            // A zero age or height and an empty location are omitted: age 28, height 0 and
            // location "Beijing" give "28岁 | Beijing".
            int age = other.age;
            String ageText = age == 0 ? "" : age + "岁";
            int height = other.height;
            String heightText = height == 0 ? "" : " | " + height + "cm";
            String location = other.location;
            String locationText = TextUtils.isEmpty(location) ? "" : " | " + location;
            binding.baseInfo.setText(ageText.concat(heightText).concat(locationText));
        } else {
            binding.avatar.setImageResource(R.drawable.daltavia_img_avatar_bg);
            binding.nickname.setText("");
            binding.baseInfo.setText("");
        }

        if (beganTimer) {
            // A hidden time layout marks a timer that is not running. stopTimer hides it so a
            // later call can restart it. The text stays empty until the first tick, one second
            // after starting.
            if (binding.timeLayout.getVisibility() != VISIBLE) {
                startTimer(videoCall);
            }
        }

        // Listeners are reassigned on each refresh; onClick always forwards to the listener stored
        // most recently.
        binding.baseInfoLayout.setOnClickListener(this);
        binding.closeChat.setOnClickListener(this);
        binding.cameraBtn.setOnClickListener(this);
        binding.bugRosesBtn.setOnClickListener(this);
    }

    /**
     * Removing pending callbacks first keeps a single tick chain. Each start also calls
     * postConnected with the call id, so restarting after stopTimer repeats that call.
     */
    private void startTimer(VideoCall videoCall) {
        binding.timeLayout.setVisibility(VISIBLE);
        startCallTimeMills = System.currentTimeMillis();
        handler.removeCallbacks(timeRunnable);
        handler.postDelayed(timeRunnable, 1000);
        new VideoCallRequestModule(getContext()).postConnected(videoCall.call_id);
    }

    /**
     * Safe to call when no timer is running; the duration listener gets no final value.
     */
    public void stopTimer() {
        handler.removeCallbacks(timeRunnable);
        binding.timeLayout.setVisibility(GONE);
        binding.time.setText("");
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the first refreshView are ignored.
        if (onClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.baseInfoLayout:
                onClickListener.onClickBaseInfo();
                break;
            case R.id.closeChat:
                onClickListener.onClickClosePage();
                break;
            case R.id.cameraBtn:
                onClickListener.onClickCameraSwitch();
                break;
            case R.id.bugRosesBtn:
                onClickListener.onClickBugRoses();
                break;
            case R.id.reportBtn:
                onClickListener.onClickReport();
                break;
            case R.id.privateLiveBtn:
                onClickListener.onClickPrivateLive();
                break;
            case R.id.editInfoBtn:
                onClickListener.onClickEditInfo();
                break;
            case R.id.inviteJoinTeamBtn:
                onClickListener.onClickInviteJoinTeam();
                break;
            default:
                break;
        }
    }

    /**
     * The listener receives the elapsed whole seconds on each tick; null turns the reports off.
     */
    public void setVideoCallDurationListener(VideoCallDurationListener listener) {
        this.listener = listener;
    }

    public interface VideoCallDurationListener {
        void currProgress(long currProgress);
    }
}
