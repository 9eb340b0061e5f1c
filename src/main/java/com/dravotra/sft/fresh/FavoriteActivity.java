package com.dravotra.sft.fresh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dravotra.sft.fresh.base.BaseFragmentActivity;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.view.fragment.FavoriteArticleFragment;
import com.dravotra.sft.fresh.view.fragment.FavoriteProductFragment;

/**
 * The favorites: products (as a list or a grid, switched by the bar's right button) and
 * articles, each a page.
 */
public class FavoriteActivity extends BaseFragmentActivity {

	public ProductsWithCateActivity.ViewType mCurrentViewType = ProductsWithCateActivity.ViewType.LAYER;

	private SS.FreshActivityFavorite self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.FreshActivityFavorite(this);

		self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpManager.finishPage(FavoriteActivity.this);
			}
		});
		updateViewTypeButton();
		self.mBtnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentViewType = mCurrentViewType == ProductsWithCateActivity.ViewType.LIST
						? ProductsWithCateActivity.ViewType.LAYER : ProductsWithCateActivity.ViewType.LIST;
				updateViewTypeButton();
				sendBroadcast(new Intent(mCurrentViewType.name));
			}
		});

		self.mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public Fragment getItem(int position) {
				return position == 0 ? new FavoriteProductFragment() : new FavoriteArticleFragment();
			}
		});
		self.mBtnTabProduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				self.mPager.setCurrentItem(0);
			}
		});
		self.mBtnTabArticle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				self.mPager.setCurrentItem(1);
			}
		});
	}

	/**
	 * The icon shows the mode a tap switches to.
	 */
	private void updateViewTypeButton() {
		self.mBtnRight.setImageResource(mCurrentViewType == ProductsWithCateActivity.ViewType.LAYER
				? R.drawable.fresh_selector_products_list : R.drawable.fresh_selector_products_layer);
	}
}
