/*
 * Plays one audio URL through a shared YDMediaPlayer when the view is clicked, and animates its
 * speaker icons while the audio runs. A click goes through playAudio, which stops any playback
 * flagged by the "audio_playing" preference and registers this view as every listener of the
 * player. It then resets the player, loads the URL and starts it. onPrepared reports the length in
 * whole seconds and starts a loop that fades in two icons in turn; completion, stop and error
 * clear the flag and set end, which makes the loop show all icons and stop. setMediaPlayer and
 * setUrl must be called before the first click.
 */
package com.daltavia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.daltavia.utils.YDMediaPlayer;

import me.daltavia.R;

public class AudioView extends LinearLayout implements YDMediaPlayer.OnStopListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private final String TAG = AudioView.class.getSimpleName();
    private ImageView icon_1st, icon_2st, icon;
    private LinearLayout root;
    /**
     * The two icons the loop alternates over: index 0 is icon_2st and index 1 is icon. onPrepared
     * fills this array before the loop's first step.
     */
    private ImageView[] imageViews;
    private YDMediaPlayer mMediaPlayer;
    private String url;
    /**
     * True whenever no playback is animating; after each fade the loop checks it to decide whether
     * to stop and show every icon.
     */
    private boolean end = true;
    /**
     * Incremented each time a new animation loop starts, so an older loop can tell it was replaced.
     */
    private int animGeneration;
    /**
     * Playback length in seconds, rounded up by onPrepared.
     */
    private int totalDuration;
    private AudioPlayListener mListener;

    public AudioView(Context context) {
        super(context);
        init();
    }

    public AudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AudioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setMediaPlayer(YDMediaPlayer mediaPlayer) {
        Logger.i(TAG, "setMediaPlayer: " + mediaPlayer);
        this.mMediaPlayer = mediaPlayer;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Any type other than Left gets the right-facing drawables, and the root is aligned to the
     * same side as the icons.
     */
    public void setType(MsgItem.Type msgItemType) {
        if (msgItemType == MsgItem.Type.Left) {
            icon.setImageResource(R.drawable.daltavia_icon_audio_left);
            icon_1st.setImageResource(R.drawable.daltavia_icon_audio_left_1st);
            icon_2st.setImageResource(R.drawable.daltavia_icon_audio_left_2st);
            root.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            icon.setImageResource(R.drawable.daltavia_icon_audio_right);
            icon_1st.setImageResource(R.drawable.daltavia_icon_audio_right_1st);
            icon_2st.setImageResource(R.drawable.daltavia_icon_audio_right_2st);
            root.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init() {
        inflate(getContext(), R.layout.daltavia_item_audio_view, this);
        root = (LinearLayout) findViewById(R.id.audio_root);
        icon = (ImageView) findViewById(R.id.audio_item_icon);
        icon_1st = (ImageView) findViewById(R.id.audio_item_first_icon);
        icon_2st = (ImageView) findViewById(R.id.audio_item_second_icon);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });
    }

    private void playAudio() {

        Logger.i(TAG, "playAudio :: has playing = " + PrefUtils.getBoolean(getContext(), "audio_playing", false));
        // The flag lives in preferences rather than in this view, so playback started by another
        // AudioView on the same player is stopped before this one starts.
        if (PrefUtils.getBoolean(getContext(), "audio_playing", false)) {
            mMediaPlayer.performStop();
        }

        // The listeners are registered again on each click, so the shared player reports to
        // whichever view was clicked last.
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnStopListener(this);

        if (!mMediaPlayer.isPlaying()) {
            // The flag is set before loading so that the catch below can clear it if reset,
            // setDataSource, prepare or start throws.
            PrefUtils.putBoolean(getContext(), "audio_playing", true);
            try {
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "播放失败", Toast.LENGTH_SHORT).show();
                PrefUtils.putBoolean(getContext(), "audio_playing", false);
                end = true;
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.i(TAG, "onPrepared :: ");
        int duration = mMediaPlayer.getDuration();
        // The duration in milliseconds is rounded up to seconds, for example 2500 ms gives 2.5 and
        // then 3, and 0 stays 0.
        double ceil = Math.ceil((double) duration / 1000);
        totalDuration = (int) ceil;

        if (mListener != null)
            mListener.getDuration(totalDuration);

        // Both animated icons are hidden so that each one appears only when its fade starts;
        // icon_1st keeps its visibility.
        icon_2st.setVisibility(INVISIBLE);
        icon.setVisibility(INVISIBLE);
        imageViews = new ImageView[]{icon_2st, icon};
        end = false;
        // Bumping the generation makes a loop left over from an earlier prepare stop at its next
        // animation end, instead of running alongside the new one.
        animGeneration++;
        startAnimation(0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.i(TAG, "onCompletion :: ");
        setViewDefault();
    }

    @Override
    public void onMediaStop() {
        Logger.i(TAG, "onMediaStop :: ");
        setViewDefault();
    }

    /**
     * Completion and stop both end here: the flag is cleared, the listener hears playEnd, and end
     * makes the loop restore all icons.
     */
    private void setViewDefault() {
        PrefUtils.putBoolean(getContext(), "audio_playing", false);
        if (mListener != null)
            mListener.playEnd();
        end = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(getContext(), "播放失败", Toast.LENGTH_SHORT).show();
        PrefUtils.putBoolean(getContext(), "audio_playing", false);
        end = true;
        // Returning false lets MediaPlayer go on to call onCompletion, so setViewDefault also runs
        // after an error and playEnd is sent.
        return false;
    }

    private void startAnimation(int index) {
        // The index wraps, so the loop steps 0, 1, 0, 1 and so on.
        if (index > 1) {
            index = 0;
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_audio_alpha_anim);
        imageViews[index].startAnimation(animation);
        final int finalIndex = index;
        // The generation is captured now and compared when this fade ends, which tells an outdated
        // loop to stop.
        final int generation = animGeneration;

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imageViews[finalIndex].setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViews[finalIndex].clearAnimation();
                // A newer loop has started, so this one stops here.
                if (generation != animGeneration) {
                    return;
                }
                // After playback has ended, the loop shows all three icons and does not schedule
                // another step.
                if (end) {
                    icon.setVisibility(VISIBLE);
                    icon_1st.setVisibility(VISIBLE);
                    icon_2st.setVisibility(VISIBLE);
                    return;
                }

                // Once the second icon has faded in, both are hidden again so the next cycle
                // starts from the first frame.
                if (finalIndex == 1) {
                    icon_2st.setVisibility(INVISIBLE);
                    icon.setVisibility(INVISIBLE);
                }

                startAnimation(finalIndex + 1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void setAudioPlayerListener(AudioPlayListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks are reported with totalDuration once playback is prepared, and with playEnd on
     * completion, stop or error.
     */
    public interface AudioPlayListener {
        void getDuration(int duration);

        void playEnd();
    }

}
