/*
 * A seat avatar for a live room: init inflates the bound layout and reads a role and sizes from
 * XML attributes, then refreshView redraws the seat for a given Room and member, picking
 * presenter, guest or VIP visuals from that role. showSpeakingEffect runs a speaking animation
 * that a main-looper Handler hides again after a quiet spell. When the signed-in member is the
 * room's presenter, tapping a mic icon sends an open or close microphone action to the
 * ButtonCallBack set through setOnClickButtonListener; with no listener set, taps do nothing.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Room;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveAvatarLayoutBinding;

public class LiveAvatarView extends LinearLayout {

    /**
     * Public so callers can reach the inflated child views directly; assigned once in init.
     */
    public DaltaviaItemLiveAvatarLayoutBinding layout;
    private CurrentMember myself;
    /**
     * Fixed at construction from the role attribute; decides which branch refreshView takes.
     */
    private Role role;
    /**
     * Bound to the main looper, so speakingRunnable touches the views on the UI thread whichever
     * thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ends the speaking effect; only posted by showSpeakingEffect.
     */
    private Runnable speakingRunnable = new Runnable() {
        @Override
        public void run() {
            layout.iconSpeaking.stop();
            layout.iconSpeaking.setVisibility(View.INVISIBLE);
        }
    };
    private ButtonCallBack callBack;
    private CurrentMember currentMember;


    public LiveAvatarView(Context context) {
        super(context);
        init(null, 0);
    }

    public LiveAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LiveAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Shared by all three constructors; the code-only constructor passes null attrs, so every
     * attribute below takes its fallback value.
     */
    private void init(AttributeSet attrs, int defStyle) {
        layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_live_avatar_layout, null, false);
        addView(layout.getRoot());

        myself = CurrentMember.mine(getContext());

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LiveAvatarView, defStyle, 0);
        // A missing role attribute yields 2, and parse maps 2, or any unknown number, to VIP.
        role = Role.parse(a.getInt(R.styleable.LiveAvatarView_role, 2));

        layout.txtNick.setText(role.label);
        // getDimension returns pixels; the fallback 80 is used as raw pixels, and the cast drops
        // any fraction. The same local is reused for each size below.
        int healthSize = (int) a.getDimension(R.styleable.LiveAvatarView_avatarSize, 80);
        layout.imgAvatar.getLayoutParams().width = healthSize;
        layout.imgAvatar.getLayoutParams().height = healthSize;

        healthSize = (int) a.getDimension(R.styleable.LiveAvatarView_avatarLayoutSize, 82);
        layout.imgAvatarLayout.getLayoutParams().width = healthSize;
        layout.imgAvatarLayout.getLayoutParams().height = healthSize;

        healthSize = (int) a.getDimension(R.styleable.LiveAvatarView_avatarSpeakingSize, 100);
        layout.iconSpeaking.getLayoutParams().width = healthSize;
        layout.iconSpeaking.getLayoutParams().height = healthSize;

        // The same int local now carries a color: the speakingColor attribute, else the yellow
        // stroke resource.
        healthSize = a.getColor(R.styleable.LiveAvatarView_speakingColor, getResources().getColor(R.color.daltavia_stroke_yellow_color));
        layout.iconSpeaking.setColor(healthSize);

        int widthSize = (int) a.getDimension(R.styleable.LiveAvatarView_micSize, 18);
        layout.imgMic.getLayoutParams().width = widthSize;
        layout.imgMic.getLayoutParams().height = widthSize;

        widthSize = (int) a.getDimension(R.styleable.LiveAvatarView_micLayoutWidth, 20);
        layout.layoutMic.getLayoutParams().width = widthSize;
        widthSize = (int) a.getDimension(R.styleable.LiveAvatarView_micLayoutHeight, 22);
        layout.layoutMic.getLayoutParams().height = widthSize;

        // Recycled only after every attribute has been read; the array must not be used past this
        // point.
        a.recycle();

        currentMember = CurrentMember.mine(getContext());
    }

    /**
     * Debounced: each call cancels the pending hide and schedules a new one 400 ms out, so the
     * effect keeps running while calls keep arriving. Example: calls at 0 ms and 300 ms hide it at
     * 700 ms, not at 400 ms.
     */
    public void showSpeakingEffect() {
        layout.iconSpeaking.setVisibility(View.VISIBLE);
        layout.iconSpeaking.start();
        handler.removeCallbacks(speakingRunnable);
        handler.postDelayed(speakingRunnable, 400);
    }

    /**
     * Clears every optional decoration first so a reused seat keeps no badge or mic icon from a
     * previous member, then draws either an occupied seat (memberInfo non-null) or an empty one.
     * room is dereferenced only in the occupied branch, so it must be non-null whenever memberInfo
     * is.
     */
    public void refreshView(final Room room, V2Member memberInfo) {
        layout.imgAvatarLayout.setBackgroundResource(0);
        layout.imgAvatar.setImageResource(R.drawable.daltavia_img_live_avatar_bg_default);
        layout.vipIcon.setVisibility(GONE);
        layout.txtNick.setVisibility(INVISIBLE);
        layout.layoutMic.setVisibility(GONE);
        layout.imgMic.setVisibility(GONE);
        layout.textState.setVisibility(GONE);
        layout.hostLogo.setVisibility(GONE);
        layout.imgHostMic.setVisibility(GONE);
        layout.textHostState.setVisibility(GONE);
        // Mic icon used when the member may not speak.
        int defaultImgId = R.drawable.daltavia_icon_audio_btn_cancel;
        if (memberInfo != null) {
            // A null avatar or one not starting with http falls back to a fixed default image URL;
            // https values pass, since they also start with http.
            String avatar = memberInfo.avatar_url != null && memberInfo.avatar_url.startsWith("http") ? memberInfo.avatar_url : "https://avatars.example/default";
            ImageDownloader.getInstance().loadCirCle(getContext(), layout.imgAvatar, avatar, R.drawable.daltavia_img_live_avatar_bg_default);
            if (role == Role.PRESENTER) {//主持人
                layout.hostLogo.setVisibility(VISIBLE);
                layout.imgAvatarLayout.setBackgroundResource(R.drawable.live_avatar_border_presenter);
                layout.txtNick.setVisibility(VISIBLE);
                layout.txtNick.setText(TextUtils.isEmpty(memberInfo.live_name) ? "" : memberInfo.live_name);
                layout.liveVip.setVisibility(VISIBLE);
                // An offline presenter gets the state text instead of a mic icon, so no mic click
                // is wired for them.
                if (room.isMemberOffLine(memberInfo.id)) {
                    layout.textHostState.setVisibility(VISIBLE);
                } else {
                    layout.imgHostMic.setVisibility(VISIBLE);
                    layout.imgHostMic.setImageResource(
                            room.memberCanSpeak(memberInfo.id) ? R.drawable.daltavia_icon_audio_btn_normal : defaultImgId);
                    clickMick(layout.imgHostMic, room, memberInfo.id);
                }
            } else {
                layout.txtNick.setVisibility(VISIBLE);
                layout.layoutMic.setVisibility(VISIBLE);
                if (room.isMemberOffLine(memberInfo.id)) {
                    layout.textState.setVisibility(VISIBLE);
                } else {
                    layout.imgMic.setVisibility(VISIBLE);
                    layout.imgMic.setImageResource(
                            room.memberCanSpeak(memberInfo.id) ? R.drawable.daltavia_icon_audio_btn_normal : defaultImgId);
                    clickMick(layout.imgMic, room, memberInfo.id);
                }
                // Non-presenter seats share the mic handling above and differ only in border,
                // nickname source and the VIP badge.
                if (role == Role.GUEST) {
                    layout.imgAvatarLayout.setBackgroundResource(R.drawable.live_avatar_border_guest);
                    layout.txtNick.setText(memberInfo.nickname);
                } else {
                    layout.vipIcon.setVisibility(VISIBLE);
                    layout.imgAvatarLayout.setBackgroundResource(R.drawable.daltavia_shape_circle_yellow);
                    layout.txtNick.setText(memberInfo.nickname);
                }
            }
        } else {
            // Empty seat: no avatar download and no mic listener; the nickname slot shows a role
            // placeholder.
            layout.txtNick.setVisibility(VISIBLE);
            if (role == Role.PRESENTER) {//主持人
                layout.imgHostMic.setImageResource(R.drawable.daltavia_icon_audio_btn_cancel);
            } else if (role == Role.GUEST) {
                layout.txtNick.setVisibility(VISIBLE);
                layout.txtNick.setText("嘉宾");
            } else {
                layout.vipIcon.setVisibility(VISIBLE);
                layout.imgAvatarLayout.setBackgroundResource(0);
                layout.txtNick.setText("贵宾");
            }
        }
    }

    /**
     * Wires the mic icon only when the signed-in member is this room's presenter; otherwise it
     * returns without touching the view's listener. The speak state is read again at click time,
     * so a tap closes the mic if the member can speak right then and opens it otherwise.
     */
    private void clickMick(View view, final Room room, final String memberId) {
        if (room == null || room.presenter == null || !currentMember.id.equals(room.presenter.id)) {
            return;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onButton(room.memberCanSpeak(memberId) ? ActionType.CLOSE_MICROPHONE : ActionType.OPEN_MICROPHONE, null, memberId, 0);
                }
            }
        });
    }

    public void setOnClickButtonListener(ButtonCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Maps the integer role attribute to a seat role; label is the text init puts in the nickname
     * slot before any member is shown.
     */
    private enum Role {
        PRESENTER(0, "presenter", "主持人"),
        GUEST(1, "guest", "嘉宾"),
        VIP(2, "vip", "贵宾");

        public final int intValue;
        public final String strValue;
        public final String label;

        Role(int intV, String strV, String label) {
            this.intValue = intV;
            this.strValue = strV;
            this.label = label;
        }

        /**
         * Linear lookup by intValue; unmatched values such as 7 or -1 fall back to VIP, the same
         * as the attribute default.
         */
        public static Role parse(int intV) {
            for (Role role : new Role[]{PRESENTER, GUEST, VIP}) {
                if (role.intValue == intV) {
                    return role;
                }
            }
            return VIP;
        }

    }
}
