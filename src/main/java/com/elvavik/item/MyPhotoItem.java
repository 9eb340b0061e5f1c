package com.elvavik.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.daltavia.R;

/**
 * The views of one photo row (mi_item_me_photos or mi_item_user_photos); the user row has no
 * status label.
 */
public class MyPhotoItem {
    public ImageView myPhoto;
    public TextView mTextStatus;

    public MyPhotoItem(View view) {
        myPhoto = (ImageView) view.findViewById(R.id.my_photo);
        mTextStatus = (TextView) view.findViewById(R.id.my_photo_status);
    }
}
