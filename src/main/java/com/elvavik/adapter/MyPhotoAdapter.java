/*
 * Binds a list of Photo objects to rows and picks one of two row layouts by whether member equals
 * "user". Rows are recycled. A MyPhotoItem holder is made once per inflated row, kept in the row's
 * tag, and read back when convertView is reused. "user" rows load the photo URL as is. Other rows
 * rewrite the URL to a square thumbnail sized from a dimension resource; photos whose URL contains
 * "@!checking" get a blurred thumbnail and a visible status label. Images load through the
 * fragment when one was given, otherwise through the context.
 */
package com.elvavik.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.item.MyPhotoItem;
import com.elvavik.model.Photo;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

public class MyPhotoAdapter extends BaseAdapter {
    private static final String TAG = "MyPhotoAdapter";
    private Context context;
    private Fragment fragment;
    /**
     * The constructor replaces this with its argument, which may be null; getCount reports 0 for
     * null.
     */
    private List<Photo> photoList = new ArrayList<>();
    private String member;

    public MyPhotoAdapter(Context context, Fragment fragment, String member, List<Photo> photoList) {
        this.context = context;
        this.fragment = fragment;
        this.photoList = photoList;
        this.member = member;
    }

    /**
     * Swaps the list reference only; the caller must call notifyDataSetChanged to refresh the
     * rows.
     */
    public void setData(List<Photo> photoList) {
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        int count = photoList != null ? photoList.size() : 0;
        Logger.i(TAG, "getCount :: count = " + count);
        return count;
    }

    @Override
    public Object getItem(int position) {
        Logger.i(TAG, "getItem :: photos = " + photoList.get(position).toString());
        return photoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        Logger.i(TAG, "getItemId :: position = " + position);
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        MyPhotoItem item;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is chosen only when a row is first inflated; member is set once in the
            // constructor, so recycled rows always match the current layout.
            if ("user".equals(member)) {
                rowView = inflater.inflate(R.layout.mi_item_user_photos, null);
            } else {
                rowView = inflater.inflate(R.layout.mi_item_me_photos, null);
            }
            item = new MyPhotoItem(rowView);
            // The holder is stored in the tag so a recycled row reuses it instead of building a
            // new one.
            rowView.setTag(item);
        } else {
            item = (MyPhotoItem) rowView.getTag();
        }

        //画面显示
        Photo photo = photoList.get(position);
        Logger.i(TAG, "getView :: photo = " + photo.getUrl());

        //头像、照片
        if ("user".equals(member)) {
            if (fragment == null) {
                ImageDownloader.getInstance().load(context, item.myPhoto, photo.getUrl(), R.drawable.mi_upload_photos);
            } else {
                ImageDownloader.getInstance().load(fragment, item.myPhoto, photo.getUrl(), R.drawable.mi_upload_photos);
            }
        } else {
            // Trace: with a size of 150 px, "a.jpg@x" becomes "a.jpg@1c_1e_150w_150h"; everything
            // after the first "@" is dropped.
            int smallPhotoSize = context.getResources().getDimensionPixelSize(R.dimen.mi_me_upload_photo_size);
            String photoUrl = photo.getUrl().split("@")[0] + "@1c_1e_" + smallPhotoSize + "w_" + smallPhotoSize + "h";
            // Hidden first because a recycled row may still show the label from an earlier photo.
            item.mTextStatus.setVisibility(View.GONE);
            if (photo.getUrl().contains("@!checking")) {
                item.mTextStatus.setVisibility(View.VISIBLE);
                // A photo under review swaps the "@" suffix for a query-string processing chain
                // that blurs and then fill-resizes to the same square size.
                photoUrl = photo.getUrl().split("@")[0] + "?x-oss-process=image/blur,r_50,s_50,image/resize,m_fill,h_" + smallPhotoSize
                        + ",w_" + smallPhotoSize + ",limit_0";
            }
            Logger.i(TAG, "myPhoto:" + photoUrl);
            if (fragment == null) {
                ImageDownloader.getInstance().load(context, item.myPhoto, photoUrl, R.drawable.mi_upload_photos);
            } else {
                ImageDownloader.getInstance().load(fragment, item.myPhoto, photoUrl, R.drawable.mi_upload_photos);
            }
        }

        return rowView;
    }
}
