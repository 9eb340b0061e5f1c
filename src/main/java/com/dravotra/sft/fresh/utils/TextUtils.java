package com.dravotra.sft.fresh.utils;

/**
 * The app's TextUtils, plus the space stripping the mall's models use.
 */
public class TextUtils extends com.elvavik.notification.utils.TextUtils {

	/**
	 * Drops every whitespace character; null stays null.
	 */
	public static String deleteAllSpace(String text) {
		return text == null ? null : text.replaceAll("\\s", "");
	}
}
