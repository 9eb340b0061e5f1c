package com.dravotra.horoscope.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.model.Plugin;

import java.util.List;

/**
 * Pages of the plugin tab's gallery, each a grid of up to PAGE_SIZE plugins in list order.
 */
public class AdapterPagerPlugin extends BaseAdapter {
	private static final int PAGE_SIZE = 9;

	private Context context;
	private List<Plugin> plugins;

	public AdapterPagerPlugin(Context context, List<Plugin> plugins) {
		this.context = context;
		this.plugins = plugins;
	}

	@Override
	public int getCount() {
		return (plugins.size() + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	@Override
	public Object getItem(int position) {
		return plugins.subList(position * PAGE_SIZE, Math.min(plugins.size(), (position + 1) * PAGE_SIZE));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View page = LayoutInflater.from(context).inflate(R.layout.i_item_pluginpage, null);
		page.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		SS.IItemPluginpage pageView = new SS.IItemPluginpage(page);
		pageView.mGridView.setAdapter(new AdapterPluginItem(context, (List<Plugin>) getItem(position)));
		return page;
	}
}
