/*
 * Runnable that ends the first part of MainActivity's reward display: it stops yImgRewardBg's
 * animation, hides that view with the stars, title and amount views, then starts the animation
 * given to the constructor on yImgBg. The views are read from the activity when run, so it belongs
 * on the UI thread.
 */
package com.daltavia.activity;

import android.view.View;
import android.view.animation.Animation;

class RewardHideRunnable implements Runnable {
    final MainActivity activity;
    final Animation roseAnimation;

    RewardHideRunnable(MainActivity activity, Animation anim) {
        this.activity = activity;
        roseAnimation = anim;
    }

    @Override
    public void run() {
        activity.yImgRewardBg.clearAnimation();
        activity.yImgRewardBg.setVisibility(View.GONE);
        activity.yImgLeftStar.setVisibility(View.GONE);
        activity.yImgRightStar1.setVisibility(View.GONE);
        activity.yImgRightStar2.setVisibility(View.GONE);
        activity.yTextTitle.setVisibility(View.GONE);
        activity.yImgWhiteStar1.setVisibility(View.GONE);
        activity.yImgWhiteStar2.setVisibility(View.GONE);
        activity.yTextAmount.setVisibility(View.GONE);
        activity.yImgBg.startAnimation(roseAnimation);
    }
}
