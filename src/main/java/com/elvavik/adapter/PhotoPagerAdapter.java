package com.elvavik.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;

import java.util.List;

import me.daltavia.R;

/**
 * Shows each URL in the list as a ViewPager page made of a bare ImageView, with no layout
 * inflation or click handling. Before loading, a URL containing "@!checking" has everything from
 * its first "@" replaced with "@!blur40"; a gray avatar drawable is the fallback image.
 * getItemPosition returns POSITION_NONE, so every page is rebuilt when the caller notifies a
 * change.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private static final String TAG = "PhotoPagerAdapter";
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    private List<String> mPhotoUrls;

    public PhotoPagerAdapter(Context context, List<String> data) {
        this.context = context;
        mPhotoUrls = data;
    }

    @Override
    public int getCount() {
        Logger.i(TAG, "getCount :: ");
        return mPhotoUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Logger.i(TAG, "instantiateItem :: position =" + position);
        ImageView imageView = new ImageView(context);
        String photoUrl = mPhotoUrls.get(position);
        if (photoUrl.contains("@!checking")) {
            // Example: "a.jpg@!checking" becomes "a.jpg@!blur40".
            photoUrl = photoUrl.split("@")[0] + "@!blur40";
        }
        ImageDownloader.getInstance().load(context, imageView, photoUrl, R.drawable.mi_img_avatar_default_gray);
        container.addView(imageView);
        return imageView;
    }

    //返回POSITION_NONE，使刷新数据时重新创建所有页面
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
