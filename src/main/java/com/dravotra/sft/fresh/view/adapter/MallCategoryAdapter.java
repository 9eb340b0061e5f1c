package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.fresh.ProductsWithCateActivity;
import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.Category;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.TextUtils;

import java.util.List;

/**
 * The categories of the store's home page; a tap opens the category's products.
 */
public class MallCategoryAdapter extends BaseAdapter {

	private Context context;
	private List<Category> categories;

	public MallCategoryAdapter(Context context, List<Category> categories) {
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.FreshItemMenu item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fresh_item_menu, null);
			item = new SS.FreshItemMenu(convertView);
			convertView.setTag(item);
		} else {
			item = (SS.FreshItemMenu) convertView.getTag();
		}
		final Category category = categories.get(position);
		item.mText.setText(TextUtils.isEmpty(category.getTitle()) ? category.getName() : category.getTitle());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductsWithCateActivity.class);
				intent.putExtra("category", category);
				JumpManager.openPage(context, intent);
			}
		});
		return convertView;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}
}
