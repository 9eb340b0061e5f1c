package com.daltavia.interfaces;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link span that drops a click coming sooner than the given delay after the last one it passed
 * on, and lets the link draw itself through updateDraw.
 */
public abstract class PreventRepeatClickableSpan extends ClickableSpan {
    private final long delay;
    private long lastClickTime = 0;

    public PreventRepeatClickableSpan(long delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View widget) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > delay) {
            lastClickTime = now;
            onNoDoubleClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        updateDraw(ds);
    }

    public abstract void onNoDoubleClick(View view);

    public abstract void updateDraw(TextPaint ds);
}
