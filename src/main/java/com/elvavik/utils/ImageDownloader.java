/*
 * Wraps Glide image loading behind an eagerly created singleton, and also keeps a small URL-keyed
 * map of bitmaps held through weak references. Each load method first asks AppUtils whether the
 * Fragment or Context still exists and does nothing if not. Otherwise it builds a Glide request
 * from the URL, an optional placeholder and a crop, blur, circle or rounded-corner transform, and
 * targets the given ImageView. The bitmap map is separate from those requests: callers store with
 * saveCupidVideoBitmapCache and read back with getCupidVideoBitmapCache.
 */
package com.elvavik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.daltavia.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.daltavia.R;

public class ImageDownloader {
    private static final String TAG = ImageDownloader.class.getSimpleName();

    /**
     * Created when the class is initialised, so every getInstance call returns this one object and
     * the bitmap map below is shared app-wide.
     */
    private static ImageDownloader ourInstance = new ImageDownloader();

    public static ImageDownloader getInstance() {
        return ourInstance;
    }

    /**
     * Weak values let the garbage collector reclaim a bitmap once nothing else holds it; the key
     * then stays mapped to a cleared reference until the getter removes it.
     */
    private HashMap<String, WeakReference<Bitmap>> cupidVideoBitmaps = new HashMap<>();

    private ImageDownloader() {}

    /**
     * Returns the bitmap only while its weak reference is still live. A missing key and a cleared
     * reference both reach the remove below, so a stale entry is dropped the first time it is read
     * and null is returned.
     */
    public Bitmap getCupidVideoBitmapCache(String url) {

        WeakReference<Bitmap> weakReference = cupidVideoBitmaps.get(url);

        if (weakReference != null) {

            Bitmap bitmap = weakReference.get();

            if (bitmap != null)
                return bitmap;

        }

        cupidVideoBitmaps.remove(url);

        return null;
    }

    /**
     * Replaces any earlier entry for the same url; since the map holds the bitmap only weakly, the
     * caller must keep its own strong reference for the entry to stay readable.
     */
    public void saveCupidVideoBitmapCache(String url, Bitmap bitmap) {
        cupidVideoBitmaps.put(url, new WeakReference<>(bitmap));
    }

    /**
     * GlideApp.with(fragment) ties the request to the fragment's lifecycle; when fragmentExist is
     * false no request starts and the view keeps its current image.
     */
    public void load(Fragment fragment, ImageView mHolder, String url, int placeholder) {

        if (AppUtils.fragmentExist(fragment)) {
            com.daltavia.utils.GlideApp.with(fragment)
                    .load(url)
                    .placeholder(placeholder)
                    .into(mHolder);
        }

    }

    public void load(Context context, ImageView imageView, String url, int placeholder) {

        if (AppUtils.contextExist(context)) {
            com.daltavia.utils.GlideApp.with(context)
                    .load(url)
                    .placeholder(placeholder)
                    .into(imageView);
        }

    }

    /**
     * 40 is the blur radius given to BlurTransformation; the caller's placeholder shows while the
     * image loads.
     */
    public void loadWithBlur(Context context, ImageView imageView, String url, int placeholder) {

        if (AppUtils.contextExist(context)) {
            com.daltavia.utils.GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(40)))
                    .placeholder(placeholder)
                    .into(imageView);
        }

    }

    /**
     * Same blur as the Context variant, but with the fixed shape_white_bg drawable as placeholder.
     */
    public void loadWithBlur(Fragment fragment, ImageView imageView, String url) {

        if (AppUtils.fragmentExist(fragment)) {
            com.daltavia.utils.GlideApp.with(fragment)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.shape_white_bg)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(40)))
                    .into(imageView);
        }

    }

    public void loadWithBlur(Context context, ImageView imageView, String url) {

        if (AppUtils.contextExist(context)) {
            com.daltavia.utils.GlideApp.with(context)
                    .load(url)
                    .placeholder(R.drawable.shape_white_bg)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(40)))
                    .into(imageView);
        }
    }

    public void loadCirCle(Fragment fragment, ImageView imageView, String url, int placeholder) {

        if (AppUtils.fragmentExist(fragment)) {
            com.daltavia.utils.GlideApp.with(fragment)
                    .load(url)
                    .placeholder(placeholder)
                    .centerCrop()
                    .circleCrop()
                    .into(imageView);
        }

    }

    public void loadCirCle(Context context, ImageView imageView, String url, int placeholder) {

        if (AppUtils.contextExist(context)) {
            com.daltavia.utils.GlideApp.with(context)
                    .load(url)
                    .placeholder(placeholder)
                    .centerCrop()
                    .circleCrop()
                    .into(imageView);
        }

    }

    /**
     * Takes the context from the view itself, so imageView must be non-null, and the request is
     * bound to that context rather than to a fragment.
     */
    public void loadCirCle(ImageView imageView, String url, int placeholder) {

        if (AppUtils.contextExist(imageView.getContext())) {
            com.daltavia.utils.GlideApp.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholder)
                    .centerCrop()
                    .circleCrop()
                    .into(imageView);
        }

    }

    /**
     * roundCorn is the corner radius and 0 is the margin, so the corners are rounded right at the
     * image edge; no placeholder is set.
     */
    public void loadWithCorner(Fragment fragment, ImageView imageView, String url, int roundCorn) {

        if (AppUtils.fragmentExist(fragment)) {
            com.daltavia.utils.GlideApp.with(fragment)
                    .load(url)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(roundCorn, 0))).into(imageView);
        }

    }

    public void loadWithCorner(Context context, ImageView imageView, String url, int roundCorn) {

        if (AppUtils.contextExist(context)) {
            com.daltavia.utils.GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(roundCorn, 0))).into(imageView);
        }

    }

    public void load(Context context, ImageView imageView, String url) {

        if (AppUtils.contextExist(context)) {
            com.daltavia.utils.GlideApp.with(context)
                    .load(url)
                    .into(imageView);
        }

    }


    /**
     * submit() runs the request with no view target, so the image is only fetched into Glide's
     * caches and the returned future is dropped; a later load of the same url can then be served
     * from cache.
     */
    public void downLoadCaches(Context context, String url) {
        if (AppUtils.contextExist(context)) {
            com.daltavia.utils.GlideApp.with(context)
                    .load(url)
                    .submit();
        }
    }

}
