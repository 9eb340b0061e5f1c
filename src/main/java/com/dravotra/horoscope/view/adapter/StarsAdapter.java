/*
 * Shows one row per star name with its date text and an icon found by the name's index in the
 * star_list array.
 */
package com.dravotra.horoscope.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.utils.HelperUtils;

public class StarsAdapter extends BaseAdapter {

	/**
	 * filters and dateList are parallel arrays. The count comes from filters, so dateList must be
	 * at least as long or getView fails on the last rows.
	 */
	String[] filters;
	Context context;
	String[] dateList ;
	
	public StarsAdapter(String[] filters, String[] dateList,Context context) {
		super();
		this.filters = filters;
		this.dateList = dateList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return filters.length;
	}

	@Override
	public Object getItem(int position) {
		return filters[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.IItemStars header;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.i_item_stars, null);
			header = new SS.IItemStars(convertView);
			convertView.setTag(header);
		} else {
			header = (SS.IItemStars) convertView.getTag();
		}
		// Name and date appear on two lines of one text view.
		header.mText.setText(filters[position]+"\n"+dateList[position]);
		refreshAstroImage(context,filters[position], header.mImgIcon);
		return convertView;
	}

	
	/**
	 * 设置星座图标
	 */
	private void refreshAstroImage(Context context,String starName,ImageView imageView) {
		// A null name leaves the icon untouched.
		if (starName != null) {
			String[] astros = context.getResources()
					.getStringArray(R.array.star_list);
			for (int i = 0; i < astros.length; i++) {
				if (starName.equals(astros[i])) {
					String name = "star_" + i;// 获取图片文件名
					imageView.setImageResource(HelperUtils.getInstance()
							.getDrawableIdByName(context, name));
					break;
				}
			}
		}
	}
}
