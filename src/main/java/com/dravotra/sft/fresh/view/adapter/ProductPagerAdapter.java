package com.dravotra.sft.fresh.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravotra.sft.fresh.ProductDetailActivity;
import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.view.fragment.ProductDetailBasicFragment;

/**
 * The tabs of a product's page: its basics (photos, prices, skus, favorite).
 */
public class ProductPagerAdapter extends FragmentPagerAdapter {

	private ProductDetailActivity activity;
	private Product product;

	public ProductPagerAdapter(ProductDetailActivity activity, FragmentManager fm, Product product) {
		super(fm);
		this.activity = activity;
		this.product = product;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Fragment getItem(int position) {
		ProductDetailBasicFragment fragment = new ProductDetailBasicFragment();
		fragment.product = product;
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.getString(R.string.fresh_product_detail_tab_basic);
	}
}
