package com.dravotra.horoscope.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.model.PluginMenu;

import java.util.List;

/**
 * Rows of a plugin menu's pop-up list.
 */
public class AdapterPluginMenuPop extends BaseAdapter {

	private Context context;
	private List<PluginMenu> items;
	/**
	 * The width of the widest row text with its padding, in pixels; 0 for no rows.
	 */
	private float MAX_ITEM_WIDTH = 0;

	public AdapterPluginMenuPop(Context context, List<PluginMenu> items) {
		this.context = context;
		this.items = items;
		TextView probe = new SS.IItemMenu(LayoutInflater.from(context).inflate(R.layout.i_item_menu, null)).mText;
		for (PluginMenu item : items) {
			MAX_ITEM_WIDTH = Math.max(MAX_ITEM_WIDTH, probe.getPaint().measureText(String.valueOf(item.getName()))
					+ probe.getPaddingLeft() + probe.getPaddingRight());
		}
	}

	public float getMAX_ITEM_WIDTH() {
		return MAX_ITEM_WIDTH;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.IItemMenu item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.i_item_menu, null);
			item = new SS.IItemMenu(convertView);
			convertView.setTag(item);
		} else {
			item = (SS.IItemMenu) convertView.getTag();
		}
		item.mText.setText(items.get(position).getName());
		return convertView;
	}
}
