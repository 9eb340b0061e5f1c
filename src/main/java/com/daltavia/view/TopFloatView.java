/*
 * A banner that slides in from the top to announce an incoming message, a suitor or a member hint,
 * then slides out after five seconds. Each show method returns early unless the host Activity
 * window has focus. It then fills the avatar and text, sets a click action for that event, and
 * calls show(), which restarts the slide-in and the hide timer. Animation listeners drive
 * visibility: slide-in start shows the view and slide-out end hides it.
 */
package com.daltavia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.ConversationActivity2;
import com.daltavia.activity.SuitorActivity;
import com.daltavia.model.FloatHint;
import com.daltavia.model.Member;
import com.daltavia.model.Msg;
import com.daltavia.model.NewConversation;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopFloatView extends RelativeLayout {
    private static final String TAG = TopFloatView.class.getSimpleName();

    private Handler handler = new Handler();
    private Animation slideInAnim, slideOutAnim;
    /**
     * Created once in init. show() posts it, and show() and the hint click remove it.
     */
    private Runnable hideViewRunnable;
    private ImageView imgAvatar;
    private TextView txtDesc;
    /**
     * When set, showHint loads its avatar through this fragment instead of through the context.
     */
    private Fragment fragment;

    /**
     * The last conversation fetched by a message click. It is reused when a later click targets
     * the same conversation id, which skips the request.
     */
    private NewConversation cacheConversation;

    public TopFloatView(Context context) {
        super(context);
        init(null);
    }

    public TopFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_slide_in_top);
        slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_slide_out_top);

        // Inflating with a null parent drops the root's layout params, so width and height are
        // given explicitly to addView.
        RelativeLayout container = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.daltavia_item_top_follow, null);
        imgAvatar = (ImageView) container.findViewById(com.dravotra.horoscope.R.id.avatar);
        txtDesc = (TextView) container.findViewById(R.id.desc);
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setVisibility(GONE);

        if (hideViewRunnable == null) {
            hideViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // Only starts the slide-out; the listener below hides the view when the
                    // animation ends.
                    startAnimation(slideOutAnim);
                }
            };

            slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            slideInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // show() also sets VISIBLE right after starting this animation, so the banner
                    // does not depend on this callback alone.
                    setVisibility(VISIBLE);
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

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void showMsg(final Msg msg) {
        // The cast requires the view's context to be an Activity. Without window focus, for
        // example while a dialog covers it, nothing is shown and the old click listener stays.
        if (!((Activity) getContext()).hasWindowFocus()) {
            return;
        }

        // Skips messages the current user sent, judged by member_id, but only when the message
        // carries a member.
        if (((null != msg.member)) && ((null != CurrentMember.mine(getContext())) && (CurrentMember.mine(getContext()).id.equals(msg.member_id)))) {
            return;
        }

        // Answer messages are shown as a follow-style banner with the answered-question wording
        // and never fall through to the content rules below.
        if (null != msg.answer) {
            if (null != msg.member) {
                showFollow(msg.member, true);
            }
            return;
        }

        // Later checks overwrite earlier ones, so a hint containing the phrase beats a gift, then
        // location, image and audio. For example, a message with both image and consume_record
        // gets the gift label.
        String content = null;
        if (null != msg.audio) {
            content = "[语音消息]";
        }
        if (null != msg.image) {
            content = "[图片]";
        }

        if (null != msg.distance) {
            content = "[我的位置]";
        }
        if (msg.consume_record != null) {
            content = "[送你礼物]";
        }
        // The hint replaces the label only when its text contains the given phrase, and is shown
        // with the other given word removed.
        if (msg.hint != null && msg.hint.getContent(getContext(), msg.member_id).contains("开启畅聊")) {
            content = msg.hint.getContent(getContext(), msg.member_id).replace("对方", "");
        }
        // Plain text is used only when no earlier rule set a label.
        if (TextUtils.isEmpty(content) && null != msg.text) {
            content = msg.text.content;
        }

        // With no content or no member this returns before setting a listener, so the previous
        // banner's click action stays in place.
        if ((null != content) && ((null != msg.member))) {
            StatUtil.count(getContext(), "show_msg", "float_view");
            int size = getResources().getDimensionPixelSize(R.dimen.daltavia_float_hint_view_size);
            ImageDownloader.getInstance().load(getContext(), imgAvatar, CommonUtils.resizeUrl(msg.member.avatar_url, size, size), R.drawable.mi_ic_launcher);
            // The nickname goes on the first line and the label on a second, smaller line, built
            // as HTML.
            txtDesc.setText(TextUtils.fromHtml(msg.member.nickname + "<br><small>" + content + "</small>"));
            show();
        } else {
            return;
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(getContext(), "click_msg", "float_view");
                if (cacheConversation != null && cacheConversation.getId() == msg.conversation_id) {
                    gotoConversation(cacheConversation);
                } else {
                    // A failed call or an unsuccessful response does nothing: no screen opens and
                    // the cache is kept.
                    MiApi.getInstance().fetchChatWithId(msg.conversation_id, true).enqueue(new Callback<NewConversation>() {
                        @Override
                        public void onResponse(Call<NewConversation> call, Response<NewConversation> response) {
                            if (response.isSuccessful()) {
                                // Each successful fetch replaces the cache, so only the most
                                // recent conversation is remembered.
                                cacheConversation = response.body();
                                gotoConversation(cacheConversation);
                            }
                        }

                        @Override
                        public void onFailure(Call<NewConversation> call, Throwable t) {

                        }
                    });

                }
            }
        });
    }

    /**
     * isMsg only chooses the wording. Tapping always opens the suitor screen with the member
     * passed as the "suitor" extra.
     */
    public void showFollow(final Member follow, boolean isMsg) {
        if (!((Activity) getContext()).hasWindowFocus()) {
            return;
        }

        StatUtil.count(getContext(), "show_follow", "float_view");
        int size = getResources().getDimensionPixelSize(R.dimen.daltavia_float_hint_view_size);
        ImageDownloader.getInstance().load(getContext(), imgAvatar, CommonUtils.resizeUrl(follow.avatar_url, size, size), R.drawable.mi_ic_launcher);
        txtDesc.setText(TextUtils.fromHtml("<h4>" + follow.nickname + "</h4>" + (isMsg ? "回答了您的问题" : "追求了你")));
        show();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(getContext(), "click_follow", "float_view");
                Intent intent = new Intent(getContext(), SuitorActivity.class);
                intent.putExtra("suitor", follow);
                getContext().startActivity(intent);
            }
        });
    }

    public void showHint(final FloatHint hint) {
        if (!((Activity) getContext()).hasWindowFocus()) {
            return;
        }

        StatUtil.count(getContext(), "show_hint", "float_view");
        txtDesc.setText(hint.content);
        int size = getResources().getDimensionPixelSize(R.dimen.daltavia_float_hint_view_size);
        if (fragment == null) {
            ImageDownloader.getInstance().load(getContext(), imgAvatar, CommonUtils.resizeUrl(hint.avatar_url, size, size), R.drawable.mi_ic_launcher);
        } else {
            ImageDownloader.getInstance().load(fragment, imgAvatar, CommonUtils.resizeUrl(hint.avatar_url, size, size), R.drawable.mi_ic_launcher);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the timer and hides the banner at once without sliding out, then opens
                // the member's detail.
                handler.removeCallbacks(hideViewRunnable);
                setVisibility(GONE);
                CommonUtils.gotoMemberDetail(getContext(), hint.member_id, "float_view");
                StatUtil.count(getContext(), "click_member_detail", "float_view");
            }
        });
        show();
    }

    /**
     * Resetting both animations restarts a banner caught mid-slide. The 5000 ms delay counts from
     * this call: an event at 0 s and another at 3 s hide the banner at 8 s.
     */
    private void show() {
        handler.removeCallbacks(hideViewRunnable);
        slideOutAnim.reset();
        slideInAnim.reset();
        startAnimation(slideInAnim);
        setVisibility(VISIBLE);
        handler.removeCallbacks(hideViewRunnable);
        handler.postDelayed(hideViewRunnable, 5000);
    }

    /**
     * Starts the conversation screen, then plays a separately loaded slide-out that hides the
     * banner when it ends. The pending hide timer stays posted.
     */
    private void gotoConversation(NewConversation conversation) {
        Intent intent = new Intent(getContext(), ConversationActivity2.class);
        intent.putExtra("conversation", conversation);
        getContext().startActivity(intent);

        Animation animation = AnimationUtils.loadAnimation(getContext(), me.sugar.R.anim.abc_slide_out_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(animation);
    }

}
