/*
 * Binds a list of Plugin objects to list rows that show each plugin's name, its follower count and
 * an avatar loaded through ImageDownloader. Rows are recycled, and each row view's tag holds the
 * holder built from it, so its child views are looked up only once.
 */
package com.dravotra.horoscope.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.List;

public class AdapterSearchPluginItem extends BaseAdapter {

	private Context context;
	private List<Plugin> plugins;

	public AdapterSearchPluginItem(Context context, List<Plugin> plugins) {
		this.context = context;
		this.plugins = plugins;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows.
		return plugins == null ? 0 : plugins.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes a non-null list and a position below getCount.
		return plugins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.IItemSearchPlugin item = null;
		// A row is inflated only when there is no view to recycle; the holder goes into the tag so
		// the else branch can reuse it.
		if (null == convertView) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.i_item_search_plugin, null);
			item = new SS.IItemSearchPlugin(convertView);
			convertView.setTag(item);
		} else {
			item = (SS.IItemSearchPlugin) convertView.getTag();
		}
		Plugin plugin = (Plugin) getItem(position);

		item.mTextName.setText(plugin.getName());
		// The count is followed by a Chinese suffix meaning "people following".
		item.mTextFollowNum.setText(plugin.getFollower_num() + "人关注");

		ImageDownloader.download(item.mImgAvartar, plugin.getAvartar(), ImageOptions.cacheOnDisk(R.drawable.ic_launcher));
		return convertView;
	}

}
