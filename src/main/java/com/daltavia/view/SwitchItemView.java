/*
 * A settings row made of a large title, a small title, a switch and optional dividers above and
 * below. Each setter returns this, so a row can be set up in one chained expression.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewSwitchBinding;

public class SwitchItemView extends LinearLayout {

    /**
     * Public, so callers can reach the inflated views, including the switch, directly.
     */
    public DaltaviaViewSwitchBinding binding;

    public SwitchItemView(Context context) {
        super(context);
        init();
    }

    public SwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.daltavia_view_switch, this, true);
    }

    public SwitchItemView setUpDivide(int height) {
        // The height is in pixels, as layout params use; zero or a negative value hides the
        // divider with GONE so it takes no space.
        if (height > 0) {
            // The cast works only if the divider's params are LinearLayout.LayoutParams, which
            // means its parent in the layout must be a LinearLayout.
            LayoutParams params = (LayoutParams) binding.upDivide.getLayoutParams();
            params.height = height;
            binding.upDivide.setLayoutParams(params);
            binding.upDivide.setVisibility(View.VISIBLE);
        } else {
            binding.upDivide.setVisibility(View.GONE);
        }
        return this;
    }

    public SwitchItemView setLargeTitleText(CharSequence text) {
        // A null title hides the view and clears its text, while an empty string keeps the view
        // visible.
        binding.largeTitleText.setText(text == null ? "" : text);
        binding.largeTitleText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SwitchItemView setSmallTitleText(CharSequence text) {
        // The same as the large title: null hides it and an empty string stays visible.
        binding.smallTitleText.setText(text == null ? "" : text);
        binding.smallTitleText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SwitchItemView setSwitchButtonChecked(boolean isChecked) {
        binding.switchButton.setChecked(isChecked);
        return this;
    }

    public SwitchItemView setBottomDivide(int height) {
        // Follows the rules of setUpDivide: the height is in pixels, and zero or less hides the
        // divider.
        if (height > 0) {
            LayoutParams params = (LayoutParams) binding.bottomDivide.getLayoutParams();
            params.height = height;
            binding.bottomDivide.setLayoutParams(params);
            binding.bottomDivide.setVisibility(View.VISIBLE);
        } else {
            binding.bottomDivide.setVisibility(View.GONE);
        }
        return this;
    }
}
