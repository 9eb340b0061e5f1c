/*
 * Plays full-screen gift effects one at a time inside a RelativeLayout and queues any gift that
 * arrives while an effect is running. startEffect picks a SuperGift subclass by the gift's price,
 * builds it by reflection, passes it the icon URL and then calls startShow. Each subclass lazily
 * inflates its own child layout, runs its animations and sound, and posts stopRunnable on the
 * shared main-thread handler so that stopEffect ends it after a fixed time. stopShow clears
 * currentGift, hides the views and drops every pending handler callback, and stopEffect then
 * starts the oldest queued gift. The child layouts are kept after first use and are only hidden
 * between effects.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvavik.common.CommonUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.live.Gift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ViewSugerGiftAgainstBinding;
import me.daltavia.databinding.ViewSuperGift1314Binding;
import me.daltavia.databinding.ViewSuperGift166Binding;
import me.daltavia.databinding.ViewSuperGift199Binding;
import me.daltavia.databinding.ViewSuperGift200Binding;
import me.daltavia.databinding.ViewSuperGift5000Binding;
import me.daltavia.databinding.ViewSuperGift520Binding;
import me.daltavia.databinding.ViewSuperGift9999Binding;
import me.daltavia.databinding.ViewSuperGift999Binding;
import me.daltavia.databinding.ViewSuperGift99Binding;
import me.daltavia.databinding.ViewSuperGiftBinding;

public class SuperGiftView extends RelativeLayout {
    /**
     * Binding of the base layout, inflated once in init and added as the first child filling this
     * view.
     */
    private ViewSuperGiftBinding self;
    /**
     * Maps a gift price to the effect class that plays it; startEffect looks prices up here, and
     * the same keys are reused as cache keys for the matching layouts.
     */
    private SparseArray<Class<? extends SuperGift>> superGiftClasses = new SparseArray<Class<? extends SuperGift>>() {{
        append(99, Gift99.class);
        append(520, Gift520.class);
        append(199, Gift199.class);
        append(200, Gift200.class);
        append(666, Gift666.class);
        append(999, Gift999.class);
        append(1314, Gift1314.class);
        append(9999, Gift9999.class);
        append(18888, Gift18888.class);
        append(19, GiftAgainst.class);
        append(166, Gift166.class);
        append(5000, Gift5000.class);
    }};
    /**
     * The effect now showing, or null when idle; startEffect queues rather than plays while this
     * is set, and SuperGift.stopShow resets it.
     */
    private SuperGift currentGift;
    /**
     * Shared by every effect for repeating particle loops, delayed steps and the stop timer, so
     * one removeCallbacksAndMessages call in stopShow cancels all of them together.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Gifts that arrived during an effect, kept in arrival order until stopEffect starts them.
     */
    private List<Gift> toShowGifts = new ArrayList<>();
    /**
     * Data-binding layouts keyed by the price they serve (19 for the against effect), so each is
     * inflated and added at most once.
     */
    private HashMap<Integer, ViewDataBinding> viewAddedMap = new HashMap<>();
    /**
     * Cache for effects that are plain custom views rather than bindings, keyed the same way.
     */
    private HashMap<Integer, View> viewMap = new HashMap<>();
    private HashMap<String, Boolean> againstViewMap = new HashMap<>();

    public SuperGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SuperGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperGiftView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The binding is inflated without a parent and then added explicitly with MATCH_PARENT in both
     * directions.
     */
    private void init(Context context) {
        self = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_super_gift, null, false);
        addView(self.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    }

    /**
     * On first call this inflates the 1314 layout, caches it and adds its root as a child; later
     * calls return the cached binding, so views and images set earlier persist between shows. The
     * other binding getters below follow the same pattern.
     */
    private ViewSuperGift1314Binding get1314View() {
        if (viewAddedMap.get(1314) != null) {
            return (ViewSuperGift1314Binding) viewAddedMap.get(1314);
        }
        ViewSuperGift1314Binding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift1314, null, false);
        viewAddedMap.put(1314, view);
        addView(view.getRoot());

        return view;
    }

    private ViewSuperGift9999Binding get9999View() {
        if (viewAddedMap.get(9999) != null) {
            return (ViewSuperGift9999Binding) viewAddedMap.get(9999);
        }
        ViewSuperGift9999Binding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift9999, null, false);
        viewAddedMap.put(9999, view);
        addView(view.getRoot());

        return view;
    }

    private ViewSuperGift999Binding get999View() {
        if (viewAddedMap.get(999) != null) {
            return (ViewSuperGift999Binding) viewAddedMap.get(999);
        }
        ViewSuperGift999Binding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift999, null, false);
        viewAddedMap.put(999, view);
        addView(view.getRoot());

        return view;
    }

    private ViewSuperGift199Binding get199View() {
        if (viewAddedMap.get(199) != null) {
            return (ViewSuperGift199Binding) viewAddedMap.get(199);
        }
        ViewSuperGift199Binding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift199, null, false);
        viewAddedMap.put(199, view);
        addView(view.getRoot());

        return view;
    }

    private ViewSuperGift99Binding get99View() {
        if (viewAddedMap.get(99) != null) {
            return (ViewSuperGift99Binding) viewAddedMap.get(99);
        }
        ViewSuperGift99Binding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift99, null, false);
        viewAddedMap.put(99, view);
        addView(view.getRoot());

        return view;
    }

    private ViewSuperGift520Binding get520View() {
        if (viewAddedMap.get(520) != null) {
            return (ViewSuperGift520Binding) viewAddedMap.get(520);
        }
        ViewSuperGift520Binding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift520, null, false);
        viewAddedMap.put(520, view);
        addView(view.getRoot());

        return view;
    }

    /**
     * Same lazy create-cache-add pattern as the binding getters, but the effect is a custom view
     * object created directly and cached in viewMap.
     */
    private Gift18888View get18888View() {
        if (viewMap.get(18888) != null) {
            return (Gift18888View) viewMap.get(18888);
        }
        Gift18888View view = new Gift18888View(getContext());
        viewMap.put(18888, view);
        addView(view);

        return view;
    }

    private ViewSuperGift200Binding get200View() {
        if (viewAddedMap.get(200) != null) {
            return (ViewSuperGift200Binding) viewAddedMap.get(200);
        }
        ViewSuperGift200Binding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift200, null, false);
        viewAddedMap.put(200, view);
        addView(view.getRoot());

        return view;
    }

    /**
     * Inflates the 999 layout a second time as a separate child cached under 666, so the crown
     * effect and the 999 effect have their own views; the crown image is set on creation.
     */
    private ViewSuperGift999Binding get666View() {
        if (viewAddedMap.get(666) != null) {
            return (ViewSuperGift999Binding) viewAddedMap.get(666);
        }
        ViewSuperGift999Binding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift999, null, false);
        view.car.setImageResource(R.drawable.daltavia_img_gift_crown);
        viewAddedMap.put(666, view);
        addView(view.getRoot());

        return view;
    }

    private ViewSuperGift166Binding get166View() {
        if (viewAddedMap.get(166) != null) {
            return (ViewSuperGift166Binding) viewAddedMap.get(166);
        }
        ViewSuperGift166Binding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift166, null, false);
        viewAddedMap.put(166, view);
        addView(view.getRoot());

        return view;
    }

    /**
     * Cached under key 19, the same key that maps GiftAgainst in superGiftClasses.
     */
    private ViewSugerGiftAgainstBinding getAgainstView() {
        if (viewAddedMap.get(19) != null) {
            return (ViewSugerGiftAgainstBinding) viewAddedMap.get(19);
        }
        ViewSugerGiftAgainstBinding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_suger_gift_against, null, false);
        viewAddedMap.put(19, view);
        addView(view.getRoot());

        return view;
    }

    private Gift5200View get5200View() {
        if (viewMap.get(5200) != null) {
            return (Gift5200View) viewMap.get(5200);
        }
        Gift5200View view = new Gift5200View(getContext());
        viewMap.put(5200, view);
        addView(view);

        return view;
    }

    private Gift49999View get49999View() {
        if (viewMap.get(49999) != null) {
            return (Gift49999View) viewMap.get(49999);
        }
        Gift49999View view = new Gift49999View(getContext());
        viewMap.put(49999, view);
        addView(view);

        return view;
    }

    private ViewSuperGift5000Binding get5000View() {
        if (viewAddedMap.get(5000) != null) {
            return (ViewSuperGift5000Binding) viewAddedMap.get(5000);
        }
        ViewSuperGift5000Binding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift_5000, null, false);
        viewAddedMap.put(5000, view);
        addView(view.getRoot());

        return view;
    }


    /**
     * Entry point for one gift; gift.price is read before the try, so gift must be non-null. While
     * an effect is running, the gift is only appended to toShowGifts and returns at once.
     */
    public void startEffect(Gift gift) {
        if (currentGift != null) {
            toShowGifts.add(gift);
            return;
        }
        // An exact price match gets its dedicated effect; SparseArray.get returns null for prices
        // with no entry.
        Class<? extends SuperGift> superGiftClass = superGiftClasses.get(gift.price);
        if (superGiftClass == null && gift.isBlindDateGift()) {
            // blind date gifts without their own effect fall back to the 200 effect
            superGiftClass = Gift200.class;
        }

        // Prices with no effect of their own are split at 1000: for example 300 plays Gift666 and
        // 2000 plays Gift1314, which then uses its middle image tier because 2000 is at least
        // 1999.
        if (superGiftClass == null) {
            superGiftClass = superGiftClasses.get(gift.price < 1000 ? 666 : 1314);
        }
        try {
            // the effect classes keep non-private constructors so they can be created here by reflection
            currentGift = superGiftClass.getDeclaredConstructor(SuperGiftView.class).newInstance(this);
            // Gifts with a dedicated effect get a null URL and keep their built-in artwork; only
            // fallback gifts pass their own icon_url to be drawn.
            currentGift.setIconUrl(superGiftClasses.get(gift.price) != null ? null : gift.icon_url, gift);
            // setIconUrl must run first because Gift666 and Gift1314 store the gift there and read
            // its price in startShow to choose the duration.
            currentGift.startShow();
        } catch (Exception e) {
            e.printStackTrace();
            // If creation or start throws, stopEffect clears any half-started effect and moves on
            // to the next queued gift, so one bad gift does not block the queue.
            stopEffect();
        }
    }

    /**
     * Posted by every effect as its end timer; each startShow removes any earlier copy before
     * posting, so at most one stop is pending.
     */
    private Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            stopEffect();
        }
    };

    /**
     * Ends the current effect and starts at most one queued gift. Because startShow posts a new
     * stop timer, the queue drains one gift per effect length.
     */
    public void stopEffect() {
        if (currentGift != null) {
            currentGift.stopShow();
        }
        if (toShowGifts.size() > 0) {
            // Queued gifts are shown first in, first out, one per call. The next gift is started
            // only after stopShow has cleared currentGift, otherwise startEffect would just queue
            // it again. The gift is removed before it starts.
            for (Gift giftGift : toShowGifts) {
                toShowGifts.remove(giftGift);
                startEffect(giftGift);
                return;
            }
        }
    }

    /**
     * Stops the running effect without touching toShowGifts; queued gifts stay there and start
     * only on a later stopEffect call.
     */
    public void stopAllEffect() {
        if (currentGift != null) {
            currentGift.stopShow();
        }
    }


    /**
     * Heart-and-stars effect for price 520, stopped after 5 seconds.
     */
    private class Gift520 extends SuperGift {

        Gift520() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get520View().getRoot();
        }

        @Override
        public void startShow() {
            super.startShow();
            get520View().favor.setVisibility(View.VISIBLE);
            // Adds a batch of ten stars and re-posts itself every 1500 ms; only the handler purge
            // in stopShow ends the loop, so batches land at 0, 1500, 3000 and 4500 ms.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 10; i++) {
                        int drawId = R.drawable.super_gift_520_star_0;
                        // Cycles the three star images by index: i = 0, 3, 6, 9 use star_0, i = 1,
                        // 4, 7 use star_1 and i = 2, 5, 8 use star_2.
                        int flag = i % 3;
                        if (flag == 1) {
                            drawId = R.drawable.super_gift_520_star_1;
                        }
                        if (flag == 2) {
                            drawId = R.drawable.super_gift_520_star_2;
                        }
                        get520View().favor.addHeart(CommonUtils.getDrawableFromResource(SuperGiftView.this, drawId), 1.52f, 1);
                    }
                    handler.postDelayed(this, 1500);
                }
            });

            get520View().w0.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_520_big_heart));

            // Removes any earlier stop timer before posting this effect's own 5-second one.
            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 5000);
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {

        }

    }

    /**
     * Star burst for price 99: twenty stars every 1500 ms plus one arrow animation, ended after 3
     * seconds.
     */
    private class Gift99 extends SuperGift {

        Gift99() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get99View().getRoot();
        }

        @Override
        public void startShow() {
            super.startShow();
            get99View().favor.setVisibility(View.VISIBLE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 20; i++) {
                        get99View().favor.addHeart(CommonUtils.getDrawableFromResource(SuperGiftView.this, R.drawable.super_gift_star));
                    }
                    handler.postDelayed(this, 1500);
                }
            });
            get99View().w2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_arrow2));
            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 3000);
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {

        }

    }

    /**
     * Cup animation for price 199, with small hearts that rise one by one and are cleared on stop.
     */
    private class Gift199 extends SuperGift {

        Gift199() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get199View().getRoot();
        }

        @Override
        public void startShow() {
            super.startShow();
            get199View().cup.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_cup));
            get199View().cup2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_cup2));
            // Twenty heart views are added hidden and scheduled at 800 + i * 400 ms, from 800 up
            // to 8400 ms; the 3-second stop purges the later ones, so only i = 0 to 5 (800 to 2800
            // ms) appear. Even and odd indexes alternate two animations.
            for (int i = 0; i < 20; i++) {
                final int temp = i;
                final ImageView img = new ImageView(getContext());
                img.setImageResource(R.drawable.daltavia_icon_gift_cup_heart);
                img.setVisibility(View.GONE);
                get199View().layoutHeart.addView(img);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img.setVisibility(View.VISIBLE);
                        if (temp % 2 == 0) {
                            img.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_cup_heart));
                        } else {
                            img.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_cup_heart2));
                        }
                        // Each shown heart is removed one second later; a removal still pending at
                        // stop is cancelled, and stopShow's removeAllViews covers it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                get199View().layoutHeart.removeView(img);
                            }
                        }, 1000);
                    }
                }, 800 + i * 400);
            }


            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 3000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            // Also drops hearts that were never shown, so each show starts from an empty
            // container.
            get199View().layoutHeart.removeAllViews();
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {

        }
    }

    /**
     * Car animation for price 999; the star effect starts 1300 ms in and the whole effect ends at
     * 5 seconds.
     */
    private class Gift999 extends SuperGift {

        Gift999() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get999View().getRoot();
        }

        @Override
        public void startShow() {
            super.startShow();
            get999View().car.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_car));
            // Cancelled by the stop purge if the effect ends before 1300 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    get999View().star.startEffect();
                }
            }, 1300);
            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 5000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            get999View().star.stopEffect();
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {

        }
    }

    /**
     * Crown effect for price 666 and for every unmatched price below 1000. It holds the gift so
     * startShow can size the duration.
     */
    private class Gift666 extends SuperGift {
        private Gift gift;

        Gift666() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get666View().getRoot();
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {
            this.gift = gift;
            // A non-empty URL, which only fallback gifts receive, loads their icon into the
            // crown's place; otherwise the crown image is restored, because the cached view may
            // still show a previous fallback icon.
            if (!TextUtils.isEmpty(url)) {
                ImageDownloader.getInstance().load(getContext(), get666View().car, url, R.drawable.daltavia_icon_default_gift2);
            } else {
                get666View().car.setImageResource(R.drawable.daltavia_img_gift_crown);
            }
        }

        @Override
        public void startShow() {
            super.startShow();
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_castle_set_anim);
            animation.setAnimationListener(new CrownAnimationListener());
            get666View().car.startAnimation(animation);

            handler.removeCallbacks(stopRunnable);
            // Short for cheap gifts: a 150 gift lasts 3 seconds and a 666 gift 5 seconds; a null
            // gift also gets 5.
            int duration = gift != null && gift.price <= 199 ? 3 : 5;
            handler.postDelayed(stopRunnable, duration * 1000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            get666View().star.stopEffect();
        }
    }

    /**
     * Starts the 666 layout's star effect only when the crown animation finishes, so the stars
     * follow the crown's arrival.
     */
    private class CrownAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            get666View().star.startEffect();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Multi-layer effect for price 1314 and every unmatched price of 1000 or more, with images,
     * duration and music chosen by price tier.
     */
    private class Gift1314 extends SuperGift {
        private Gift gift;
        private MediaPlayer soundPlayer;

        Gift1314() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get1314View().getRoot();
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {
            this.gift = gift;
            if (!TextUtils.isEmpty(url)) {
                ImageDownloader.getInstance().load(getContext(), get1314View().w0, url, R.drawable.daltavia_icon_default_gift);
            } else {
                get1314View().w0.setImageResource(R.drawable.super_gift_w0);
            }
            // Three image tiers: 4999 and up, 1999 to 4998, and below 1999. For example 1314 gets
            // the purple set and 5200 the highest set; the tier is reset on every call because the
            // cached views keep old images.
            if (gift != null && gift.price >= 4999) {
                get1314View().w3.setImageResource(R.drawable.super_gift_w3);
                get1314View().w5.setImageResource(R.drawable.super_gift_w5);
                get1314View().w4.setImageResource(R.drawable.super_gift_w4);
            } else if (gift != null && gift.price >= 1999) {
                get1314View().w3.setImageResource(R.drawable.daltavia_icon_blue2);
                get1314View().w5.setImageResource(R.drawable.daltavia_icon_blue1);
                get1314View().w4.setImageResource(R.drawable.daltavia_icon_blue3);
            } else {
                get1314View().w3.setImageResource(R.drawable.super_gift_purple_w3);
                get1314View().w5.setImageResource(R.drawable.super_gift_purple_w5);
                get1314View().w4.setImageResource(R.drawable.super_gift_purple_w4);
            }
        }

        @Override
        public void startShow() {
            super.startShow();
            get1314View().favor.setVisibility(View.VISIBLE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 20; i++) {
                        get1314View().favor.addHeart(CommonUtils.getDrawableFromResource(SuperGiftView.this, R.drawable.super_gift_star));
                    }
                    handler.postDelayed(this, 1500);
                }
            });

            get1314View().w0.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_translate));
            get1314View().w1.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_arrow));
            get1314View().w2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_arrow2));
            get1314View().w4.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_diamond));
            get1314View().w5.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_diamond2));

            handler.removeCallbacks(stopRunnable);
            // Duration by the same tiers: 6 seconds by default, 7 from 1999 and 9 from 4999, where
            // music also plays.
            int time = 6;
            if (gift != null && gift.price >= 4999) {
                time = 9;
                soundPlayer = MediaPlayer.create(getContext(), R.raw.super_music_than_4999);
                soundPlayer.start();
            } else if (gift != null && gift.price >= 1999) {
                time = 7;
            }

            handler.postDelayed(stopRunnable, time * 1000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            // The player exists only for the top tier, hence the null check; it is released and
            // cleared so the next show starts without one.
            if (soundPlayer != null) {
                soundPlayer.stop();
                soundPlayer.release();
                soundPlayer = null;
            }
        }
    }

    /**
     * Price 9999 effect with looping music, stars and a star view, ended after 10 seconds.
     */
    private class Gift9999 extends SuperGift {
        private MediaPlayer soundPlayer;

        Gift9999() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get9999View().getRoot();
        }

        @Override
        public void startShow() {
            super.startShow();
            soundPlayer = MediaPlayer.create(getContext(), R.raw.super_gift_9999);
            // Loops until stopShow stops and releases it, so the sound lasts exactly as long as
            // the effect.
            soundPlayer.setLooping(true);
            soundPlayer.start();
            get9999View().favor.setVisibility(View.VISIBLE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 20; i++) {
                        get9999View().favor.addHeart(CommonUtils.getDrawableFromResource(SuperGiftView.this, R.drawable.super_gift_star));
                    }
                    handler.postDelayed(this, 1500);
                }
            });

            get9999View().w0.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_translate));
            get9999View().w1.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_arrow));
            get9999View().w2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_arrow2));
            get9999View().w4.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_diamond));
            get9999View().w5.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_diamond2));
            get9999View().starView.showEffect();

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 10000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            get9999View().starView.stopEffect();
            // Created in every startShow of this class, so stopShow expects it to be present and
            // releases it each time.
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {

        }
    }

    /**
     * Rose effect for price 200, also used for blind date gifts without their own effect; ends
     * after 5 seconds.
     */
    private class Gift200 extends SuperGift {

        Gift200() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get200View().getRoot();
        }

        @Override
        public void startShow() {
            super.startShow();
            get200View().favor.setVisibility(View.VISIBLE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 10; i++) {
                        int drawId = R.drawable.super_gift_200_rose2;
                        // Index 0 and any i % 3 == 2 use rose2 and i % 3 == 1 uses rose1, so each
                        // batch of ten has three rose1 and seven rose2 images.
                        if (i % 3 == 1) {
                            drawId = R.drawable.super_gift_200_rose1;
                        } else if (i % 3 == 2) {
                            drawId = R.drawable.super_gift_200_rose2;
                        }
                        get200View().favor.addHeart(CommonUtils.getDrawableFromResource(SuperGiftView.this, drawId), 0.46f, 1);
                    }
                    handler.postDelayed(this, 1500);
                }
            });

            get200View().w0.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_520_big_heart));

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 5000);
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {

        }

    }


    /**
     * Base of every effect; an inner class so subclasses reach the shared handler, view getters
     * and currentGift.
     */
    private abstract class SuperGift {

        protected abstract View getGiftLayout();

        protected abstract void setIconUrl(String url, Gift gift);

        /**
         * Calling getGiftLayout here also inflates and attaches the effect's layout on first use,
         * so subclasses call super before touching their views.
         */
        protected void startShow() {
            SuperGiftView.this.setVisibility(View.VISIBLE);
            getGiftLayout().setVisibility(View.VISIBLE);
        }

        protected void stopShow() {
            // Cleared first so that stopEffect's following startEffect plays the next gift instead
            // of queueing it again.
            currentGift = null;
            SuperGiftView.this.setVisibility(View.INVISIBLE);
            getGiftLayout().setVisibility(View.INVISIBLE);

            // Cancels every pending runnable on the shared handler, including repeating particle
            // loops, delayed steps and this effect's stop timer; without it old loops would keep
            // adding particles to hidden views.
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Custom-view effect with a one-shot sound, ended after 20 seconds.
     */
    private class Gift18888 extends SuperGift {

        private MediaPlayer soundPlayer;

        Gift18888() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get18888View();
        }

        @Override
        public void startShow() {
            super.startShow();
            soundPlayer = MediaPlayer.create(getContext(), R.raw.super_gift_18888);
            soundPlayer.start();
            get18888View().showEffect();

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 20000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {

        }
    }

    /**
     * Custom-view effect with a one-shot sound, ended after 30 seconds.
     */
    private class Gift49999 extends SuperGift {

        private MediaPlayer soundPlayer;

        Gift49999() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get49999View();
        }

        @Override
        public void startShow() {
            super.startShow();
            soundPlayer = MediaPlayer.create(getContext(), R.raw.super_gift_49999);
            soundPlayer.start();
            get49999View().showEffect();

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 30000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {

        }

    }

    /**
     * Birthday effect for price 166: a fire animation plus a star that is shown only for its
     * animation; ends after 3 seconds.
     */
    private class Gift166 extends SuperGift {

        Gift166() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get166View().getRoot();
        }

        @Override
        public void startShow() {
            super.startShow();

            get166View().imageFire.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_birthday));

            Animation starAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_birthday_star);
            get166View().imageStar.setVisibility(View.VISIBLE);
            get166View().imageStar.startAnimation(starAnimation);
            starAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides the star again so it is not left on screen after its animation.
                    get166View().imageStar.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 3000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();

        }

        @Override
        protected void setIconUrl(String url, Gift gift) {

        }
    }

    /**
     * Custom-view effect that ends after 10 seconds and releases nothing extra on stop.
     */
    private class Gift5200 extends SuperGift {

        Gift5200() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get5200View();
        }

        @Override
        public void startShow() {
            super.startShow();
            get5200View().showEffect();

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 10000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();

        }

        @Override
        protected void setIconUrl(String url, Gift gift) {

        }
    }

    /**
     * Effect for key 19: a sound plus one sliding animation, ended after 2 seconds.
     */
    private class GiftAgainst extends SuperGift {

        private MediaPlayer soundPlayer;

        GiftAgainst() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return getAgainstView().getRoot();
        }

        @Override
        public void startShow() {
            super.startShow();
            soundPlayer = MediaPlayer.create(getContext(), R.raw.against);
            soundPlayer.start();


            Animation rightToLeft = AnimationUtils.loadAnimation(getContext(), R.anim.suger_gift_against2);
            getAgainstView().againstGift.startAnimation(rightToLeft);

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 2000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {
        }

    }

    /**
     * Effect for price 5000: an image animation, then flowers from 3 seconds, ended at 10 seconds.
     */
    private class Gift5000 extends SuperGift {

        Gift5000() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get5000View().getRoot();
        }

        @Override
        protected void setIconUrl(String url, Gift gift) {
            // An empty URL leaves the image view with whatever it already showed.
            if (!TextUtils.isEmpty(url)) {
                ImageDownloader.getInstance().load(getContext(), get5000View().imageView, url, R.drawable.mi_img_avatar_default);
            }
        }

        @Override
        public void startShow() {
            super.startShow();
            get5000View().imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_5000));

            // Cancelled by the stop purge if the effect ends before the 3-second mark.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    get5000View().flowerEffectView.showEffect(null, 3000, 40, 0.7f);
                }
            }, 3000);

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 10000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            get5000View().flowerEffectView.stopEffect();
        }

    }

}
