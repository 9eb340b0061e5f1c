/*
 * Circular button made of a background and an image, styled through either setTheme overload. Both
 * overloads set the background from a resource; one takes the image from a drawable resource and
 * the other loads it from a URL.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewCustomCircleButtonBinding;

public class CustomCircleButton extends RelativeLayout {
    private DaltaviaViewCustomCircleButtonBinding binding;

    public CustomCircleButton(Context context) {
        super(context);
        init();
    }

    public CustomCircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomCircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_custom_circle_button, this, true);
    }

    public void setTheme(int bgRes, int imgRes) {
        binding.buttonBg.setBackgroundResource(bgRes);
        binding.buttonImg.setImageResource(imgRes);
    }

    /**
     * When the URL is null or empty only the background changes, and the image shown before is
     * left as it was.
     */
    public void setTheme(int res, String imgUrl) {
        binding.buttonBg.setBackgroundResource(res);
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageDownloader.getInstance().load(getContext(), binding.buttonImg, imgUrl, 0);
        }
    }
}
