package com.dravotra.sft.fresh;

import android.app.Application;

/**
 * The mall's Application from an earlier version; nothing registers it now (the app's is
 * com.elvavik.MiApplication). Its callers read only the image server's address.
 */
public class FreshApplication extends Application {

	/**
	 * The base that image paths in the store's answers are relative to (setting store.img.url).
	 * Empty by default: the store's server answers whole image URLs.
	 */
	public static String getImgServerUrl() {
		return System.getProperty("store.img.url", "");
	}
}
