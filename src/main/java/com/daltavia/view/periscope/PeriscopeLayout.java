package com.daltavia.view.periscope;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * Hearts that float up from the bottom of the view and fade out, as in a live stream. A heart of
 * kind 1 bursts out from the centre instead.
 */
public class PeriscopeLayout extends RelativeLayout {
    private static final long FLOAT_MILLIS = 3000;
    private static final int HEART_DP = 24;

    /** The default hearts: red, pink, purple and orange. */
    public Drawable[] drawables;

    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] colors = {Color.RED, Color.rgb(255, 110, 165), Color.rgb(156, 39, 176), Color.rgb(255, 152, 0)};
        drawables = new Drawable[colors.length];
        for (int i = 0; i < colors.length; i++) {
            ShapeDrawable heart = new ShapeDrawable(new OvalShape());
            heart.getPaint().setColor(colors[i]);
            drawables[i] = heart;
        }
    }

    public void addHeart(Drawable drawable) {
        addHeart(drawable, 1f, 0);
    }

    public void addHeart(Drawable drawable, float scale, int kind) {
        int size = (int) (HEART_DP * scale * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(drawable);
        addView(heart, new LayoutParams(size, size));
        float startX = (getWidth() - size) / 2f;
        float startY = kind == 1 ? (getHeight() - size) / 2f : getHeight() - size;
        heart.setTranslationX(startX);
        heart.setTranslationY(startY);
        float endX = random.nextInt(Math.max(getWidth() - size, 1));
        float endY = kind == 1 ? random.nextInt(Math.max(getHeight() - size, 1)) : 0;
        heart.animate().translationX(endX).translationY(endY).alpha(0f).setDuration(FLOAT_MILLIS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                });
    }
}
