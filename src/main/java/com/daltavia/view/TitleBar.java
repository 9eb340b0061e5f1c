/*
 * A title bar that inflates its layout into itself and offers setters that each return this, so
 * calls can be chained. They cover the left and right images, several left-side texts, a middle
 * title, the right text and the bottom divider. Every text setter follows one rule: null blanks
 * and hides its view, and any other value shows it. Image setters keep the current drawable when
 * given 0 and only change visibility.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewTitleBarBinding;

public class TitleBar extends RelativeLayout {
    public DaltaviaViewTitleBarBinding binding;

    public TitleBar(Context context) {
        super(context);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_title_bar, this, true);
    }

    public TitleBar setLeftImg(int resId) {
        // 0 is never a valid resource id, so it means keep the current image. The view is still
        // forced visible either way.
        if (resId != 0) {
            binding.leftImg.setImageResource(resId);
        }
        binding.leftImg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The caller chooses the visibility. For example, (0, View.GONE) hides the image without
     * replacing it.
     */
    public TitleBar setLeftImgWithVisibility(int resId, int visibility) {
        if (resId != 0) {
            binding.leftImg.setImageResource(resId);
        }
        binding.leftImg.setVisibility(visibility);
        return this;
    }

    public TitleBar setLeftText(CharSequence txt) {
        // Only null hides the view. An empty string leaves it visible but blank.
        binding.leftText.setText(txt == null ? "" : txt);
        binding.leftText.setVisibility(txt == null ? View.GONE : View.VISIBLE);
        return this;
    }

    //左侧主标题
    public TitleBar setLeftMainTitleText(CharSequence txt) {
        binding.leftMainTitleText.setText(txt == null ? "" : txt);
        binding.leftMainTitleText.setVisibility(txt == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public TitleBar setLeftMainTitleSecondText(CharSequence txt) {
        binding.leftMainTitleSecondText.setText(txt == null ? "" : txt);
        binding.leftMainTitleSecondText.setVisibility(txt == null ? View.GONE : View.VISIBLE);
        return this;
    }

    //左侧副标题
    public TitleBar setLeftSubtitleText(CharSequence txt) {
        binding.leftSubtitleText.setText(txt == null ? "" : txt);
        binding.leftSubtitleText.setVisibility(txt == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * titleBar中间显示文字。
     */
    public TitleBar setMiddleTitle(CharSequence txt) {
        binding.middleTitle.setText(txt == null ? "" : txt);
        binding.middleTitle.setVisibility(txt == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * titleBar右方显示文字。
     */
    public TitleBar setRightText(CharSequence txt) {
        binding.rightText.setText(txt == null ? "" : txt);
        binding.rightText.setVisibility(txt == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Same rule as the left image: 0 keeps the drawable and only makes the view visible.
     */
    public TitleBar setRightImg(int resId) {
        if (resId != 0) {
            binding.rightImg.setImageResource(resId);
        }
        binding.rightImg.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setRightImgWithVisibility(int resId, int visibility) {
        if (resId != 0) {
            binding.rightImg.setImageResource(resId);
        }
        binding.rightImg.setVisibility(visibility);
        return this;
    }

    public TitleBar setBottomDivideWithVisibility(int visibility) {
        binding.bottomDivide.setVisibility(visibility);
        return this;
    }

    /**
     * Returns the bound view itself, so callers can change it beyond these setters, for example by
     * adding a click listener.
     */
    public ImageView getLeftImg() {
        return binding.leftImg;
    }
}
