/*
 * Shows a draggable floating card for a list of live sessions fetched from MiApi. setView starts a
 * request, and a successful response replaces the shared list. notifyViewSetData then fills the
 * card from the first entry and the list size, and the card slides in when the list has entries or
 * slides out when it is empty. The requestEnd flag lets only one request run at a time, and the
 * hiding flag links showView and hideView so that an interrupted slide-out does not end in GONE.
 * Touch interception moves the view with the finger inside screen bounds read from preferences,
 * and it takes the release after a drag so that the release is not treated as a click.
 */
package com.elvavik.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.elvavik.network.MiApi;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.BlindDateMomentActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.model.LiveStatus;
import com.daltavia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoFloatViewBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoFloatView extends LinearLayout {
    private final String TAG = MainActivity.class.getSimpleName();
    private DaltaviaViewVideoFloatViewBinding binding;

    /**
     * Screen size used as the drag bounds; the 480 by 800 defaults hold only until init reads the
     * stored size, which falls back to the same values.
     */
    private int width = 480;
    private int height = 800;
    /**
     * Subtracted from the lower drag bound so the card stays above the screen height minus the
     * status bar; it is 0 when nothing is stored.
     */
    private int statusBarHeight;

    /**
     * Holds the last successful response; it is cleared and refilled on each success and kept
     * unchanged on errors.
     */
    private List<LiveStatus> blindDateMomentList = new ArrayList<>();
    /**
     * True when no request is in flight; it is set false before enqueuing and back to true in both
     * callbacks.
     */
    private boolean requestEnd = true;
    /**
     * True from the start of hideView until its slide-out ends or showView clears it.
     */
    private boolean hiding = false;

    public VideoFloatView(Context context) {
        super(context);
        init(context);
    }

    public VideoFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching so that addView below can add the root; the card starts GONE,
        // so nothing shows until a non-empty list arrives.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_video_float_view, this, false);
        width = PrefUtils.getInt(context, "screen_width", 480);
        height = PrefUtils.getInt(context, "screen_height", 800);
        statusBarHeight = PrefUtils.getInt(context, "statusbar_height", 0);

        binding.baseLayout.setVisibility(GONE);
        addView(binding.getRoot());
    }

    private void notifyViewSetData() {
        Logger.i(TAG, "BlindDateMomentFloatView -> notifyViewSetData :: " + "blindDateMomentList size = " + blindDateMomentList.size());
        // With an empty list the avatar, name and count text keep whatever the last non-empty list
        // set, and only the click listener below is set.
        if (blindDateMomentList.size() > 0) {
            LiveStatus liveStatus = blindDateMomentList.get(0);
            if (liveStatus.getMember() != null) {
                ImageDownloader.getInstance().loadCirCle(getContext(), binding.avatarImage, liveStatus.getMember().avatar_url, R.drawable.daltavia_img_avatar_bg);
                binding.nicknameText.setText(liveStatus.getMember().nickname);
            }

            String text = (liveStatus.getScene_type() == LiveStatus.SceneType.ROOM) ? "正在交友" : "正在相亲";
            // A single entry shows the label alone; with more entries the formatted string gets
            // the count and the label, so 3 entries fill it with 3.
            binding.blindDateCountText.setText(blindDateMomentList.size() == 1 ? text : getContext().getString(R.string.blind_date_moment_count, blindDateMomentList.size(), text));
        }

        // Set again on every refresh, replacing the previous listener. A click opens the list
        // activity and records a click stat. A drag does not reach it because handleTouch
        // intercepts the release.
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i(TAG, "BlindDateMomentFloatView -> notifyViewSetData :: onClick ::");

                Intent intent = new Intent(getContext(), BlindDateMomentActivity.class);
                getContext().startActivity(intent);

                StatUtil.count(getContext(), "click_blinddate_float_view", "page_blinddate_float_view");
            }
        });
    }

    /**
     * 获取相亲动态列表并刷新悬浮窗
     *
     * @param context
     */
    public void setView(Context context) {
        Logger.i(TAG, "BlindDateMomentFloatView -> setView ::");
        getBlindDateMoment(context);
    }

    private void getBlindDateMoment(final Context mContext) {
        // 避免被点太频繁
        if (!requestEnd) {
            return;
        }
        // Cleared before enqueuing, so calls made while the request runs return at once.
        requestEnd = false;

        Logger.i(TAG, "BlindDateMomentFloatView -> getBlindDateMoment ::");
        MiApi.getInstance().getBlindDateMoment(1).enqueue(new Callback<List<LiveStatus>>() {
            @Override
            public void onResponse(Call<List<LiveStatus>> call, Response<List<LiveStatus>> response) {
                // Reset first, before the context check, so a later call can request again even
                // when this result is dropped.
                requestEnd = true;
                // If the context passed to setView is no longer usable, the result is ignored and
                // the view is left untouched.
                if (!AppUtils.contextExist(mContext)) {
                    return;
                }
                if (response.isSuccessful()) {
                    // The list is replaced, not merged, so after a success the card shows only the
                    // latest response.
                    blindDateMomentList.clear();
                    blindDateMomentList.addAll(response.body());

                    notifyViewSetData();

                    // Show or hide runs after the data is bound, so the slide-in already carries
                    // the new content; showView returns early when the card is visible and not
                    // sliding out.
                    if(blindDateMomentList.isEmpty()){
                        hideView();
                    }else{
                        showView();
                    }

                } else {
                    // On an HTTP error the list and the card's visibility stay as they were.
                    Logger.i(TAG, "BlindDateMomentFloatView -> getBlindDateMoment :: onResponse :: error body = " + MiApi.getErrorText(getContext(), response));
                }
            }

            @Override
            public void onFailure(Call<List<LiveStatus>> call, Throwable t) {
                requestEnd = true;
                if (!AppUtils.contextExist(mContext)) {
                    return;
                }
                Logger.i(TAG, "BlindDateMomentFloatView -> getBlindDateMoment :: onFailure :: message = " + t.getMessage());
            }
        });
    }

    public void showView() {
        // Already visible and not sliding out: skip, so the page-view stat and slide-in animation
        // do not repeat.
        if (binding.baseLayout.getVisibility() == VISIBLE && !hiding) {
            return;
        }
        // Clearing the flag makes the end handler of a running slide-out skip setting GONE, so a
        // show during a hide leaves the card visible.
        hiding = false;
        // Counted only when the card actually appears, not on every refresh.
        StatUtil.viewPage(getContext(), "page_blinddate_float_view");
        binding.baseLayout.setVisibility(VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.mi_right_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        binding.baseLayout.startAnimation(animation);
    }

    public void hideView() {
        // When the card is already GONE there is nothing to animate. A second call during a
        // slide-out passes this check because the card stays VISIBLE until the animation ends.
        if (binding.baseLayout.getVisibility() != VISIBLE) {
            return;
        }
        hiding = true;
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.mi_right_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only after the slide-out ends, and only if no showView came during
                // the animation.
                if (hiding) {
                    hiding = false;
                    binding.baseLayout.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        binding.baseLayout.startAnimation(animation);
    }

    /**
     * Offset from the touch point to the view's position at ACTION_DOWN; it is added to each later
     * raw position so the grabbed spot stays under the finger.
     */
    float dX, dY;
    /**
     * Becomes ACTION_MOVE once the finger passes the drag threshold in the current gesture; only
     * the next ACTION_DOWN resets it.
     */
    int lastAction;
    /**
     * Raw screen position at ACTION_DOWN, used to measure how far the finger has moved.
     */
    float startRawX, startRawY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down and move return false so the children keep receiving them and can still register a
        // click. The release after a drag returns true, which takes the event from the children
        // (they get a cancel), so the click listener does not fire.
        return handleTouch(ev);

    }

    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                startRawX = event.getRawX();
                startRawY = event.getRawY();

                dX = getX() - startRawX;
                dY = getY() - startRawY;

                lastAction = MotionEvent.ACTION_DOWN;

                break;

            case MotionEvent.ACTION_MOVE:

                float curRawX = event.getRawX();
                float curRawY = event.getRawY();

                // For example, a view at x 100 touched at raw x 150 gives dX -50, and a move to
                // raw x 400 puts the view at 350.
                float newX = curRawX + dX;
                float newY = curRawY + dY;

                // X is clamped to the range 0 to width - getWidth(): with width 1080 and a card
                // 200 wide, newX 950 becomes 880. Y is clamped to the range 0 to height -
                // getHeight() - statusBarHeight: with height 1920, a card 300 high and a status
                // bar of 60, the limit is 1560. Duration 0 makes the move immediate.
                animate()
                        .x(
                                newX < 0f ? 0f : newX > width - getWidth() ? width - getWidth() : newX)
                        .y(newY < 0f ?
                                0f :
                                newY > height - getHeight() - statusBarHeight ?
                                        height - getHeight() - statusBarHeight :
                                        newY)
                        .setDuration(0)
                        .start();

                boolean moveX = Math.abs(startRawX - curRawX) > 10f;   //拖动距离超过10
                boolean moveY = Math.abs(startRawY - curRawY) > 10f;   //对抖动的间距阈值判断，超过距离才认为是拖动了悬浮窗
                // Once set, lastAction stays MOVE even if the finger returns near the start, so
                // that release still counts as a drag.
                if (moveX || moveY) {
                    lastAction = MotionEvent.ACTION_MOVE;
                }

                break;

            case MotionEvent.ACTION_UP:

                // Intercepts only after a drag; a tap without movement falls through to return
                // false, so the child's click goes ahead.
                if (lastAction == MotionEvent.ACTION_MOVE) {
                    return true;
                }

                break;

            default:

                // Other actions, such as cancel, are not intercepted and leave the drag state for
                // the next ACTION_DOWN to reset.
                return false;

        }

        return false;

    }
}
