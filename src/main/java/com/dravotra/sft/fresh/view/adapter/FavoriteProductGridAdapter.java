package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;

import com.dravotra.sft.fresh.ProductsWithCateActivity;
import com.dravotra.sft.fresh.model.Product;

import java.util.List;

/**
 * The favorite products, two per row, drawn as in a product grid; a tap on one opens it.
 */
public class FavoriteProductGridAdapter extends ProductsListAdapter {

	public FavoriteProductGridAdapter(Context context, List<Product> products) {
		super(context, products, ProductsWithCateActivity.ViewType.LAYER);
	}
}
