/*
 * Click listener that finishes the given SuitorActivity whichever view was clicked.
 */
package com.daltavia.activity;

import android.view.View;

class SuitorFinishClickListener implements View.OnClickListener {
    final SuitorActivity activity;

    SuitorFinishClickListener(SuitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
