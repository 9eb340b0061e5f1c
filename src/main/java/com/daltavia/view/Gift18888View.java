/*
 * Plays a layered gift animation as one chain of stages. showEffect moves four pink clouds in. The
 * end of the fourth pink cloud brings two white clouds in, and the end of the right white cloud
 * lowers the castle. When the castle animation ends, two light beams rotate, the star view starts
 * emitting, and clouds 3 and 4 and both white clouds slide back out. Each cloud and castle layout
 * is inflated once on first use, cached, and attached to its container the first time its stage
 * runs. Hiding the view cancels the pending delay, stops every animation and hides the animated
 * views, so no later stage fires.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import java.util.HashMap;

import me.daltavia.R;
import me.daltavia.databinding.ViewCastleGift8888Binding;
import me.daltavia.databinding.ViewPinkCloudGift8888Binding;
import me.daltavia.databinding.ViewSuperGift8888Binding;
import me.daltavia.databinding.ViewWhiteCloudGift8888Binding;

public class Gift18888View extends RelativeLayout {

    /**
     * Root layout holding the cloud and castle containers, both light beams and the star view; it
     * is inflated into this view by init.
     */
    private ViewSuperGift8888Binding binding;
    /**
     * Cache of stage bindings under three fixed keys, filled by the getters on first use.
     * setVisibility reads it to see which stages were ever built.
     */
    private HashMap<String, ViewDataBinding> viewDataBindingMap = new HashMap<>();
    /**
     * Runs the 500 ms delay between the cloud pairs; setVisibility clears it when the view is
     * hidden.
     */
    private Handler handler = new Handler();

    public Gift18888View(Context context) {
        super(context);
        init();
    }

    public Gift18888View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes this view's child and needs no
        // addView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift8888, this, true);
    }

    public void showEffect() {
        startPinkCloudEnterAnimation();
    }

    /**
     * 首次使用时才加载布局，之后复用缓存的绑定。
     */
    private ViewPinkCloudGift8888Binding getPinkCloudView() {
        if (viewDataBindingMap.get("pink_cloud_view") != null) {
            return (ViewPinkCloudGift8888Binding) viewDataBindingMap.get("pink_cloud_view");
        }
        // Inflated without a parent; the matching start method adds the root to its container.
        ViewPinkCloudGift8888Binding tmpBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_pink_cloud_gift8888, null, false);
        viewDataBindingMap.put("pink_cloud_view", tmpBinding);
        return tmpBinding;
    }

    /**
     * 首次使用时才加载布局，之后复用缓存的绑定。
     */
    private ViewWhiteCloudGift8888Binding getWhiteCloudView() {
        if (viewDataBindingMap.get("white_cloud_view") != null) {
            return (ViewWhiteCloudGift8888Binding) viewDataBindingMap.get("white_cloud_view");
        }
        ViewWhiteCloudGift8888Binding tmpBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_white_cloud_gift8888, null, false);
        viewDataBindingMap.put("white_cloud_view", tmpBinding);
        return tmpBinding;
    }

    /**
     * 首次使用时才加载布局，之后复用缓存的绑定。
     */
    private ViewCastleGift8888Binding getCastleView() {
        if (viewDataBindingMap.get("castle_view") != null) {
            return (ViewCastleGift8888Binding) viewDataBindingMap.get("castle_view");
        }
        ViewCastleGift8888Binding tmpBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_castle_gift8888, null, false);
        viewDataBindingMap.put("castle_view", tmpBinding);
        return tmpBinding;
    }


    private void startPinkCloudEnterAnimation() {

        // Adds the cached root only once. A view that already has a parent cannot be added again,
        // and a repeated showEffect reuses the same root.
        if (binding.pinkCloudLayout.getChildCount() <= 0) {
            binding.pinkCloudLayout.addView(getPinkCloudView().getRoot());
        }

        Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_left_translate_anim);
        // This listener only makes pinkCloud1 visible as it starts; its end does nothing because
        // the view is not the castle.
        animation1.setAnimationListener(new MyAnimationListener(getPinkCloudView().pinkCloud1));
        getPinkCloudView().pinkCloud1.startAnimation(animation1);

        Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_right_translate_anim);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                getPinkCloudView().pinkCloud2.setVisibility(VISIBLE);

                // Clouds 3 and 4 start 500 ms after cloud 2 starts. The runnable waits on the
                // handler, so hiding the view before then drops it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation31 = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_left_translate_anim);
                        animation31.setAnimationListener(new MyAnimationListener(getPinkCloudView().pinkCloud3));
                        getPinkCloudView().pinkCloud3.startAnimation(animation31);

                        Animation animation41 = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_right_translate_anim);
                        // pinkCloud4's end callback is the only link from the pink stage to the
                        // white cloud stage.
                        animation41.setAnimationListener(new FourthPinkCloudAnimationListener());
                        getPinkCloudView().pinkCloud4.startAnimation(animation41);
                    }
                }, 500);

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        getPinkCloudView().pinkCloud2.startAnimation(animation2);
    }

    private void startWhiteCloudEnterAnimation() {

        if (binding.whiteCloudLayout.getChildCount() <= 0) {
            binding.whiteCloudLayout.addView(getWhiteCloudView().getRoot());
        }

        Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_right_translate_anim);
        // Overrides the duration in the animation resource, so both white clouds run for 2000 ms.
        animation1.setDuration(2000);
        animation1.setAnimationListener(new MyAnimationListener(getWhiteCloudView().leftWhiteCloud));
        getWhiteCloudView().leftWhiteCloud.startAnimation(animation1);

        Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_left_translate_anim);
        animation2.setDuration(2000);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getWhiteCloudView().rightWhiteCloud.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The right white cloud is the link to the castle stage; the left one uses the
                // plain listener.
                startCastleAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getWhiteCloudView().rightWhiteCloud.startAnimation(animation2);

    }

    private void startLightBeamAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_reverse_rotate_anim);
        // Both beams use the plain listener only so that they become visible when their rotation
        // starts.
        animation.setAnimationListener(new MyAnimationListener(binding.lightBeam1));
        binding.lightBeam1.startAnimation(animation);

        Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_reverse_rotate_anim2);
        animation1.setAnimationListener(new MyAnimationListener(binding.lightBeam2));
        binding.lightBeam2.startAnimation(animation1);
    }

    private void startCastleAnimation() {

        if (binding.castleLayout.getChildCount() <= 0) {
            binding.castleLayout.addView(getCastleView().getRoot());
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_castle_set_anim);
        // Because this listener wraps the castle, its onAnimationEnd starts the final stage.
        animation.setAnimationListener(new MyAnimationListener(getCastleView().castle));
        getCastleView().castle.startAnimation(animation);
    }

    /**
     * The exit animations carry no listeners, so nothing runs after them. pinkCloud1 and
     * pinkCloud2 are not moved here.
     */
    private void startCloudReverseTranslateAnimation() {
        getPinkCloudView().pinkCloud3.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_right_reverse_translate_anim));
        getPinkCloudView().pinkCloud4.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_left_reverse_translate_anim));
        getWhiteCloudView().leftWhiteCloud.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_left_reverse_translate_anim));
        getWhiteCloudView().rightWhiteCloud.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_right_reverse_translate_anim));
    }

    /**
     * Shows pinkCloud4 as it starts and, when it ends, chains into the white cloud stage.
     */
    private class FourthPinkCloudAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            getPinkCloudView().pinkCloud4.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            startWhiteCloudEnterAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any visibility other than VISIBLE (INVISIBLE or GONE) tears the effect down; showing the
        // view again does not restart it.
        if (visibility != VISIBLE) {
            handler.removeCallbacksAndMessages(null);
            // The map is checked directly instead of calling the getter, so hiding before a stage
            // ever ran does not inflate its layout.
            if (viewDataBindingMap.get("pink_cloud_view") != null) {
                getPinkCloudView().pinkCloud1.clearAnimation();
                getPinkCloudView().pinkCloud1.setVisibility(INVISIBLE);
                getPinkCloudView().pinkCloud2.clearAnimation();
                getPinkCloudView().pinkCloud2.setVisibility(INVISIBLE);
                getPinkCloudView().pinkCloud3.clearAnimation();
                getPinkCloudView().pinkCloud3.setVisibility(INVISIBLE);
                // Clearing a running animation dispatches its end callback. The listener is
                // detached first so that pinkCloud4, rightWhiteCloud and the castle do not start
                // their next stage while being cleared.
                clearAnimationWithoutListener(getPinkCloudView().pinkCloud4);
                getPinkCloudView().pinkCloud4.setVisibility(INVISIBLE);
            }

            if (viewDataBindingMap.get("white_cloud_view") != null) {
                getWhiteCloudView().leftWhiteCloud.clearAnimation();
                getWhiteCloudView().leftWhiteCloud.setVisibility(INVISIBLE);
                clearAnimationWithoutListener(getWhiteCloudView().rightWhiteCloud);
                getWhiteCloudView().rightWhiteCloud.setVisibility(INVISIBLE);
            }

            binding.lightBeam1.clearAnimation();
            binding.lightBeam1.setVisibility(INVISIBLE);

            binding.lightBeam2.clearAnimation();
            binding.lightBeam2.setVisibility(INVISIBLE);

            if (viewDataBindingMap.get("castle_view") != null) {
                clearAnimationWithoutListener(getCastleView().castle);
                getCastleView().castle.setVisibility(INVISIBLE);
            }

            // Stops the star view's repeating emission and removes the stars it has added.
            binding.starView.stopEffect();

        }
    }

    /**
     * Clears the view's current animation after unhooking its listener, so the clear does not
     * trigger any chained stage.
     */
    private void clearAnimationWithoutListener(View view) {
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.setAnimationListener(null);
        }
        view.clearAnimation();
    }

    private class MyAnimationListener implements Animation.AnimationListener {

        private View view;

        public MyAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The id check picks out the castle from the clouds and beams that share this listener
            // class. For example, the end of pinkCloud1 does nothing, while the end of the castle
            // starts the beams, the stars and the cloud exit.
            if (view != null && view.getId() == R.id.castle) {
                startLightBeamAnimation();
                binding.starView.showEffect(null);
                startCloudReverseTranslateAnimation();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
