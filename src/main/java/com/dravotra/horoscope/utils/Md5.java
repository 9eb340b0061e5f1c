package com.dravotra.horoscope.utils;

import java.security.MessageDigest;

public class Md5 {

	/**
	 * The 32 lower-case hex digits of the MD5 of the text's UTF-8 bytes.
	 */
	public static String getMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
