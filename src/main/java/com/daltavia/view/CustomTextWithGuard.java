package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewCustomTextBinding;

/**
 * A nickname followed by the label of the member's guard or sweetheart and a text. An empty part
 * is hidden.
 */
public class CustomTextWithGuard extends LinearLayout {

    public enum Theme {
        GUARD_THEME(android.R.color.holo_orange_dark),
        SWEETHEART_THEME(android.R.color.holo_purple);

        private final int color;

        Theme(int color) {
            this.color = color;
        }
    }

    private DaltaviaViewCustomTextBinding binding;

    public CustomTextWithGuard(Context context) {
        this(context, null);
    }

    public CustomTextWithGuard(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_custom_text, this, true);
    }

    public CustomTextWithGuard setNickname(CharSequence nickname) {
        return show(binding.nicknameText, nickname);
    }

    public CustomTextWithGuard setGuardTheme(Theme theme) {
        binding.guardText.setBackgroundColor(ContextCompat.getColor(getContext(), theme.color));
        return this;
    }

    public CustomTextWithGuard setGuardText(CharSequence text) {
        return show(binding.guardText, text);
    }

    public CustomTextWithGuard setDescText(CharSequence text) {
        return show(binding.descText, text);
    }

    private CustomTextWithGuard show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }
}
