package com.dravotra.sft.fresh.utils;

import android.app.Activity;

/**
 * Notes the payment screen's state changes (created; stopped while the payment app is in front).
 */
public class ApplicationUtils {
	private static final String TAG = ApplicationUtils.class.getSimpleName();

	public enum ActivityState {
		ON_CREATE, ON_STOP
	}

	public static void activityStateChange(Activity activity, ActivityState state) {
		Logger.d(TAG, activity.getClass().getSimpleName() + " " + state);
	}
}
