package com.dravotra.horoscope.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.horoscope.PluginChatActivity;
import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.List;

/**
 * Plugin cells of a plugin page; a tap opens the plugin's chat.
 */
public class AdapterPluginItem extends BaseAdapter {

	private Context context;
	private List<Plugin> plugins;

	public AdapterPluginItem(Context context, List<Plugin> plugins) {
		this.context = context;
		this.plugins = plugins;
	}

	@Override
	public int getCount() {
		return plugins == null ? 0 : plugins.size();
	}

	@Override
	public Object getItem(int position) {
		return plugins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.IItemSearchPlugin item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.i_item_search_plugin, null);
			item = new SS.IItemSearchPlugin(convertView);
			convertView.setTag(item);
		} else {
			item = (SS.IItemSearchPlugin) convertView.getTag();
		}
		final Plugin plugin = (Plugin) getItem(position);
		item.mTextName.setText(plugin.getName());
		item.mTextFollowNum.setText(plugin.getFollower_num() + "人关注");
		ImageDownloader.download(item.mImgAvartar, plugin.getAvartar(), ImageOptions.cacheOnDisk(HelperUtils.getInstance().getPluginIconByStarName(context, plugin.getName())));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PluginChatActivity.class);
				intent.putExtra("plugin", plugin);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
