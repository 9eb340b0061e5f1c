package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;

import com.dravotra.sft.fresh.ProductsWithCateActivity;
import com.dravotra.sft.fresh.model.Product;

import java.util.List;

/**
 * The favorite products, one per row, drawn as in a product list.
 */
public class FavoriteProductListAdapter extends ProductsListAdapter {

	public FavoriteProductListAdapter(Context context, List<Product> products) {
		super(context, products, ProductsWithCateActivity.ViewType.LIST);
	}
}
