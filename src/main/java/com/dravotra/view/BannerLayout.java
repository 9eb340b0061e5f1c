package com.dravotra.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery of image pages swiped sideways, e.g. a product's photos. Inside another pager
 * (setmViewPager) it keeps the swipes to itself.
 */
public class BannerLayout extends ViewPager {

	private final List<ImageView> pages = new ArrayList<ImageView>();
	private ViewPager mViewPager;
	private OnPageChangedListener mOnPageChangedListener;

	public BannerLayout(Context context) {
		this(context, null);
	}

	public BannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (mOnPageChangedListener != null) {
					mOnPageChangedListener.onPageChanged(position);
				}
			}
		});
	}

	/**
	 * The pager this gallery sits in.
	 */
	public void setmViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
	}

	/**
	 * Makes count empty image pages and shows page current.
	 */
	public void setPageCountForProDetail(int count, int current) {
		pages.clear();
		for (int i = 0; i < count; i++) {
			ImageView page = new ImageView(getContext());
			page.setScaleType(ImageView.ScaleType.FIT_CENTER);
			pages.add(page);
		}
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		setCurrentItem(current);
	}

	public ImageView getPage(int position) {
		return pages.get(position);
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		mOnPageChangedListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mViewPager != null) {
			mViewPager.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	public interface OnPageChangedListener {
		public void onPageChanged(int position);
	}
}
