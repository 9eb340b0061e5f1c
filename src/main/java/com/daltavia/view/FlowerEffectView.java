package com.daltavia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Petals that fall from the top of the view to its bottom, turning as they fall. Without
 * drawables the petals are pink dots.
 */
public class FlowerEffectView extends FrameLayout {
    /** How long one petal takes to fall. */
    private static final long FALL_MILLIS = 2500;
    private static final int PETAL_DP = 24;

    private final Handler handler = new Handler();
    private final Random random = new Random();

    public FlowerEffectView(Context context) {
        super(context);
    }

    public FlowerEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets count petals fall, each starting at a random moment within duration milliseconds. */
    public void showEffect(Drawable[] drawables, int duration, int count, float scale) {
        for (int i = 0; i < count; i++) {
            addPetal(drawables, scale, random.nextInt(Math.max(duration, 1)));
        }
    }

    /** Lets one petal fall every interval milliseconds for duration milliseconds. */
    public void showSetEffect(final Drawable[] drawables, final long duration, final long interval, final float scale) {
        for (long delay = 0; delay < duration; delay += Math.max(interval, 1)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addPetal(drawables, scale, 0);
                }
            }, delay);
        }
    }

    public void stopEffect() {
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
    }

    private void addPetal(Drawable[] drawables, float scale, long delay) {
        int size = (int) (PETAL_DP * scale * getResources().getDisplayMetrics().density);
        final ImageView petal = new ImageView(getContext());
        petal.setImageDrawable(drawables != null && drawables.length > 0
                ? drawables[random.nextInt(drawables.length)] : pinkDot());
        addView(petal, new LayoutParams(size, size));
        petal.setTranslationX(random.nextInt(Math.max(getWidth() - size, 1)));
        petal.setTranslationY(-size);
        petal.animate().translationY(getHeight()).rotation(360f).setStartDelay(delay).setDuration(FALL_MILLIS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(petal);
                    }
                });
    }

    private static Drawable pinkDot() {
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(Color.rgb(255, 110, 165));
        return dot;
    }
}
