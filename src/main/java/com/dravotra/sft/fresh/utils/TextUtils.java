package com.dravotra.sft.fresh.utils;

/**
 * The app's TextUtils, with the text "null" counted as empty, plus the space stripping the mall's
 * models use.
 */
public class TextUtils extends com.elvavik.notification.utils.TextUtils {

	/**
	 * Also true for the text "null", which String.valueOf gives for a missing value (an untagged box).
	 */
	public static boolean isEmpty(Object value) {
		return value == null || value.toString().length() == 0 || "null".equals(value.toString());
	}

	/**
	 * Drops every whitespace character; null stays null.
	 */
	public static String deleteAllSpace(String text) {
		return text == null ? null : text.replaceAll("\\s", "");
	}
}
