/*
 * Builds a looping drift-and-fade animation for a view. ranType picks one of twelve fixed
 * coordinate sets, and the duration is random. Coordinates are fractions of the screen size from
 * metrics, and some cases also use the view's width. A translation that restarts each cycle and a
 * fade from 0 to 0.7 alpha that reverses run together in one AnimationSet.
 */
package com.dravotra.horoscope.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.dravotra.horoscope.model.MyTranslateAnimation;

public class DrifstarAnimUtils {
    /**
     * ranType values outside 0–11 keep the defaults set just below, which equal case 11.
     */
    public static Animation randomFlyAnimation(View v, int ranType, DisplayMetrics metrics) {
        // true makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        int sec = 1000;
        
        // Division happens on ints before widening to float. On a 1080 x 1920 screen the defaults
        // are x 360 to 810 and y 320 to 1536.
        float xFormDelta = metrics.widthPixels / 3;
        float xToDelta= metrics.widthPixels / 4 * 3;

        float yFormDelta = metrics.heightPixels / 6;
        float yToDelta = metrics.heightPixels / 5 * 4;

        switch (ranType) {
        case 0:
            xFormDelta = 0;
            xToDelta = metrics.widthPixels;

            yFormDelta = 0;
            yToDelta = metrics.heightPixels;

            break;
        case 1:
            xFormDelta = metrics.widthPixels / 2;
            xToDelta = metrics.widthPixels;

            yFormDelta = 0;
            yToDelta = metrics.heightPixels;

            break;
        case 2:
            xFormDelta = metrics.widthPixels / 3 * 2;
            xToDelta = metrics.widthPixels / 2;

            yFormDelta = 0;
            yToDelta = metrics.heightPixels;

            break;
        case 3:
            xFormDelta = 0;
            xToDelta = metrics.widthPixels / 2;

            yFormDelta = metrics.heightPixels / 4;
            yToDelta = metrics.heightPixels;

            break;
        case 4:
            xFormDelta = metrics.widthPixels / 2;
            xToDelta = metrics.widthPixels;

            yFormDelta = metrics.heightPixels / 5;
            yToDelta = metrics.heightPixels;

            break;
        case 5:
            xFormDelta = metrics.widthPixels / 5 * 4;
            // v.getWidth() is 0 until the view has been laid out, so cases 5–8 only use the view's
            // size when called after layout.
            xToDelta = v.getWidth();

            yFormDelta = metrics.heightPixels / 5;
            yToDelta = metrics.heightPixels;

            break;
        case 6:
            xFormDelta = metrics.widthPixels / 5 * 4;
            xToDelta = 0;

            yFormDelta = metrics.heightPixels / 6;
            // Example: on a 1920-high screen with a 60-pixel-wide view this is 1920 - 120 = 1800.
            yToDelta = metrics.heightPixels - v.getWidth() * 2;
            break;
        case 7:
            xFormDelta = metrics.widthPixels / 5 * 4;
            xToDelta = 0;

            yFormDelta = metrics.heightPixels / 3;
            yToDelta = metrics.heightPixels - v.getWidth() * 3;
            break;
        case 8:
            xFormDelta = v.getWidth();
            xToDelta = metrics.widthPixels;

            yFormDelta = metrics.heightPixels / 3;
            yToDelta = metrics.heightPixels - v.getWidth() * 3;
            break;

        case 9:
            xFormDelta = metrics.widthPixels / 5;
            xToDelta = metrics.widthPixels / 5 * 4;

            yFormDelta = metrics.heightPixels / 5;
            yToDelta = metrics.heightPixels / 5 * 4;
            break;
            
        case 10:
            xFormDelta = metrics.widthPixels / 2;
            xToDelta = metrics.widthPixels / 5 * 4;

            yFormDelta = metrics.heightPixels / 6;
            yToDelta = metrics.heightPixels / 5 * 4;
            break;
        case 11:
            xFormDelta = metrics.widthPixels / 3;
            xToDelta = metrics.widthPixels / 4 * 3;

            yFormDelta = metrics.heightPixels / 6;
            yToDelta = metrics.heightPixels / 5 * 4;
            break;
        }

        // random even number of seconds between 14 and 28
        int durationMillis = (int) (Math.random() * 15);
        durationMillis = durationMillis + 15;
        durationMillis /= 2;
        durationMillis *= 2;

        // The view and the four values of the chosen case are passed in from-x, to-x, from-y, to-y
        // order.
        MyTranslateAnimation tAnimation = new MyTranslateAnimation(v, xFormDelta, xToDelta, yFormDelta, yToDelta);
        // durationMillis holds seconds here; multiplying by sec turns, for example, 20 into 20,000
        // ms.
        tAnimation.setDuration(durationMillis * sec);
        tAnimation.setRepeatCount(99999);
        tAnimation.setRepeatMode(Animation.RESTART);

        AlphaAnimation aAnimation = new AlphaAnimation(0f, 0.7f);
        // Half the translation time in REVERSE mode, so one fade in plus one fade out spans one
        // pass. The seconds value is always even, so halving is exact: 28 gives 14 s.
        aAnimation.setDuration(durationMillis / 2 * sec);
        aAnimation.setRepeatCount(99999);
        aAnimation.setRepeatMode(Animation.REVERSE);

        set.addAnimation(tAnimation);
        set.addAnimation(aAnimation);

        return set;
    }
}
