/*
 * Glide discovers this @GlideModule and calls applyOptions once, when it initializes. It caps the
 * memory cache at 5 MiB and the bitmap pool at 8 MiB. It places a 200 MiB disk cache under
 * LogUploader's data directory, but only when external-storage write permission is already
 * granted; otherwise Glide keeps its default disk cache.
 */
package com.daltavia.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.elvavik.utils.Logger;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    private static final String TAG = "MyAppGlideModule";

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 5 * 1024 * 1024 = 5,242,880 bytes.
        int memoryCache = 5 * 1024 * 1024;
        builder.setMemoryCache(new LruResourceCache(memoryCache));

        int defaultBitmapPoolSize = 8 * 1024 * 1024;
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));

        String downloadDirectoryPath = LogUploader.getInstance().getSDDataPath() + "glide_cache";
        // 200 * 1024 * 1024 = 209,715,200 bytes, despite the variable's name.
        int cacheSize100MegaBytes = 200 * 1024 * 1024;

        // Checked only at Glide initialization, so granting the permission later has no effect
        // until Glide is set up again.
        boolean isGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        Logger.i(TAG, "applyOptions downloadDirectoryPath:" + downloadDirectoryPath + "," + isGranted);
        if (isGranted) {
            builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, cacheSize100MegaBytes));
        }
    }
}
