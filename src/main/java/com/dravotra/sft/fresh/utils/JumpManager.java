/*
 * Starts and closes activities with the app's slide animations. When the given Context is an
 * Activity, each open method starts the target and then calls overridePendingTransition, which
 * must follow startActivity or finish to affect that transition. Any other non-null context starts
 * the intent without a custom animation, and a null context does nothing. The finishPage methods
 * close an Activity with fresh_hold on the page beneath and a right-out or caller-chosen exit
 * animation.
 */
package com.dravotra.sft.fresh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dravotra.sft.fresh.R;

public class JumpManager {
    private final static String TAG = JumpManager.class.getSimpleName();

    public static void openPage(Context context, Class<?> cls) {
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, cls);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fresh_right_in, R.anim.fresh_hold);
        } else {
            if (context != null) {
                Intent intent = new Intent(context, cls);
                context.startActivity(intent);
            }
        }
    }

    public static void openPage(Context context, Intent intent) {
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            if (intent.getComponent() != null) intent.getComponent().getShortClassName();
            activity.overridePendingTransition(R.anim.fresh_right_in, R.anim.fresh_hold);
            Logger.i(TAG, "right_in");
        } else if (context != null) {
            context.startActivity(intent);
        }
    }

    public static void openPage(Context context, Intent intent, int animId) {
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            if (intent.getComponent() != null) intent.getComponent().getShortClassName();
            // animId replaces only the enter animation; the page being left still uses fresh_hold.
            activity.overridePendingTransition(animId, R.anim.fresh_hold);
        } else if (context != null) {
            context.startActivity(intent);
        }
    }

    public static void openPageForResult(Context context, Intent intent, int requestCode) {
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
            if (intent.getComponent() != null) intent.getComponent().getShortClassName();
            activity.overridePendingTransition(R.anim.fresh_right_in, R.anim.fresh_hold);
            Logger.i(TAG, "right_in");
        } else if (context != null) {
            // Without an Activity there is nothing to receive a result, so this falls back to a
            // plain startActivity and requestCode is dropped.
            context.startActivity(intent);
        }
    }

    public static void finishPage(Activity act) {
        // act must be non-null; finish comes before overridePendingTransition so the exit
        // animation applies to this close.
        act.finish();
        act.overridePendingTransition(R.anim.fresh_hold, R.anim.fresh_right_out);
    }

    public static void finishPage(Activity act, int animId) {
        act.finish();
        act.overridePendingTransition(R.anim.fresh_hold, animId);
    }
}
