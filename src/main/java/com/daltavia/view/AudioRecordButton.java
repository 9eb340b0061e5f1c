/*
 * A press-and-hold voice button that drives a RecordImpl recorder from touch events and reports to
 * an AudioButtonListener. Touching down starts recording and shows the pressed look. Moving
 * outside the inner button's screen bounds shows the cancel look, and moving back restores the
 * pressed look. On release the recorder stops and the view resets. The clip is discarded if the
 * finger is outside the button or the duration is under 1000; otherwise the file named by the
 * voice_path preference is sent if it exists and is non-empty. setState keeps the scale animation
 * and its flag in step across the three states.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.utils.PrefUtils;
import com.daltavia.interfaces.RecordImpl;
import com.daltavia.utils.AudioRecorderUtils;

import java.io.File;

import me.daltavia.R;

public class AudioRecordButton extends LinearLayout {
    private static final int INIT = 0;
    private static final int PRESSED = 1;
    private static final int CANCEL = 2;

    private TextView hint;
    private LinearLayout btn;
    private ImageView btnBg;
    private ImageView btnIcon;

    private Animation animation;

    /**
     * getContext() is usable here because field initializers run after the superclass constructor,
     * and each button gets its own recorder.
     */
    private RecordImpl mAudioRecorder = new AudioRecorderUtils(getContext());
    private AudioButtonListener listener;

    public void setListener(AudioButtonListener listener) {
        this.listener = listener;
    }

    public AudioRecordButton(Context context) {
        super(context);
        init(null);
    }

    public AudioRecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AudioRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public AudioRecordButton.AudioButtonListener getListener() {
        return listener;
    }

    /**
     * Records whether the scale animation is running, so repeated PRESSED states during
     * ACTION_MOVE do not restart it.
     */
    private boolean animDoing = false;

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.daltavia_item_audio_record_btn, this);
        hint = (TextView) findViewById(R.id.audio_hint);
        btn = (LinearLayout) findViewById(R.id.audio_btn);
        btnBg = (ImageView) findViewById(R.id.audio_btn_bg);
        btnIcon = (ImageView) findViewById(R.id.audio_btn_icon);
        this.animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.daltavia_audio_scale_anim);

        setState(INIT);

        if (attrs != null) {
            TypedArray a;

            // Only the hintColor attribute is read, at index 0; when it is absent, the gray text
            // color resource is used.
            int[] attrsArray = new int[]{R.attr.hintColor};

            a = getContext().obtainStyledAttributes(attrs, attrsArray);

            int hintColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.mi_text_gray_color));

            hint.setTextColor(hintColor);

            // recycle returns the TypedArray to the framework, so it must not be read after this.
            a.recycle();
        }
    }

    private void setState(int state) {
        switch (state) {
            case INIT:
                //取消动画
                btnBg.clearAnimation();
                // Clearing the flag lets the next PRESSED state start the animation again.
                animDoing = false;
                btnBg.setVisibility(GONE);

                hint.setText("");
                btn.setBackgroundResource(R.drawable.daltavia_shape_audio_btn_normal);
                btnIcon.setImageResource(R.drawable.daltavia_icon_audio_btn_normal);
                break;
            case PRESSED:
                if (!animDoing) {
                    animDoing = true;
                    btnBg.setVisibility(VISIBLE);

                    btnBg.startAnimation(this.animation);
                }

                hint.setText("上划取消, 松开发送");
                btn.setBackgroundResource(R.drawable.daltavia_shape_audio_btn_pressed);
                btnIcon.setImageResource(R.drawable.daltavia_icon_audio_btn_pressed);
                break;
            case CANCEL:
                //取消动画
                btnBg.clearAnimation();
                animDoing = false;
                btnBg.setVisibility(GONE);

                hint.setText("手指松开, 取消发送");
                btn.setBackgroundResource(R.drawable.daltavia_shape_audio_btn_cancel);
                btnIcon.setImageResource(R.drawable.daltavia_icon_audio_btn_cancel);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Bounds come from the inner button's screen position and are compared with raw screen
        // coordinates, so the test works in screen space whatever this view's own size.
        int[] location = new int[2];
        this.btn.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];

        int right = left + this.btn.getWidth();
        int bottom = top + this.btn.getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setState(PRESSED);
                if (this.listener != null) {
                    listener.onCancle(Type.DOWN);
                }

                if (mAudioRecorder != null) {
                    mAudioRecorder.start();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                // Points exactly on an edge count as inside.
                if (y < location[1] || y > bottom || x < location[0] || x > right) {
                    setState(CANCEL);
                } else {
                    setState(PRESSED);
                }

                break;
            case MotionEvent.ACTION_UP:
                x = event.getRawX();
                y = event.getRawY();
                // stop comes before the position checks because the duration it returns decides
                // whether a clip released inside is kept.
                long duration = mAudioRecorder.stop();
                setState(INIT);
                if (this.listener != null) {
                    listener.onCancle(Type.UP);
                }

                // A release outside the button is checked first, so even a long recording is
                // discarded when released outside.
                if (y < location[1] || y > bottom || x < location[0] || x > right) {
                    mAudioRecorder.cancel();
                } else if (duration < 1000L) {
                    mAudioRecorder.cancel();
                    Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                } else {
                    // The clip to send is found through the voice_path preference, not through the
                    // recorder object.
                    String voicePath = PrefUtils.getString(getContext(), "voice_path");
                    if (!TextUtils.isEmpty(voicePath)) {
                        File file = new File(voicePath);
                        if (file.exists() && file.length() > 0L) {
                            if (this.listener != null) {
                                listener.onSend(Uri.parse(voicePath));
                            }
                            // Returning here skips the failure toast below.
                            return true;
                        }
                    }
                    Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture cancelled by the system stops and discards the recording and reports
                // UP, just as a release would.
                mAudioRecorder.stop();
                mAudioRecorder.cancel();
                setState(INIT);
                if (this.listener != null) {
                    listener.onCancle(Type.UP);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view
        // after DOWN.
        return true;
    }

    /**
     * onCancle gets DOWN when a press starts and UP when a gesture ends, whether the clip is sent,
     * discarded or too short; onSend gets the file URI only for a kept clip.
     */
    public interface AudioButtonListener {
        void onCancle(Type type);

        void onSend(Uri filePath);
    }

    public enum Type {
        DOWN, UP, CANCEL
    }
}
