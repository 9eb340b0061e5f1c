package com.dravotra.sft.fresh.utils;

import android.content.Context;

/**
 * The mall's view of the app's channel check (com.elvavik.utils.BlackUtils).
 */
public class BlackUtils {

	/**
	 * Open unless the app's last check found the channel closed for this place.
	 */
	public static boolean isChannelOpen(Context context) {
		return !new com.elvavik.utils.BlackUtils(context).isDanger(false);
	}
}
