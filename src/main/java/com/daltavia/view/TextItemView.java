/*
 * A row view that inflates its layout into itself and shows a left label plus either an arrow with
 * text beside it or plain right text, with optional dividers above and below. A single
 * setTextAndTheme call sets the mode, all three texts and both divider heights. binding is public,
 * so callers can also reach the child views directly.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavik.notification.utils.TextUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemViewTextBinding;

public class TextItemView extends LinearLayout {
    public DaltaviaItemViewTextBinding binding;

    public enum ItemType {
        RIGHT_ARROW,//右箭头文字右对齐。（默认）
        PLAIN_TEXT//右文字右对齐
    }

    public TextItemView(Context context) {
        super(context);
        init();
    }

    public TextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this view as parent with attach set to true adds the inflated layout as its
        // child, so no separate addView is needed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_view_text, this, true);
    }

    /**
     * @param itemType           枚举 RIGHT_ARROW：箭头文字右对齐。PLAIN_TEXT：右文字右对齐。
     * @param leftText           左文字，
     * @param arrowLeftText      箭头左文字
     * @param rightText          右文字
     * @param upDivideHeight     上分割线高度
     * @param bottomDivideHeight 下分割线高度
     */
    public void setTextAndTheme(TextItemView.ItemType itemType, CharSequence leftText, CharSequence arrowLeftText, CharSequence rightText, int upDivideHeight, int bottomDivideHeight) {
        // A null itemType makes this enum switch throw NullPointerException before any text is
        // set.
        switch (itemType) {
            case RIGHT_ARROW:
                // RIGHT_ARROW changes no visibility and keeps the layout's defaults, so a row
                // earlier switched to PLAIN_TEXT stays that way.
                break;
            case PLAIN_TEXT:
                //只显示右文字，不显示右箭头文字及图片。
                binding.rightArrow.setVisibility(View.GONE);
                binding.arrowLeftText.setVisibility(View.GONE);
                binding.rightText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Null or empty input is written as an empty string, so a reused row never keeps its old
        // text.
        binding.leftText.setText(TextUtils.isEmpty(leftText) ? "" : leftText);
        binding.arrowLeftText.setText(TextUtils.isEmpty(arrowLeftText) ? "" : arrowLeftText);
        binding.rightText.setText(TextUtils.isEmpty(rightText) ? "" : rightText);

        //上分割线高度大于0则显示
        if (upDivideHeight > 0) {
            // LayoutParams here is LinearLayout's nested class, so the cast holds only while the
            // divider's parent is a LinearLayout. The height is applied in pixels as given:
            // passing 2 gives a 2 px line.
            LayoutParams layoutParams = (LayoutParams) binding.upDivide.getLayoutParams();
            layoutParams.height = upDivideHeight;
            binding.upDivide.setLayoutParams(layoutParams);
            binding.upDivide.setVisibility(View.VISIBLE);
        } else {
            // Zero or any negative height hides the divider instead of shrinking it.
            binding.upDivide.setVisibility(View.GONE);
        }

        //下分割线高度大于0则显示
        if (bottomDivideHeight > 0) {
            LayoutParams layoutParams = (LayoutParams) binding.bottomDivide.getLayoutParams();
            layoutParams.height = bottomDivideHeight;
            binding.bottomDivide.setLayoutParams(layoutParams);
            binding.bottomDivide.setVisibility(View.VISIBLE);
        } else {
            binding.bottomDivide.setVisibility(View.GONE);
        }
    }
}
