/*
 * Shows a timed celebration overlay for a SweetheartMessage with two avatars and a caption.
 * showEffect always fills both avatars. Only when both nicknames are present does it also set the
 * caption, run a scale-in on the effect layout, play a sound and schedule stopEffect after 18
 * seconds. The flower effect view starts when the scale-in ends. stopEffect hides the layout,
 * stops the flower view, cancels pending callbacks, drops the handler and releases the sound;
 * showEffect rebuilds the handler when it is missing, so the two can be called repeatedly.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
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

import java.util.HashMap;

import me.daltavia.R;
import me.daltavia.databinding.ViewSweetheartsEffectBinding;

public class SweetheartsEffectView extends RelativeLayout {

    /**
     * Set by init from both constructors; every view used by showEffect and stopEffect is reached
     * through it.
     */
    private ViewSweetheartsEffectBinding binding;

    // Views whose image resource has already been set
    private HashMap<View, Boolean> viewMap = new HashMap<>();

    /**
     * Null when no sound is loaded; stopEffect releases it and sets it back to null.
     */
    private MediaPlayer soundPlayer;

    /**
     * Runs the auto-stop timer; stopEffect sets it to null, and the next showEffect creates a new
     * one.
     */
    private Handler handler = new Handler();

    public SweetheartsEffectView(Context context) {
        super(context);
        init();
    }

    public SweetheartsEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Because attachToRoot is true, the layout's views become children of this RelativeLayout.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_sweethearts_effect, this, true);
    }

    public void showEffect(SweetheartMessage sweetheartMessage) {
        if (sweetheartMessage == null) {
            return;
        }
        // A missing member gives an empty URL, which still goes through resizeUrl and setAvatar.
        String memberAvatarUrl = sweetheartMessage.member == null ? "" : sweetheartMessage.member.avatar_url;
        // The size comes from the avatar image's layout params, so it is the size declared in the
        // layout rather than a measured one.
        memberAvatarUrl = CommonUtils.resizeUrl(memberAvatarUrl,
                binding.leftAvatar.binding.imgAvatar.getLayoutParams().width,
                binding.leftAvatar.binding.imgAvatar.getLayoutParams().height);
        binding.leftAvatar
                .setAvatarBackground(R.drawable.daltavia_shape_purple_ring)
                .setAvatar(memberAvatarUrl)
                .setGuardIcon(R.drawable.daltavia_icon_sweetheart);
        String targetAvatarUrl = sweetheartMessage.target == null ? "" : sweetheartMessage.target.avatar_url;
        targetAvatarUrl = CommonUtils.resizeUrl(targetAvatarUrl,
                binding.rightAvatar.binding.imgAvatar.getLayoutParams().width,
                binding.rightAvatar.binding.imgAvatar.getLayoutParams().height);
        binding.rightAvatar.setAvatarBackground(R.drawable.daltavia_shape_purple_ring)
                .setAvatar(targetAvatarUrl)
                .setGuardIcon(R.drawable.daltavia_icon_sweetheart);
        String memberName = sweetheartMessage.member == null ? null
                : sweetheartMessage.member.nickname;
        String targetName = sweetheartMessage.target == null ? null
                : sweetheartMessage.target.nickname;
        // Without both nicknames only the avatars change: there is no caption, animation, sound or
        // timer.
        if (!TextUtils.isEmpty(memberName) && !TextUtils.isEmpty(targetName)) {
            // Keeps the first four characters and appends "...", so "Alexander" (9 characters)
            // becomes "Alex...", while "Anna" (4) stays whole.
            if (memberName.length() > 4) {
                memberName = memberName.substring(0, 4);
                memberName = memberName.concat("...");
            }
            if (targetName.length() > 4) {
                targetName = targetName.substring(0, 4);
                targetName = targetName.concat("...");
            }
            String desc = getContext().getString(R.string.sweetheart_effect_text, memberName, targetName);
            // The resource string is formatted with both names and then parsed as HTML, so markup
            // in the resource styles the caption.
            binding.nameText.setText(CommonUtils.fromHtml(desc));
            startEnterAnimation();
            // Stops and frees the player left from an earlier call before replacing it, so
            // repeated messages do not stack sounds.
            if (soundPlayer != null) {
                soundPlayer.stop();
                soundPlayer.release();
            }
            soundPlayer = MediaPlayer.create(getContext(), R.raw.new_sweetheart2);
            soundPlayer.start();
            if (handler == null) {
                handler = new Handler();
            }
            // A timer posted by an earlier call is not removed here, so it still fires at its own
            // time.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopEffect();
                }
            }, 18000);
        }
    }

    private void setImage(View view, int imgResId) {
        if (view == null || imgResId <= 0) {
            return;
        }
        // A missing entry means the view has never been set; once a view is set, later calls with
        // any id leave its first image in place.
        if (viewMap.get(view) != null && viewMap.get(view)) {
            return;
        }
        // An ImageView gets the image as its content and a ViewGroup gets it as its background;
        // any other view is left unchanged but is still recorded below.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(imgResId);
        } else if (view instanceof ViewGroup) {
            ((ViewGroup) view).setBackgroundResource(imgResId);
        }
        viewMap.put(view, true);
    }

    private void startEnterAnimation() {
        setImage(binding.heartImg, R.drawable.daltavia_img_sweethearts_effect_heart);
        setImage(binding.rosesHeartImg, R.drawable.daltavia_img_sweethearts_effect_heart2);
        setImage(binding.cardBg, R.drawable.daltavia_img_sweethearts_effect_card);
        setImage(binding.textImg, R.drawable.daltavia_img_sweethearts_effect_text);

        setImage(binding.leftAngelImg, R.drawable.daltavia_img_sweetheats_effect_angel);
        setImage(binding.rightAngelImg, R.drawable.daltavia_img_sweetheats_effect_angel2);

        // The listener makes the layout visible only when the scale-in starts.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.effect_scale_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.effectLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flower effect is chained to the end of the scale-in, so it begins only after
                // the card has scaled in.
                binding.flowerEffectView.showEffect(null, 3000, 50, 0.8F);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.effectLayout.startAnimation(animation);
    }

    public void stopEffect() {
        // Cancels a scale-in that is still running before the layout is hidden.
        binding.effectLayout.clearAnimation();
        binding.effectLayout.setVisibility(INVISIBLE);
        binding.flowerEffectView.stopEffect();
        if (handler != null) {
            // A null token removes every pending callback, including the 18-second auto-stop, so
            // an early stop is not followed by a second one.
            handler.removeCallbacksAndMessages(null);
            // Setting the handler to null is what makes showEffect build a fresh one next time.
            handler = null;
        }
        if(soundPlayer != null) {
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }
    }
}
