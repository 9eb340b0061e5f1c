/*
 * Backs a list of menu entries with one reused row layout, colouring each entry's text by its
 * enable flag.
 */
package com.dravotra.horoscope.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.model.MenuItem;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

	/**
	 * The caller's list is stored as given, not copied, so count and rows follow that list.
	 */
	List<MenuItem> items;
	Context context;
	
	public MenuAdapter(Context context,List<MenuItem> filters) {
		super();
		items = filters;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.IItemMenu header;
		// A new row is inflated only when no recycled view exists; the holder is kept in the tag
		// so reuse skips view lookups.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.i_item_menu, null);
			header = new SS.IItemMenu(convertView);
			convertView.setTag(header);
		} else {
			header = (SS.IItemMenu) convertView.getTag();
		}
		MenuItem item = items.get(position);
		// Enabled items use the i_selected_text colour, and disabled ones use gray.
		header.mText.setTextColor(item.enable?context.getResources().getColor(R.color.i_selected_text):Color.GRAY);
		header.mText.setText(item.name);
		return convertView;
	}

}
