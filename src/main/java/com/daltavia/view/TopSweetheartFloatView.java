/*
 * Shows a notice for a pair of members: two avatars and one formatted line, sliding in from the
 * top for twelve seconds. When the message was shown with startNewLive, tapping the notice fetches
 * a room and restarts live playback into it. showMsg checks the message, fills the views and saves
 * the message, flag and context, then calls show() and sets the tap listener. The tap runs
 * fetchRoomInfo, which uses requestEnd to allow one getRoom request at a time. When the room
 * arrives, both live modes are stopped and a new one is started one second later. Showing and
 * hiding follow the same handler, runnable and animation-listener cycle as TopGuardFloatView.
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
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTopSweetheartFloatBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopSweetheartFloatView extends RelativeLayout {
    private final String TAG = TopSweetheartFloatView.class.getSimpleName();

    private Animation slideOutAnim;
    private Animation slideInAnim;
    private DaltaviaItemTopSweetheartFloatBinding binding;
    private Handler handler = new Handler();
    private Runnable hideViewRunnable;
    private TopFloatViewCallback callback;
    /**
     * mContext is the context passed with the last shown message and is checked before any
     * response is handled. getContext() is this view's own context.
     */
    private Context mContext;
    /**
     * The message and flag from the last accepted message are read when the notice is tapped, not
     * when it is shown.
     */
    private CustomMsg customMsg;
    private boolean startNewLive;
    /**
     * True while no getRoom request is in flight. It is set false when a request starts and back
     * to true in both response and failure callbacks.
     */
    private boolean requestEnd = true;

    public TopSweetheartFloatView(Context context) {
        super(context);
        init();
    }

    public TopSweetheartFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this. The view starts GONE, and the null check means the runnable and
     * listeners are set up only once.
     */
    public void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_top_sweetheart_float, this, true);
        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_slide_in_top);
        slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_slide_out_top);
        setVisibility(View.GONE);

        if (hideViewRunnable == null) {
            hideViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // This starts the slide-out only. The view is hidden and onDismiss is called
                    // in the slide-out listener.
                    startAnimation(slideOutAnim);
                }
            };


            slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view goes GONE after the exit animation ends, and then the owner is told
                    // which view was dismissed.
                    setVisibility(View.GONE);
                    if (callback != null) {
                        callback.onDismiss(TopSweetheartFloatView.this);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            slideInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Becoming visible when the slide-in starts lets the enter animation be drawn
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

    public void showMsg(Context context, CustomMsg customMsg, boolean startNewLive, TopFloatViewCallback callback) {
        // The callback is replaced before the message is checked, so even a rejected message
        // changes who receives the next onDismiss.
        this.callback = callback;
        Logger.i(TAG, "showMsg :: customMsg = " + customMsg);

        if (customMsg == null || customMsg.relation_members == null) {
            return;
        }

        // The left avatar shows relation_members.member and the right shows target. A missing side
        // gets an empty URL, resized to that avatar's layout-param size.
        String url = (customMsg.relation_members.member == null ? "" : customMsg.relation_members.member.avatar_url);
        String leftAvatarUrl = CommonUtils.resizeUrl(url,
                binding.leftAvatar.binding.imgAvatar.getLayoutParams().width,
                binding.leftAvatar.binding.imgAvatar.getLayoutParams().height);
        binding.leftAvatar.setAvatarBackground(R.drawable.daltavia_shape_purple_ring).setAvatar(leftAvatarUrl).setGuardIcon(R.drawable.daltavia_icon_sweetheart);

        url = (customMsg.relation_members.target == null ? "" : customMsg.relation_members.target.avatar_url);
        String rightAvatarUrl = CommonUtils.resizeUrl(url,
                binding.rightAvatar.binding.imgAvatar.getLayoutParams().width,
                binding.rightAvatar.binding.imgAvatar.getLayoutParams().height);
        binding.rightAvatar.setAvatarBackground(R.drawable.daltavia_shape_purple_ring).setAvatar(rightAvatarUrl).setGuardIcon(R.drawable.daltavia_icon_sweetheart);

        String leftNickname = (customMsg.relation_members.member == null ? null : customMsg.relation_members.member.nickname);
        String rightNickname = (customMsg.relation_members.target == null ? null : customMsg.relation_members.target.nickname);
        Logger.i(TAG, "showMsg :: leftNickname = " + leftNickname + ", rightNickname = " + rightNickname);
        // This return comes before show() and before the click listener is set. A rejected message
        // leaves the old listener in place, and that listener still reads the shown message's fields.
        if (TextUtils.isEmpty(leftNickname) || TextUtils.isEmpty(rightNickname)) {
            return;
        }

        // These fields are saved only after validation, so a tap reads the displayed message and flag.
        mContext = context;
        this.customMsg = customMsg;
        this.startNewLive = startNewLive;

        // Both nicknames are formatted into one string resource, left then right, and the result
        // is parsed as HTML.
        String content = getContext().getString(R.string.top_sweetheart_float_text, leftNickname, rightNickname);
        Logger.i(TAG, "showMsg :: content = " + content);
        binding.contentText.setText(fromHtml(content));
        show();
        // A new listener is set for every accepted message. It reads the fields when tapped, so it
        // always acts on the most recently saved message.
        binding.baseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchRoomInfo();
            }
        });
    }

    private CharSequence fromHtml(String string) {
        // API 24 and above uses FROM_HTML_MODE_COMPACT. Older versions use the deprecated
        // one-argument fromHtml.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(string);
    }

    private void show() {
        // A pending hide is cancelled and both animations are reset, so a new message restarts the
        // slide-in even mid-exit.
        handler.removeCallbacks(hideViewRunnable);
        slideOutAnim.reset();
        slideInAnim.reset();
        startAnimation(slideInAnim);
        setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideViewRunnable);
        // The timer restarts on every accepted message. With messages at 0 s and 5 s, the
        // slide-out starts at 17 s.
        handler.postDelayed(hideViewRunnable, 12 * 1000);
    }

    private void fetchRoomInfo() {
        // A tap does nothing unless the shown message allowed starting a new live and carries
        // relation members with a non-empty room id.
        if (!startNewLive || customMsg == null || customMsg.relation_members == null) {
            return;
        }
        String roomId = customMsg.relation_members.getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // Taps made while a request is in flight are ignored, so repeated taps never start two
        // room requests.
        if (!requestEnd) {
            return;
        }
        requestEnd = false;
        final CustomMsg msg = customMsg;
        MiApi.getInstance().getRoom(roomId, false, 0).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {
                // The flag is reset before the context check, so a request that completes after
                // its context is gone still allows later taps.
                requestEnd = true;
                if (!AppUtils.contextExist(mContext)) {
                    return;
                }
                if (!response.isSuccessful()) {
                    // A non-successful HTTP response is passed to MiApi.makeText with this view's
                    // context, and nothing is stopped.
                    MiApi.makeText(getContext(), response);
                    return;
                }

                final Room room = response.body();
                if (room != null) {
                    // Both live modes are stopped before the new one starts. The start is posted
                    // one second later on this view's handler. A null room body leaves the current
                    // live running.
                    NimLiveUtils.stopLive(getContext());
                    NimLiveUtils.stopVideoLive(getContext());
                    // The application context, not the view's, is captured for the delayed start.
                    final Context context = getContext().getApplicationContext();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The message captured when the request started is passed, so a
                            // message that arrives later does not change it.
                            NimLiveUtils.startLive(context, room, msg);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {
                // A failed request also resets the flag, so the user can tap again.
                requestEnd = true;
                if (!AppUtils.contextExist(mContext)) {
                    return;
                }
                // A fixed message text and the throwable are passed to makeExceptionText when the
                // context still exists.
                MiApi.makeExceptionText(getContext(), "\u8bf7\u6c42\u5931\u8d25", t);
            }
        });
    }

}
