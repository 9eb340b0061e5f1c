package com.dravotra.sft.fresh.utils.cache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for ImageDownloader. resId is shown while loading, for an empty URL and on a
 * failure; 0 shows nothing.
 */
public class ImageOptions {

	public static DisplayImageOptions cacheInMemory(int resId) {
		return placeholder(resId).cacheInMemory(true).build();
	}

	public static DisplayImageOptions cacheOnDisk(int resId) {
		return placeholder(resId).cacheOnDisk(true).build();
	}

	public static DisplayImageOptions cacheInMemoryOnDiskWithRGB_565(int resId) {
		return placeholder(resId).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private static DisplayImageOptions.Builder placeholder(int resId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(resId)
				.showImageForEmptyUri(resId).showImageOnFail(resId);
	}
}
