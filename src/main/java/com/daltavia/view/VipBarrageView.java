/*
 * Plays a one-shot sliding barrage for a VIP chat item: the inflated chat layout is shown when the
 * translate animation starts and hidden again when it ends. The binding is public so callers can
 * fill in the content before calling showBarrageAnimation.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemVipChatBinding;

public class VipBarrageView extends LinearLayout
{

    public DaltaviaItemVipChatBinding binding;

    public VipBarrageView(Context context)
    {
        super(context);
        init();
    }

    public VipBarrageView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_vip_chat, this, true);
    }

    public void showBarrageAnimation()
    {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_translate_left_anim);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                binding.chatLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // INVISIBLE rather than GONE keeps the layout's space, so the parent does not
                // reflow after each barrage.
                binding.chatLayout.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        // Clearing first stops any barrage still in flight, so a new call restarts the slide from
        // its beginning.
        binding.chatLayout.clearAnimation();
        binding.chatLayout.startAnimation(animation);
    }
}
