/*
 * Lists the products of an order being created and also computes the order's money figures.
 * getView shows each product's image and title, and when it has a SKU, its price, quantity and SKU
 * value. The amounts chain from collect: shipping is derived from it, total adds the two, and
 * payment is total minus balance, floored at zero.
 */
package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.model.ProductProp;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class OrderCreateAdapter extends BaseAdapter{
	private static final String TAG = OrderCreateAdapter.class.getSimpleName();
	
	private List<Product> products = new ArrayList<Product>();
	private float shipping = 0;
	private float collect = 0;
	private float total = 0;
	private float balance = 0;
	private float payment = 0;
	
	private Context context;
	
	public OrderCreateAdapter() {
		super();
	}

	public OrderCreateAdapter(Context c,List<Product> products) {
		this.context = c;
		this.products = products;
	}
	
	@Override
	public int getCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.i(TAG, "getView :: position = " + position + " convertView = " + convertView
				+ " parent = " + parent);
		SS.FreshItemProductOrderCreate cartItem;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.fresh_item_product_order_create, null);
			cartItem = new SS.FreshItemProductOrderCreate(convertView);
			convertView.setTag(cartItem);
		} else {
			cartItem = (SS.FreshItemProductOrderCreate) convertView.getTag();
		}
		
		final Product product = (Product) getItem(position);
		
		ImageDownloader.download(cartItem.mProductIv, product.getImg_list_url(),
				ImageOptions.cacheInMemoryOnDiskWithRGB_565(R.drawable.fresh_image_default_small));
		cartItem.mProductTitle.setText(product.getTitle());
		ProductProp sku = product.getSku();
		// Without a SKU, price and quantity are set to empty text rather than left over from a
		// recycled row.
		cartItem.mProductPrice.setText(sku == null ? "" : "￥" + sku.getRetail_price());
		cartItem.mNumText.setText(sku == null ? "" : "x" + sku.getQuantity());
		
		if (sku != null) {
			cartItem.mProductSkuText.setText(sku.getValue() + "");
		}else {
			cartItem.mProductSkuLabel.setVisibility(View.GONE);
			cartItem.mProductSkuText.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	public float getShipping() {
		// Derived only from collect: a flat 20 whenever collect is non-zero, and 0 when it is
		// exactly 0.
		return getCollect()==0 ? 0:20;
	}
	
	public void setShipping(float shipping) {
		this.shipping = shipping;
	}
	
	public float getTotal() {
		// For collect 58 this gives 58 + 20 = 78; for collect 0 it gives 0.
		return getCollect() + getShipping();
	}
	
	public void setTotal(float total) {
		this.total = total;
	}
	
	public float getBalance() {
		return 0;
	}
	
	public void setBalance(float balance) {
		this.balance = balance;
	}
	
	public float getPayment() {
		// Balance is always 0 here, so payment equals the total whenever the total is positive.
		// With collect 58 the payment is 78.
		return getBalance() >= getTotal() ? 0 : getTotal() - getBalance();
	}
	
	public void setPayment(float payment) {
		this.payment = payment;
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the list after replacing the
	 * products.
	 */
	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public float getCollect() {
		return collect;
	}

	public void setCollect(float collect) {
		this.collect = collect;
	}
}
