/*
 * A one-row detail view with a left area that shows either a duration range or a colored remaining
 * or reward line, plus two right-hand texts. init inflates the bound layout straight into this
 * RelativeLayout, and setTextAndTheme switches which left widgets are visible for the given
 * ViewType and writes all the texts.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewLiveDetailBinding;

public class LiveDurationDetailView extends RelativeLayout {
    private DaltaviaViewLiveDetailBinding binding;

    public LiveDurationDetailView(Context context) {
        super(context);
        init();
    }

    public LiveDurationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot true makes the inflated layout a child of this view, so no addView follows.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_live_detail, this, true);
    }

    /**
     * durationRangeText goes into durationRange for DURATION_RANGE and into liveRemainText for the
     * other two types, which differ only in text color and whether the icon shows. type must be
     * non-null, since switching on a null enum throws NullPointerException.
     */
    public void setTextAndTheme(ViewType type, CharSequence durationRangeText, CharSequence rightText1, CharSequence rightText2) {
        switch (type) {
            case DURATION_RANGE:
                binding.durationRange.setText(durationRangeText);
                binding.liveRemain.setVisibility(GONE);
                binding.durationRange.setVisibility(VISIBLE);
                break;

            case LIVE_REMAIN:
                binding.liveRemainText.setText(durationRangeText);
                binding.liveRemainText.setTextColor(ContextCompat.getColor(getContext(), R.color.daltavia_text_light_red_color));
                binding.durationRange.setVisibility(GONE);
                binding.liveRemainIcon.setVisibility(GONE);
                binding.liveRemain.setVisibility(VISIBLE);
                break;

            case REWARD:
                binding.liveRemainText.setText(durationRangeText);
                binding.liveRemainText.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_text_green_color2));
                binding.durationRange.setVisibility(GONE);
                binding.liveRemainIcon.setVisibility(VISIBLE);
                binding.liveRemain.setVisibility(VISIBLE);
                break;
        }

        // Null or empty right texts are written as "", clearing any value left from an earlier
        // call.
        binding.rightText1.setText(TextUtils.isEmpty(rightText1) ? "" : rightText1);
        binding.rightText2.setText(TextUtils.isEmpty(rightText2) ? "" : rightText2);
    }

    public enum ViewType {DURATION_RANGE, LIVE_REMAIN, REWARD}
}
