package com.daltavia.interfaces;

import android.view.View;

/**
 * A view of a list row was clicked, with the value the row holds for it (e.g. an account id).
 */
public interface OnClickViewListener<T> {
    void onClick(View view, T value);
}
