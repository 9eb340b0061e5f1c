/*
 * Animation listener whose only effect is at the end: it clears the running animation on
 * MainActivity's yImgRose and hides yLayoutRewward. Start and repeat events are ignored.
 */
package com.daltavia.activity;

import android.view.View;
import android.view.animation.Animation;

class RewardAnimationEndListener implements Animation.AnimationListener {
    final MainActivity activity;

    RewardAnimationEndListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.yImgRose.clearAnimation();
        activity.yLayoutRewward.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
