/*
 * Shows a text hint that slides in and hides itself two seconds later by sliding out. showHint
 * makes the view visible, starts the in-animation and sets the text. It then reschedules a single
 * reused Runnable on the Handler, so a new hint within the delay pushes the hide time back instead
 * of queuing a second hide. The view starts out gone.
 */
package com.daltavia.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.model.FloatHint;

import me.daltavia.R;

public class BumpHintView extends RelativeLayout {


    private TextView yTextHint;
    /**
     * A Handler built with no arguments posts to the looper of the thread that constructs the
     * view.
     */
    private Handler handler = new Handler();
    private Runnable hideViewRunnable;


    public BumpHintView(Context context) {
        super(context);
        init();
    }

    public BumpHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public void init() {
        // The layout is inflated without a parent and then added with wrap-content size.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.daltavia_view_bump, null);
        yTextHint = (TextView) relativeLayout.findViewById(R.id.daltavia_duiduipeng_item_hint);
        addView(relativeLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setVisibility(GONE);
    }

    public void showHint(FloatHint hint) {
        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.mi_right_in));
        yTextHint.setText(hint.content);
        // The Runnable is created once and reused, because removeCallbacks only cancels a pending
        // post of that same instance.
        if (hideViewRunnable == null) {
            hideViewRunnable = new Runnable() {
                @Override
                public void run() {
                    Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.mi_right_out);
                    outAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The view is set to gone only after the slide-out animation finishes,
                            // so the exit stays visible.
                            BumpHintView.this.setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    BumpHintView.this.startAnimation(outAnimation);
                }
            };
        }
        handler.removeCallbacks(hideViewRunnable);
        // Any pending hide is dropped, and the hide is posted again for 2000 ms from this call.
        handler.postDelayed(hideViewRunnable, 2000);
    }

}
