/*
 * Runnable that loads the translate animation resource and starts it on the guide screen's bg
 * view, reached through the activity's self field.
 */
package com.daltavia.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import me.daltavia.R;

class GuideBgAnimationRunnable implements Runnable {
    final GuideActivity activity;

    GuideBgAnimationRunnable(GuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.translate_anim);
        activity.self.bg.startAnimation(anim);
    }
}
