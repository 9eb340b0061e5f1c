/*
 * Card click callback for a FemaleHomeCardFragment in SuitorActivity: a click on the fragment's
 * like or unlike button closes the activity, and clicks on any other view do nothing.
 */
package com.daltavia.activity;

import android.view.View;

import com.daltavia.fragment.FemaleHomeCardFragment;

class SuitorCardClickListener implements FemaleHomeCardFragment.ClickCardInterface {
    final SuitorActivity activity; final FemaleHomeCardFragment fragment;

    SuitorCardClickListener(SuitorActivity activity, FemaleHomeCardFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == fragment.layout.miBtnLike.getId()) {
            activity.finish();
        }
        if (v.getId() == fragment.layout.miBtnUnlike.getId()) {
            activity.finish();
        }
    }
}
