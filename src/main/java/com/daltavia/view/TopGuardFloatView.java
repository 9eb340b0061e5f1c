/*
 * Shows a guardian notice that slides in from the top, holds for six seconds and slides out.
 * showMsg checks the message, fills the guardian avatar and both nickname lines, then calls
 * show(). show() starts the slide-in and posts hideViewRunnable. That runnable starts the
 * slide-out, whose end listener hides the view and reports onDismiss to the callback passed with
 * the latest message. The handler, both animations and the callback are shared by every message
 * this view shows.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.elvavik.common.CommonUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.daltavia.model.live.custom.CustomMsg;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTopGuardFloatBinding;

public class TopGuardFloatView extends RelativeLayout {
    private final String TAG = TopGuardFloatView.class.getSimpleName();

    private Animation slideOutAnim;
    private Animation slideInAnim;
    private DaltaviaItemTopGuardFloatBinding binding;
    /**
     * A Handler built with no arguments is tied to the looper of the thread that constructs the
     * view, so the delayed hide runs on that same thread.
     */
    private Handler handler = new Handler();
    private Runnable hideViewRunnable;
    private TopFloatViewCallback callback;

    public TopGuardFloatView(Context context) {
        super(context);
        init();
    }

    public TopGuardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this. The view starts GONE, so nothing shows until a valid message
     * reaches show(). The null check makes the runnable and the animation listeners be created
     * only once.
     */
    public void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_top_guard_float, this, true);
        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_slide_in_top);
        slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_slide_out_top);
        setVisibility(View.GONE);

        if (hideViewRunnable == null) {
            hideViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // This only starts the slide-out. Hiding the view and notifying the callback
                    // happen in the slide-out listener once the animation ends.
                    startAnimation(slideOutAnim);
                }
            };


            slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is set GONE only after the slide-out finishes, so the exit stays on
                    // screen. The view itself is passed to onDismiss, so the owner can tell which
                    // float ended.
                    setVisibility(View.GONE);
                    if (callback != null) {
                        callback.onDismiss(TopGuardFloatView.this);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            slideInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Becoming visible when the slide-in starts means the enter animation is drawn
                    // from its first frame.
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    public void showMsg(CustomMsg customMsg, TopFloatViewCallback callback) {
        // The callback is stored before the message is checked. A rejected message still replaces
        // it, and a pending slide-out then reports to the new callback.
        this.callback = callback;
        Logger.i(TAG, "showMsg :: customMsg = " + customMsg);

        if (customMsg == null
                || customMsg.guardian == null) {
            return;
        }

        // A missing guardian gives an empty URL. The URL is resized to the avatar ImageView's
        // layout-param width and height before it is loaded.
        String url = (customMsg.guardian.guardian == null ? "" : customMsg.guardian.guardian.avatar_url);
        String avatarUrl = CommonUtils.resizeUrl(url,
                binding.customAvatarWithRole.binding.imgAvatar.getLayoutParams().width,
                binding.customAvatarWithRole.binding.imgAvatar.getLayoutParams().height);
        Logger.i(TAG, "showMsg :: avatar = " + avatarUrl);
        binding.customAvatarWithRole.setAvatarBackground(R.drawable.daltavia_shape_yellow_ring).setAvatar(avatarUrl).setGuardIcon(R.drawable.daltavia_icon_guard);

        String guardNickname = (customMsg.guardian.guardian == null ? null : customMsg.guardian.guardian.nickname);
        String toNickname = (customMsg.guardian.member == null ? null : customMsg.guardian.member.nickname);
        Logger.i(TAG, "showMsg :: guardNickname = " + guardNickname + ", toNickname = " + toNickname);
        // The avatar has already been updated by this point. A missing nickname returns without
        // calling show(), so the view keeps its current visibility and timer.
        if (TextUtils.isEmpty(guardNickname) || TextUtils.isEmpty(toNickname)) {
            return;
        }

        // Each nickname goes into its own string resource, and the formatted text is parsed as
        // HTML before it is set.
        String content = getContext().getString(R.string.top_guard_float_text, guardNickname);
        Logger.i(TAG, "showMsg :: content = " + content);
        binding.fromNickName.setText(fromHtml(content));

        content = getContext().getString(R.string.top_guard_float_text2, toNickname);
        binding.toNickName.setText(fromHtml(content));

        if (customMsg.guardian.member != null) {
            ImageDownloader.getInstance().loadCirCle(binding.toAvatar, customMsg.guardian.member.avatar_url, R.drawable.mi_ic_launcher);
        }
        show();
    }

    private CharSequence fromHtml(String string) {
        // API 24 and above uses the two-argument fromHtml with FROM_HTML_MODE_COMPACT. Older
        // versions fall back to the one-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(string);
    }

    private void show() {
        // Any pending hide is removed and both animations are reset, so a message that arrives
        // while one is showing or sliding out restarts the enter animation.
        handler.removeCallbacks(hideViewRunnable);
        slideOutAnim.reset();
        slideInAnim.reset();
        startAnimation(slideInAnim);
        setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideViewRunnable);
        // Each call restarts the six-second timer. With messages at 0 s and 4 s, the slide-out
        // starts at 10 s.
        handler.postDelayed(hideViewRunnable, 6 * 1000);
    }

}
