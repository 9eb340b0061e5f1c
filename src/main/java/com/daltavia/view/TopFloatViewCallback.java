package com.daltavia.view;

import android.view.View;

/**
 * Told by a banner at the top of a live room once it has slid out, so that its container can drop
 * it.
 */
public interface TopFloatViewCallback {
    void onDismiss(View view);
}
