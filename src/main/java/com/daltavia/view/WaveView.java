package com.daltavia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rings that grow from the centre and fade out, a new one every speed milliseconds while started:
 * the sign that someone is speaking or calling.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Start times of the rings on screen. */
    private final List<Long> waves = new ArrayList<>();
    private int alpha;
    private int speed = 500;
    private boolean running;
    private long lastWave;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColor(Color.argb(128, 255, 64, 129));
    }

    public void setColor(int color) {
        paint.setColor(color);
        alpha = Color.alpha(color);
        invalidate();
    }

    /** Milliseconds between two rings; each ring lives three times as long. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void start() {
        if (!running) {
            running = true;
            lastWave = 0;
            invalidate();
        }
    }

    public void stop() {
        running = false;
        waves.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (running && now - lastWave >= speed) {
            waves.add(now);
            lastWave = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long life = 3L * speed;
        for (Iterator<Long> it = waves.iterator(); it.hasNext(); ) {
            float done = (now - it.next()) / (float) life;
            if (done >= 1f) {
                it.remove();
                continue;
            }
            paint.setAlpha((int) (alpha * (1f - done)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * done, paint);
        }
        if (running || !waves.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
