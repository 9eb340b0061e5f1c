/*
 * A red-envelope card with three set-ups on one inflated layout. setOpenBeforeView shows the open
 * button and, if a money value is given, the amount. setOpenAfterView shows the amount and the
 * bottom text with no button. setUp shows the video-call prompt with the second open button.
 * Tapping the first open button either calls the listener at once or, when asked to, first spins
 * the button a full turn around the Y axis for one second, hides it and then calls the listener
 * with a null view.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.utils.CustomRotateAnimation;

import me.daltavia.R;
import me.daltavia.databinding.LayoutSharePopupFemaleBinding;

public class RedEnvelopeView extends RelativeLayout {
    private LayoutSharePopupFemaleBinding binding;

    public RedEnvelopeView(Context context) {
        super(context);
        init();
    }

    public RedEnvelopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_popup_female, this, true);
    }

    public void setOpenBeforeView(CharSequence title, CharSequence money, final boolean needOpenAnimatin, final OnVideoViewClickListener listener) {
        // An empty money value hides the money layout and also picks the other button image below,
        // yet txtMoney is still set to "0".
        this.binding.moneyLayout.setVisibility(TextUtils.isEmpty(money) ? View.GONE : View.VISIBLE);
        this.binding.bottomText.setVisibility(View.GONE);
        this.binding.btnFemaleOpen.setVisibility(View.VISIBLE);
        this.binding.title.setText(TextUtils.isEmpty(title) ? "" : title);
        this.binding.txtMoney.setText(TextUtils.isEmpty(money) ? "0" : money);
        // The drawable is chosen by the same emptiness test as the money layout, so the two always
        // match.
        this.binding.btnFemaleOpen.setImageResource(TextUtils.isEmpty(money) ? R.drawable.daltavia_img_open_red_envelopes : R.drawable.share_popup_female_open);
        this.binding.btnFemaleOpen.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Both the flag and the listener are captured as final, so each call replaces the
                // click behaviour completely.
                if (needOpenAnimatin) {
                    RedEnvelopeView.this.setOpenAnimation(listener);
                } else if (listener != null) {
                    // Here the listener gets the tapped view, but after the animation it gets
                    // null, so listener code must handle both.
                    listener.onClick(v);
                }
            }
        });
    }

    private void setOpenAnimation(final OnVideoViewClickListener listener) {
        // The pivot is the button's current centre, so it depends on the size the button has been
        // laid out with.
        float centerX = ((float) this.binding.btnFemaleOpen.getWidth()) / 2.0f;
        float centerY = ((float) this.binding.btnFemaleOpen.getHeight()) / 2.0f;
        // A one-second rotation from 0 to 360 degrees around the Y axis of that centre.
        final CustomRotateAnimation customRotateAnimation = new CustomRotateAnimation(0.0f, 360.0f, centerX, centerY, 0.0f, CustomRotateAnimation.ROTATE_Y_AXIS, true);
        customRotateAnimation.setDuration(1000);
        customRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Clears and releases the animation, then hides the button before calling the
                // listener, so the button is gone by the time the listener runs.
                RedEnvelopeView.this.binding.btnFemaleOpen.clearAnimation();
                customRotateAnimation.relese();
                RedEnvelopeView.this.binding.btnFemaleOpen.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onClick(null);
                }
            }
        });
        this.binding.btnFemaleOpen.startAnimation(customRotateAnimation);
    }

    /**
     * Shows the opened state: the amount and the bottom text are always visible and the open
     * button is hidden; empty text falls back to "" or "0".
     */
    public void setOpenAfterView(CharSequence title, CharSequence money, CharSequence bottomDesc) {
        this.binding.moneyLayout.setVisibility(View.VISIBLE);
        this.binding.bottomText.setVisibility(View.VISIBLE);
        this.binding.btnFemaleOpen.setVisibility(View.GONE);
        this.binding.title.setText(TextUtils.isEmpty(title) ? "" : title);
        this.binding.txtMoney.setText(TextUtils.isEmpty(money) ? "0" : money);
        this.binding.bottomText.setText(TextUtils.isEmpty(bottomDesc) ? "" : bottomDesc);
    }

    /**
     * Turns the card into the video-call prompt and hands taps on btnFemaleOpen2 to the listener
     * with the tapped view; the first open button is hidden, so its animation path is not used
     * here.
     */
    public void setUp(final OnVideoViewClickListener listener) {
        // The 70 top margin is in raw pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 70, 0, 0);
        this.binding.title.setLayoutParams(layoutParams);
        this.binding.title.setText("接通视频");
        this.binding.txtMoney.setVisibility(View.GONE);
        this.binding.txtDesc.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps txtDesc's space in the layout, and the 4 sp text size keeps that space
        // small.
        this.binding.txtDesc.setTextSize(4.0f);
        this.binding.txtSharePopupDesc.setText("获得随机现金红包");
        this.binding.txtSharePopupDesc.setTextSize(16.0f);
        this.binding.btnFemaleOpen.setVisibility(View.GONE);
        this.binding.btnFemaleOpen2.setVisibility(View.VISIBLE);
        this.binding.btnFemaleOpen2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
