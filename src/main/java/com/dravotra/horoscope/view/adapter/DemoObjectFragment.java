/*
 * Fragment that shows a single Plugin in the grid of a plugin-page layout. setPlugin must be
 * called before onCreateView runs. That plugin is then wrapped in a one-element list and handed to
 * a new AdapterPluginItem.
 */
package com.dravotra.horoscope.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DemoObjectFragment extends Fragment {

	private static final String TAG = DemoObjectFragment.class.getSimpleName();
	private Plugin plugin = null;

	@Override
	public void onResume() {
		super.onResume();
		Logger.d(TAG, "on resume.");
	}

	@Override
	public void onStart() {
		Logger.d(TAG, "on start");
		super.onStart();
	}

	@Override
	public View getView() {
		return super.getView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.v(TAG, "on createview.");
		// The last two arguments ensure LayoutParams are inflated properly.
		final View rootView = inflater.inflate(R.layout.i_item_pluginpage, container, false);
		SS.IItemPluginpage bannerView = new SS.IItemPluginpage(rootView);
		// Without a plugin, the grid gets no adapter and stays empty.
		if (plugin != null) {
			List<Plugin> list = new ArrayList<Plugin>();
			list.add(plugin);
			AdapterPluginItem iAdapterPluginItem = new AdapterPluginItem(getActivity(), list);
			bannerView.mGridView.setAdapter(iAdapterPluginItem);
			iAdapterPluginItem.notifyDataSetChanged();
		}
		return rootView;
	}

	/**
	 * The plugin is read only in onCreateView, so a later call does not change a view that already
	 * exists.
	 */
	public void setPlugin(Plugin plugin) {
		this.plugin = plugin;
	}
}
