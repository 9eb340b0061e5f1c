/*
 * Shows a stack of at most four animated sidebar rows for gift messages in a live room, and merges
 * repeats of the same sender, receiver and gift into one running count. showGiftEffect either adds
 * a message's count to a matching row that is still counting, or passes the message to showEffect.
 * showEffect tags a freshly inflated row with a SameGift and either shows it at the top or queues
 * it. A shown row fills its views, slides in and counts up from X1 to the tag's count; one second
 * later it is removed, which frees a slot and pulls the head of the queue onto the screen.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.SameGift;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ViewRoseEffectBinding;
import me.daltavia.databinding.DaltaviaViewMsgSidebarBinding;

public class ShowRoseEffectView extends LinearLayout {
    private static final String TAG = "ShowRoseEffectView";
    /**
     * Binding of the container layout; its viewRoseEffect group holds the visible rows, with the
     * newest at index 0.
     */
    private ViewRoseEffectBinding self;
    /**
     * Messages waiting for a free slot, index-aligned with waitRoseBinding: entries are added to
     * and removed from both lists together.
     */
    protected List<CustomMsg> waitRoseMsgs;
    /**
     * Main-looper handler that runs the hand-off after counting ends and the delayed row removal.
     */
    protected YDHandler handler;
    /**
     * Rows inflated and tagged for the queued messages, in the same order as waitRoseMsgs.
     */
    private List<DaltaviaViewMsgSidebarBinding> waitRoseBinding;
    /**
     * Row inflated by the latest showGiftEffect call; each call overwrites it, and the other
     * methods work on the binding passed to them rather than on this field.
     */
    private DaltaviaViewMsgSidebarBinding rose;
    /**
     * Number of rows holding a slot. It goes up when a row's entry animation is started and down
     * when the row is removed in showWaitRose.
     */
    private int roseCount;

    public ShowRoseEffectView(Context context) {
        super(context);
        init(context);
    }

    public ShowRoseEffectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowRoseEffectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor; the container layout is inflated without a parent and then
     * added, so this view wraps it.
     */
    public void init(Context context) {
        self = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_rose_effect, null, false);
        addView(self.getRoot());
        waitRoseMsgs = new ArrayList<>();
        handler = new YDHandler(Looper.getMainLooper());
        waitRoseBinding = new ArrayList<>();
    }

    /**
     * Entry point for one gift message. If a row on screen has the same sender, receiver and gift
     * id and is still counting, only its tag count is raised; the count animation rereads the tag
     * after each step, so it keeps climbing to the new total. Example: a row counting to 3 that
     * gets a message of 2 more goes on to X5. A matching row that has finished counting and is
     * waiting for removal gets a new row instead.
     */
    public void showGiftEffect(final Context context, CustomMsg msg) {
        rose = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_msg_sidebar, null, false);
        View effect = findViewByCustomMsg(msg);
        if (effect != null) {
            SameGift tag = (SameGift) effect.getTag();
            if (tag.isComplteAnim) {
                showEffect(context, msg, rose);
            } else {
                tag.count += msg.gift.count;
            }
        } else {
            showEffect(context, msg, rose);
        }
    }

    /**
     * Fills the row's text and images, then starts its slide-in. With a consume record the data is
     * set at once; otherwise the names come from two asynchronous user lookups, so the row may
     * slide in before they appear.
     */
    public void startEffect(final Context context, CustomMsg msg, final DaltaviaViewMsgSidebarBinding rose) {
        if (msg.giftConsumeRecord != null) {
            setUserInfo(context, msg, rose);
        } else {
            fetchUserInfo(context, msg, rose);
        }
        beginAnimation(context, msg, rose);
    }

    /**
     * Returns without touching the row when the record lacks a member or a target. For a count
     * above 1 the label starts as an invisible X1 that startCountAnimation reveals; otherwise it
     * shows X plus the count at once.
     */
    private void setUserInfo(Context context, CustomMsg msg, final DaltaviaViewMsgSidebarBinding rose) {
        if (msg.giftConsumeRecord == null || msg.giftConsumeRecord.member == null || msg.giftConsumeRecord.target == null)
            return;
        LiveMember member = msg.giftConsumeRecord.member;
        LiveMember targetMember = msg.giftConsumeRecord.target;
        rose.txtNick.setText(member.nickname);
        ImageDownloader.getInstance().loadCirCle(context, rose.imgAvatar, member.avatar_url, R.drawable.daltavia_img_avatar_bg);
        rose.txtToNick.setText(context.getString(R.string.daltavia_live_sidebar_text_content, targetMember.nickname));
        ImageDownloader.getInstance().load(context, rose.iconRose, msg.giftConsumeRecord.gift.icon_url, R.drawable.daltavia_img_reward_roses_icon);
        rose.txtRoseCount.setText("X" + (msg.giftConsumeRecord.count > 1 ? 1 : msg.giftConsumeRecord.count));
        rose.txtRoseCount.setVisibility(msg.giftConsumeRecord.count > 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Names and the avatar are set only when a lookup returns a non-empty list; failures and
     * exceptions leave the row's inflated defaults. The gift icon and count are set straight away
     * from msg.gift, with the same X1 rule as setUserInfo.
     */
    private void fetchUserInfo(final Context context, CustomMsg msg, final DaltaviaViewMsgSidebarBinding rose) {
        NimLiveUtils.fetchUserInfo(msg.account, true, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> nimUserInfos) {
                if (nimUserInfos != null && nimUserInfos.size() > 0) {
                    rose.txtNick.setText(nimUserInfos.get(0).getName());
                    ImageDownloader.getInstance().loadCirCle(context, rose.imgAvatar, nimUserInfos.get(0).getAvatar(), R.drawable.daltavia_img_avatar_bg);
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
        NimLiveUtils.fetchUserInfo(msg.toAccount, true, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> nimUserInfos) {
                if (nimUserInfos != null && nimUserInfos.size() > 0) {
                    rose.txtToNick.setText(context.getString(R.string.daltavia_live_sidebar_text_content, nimUserInfos.get(0).getName()));
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
        ImageDownloader.getInstance().load(context, rose.iconRose, msg.gift.icon_url, R.drawable.daltavia_img_reward_roses_icon);
        rose.txtRoseCount.setText("X" + (msg.gift.count > 1 ? 1 : msg.gift.count));
        rose.txtRoseCount.setVisibility(msg.gift.count > 1 ? View.INVISIBLE : View.VISIBLE);
    }

    private void beginAnimation(final Context context, CustomMsg msg, final DaltaviaViewMsgSidebarBinding rose) {
        // Batches of more than one gift use the mini slide-in; the end of the slide-in starts
        // counting from X1.
        Animation animationIn = AnimationUtils.loadAnimation(context, msg.gift.count > 1 ? R.anim.live_rose_effect_left_in_mini : R.anim.live_rose_effect_left_in);
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startCountAnimation(context, rose, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The slot is counted as the row is added, so gifts in one burst queue behind four rows.
        roseCount++;
        rose.getRoot().startAnimation(animationIn);
        handler.removeCallbacks(null);
    }

    /**
     * Counts the row up by one on each pulse animation until the label reaches the tag count, then
     * hands the row to showWaitRose. Trace with a tag count of 3: the label is set to X1 and the
     * pulse ends; 2 ≤ 3 gives X2 and a new pulse, then X3, and then 4 > 3 posts showWaitRose. A
     * tag count of 1 or less skips counting. With restartCountAnim true the current label is kept,
     * so counting resumes from the shown number.
     */
    private void startCountAnimation(final Context context, final DaltaviaViewMsgSidebarBinding rose, boolean restartCountAnim) {
        SameGift gift = (SameGift) rose.getRoot().getTag();
        if (gift.count > 1) {
            rose.txtRoseCount.setVisibility(View.VISIBLE);
            if (!restartCountAnim) rose.txtRoseCount.setText("X1");
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.live_gift_count_big_small_hold);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The current number is parsed back from the label, so the label must keep the
                    // form X followed by digits.
                    int count = Integer.parseInt(rose.txtRoseCount.getText().toString().replace("X", ""));
                    count++;
                    // The tag is read again on every step, so counts merged in by showGiftEffect
                    // during counting extend the run.
                    if (count <= ((SameGift) rose.getRoot().getTag()).count) {
                        rose.txtRoseCount.setText("X" + count);
                        Animation animationTime = AnimationUtils.loadAnimation(context, R.anim.live_gift_count_big_small_hold);
                        // Reuses this listener, so each new pulse ends back in this method.
                        animationTime.setAnimationListener(this);
                        rose.txtRoseCount.startAnimation(animationTime);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showWaitRose(context, rose);
                            }
                        }, 0);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            rose.txtRoseCount.startAnimation(anim);
        } else {
            // Posted rather than called, so showWaitRose runs on a later turn of the main looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showWaitRose(context, rose);
                }
            });
        }
    }

    /**
     * Marks the row finished at once, so from here on showGiftEffect starts a new row for the same
     * gift instead of merging into this one. One second later the row is removed and its slot
     * freed. If fewer than four slots are then in use and the queue is not empty, the oldest
     * queued row is put on top and started.
     */
    private void showWaitRose(final Context context, final DaltaviaViewMsgSidebarBinding rose) {
        ((SameGift) rose.getRoot().getTag()).isComplteAnim = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                self.viewRoseEffect.removeView(rose.getRoot());
                roseCount--;
                if (roseCount < 4 && (waitRoseMsgs.size() > 0)) {
                    self.viewRoseEffect.addView(waitRoseBinding.get(0).getRoot(), 0);
                    // The head entries are read before being removed from both lists, which keeps
                    // the two lists aligned.
                    startEffect(context, waitRoseMsgs.get(0), waitRoseBinding.get(0));
                    waitRoseMsgs.remove(0);
                    waitRoseBinding.remove(0);
                }
            }
        }, 1000);

    }

    /**
     * Returns the first visible row whose SameGift tag matches the message, or null; the scan
     * starts at the top, where the newest rows sit.
     */
    private View findViewByCustomMsg(CustomMsg msg) {
        for (int i = 0; i < self.viewRoseEffect.getChildCount(); i++) {
            if (compareGift((SameGift) self.viewRoseEffect.getChildAt(i).getTag(), msg)) {
                return self.viewRoseEffect.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Return-gift records match on member id, target id and gift id from the consume record; other
     * messages match on account, toAccount and msg.gift's id. Ids are compared with equals and
     * gift ids with ==.
     */
    private boolean compareGift(SameGift gift, CustomMsg msg) {
        if (msg.isReturnGiftConsumeRecord(msg.msgType)) {
            if (gift.memberId.equals(msg.giftConsumeRecord.member.member_id) && gift.targetId.equals(msg.giftConsumeRecord.target.member_id) && gift.gift_id == msg.giftConsumeRecord.gift.gift_id) {
                return true;
            }
        } else {
            if (gift.memberId.equals(msg.account) && gift.targetId.equals(msg.toAccount) && gift.gift_id == msg.gift.gift_id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues a row for a message that found no free slot. If a queued row already matches, only
     * its tag count is raised and the new row is dropped, so one queued row carries all repeats.
     * Example: queued messages of 1 and then 3 of the same gift become one queued row with a count
     * of 4.
     */
    private void addToWaitMsg(CustomMsg msg, DaltaviaViewMsgSidebarBinding rose) {
        if (waitRoseMsgs.size() == 0) {
            waitRoseMsgs.add(msg);
            waitRoseBinding.add(rose);
            return;
        }
        boolean isSame = false;
        for (int i = 0; i < waitRoseBinding.size(); i++) {
            SameGift tag = (SameGift) waitRoseBinding.get(i).getRoot().getTag();
            if (compareGift(tag, msg)) {
                tag.count += msg.gift.count;
                isSame = true;
                break;
            }
        }
        if (!isSame) {
            waitRoseMsgs.add(msg);
            waitRoseBinding.add(rose);
        }
    }

    private void showEffect(final Context context, CustomMsg msg, final DaltaviaViewMsgSidebarBinding rose) {
        // Builds the tag that identifies the row: sender, receiver, gift id and count, with
        // isSuperCount set when the gift count is 520 or more. A message missing the fields its
        // kind needs is dropped without a row.
        SameGift tag = new SameGift();
        if (msg.isReturnGiftConsumeRecord(msg.msgType)) {
            if (msg.giftConsumeRecord == null || msg.giftConsumeRecord.gift == null || msg.giftConsumeRecord.member == null || msg.giftConsumeRecord.target == null)
                return;
            tag.memberId = msg.giftConsumeRecord.member.member_id;
            tag.targetId = msg.giftConsumeRecord.target.member_id;
            tag.gift_id = msg.giftConsumeRecord.gift.gift_id;
            // For return records the count comes from the record, while isSuperCount is based on
            // the gift's own count field.
            tag.count = msg.giftConsumeRecord.count;
            tag.isSuperCount = msg.giftConsumeRecord.gift.count >= 520;
        } else {
            if (msg.gift == null || msg.account == null || msg.toAccount == null) return;
            tag.memberId = msg.account;
            tag.targetId = msg.toAccount;
            tag.gift_id = msg.gift.gift_id;
            tag.count = msg.gift.count;
            tag.isSuperCount = msg.gift.count >= 520;
        }
        rose.getRoot().setTag(tag);
        // With fewer than four rows in use the row goes on top and starts; otherwise it waits in
        // the queue until showWaitRose frees a slot.
        if (roseCount < 4) {
            self.viewRoseEffect.addView(rose.getRoot(), 0);
            startEffect(context, msg, rose);
        } else {
            addToWaitMsg(msg, rose);
        }
    }
}
