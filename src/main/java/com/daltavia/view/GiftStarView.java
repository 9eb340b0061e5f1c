/*
 * Emits a stream of stars from the bottom centre of this layout. Once showEffect is called, a
 * handler loop adds a new ImageView every 200 ms. Each star drifts sideways and rises over 3000 ms
 * while the alpha resource fades it. stopEffect ends the loop and removes every star.
 */
package com.daltavia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import me.daltavia.R;

public class GiftStarView extends RelativeLayout {

    /**
     * The two default star images, used whenever showEffect was given a null drawable.
     */
    public Drawable[] drawables;
    private Drawable drawable;
    private int dWidth;
    private int dHeight;
    private RelativeLayout.LayoutParams lp;
    private Random random = new Random();
    private Handler handler = new Handler();
    private int screenWidth;
    /**
     * Flips after every star, so the stars drift left and right in turn.
     */
    private boolean transLeft = true;


    public GiftStarView(Context context) {
        super(context);
        init();
    }

    public GiftStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int[] resId = new int[]{R.drawable.daltavia_img_gift18888_star1, R.drawable.daltavia_img_gift18888_star2};
        drawables = new Drawable[resId.length];
        for (int i = 0; i < resId.length; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawables[i] = getResources().getDrawable(resId[i], getContext().getTheme());
            } else {
                drawables[i] = getResources().getDrawable(resId[i]);
            }
        }
        // Each star is drawn at four fifths of the first image's intrinsic size, with integer
        // division applied after the multiply. For example, 101 by 50 px gives 80 by 40.
        dHeight = drawables[0].getIntrinsicHeight() * 4 / 5;
        dWidth = drawables[0].getIntrinsicWidth() * 4 / 5;
        // One LayoutParams instance is shared by every star view.
        lp = new RelativeLayout.LayoutParams(dWidth, dHeight);
        // Each star starts at the bottom centre of this layout.
        lp.addRule(CENTER_HORIZONTAL, TRUE);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        // Each star's sideways drift is capped at one screen width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public void showEffect(Drawable drawable) {
        this.drawable = drawable;
        addViewAndStartAnimation();
    }

    public void stopEffect() {
        // Removes the self-reposting runnable; without this, stars keep being added after the
        // children are removed.
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }

    private void addViewAndStartAnimation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ImageView imageView = new ImageView(getContext());
                // A drawable passed to showEffect is used for every star; with null, each star
                // picks one of the two defaults at random.
                imageView.setImageDrawable(drawable != null ? drawable : drawables[random.nextInt(drawables.length)]);
                imageView.setLayoutParams(lp);
                addView(imageView);

                AnimationSet animationSet = new AnimationSet(true);
                animationSet.setInterpolator(new LinearInterpolator());
                animationSet.addAnimation(getTranslateAnimation());
                animationSet.addAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_star_alpha_anim));
                imageView.startAnimation(animationSet);

                // Reposts itself, so emission continues until stopEffect. Stars stay attached as
                // children until then, and each showEffect call starts its own loop.
                handler.postDelayed(this, 200);

            }
        }, 0);
    }

    private TranslateAnimation getTranslateAnimation() {

        // nextInt gives a value from 0 to screenWidth - 1; screenWidth must be positive.
        float horizontalDistance = random.nextInt(screenWidth);

        // The first star goes left by the random distance, the next goes right, and so on.
        horizontalDistance = transLeft ? -horizontalDistance : horizontalDistance;
        transLeft = !transLeft;

        float height;
        // Before layout the height is 0, so the rise is taken from the dimension resources
        // instead. With a measured height of 600 and dHeight 40, a star rises 560 px, which is the
        // top of this view.
        if (getHeight() != 0) {
            height = getHeight() - dHeight;
        } else {
            height = getResources().getDimension(R.dimen.super_gift18888_layout_height) - getResources().getDimension(R.dimen.super_gift18888_star_layout_bottom) - dHeight;
        }
        // This constructor takes deltas in pixels: x goes from 0 to horizontalDistance, and y goes
        // from 0 up by height.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, horizontalDistance, 0, -height);
        translateAnimation.setDuration(3000);//设置动画持续时间
        return translateAnimation;

    }
}
