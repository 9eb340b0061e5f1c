/*
 * Shows the larger sweetheart celebration, which lasts 36 seconds. showEffect always fills two
 * avatars; when both nicknames are present it also sets the caption, queues the seven star views,
 * runs a scale-in, plays a sound and schedules stopEffect. When the scale-in ends, the stars start
 * one at a time in random order through chained handler posts, and two flower effect views start,
 * the first one with eleven flower drawables. imageViews holds the stars still waiting and
 * imageViewWithAnim holds the stars already running, which lets stopEffect clear the running ones
 * before it hides the layout, cancels callbacks and releases the sound.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvavik.common.CommonUtils;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.live.SweetheartMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.daltavia.R;
import me.daltavia.databinding.ViewSweetheartsSuperEffectBinding;

public class SweetheartsSuperEffectView extends RelativeLayout {

    /**
     * Set by init from both constructors; all views used here are reached through it.
     */
    private ViewSweetheartsSuperEffectBinding binding;

    // Views whose image resource has already been set
    private HashMap<View, Boolean> viewMap = new HashMap<>();

    /**
     * Null when no sound is loaded; stopEffect releases it and sets it to null.
     */
    private MediaPlayer soundPlayer;

    /**
     * Drives both the auto-stop timer and the chained star posts; stopEffect sets it to null,
     * which also ends the star chain.
     */
    private Handler handler = new Handler();

    // Stars not yet animated
    private List<ImageView> imageViews = new ArrayList<>();

    // Stars whose animation has been started
    private List<ImageView> imageViewWithAnim = new ArrayList<>();

    /**
     * Chooses both which waiting star starts next and which rotation it gets.
     */
    private Random random = new Random();

    /**
     * Two rotation animations; each star gets one of them at random.
     */
    private int[] animIds = new int[]{
            R.anim.effect_star_left_rotate,
            R.anim.effect_star_right_rotate
    };

    /**
     * Turned into Drawables each time a scale-in ends and passed to the first flower view.
     */
    private int[] resIds = new int[]{
            R.drawable.daltavia_img_super_effect_flower1,
            R.drawable.daltavia_img_super_effect_flower2,
            R.drawable.daltavia_img_super_effect_flower3,
            R.drawable.daltavia_img_super_effect_flower4,
            R.drawable.daltavia_img_super_effect_flower5,
            R.drawable.daltavia_img_super_effect_flower6,
            R.drawable.daltavia_img_super_effect_flower7,
            R.drawable.daltavia_img_super_effect_flower8,
            R.drawable.daltavia_img_super_effect_flower9,
            R.drawable.daltavia_img_super_effect_flower10,
            R.drawable.daltavia_img_super_effect_flower11
    };

    public SweetheartsSuperEffectView(Context context) {
        super(context);
        init();
    }

    public SweetheartsSuperEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_sweethearts_super_effect, this, true);
    }

    public void showEffect(SweetheartMessage sweetheartMessage) {
        // A null message is ignored, so nothing changes.
        if(sweetheartMessage == null) {
            return;
        }
        // A missing member gives an empty URL, which is still resized and passed to setAvatar.
        String memberAvatarUrl = sweetheartMessage.member == null ? "" : sweetheartMessage.member.avatar_url;
        memberAvatarUrl = CommonUtils.resizeUrl(memberAvatarUrl,
                binding.leftAvatar.binding.imgAvatar.getLayoutParams().width,
                binding.leftAvatar.binding.imgAvatar.getLayoutParams().height);
        binding.leftAvatar
                .setAvatarBackground(R.drawable.daltavia_shape_purple_ring)
                .setAvatar(memberAvatarUrl)
                .setGuardIcon(R.drawable.daltavia_icon_sweetheart);
        String targetAvatarUrl = sweetheartMessage.target == null ? "" : sweetheartMessage.target.avatar_url;
        // The size comes from the avatar's layout params, so it is the declared size rather than a
        // measured one.
        targetAvatarUrl = CommonUtils.resizeUrl(targetAvatarUrl,
                binding.rightAvatar.binding.imgAvatar.getLayoutParams().width,
                binding.rightAvatar.binding.imgAvatar.getLayoutParams().height);
        binding.rightAvatar.setAvatarBackground(R.drawable.daltavia_shape_purple_ring)
                .setAvatar(targetAvatarUrl)
                .setGuardIcon(R.drawable.daltavia_icon_sweetheart);
        String memberName = sweetheartMessage.member == null ? null : sweetheartMessage.member.nickname;
        String targetName = sweetheartMessage.target == null ? null : sweetheartMessage.target.nickname;
        // Without both nicknames only the avatars change: there is no caption, stars, sound or
        // timer.
        if (!TextUtils.isEmpty(memberName) && !TextUtils.isEmpty(targetName)) {
            // Keeps four characters and adds "...", so "Valentina" becomes "Vale...", while a name
            // of four characters or fewer stays whole.
            if (memberName.length() > 4) {
                memberName = memberName.substring(0, 4);
                memberName = memberName.concat("...");
            }
            if (targetName.length() > 4) {
                targetName = targetName.substring(0, 4);
                targetName = targetName.concat("...");
            }
            String desc = getContext().getString(R.string.sweetheart_effect_text, memberName, targetName);
            // The formatted resource string is parsed as HTML, so markup in it styles the caption.
            binding.nameText.setText(CommonUtils.fromHtml(desc));
            // Rebuilt on every show so all seven stars wait again; the order they are added in
            // does not matter, because the start order is random.
            imageViewWithAnim.clear();
            imageViews.clear();
            imageViews.add(binding.topStar);
            imageViews.add(binding.leftStar1);
            imageViews.add(binding.leftStar2);
            imageViews.add(binding.leftStar3);
            imageViews.add(binding.rightStar1);
            imageViews.add(binding.rightStar2);
            imageViews.add(binding.bottomStar);
            startEnterAnimation();
            // Frees the player from an earlier call before creating the new one.
            if (soundPlayer != null) {
                soundPlayer.release();
            }
            soundPlayer = MediaPlayer.create(getContext(), R.raw.new_sweetheart);
            soundPlayer.start();
            if (handler == null) {
                handler = new Handler();
            }
            // Any timer posted by an earlier call stays pending and fires at its own time.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopEffect();
                }
            }, 36000);
        }
    }

    private void setImage(View view, int imgResId) {
        if (view == null || imgResId <= 0) {
            return;
        }
        // A view already given a resource is skipped, so a later call never replaces its first
        // image.
        if (viewMap.get(view) != null && viewMap.get(view)) {
            return;
        }
        // An ImageView gets the image as content and a ViewGroup gets it as background; other
        // views are unchanged but still marked as set.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(imgResId);
        } else if (view instanceof ViewGroup) {
            ((ViewGroup) view).setBackgroundResource(imgResId);
        }
        viewMap.put(view, true);
    }

    private void startEnterAnimation() {
        setImage(binding.heartImg, R.drawable.daltavia_img_sweethearts_super_effect_heart);
        setImage(binding.rosesHeartImg, R.drawable.daltavia_img_sweethearts_super_effect_heart2);
        setImage(binding.cardBg, R.drawable.daltavia_img_sweethearts_super_effect_card);
        setImage(binding.textImg, R.drawable.daltavia_img_sweethearts_super_effect_text);
        // All seven stars share one image and, like the other views, get it only the first time.
        setImage(binding.topStar, R.drawable.daltavia_img_effect_star);
        setImage(binding.leftStar1, R.drawable.daltavia_img_effect_star);
        setImage(binding.leftStar2, R.drawable.daltavia_img_effect_star);
        setImage(binding.leftStar3, R.drawable.daltavia_img_effect_star);
        setImage(binding.rightStar1, R.drawable.daltavia_img_effect_star);
        setImage(binding.rightStar2, R.drawable.daltavia_img_effect_star);
        setImage(binding.bottomStar, R.drawable.daltavia_img_effect_star);
        // The layout becomes visible only when this scale-in starts.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.effect_scale_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.effectLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts the chain at once with count 0 and delay 0; each run schedules the next
                // star.
                startRandomStarAnimation(0, 0);
                Drawable[] resDraws = new Drawable[resIds.length];
                Resources resources = getResources();
                for(int i = 0; i < resIds.length; i++) {
                    // The theme-aware getDrawable(int, Theme) exists only from API 21, so older
                    // versions use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        resDraws[i] = resources.getDrawable(resIds[i], getContext().getTheme());
                    } else {
                        resDraws[i] = resources.getDrawable(resIds[i]);
                    }
                }
                // The first flower view gets the eleven loaded drawables; the pink one gets null
                // as its first argument and different numbers.
                binding.flowerEffectView.showEffect(resDraws, 5000, 40, 0.4F);
                binding.pinkFlowerEffectView.showEffect(null, 5000, 80, 0.8F);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.effectLayout.startAnimation(animation);
    }

    // Starts the star animations one by one in random order, 100ms apart
    private void startRandomStarAnimation(int count, long delayMillis) {
        // Once stopEffect has set the handler to null, no further star is scheduled.
        if(handler == null) {
            return;
        }
        // Each run posts the next one with a delay 100 ms longer, measured from that moment, so
        // the gaps widen: the stars start about 0, 100, 300, 600, 1000, 1500 and 2100 ms after the
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends after seven stars or when none are left; with the seven stars queued by
                // showEffect, both limits are reached together.
                if(count < 7 && !imageViews.isEmpty()) {
                    int index = random.nextInt(imageViews.size());
                    // Removing the chosen star means each star is animated at most once per show.
                    ImageView imageView = imageViews.remove(index);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), animIds[random.nextInt(animIds.length)]);
                    imageView.startAnimation(animation);
                    // Recorded so that stopEffect can clear this star's animation.
                    imageViewWithAnim.add(imageView);
                    startRandomStarAnimation(count + 1, delayMillis + 100);
                }
            }
        }, delayMillis);
    }

    public void stopEffect() {
        // Only stars that have already started are cleared, because waiting stars have no
        // animation yet.
        for(ImageView imageView : imageViewWithAnim) {
            imageView.clearAnimation();
        }
        binding.effectLayout.clearAnimation();
        binding.effectLayout.setVisibility(INVISIBLE);
        binding.flowerEffectView.stopEffect();
        // Stops both flower views that were started when the scale-in ended.
        binding.pinkFlowerEffectView.stopEffect();
        if (handler != null) {
            // One call removes both the pending star posts and the auto-stop timer.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if(soundPlayer != null) {
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }
    }
}
