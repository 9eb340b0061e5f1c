package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.List;

/**
 * The products in the cart. Each row's box checks it for the order (or, in edit mode, for
 * deleting); in edit mode - and + change the quantity kept in the cart, and 0 takes the product
 * out. Each change calls notifyDataSetChanged, so an observer can recount.
 */
public class CartAdapter extends BaseAdapter {

	public boolean editMode;
	private Context context;
	private List<Product> products;

	public CartAdapter(Context context, List<Product> products, boolean editMode) {
		this.context = context;
		this.products = products;
		this.editMode = editMode;
	}

	@Override
	public int getCount() {
		return products.size();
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
		SS.FreshItemCart item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fresh_item_cart, null);
			item = new SS.FreshItemCart(convertView);
			convertView.setTag(item);
		} else {
			item = (SS.FreshItemCart) convertView.getTag();
		}
		final Product product = products.get(position);
		ImageDownloader.download(item.mProductIv, product.getImg_list_url(),
				ImageOptions.cacheInMemoryOnDiskWithRGB_565(R.drawable.fresh_image_default_small));
		item.mProductTitle.setText(product.getTitle());
		item.mProductSkuText.setText(product.getSku().getValue());
		item.mProductPrice.setText("￥" + product.getSku().getRetail_price());
		item.mNumText.setText("x" + product.getSku().getQuantity());
		item.mCheckBox.setChecked(product.checked);
		item.mCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				product.checked = !product.checked;
				notifyDataSetChanged();
			}
		});
		item.mBtnMinus.setVisibility(editMode ? View.VISIBLE : View.GONE);
		item.mBtnPlus.setVisibility(editMode ? View.VISIBLE : View.GONE);
		item.mBtnMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeQuantity(product, -1);
			}
		});
		item.mBtnPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeQuantity(product, 1);
			}
		});
		return convertView;
	}

	private void changeQuantity(Product product, int change) {
		product.getSku().setQuantity(product.getSku().getQuantity() + change);
		CacheUtils.updateProductFromCart(context, product);
		if (product.getSku().getQuantity() <= 0) {
			products.remove(product);
		}
		notifyDataSetChanged();
	}
}
