/*
 * Frames the screen with star images laid out once in init from the screen size: 10 across the
 * top, 10 across the bottom and 18 down each side, placed with margins in a FrameLayout. One star
 * per side is tagged "hidden" and made invisible. showEffect starts an animation on each side's
 * list, and showStepAnim skips the tagged stars. The four lists keep the stars grouped by side for
 * that pass. stopEffect has an empty body.
 */
package com.daltavia.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvavik.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

public class RectStarsView extends FrameLayout {
    private List<ImageView> bottomStars = new ArrayList();
    private final int BOTTOM_STAR_NUMBER = 10;
    private final int LEFT_STAR_NUMBER = 18;
    private final int RIGHT_STAR_NUMBER = 18;
    private final int TOP_STAR_NUMBER = 10;
    private List<ImageView> leftStars = new ArrayList();
    private List<ImageView> rightStars = new ArrayList();
    private List<ImageView> topStars = new ArrayList();

    public RectStarsView(Context context) {
        super(context);
        init();
    }

    public RectStarsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // getDimension returns pixels, and the cast drops the fraction.
        int starSize = (int) getResources().getDimension(R.dimen.live_gift_star_size);
        int screenWidth = PrefUtils.getScreenWidth(getContext());
        int screenHeight = PrefUtils.getScreenHeight(getContext());
        // The status bar height is subtracted from the screen height so that the bottom row sits
        // inside the visible area.
        int screenFixY = PrefUtils.getStatusBarHeight(getContext());
        for (int i = 0; i < 10; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(starSize, starSize);
            // The width is split into 10 slots with integer division; with a width of 1080, star 3
            // gets a left margin of 108*3+5 = 329 px.
            params.leftMargin = (screenWidth / 10) * i + 5;
            ImageView starIcon = new ImageView(getContext());
            starIcon.setImageResource(R.drawable.live_gift_star);
            this.topStars.add(starIcon);
            addView(starIcon, params);
            // The "hidden" tag is what makes showStepAnim skip this star; setting it invisible
            // alone would not.
            if (i == 0) {
                starIcon.setTag("hidden");
                starIcon.setVisibility(View.INVISIBLE);
            }
        }
        for (int i = 0; i < 10; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(starSize, starSize);
            // With a height of 1920, a status bar of 60 and a star size of 40, the top margin is
            // 1920-60-40-12 = 1808 px.
            params.topMargin = (screenHeight - screenFixY) - starSize - 12;
            params.leftMargin = (screenWidth / 10) * i + 5;
            ImageView starIcon = new ImageView(getContext());
            starIcon.setImageResource(R.drawable.live_gift_star);
            this.bottomStars.add(starIcon);
            addView(starIcon, params);
            if (i == 0) {
                starIcon.setTag("hidden");
                starIcon.setVisibility(View.INVISIBLE);
            }
        }
        for (int i = 0; i < 18; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(starSize, starSize);
            // The height is split into 19 slots for 18 stars, offset by one star size plus 5; with
            // a height of 1920 the step is 101, so star 17 sits at 1717+40+5 = 1762 px.
            params.topMargin = (screenHeight / 19) * i + starSize + 5;
            params.leftMargin = 5;
            ImageView starIcon = new ImageView(getContext());
            starIcon.setImageResource(R.drawable.live_gift_star);
            this.leftStars.add(starIcon);
            addView(starIcon, params);
            // On the sides it is the last star (index 17) that is hidden, whereas on the top and
            // bottom it is the first.
            if (i == 17) {
                starIcon.setTag("hidden");
                starIcon.setVisibility(View.INVISIBLE);
            }
        }
        for (int i = 0; i < 18; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(starSize, starSize);
            params.topMargin = (screenHeight / 19) * i + starSize + 5;
            // Right-aligned with a 5 px inset, which mirrors the left column's left margin of 5.
            params.leftMargin = (screenWidth - starSize) - 5;
            ImageView starIcon = new ImageView(getContext());
            starIcon.setImageResource(R.drawable.live_gift_star);
            this.rightStars.add(starIcon);
            addView(starIcon, params);
            if (i == 17) {
                starIcon.setTag("hidden");
                starIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showEffect() {
        showStepAnim(this.topStars);
        showStepAnim(this.leftStars);
        showStepAnim(this.bottomStars);
        showStepAnim(this.rightStars);
    }

    /**
     * Loads a fresh Animation per call and shares it among that side's stars, so the stars on one
     * side start together; one showEffect loads four of them.
     */
    private void showStepAnim(List<ImageView> stars) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_star_anim);
        for (int i = 0; i < stars.size(); i++) {
            ImageView star = stars.get(i);
            // The null check comes first because most stars have no tag, and calling toString on a
            // null tag would throw.
            if (star.getTag() == null || !star.getTag().toString().equals("hidden")) {
                star.startAnimation(anim);
            }
        }
    }

    public void stopEffect() {
    }
}
