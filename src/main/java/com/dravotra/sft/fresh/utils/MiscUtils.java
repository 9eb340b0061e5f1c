package com.dravotra.sft.fresh.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's MiscUtils (meta-data, device id, network), plus the version names the mall sends.
 */
public class MiscUtils extends com.elvavik.notification.utils.MiscUtils {

	/**
	 * The app's versionName; "" when the package can't be read.
	 */
	public static String getAppVersion(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * The app's versionCode; 0 when the package can't be read.
	 */
	public static int getAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * The system's API level as text, e.g. "28".
	 */
	public static String getSDKVer() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
