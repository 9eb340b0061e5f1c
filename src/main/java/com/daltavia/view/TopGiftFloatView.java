package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.daltavia.model.live.custom.CustomMsg;
import com.elvavik.utils.ImageDownloader;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTopGiftFloatBinding;

/**
 * Banner that slides in from the top when someone sends a super gift in the room: the gift's icon
 * and the message's text. It stays 6 s, then slides out and reports through the callback that it
 * has been dismissed.
 */
public class TopGiftFloatView extends RelativeLayout {
    private DaltaviaItemTopGiftFloatBinding binding;
    private Animation slideOutAnim;
    private Animation slideInAnim;
    private final Handler handler = new Handler();
    private TopFloatViewCallback callback;

    private final Runnable hideViewRunnable = new Runnable() {
        @Override
        public void run() {
            startAnimation(slideOutAnim);
        }
    };

    public TopGiftFloatView(Context context) {
        this(context, null);
    }

    public TopGiftFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_top_gift_float, this, true);
        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_slide_in_top);
        slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_slide_out_top);
        setVisibility(View.GONE);
        slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                if (callback != null) {
                    callback.onDismiss(TopGiftFloatView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void showMsg(CustomMsg customMsg, TopFloatViewCallback callback) {
        this.callback = callback;
        if (customMsg == null || TextUtils.isEmpty(customMsg.content)) {
            return;
        }
        binding.contentText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(customMsg.content, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(customMsg.content));
        if (customMsg.gift != null) {
            ImageDownloader.getInstance().load(getContext(), binding.giftIcon, customMsg.gift.icon_url, R.drawable.daltavia_icon_default_gift);
        }
        handler.removeCallbacks(hideViewRunnable);
        slideOutAnim.reset();
        slideInAnim.reset();
        startAnimation(slideInAnim);
        setVisibility(View.VISIBLE);
        handler.postDelayed(hideViewRunnable, 6 * 1000);
    }
}
