package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;

import com.dravotra.sft.fresh.model.Product;

import java.util.List;

/**
 * The products of an order, drawn as when the order was made.
 */
public class OrderDetailProductAdapter extends OrderCreateAdapter {

	public OrderDetailProductAdapter(Context context, List<Product> products) {
		super(context, products);
	}
}
