/*
 * Shows a prompt followed by animated dots while the view is visible. The overridden setVisibility
 * starts or stops a handler loop. Becoming visible schedules loadingRunnable after 600 ms; it
 * writes the prompt with zero to three dots and reposts itself, and any other visibility removes
 * it. The two setVisibilityWith… methods reset the prompt and colors before showing.
 * setLoadingText changes the prompt that the next tick uses.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewTextLoadingBinding;

public class TextLoadingView extends RelativeLayout {
    /**
     * Handler() is bound to the looper of the thread that builds the view, so the loop's text
     * updates run on that same thread.
     */
    private Handler handler = new Handler();
    private final long DELAYMILLIS = 600;
    /**
     * Never reset, so a new show continues the dot cycle from where the last one stopped.
     */
    private int loadingTimes = 0;
    private String loadingText = "连接中";
    private DaltaviaViewTextLoadingBinding binding;

    public static final String LOADING_TEXT_DEFAULT = "连接中";
    public static final String LOADING_TEXT_OFFLINE = "嘉宾离线";

    public TextLoadingView(Context context) {
        super(context);
        init();
    }

    public TextLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_text_loading, this, true);
        // Field initializers, including loadingRunnable, run before this constructor body, so the
        // overridden setVisibility can already use handler and loadingRunnable here.
        setVisibility(GONE);
    }

    /**
     * 显示加载
     *
     * @param visibility
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Removing first keeps repeated VISIBLE calls from stacking a second loop, which would
            // make the dots advance twice as often.
            handler.removeCallbacks(loadingRunnable);
            handler.postDelayed(loadingRunnable, DELAYMILLIS);
        } else {
            handler.removeCallbacks(loadingRunnable);
        }
    }

    /**
     * 显示透明背景、白色文字的 ”连接中“ 加载文字
     */
    public void setVisibilityWithClearBg() {
        loadingText = "连接中";
        binding.loadingText.setText("连接中");
        binding.bg.setBackgroundResource(R.drawable.mi_shape_transparent_bg);
        binding.loadingText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        // Goes through the override, so this also restarts the dot loop.
        setVisibility(VISIBLE);
    }

    /**
     * 替换加载中的提示语。用于显示"嘉宾离线","连接中"等
     *
     * @param text 提示语
     */
    public void setLoadingText(String text) {
        loadingText = text;
        //当前为嘉宾离线显示，直接显示即可
        if (LOADING_TEXT_OFFLINE.equals(text)) {
            handler.removeCallbacks(loadingRunnable);
            binding.loadingText.setText(loadingText);
        }
    }

    /**
     * 显示灰色文字的 ”连接中“ 加载层
     */
    public void setVisibilityWithTheme() {
        loadingText = "连接中";
        binding.loadingText.setText("连接中");
        binding.loadingText.setTextColor(ContextCompat.getColor(getContext(), R.color.daltavia_bg_gray_color));
        setVisibility(VISIBLE);
    }

    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the loop without reposting once the view is GONE or its context no longer
            // exists.
            if (getVisibility() == GONE || !AppUtils.contextExist(getContext())) {
                return;
            }
            // Each step pads to three characters after the prompt. For example, loadingTimes 6
            // gives 6 % 4 == 2, so the label reads the prompt plus two dots and a space.
            if (loadingTimes % 4 == 0) {
                binding.loadingText.setText(loadingText + "   ");
            } else if (loadingTimes % 4 == 1) {
                binding.loadingText.setText(loadingText + ".  ");
            } else if (loadingTimes % 4 == 2) {
                binding.loadingText.setText(loadingText + ".. ");
            } else if (loadingTimes % 4 == 3) {
                binding.loadingText.setText(loadingText + "...");
            }
            loadingTimes++;
            handler.postDelayed(this, DELAYMILLIS);
        }
    };
}
