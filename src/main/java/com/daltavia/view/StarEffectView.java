/*
 * A full-size overlay of five star images that animate together. Each constructor inflates the
 * star layout and adds it to fill this view. startEffect shows the star layer and starts an
 * animation on each star, and stopEffect hides the layer again.
 */
package com.daltavia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import me.daltavia.R;
import me.daltavia.databinding.ViewSuperGift999StarBinding;

public class StarEffectView extends RelativeLayout {
    private ViewSuperGift999StarBinding binding;

    public StarEffectView(Context context) {
        super(context);
        init(context);
    }

    public StarEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StarEffectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        // Inflated without a parent, then added with match-parent sizes so the stars cover the
        // whole view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift999_star, null, false);
        addView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Each call loads fresh animations, so calling it again restarts every star from the
     * beginning.
     */
    public void startEffect(){
        binding.layoutStar.setVisibility(View.VISIBLE);
        // The first star has its own animation; stars 1 and 2 share one resource and stars 3 and 4
        // another, each loading its own instance.
        binding.star0.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_car_star));
        binding.star1.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_car_star3));
        binding.star2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_car_star3));
        binding.star3.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_car_star2));
        binding.star4.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_car_star2));
    }

    public void stopEffect(){
        // GONE hides the star layer and also drops it from layout.
        binding.layoutStar.setVisibility(View.GONE);
    }
}
