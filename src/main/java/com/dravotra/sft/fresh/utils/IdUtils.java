package com.dravotra.sft.fresh.utils;

/**
 * Ids in links from chat messages ("view://product?id=..."). The native library that turned a
 * short id into the server's 32-character id can't be had; the store's server here addresses its
 * records by the id it gave them, so the id is used as it stands.
 */
public class IdUtils {

	public static String encryptArticleIdFromJNI(String id) {
		return id;
	}

	public static String encryptProductIdFromJNI(String id) {
		return id;
	}
}
