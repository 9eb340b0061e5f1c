package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvavik.BaseActivity;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityImageViewerBinding;

/**
 * Full-screen pictures: a list (extra imgList) opened at a picture (extra position), or one
 * picture (extra images). A tap on a picture closes the viewer.
 */
public class ImageViewerActivity extends BaseActivity {

    private final List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityImageViewerBinding self = DataBindingUtil.setContentView(this, R.layout.activity_image_viewer);
        List<String> imgList = getIntent().getStringArrayListExtra("imgList");
        String image = getIntent().getStringExtra("images");
        if (imgList != null) {
            urls.addAll(imgList);
        } else if (!TextUtils.isEmpty(image)) {
            urls.add(image);
        }
        self.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageViewerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageDownloader.getInstance().load(ImageViewerActivity.this, imageView, urls.get(position), R.drawable.mi_img_avatar_default_black);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        if (position > 0 && position < urls.size()) {
            self.viewPager.setCurrentItem(position);
        }
    }
}
