/*
 * Supplies ViewPager pages for a list of photo URL strings, one inflated layout per URL, each with
 * an image view and a status label. instantiateItem decides how each page loads. A list holding
 * only "default" loads through a no-photo placeholder. Any other URL is resized to the width and
 * height given at construction, and its label shows when the URL contains "@!checking". setData
 * swaps the list without notifying, and getItemPosition returns POSITION_NONE, so the caller's
 * later notifyDataSetChanged rebuilds every page. Taps on a page's image go to the listener set by
 * setClickListener, along with the page position.
 */
package com.elvavik.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.common.CommonUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

public class AvatarPhotoPagerAdapter extends PagerAdapter {
    private static final String TAG = "AvatarPhotoPagerAdapter";
    private Context context;
    /**
     * The constructor overwrites this with its argument, so the empty list lasts only until
     * construction ends; getCount reads the size of whatever list is held.
     */
    private List<String> mPhotoUrls = new ArrayList<>();
    private ViewPagerItemClickListener mListener;
    /**
     * Target size in pixels, passed with height to CommonUtils.resizeUrl for every non-default
     * page.
     */
    private int width;
    private int height;

    public AvatarPhotoPagerAdapter(Context context, List<String> photoUrls, int width, int height) {
        this.context = context;
        mPhotoUrls = photoUrls;
        this.width = width;
        this.height = height;
    }

    /**
     * Only replaces the reference; the pager shows the new data once the caller calls
     * notifyDataSetChanged.
     */
    public void setData(List<String> photoUrls) {
        mPhotoUrls = photoUrls;
    }

    //设置ViewPager中每个Item的点击事件
    public void setClickListener(ViewPagerItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        Logger.i(TAG, "getCount :: count = " + mPhotoUrls.size());
        return mPhotoUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Logger.i(TAG, "instantiateItem :: position =" + position);
        // Inflated without a parent and added to the container only at the end, after its image
        // and label are set up.
        View inflate = LayoutInflater.from(context).inflate(R.layout.daltavia_item_avatar_photo, null);
        final ImageView photoImg = (ImageView) inflate.findViewById(R.id.me_member_item_photo_img);
        final TextView memberAvatarState = (TextView) inflate.findViewById(R.id.me_member_avatar_state);
        if (mPhotoUrls.size() > 0) {
            String photoUrl = mPhotoUrls.get(position);
            Logger.i(TAG, "instantiateItem :: photoUrl =" + photoUrl);
            // A one-element list holding "default" acts as a placeholder: the raw string goes to
            // the loader with the no-photo drawable as fallback, and no resizing or status label
            // applies.
            if (mPhotoUrls.size() == 1 && "default".equals(mPhotoUrls.get(0))) {
                ImageDownloader.getInstance().load(context, photoImg, mPhotoUrls.get(position), R.drawable.mi_img_nophoto_default3);
            } else {
                // Example: "a.jpg@x" with width 200 and height 300 becomes
                // "a.jpg@1c_1e_200w_300h".
                photoUrl = CommonUtils.resizeUrl(mPhotoUrls.get(position), width, height);
                ImageDownloader.getInstance().load(context, photoImg, photoUrl, R.drawable.mi_img_avatar_default_black);
                if (mPhotoUrls.get(position).contains("@!checking")) {
                    memberAvatarState.setVisibility(View.VISIBLE);
                } else {
                    memberAvatarState.setVisibility(View.GONE);
                }
            }
        } else {
            Logger.i(TAG, "instantiateItem :: set default image ");
            photoImg.setImageResource(R.drawable.mi_img_avatar_default_black);
        }
        photoImg.setScaleType(ImageView.ScaleType.FIT_XY);
        //开启点击事件
        photoImg.setOnClickListener(new View.OnClickListener() {  //开启Item点击事件
            @Override
            public void onClick(View v) {
                // position is captured when the page is built; pages are rebuilt on every refresh,
                // so a tap reports the index in the list used at build time.
                mListener.onItemClick(position);
            }
        });
        container.addView(inflate);
        return inflate;
    }

    //返回POSITION_NONE，使刷新数据时重新创建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    public interface ViewPagerItemClickListener {
        void onItemClick(int postion);
    }
}
