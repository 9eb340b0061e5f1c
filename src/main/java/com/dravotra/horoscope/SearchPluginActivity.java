/*
 * Shows a paged list of plugins fetched from the server. requestPlugins sends one page at a time,
 * and the loading flag stops a second request while one is in flight. onRequestFinished appends
 * each page to the list the adapter wraps and then advances the page counter. The list footer acts
 * as a "load more" row that appears only after a full page arrives. Tapping a plugin row opens its
 * detail screen, and tapping the footer requests the next page.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestPlugins;
import com.dravotra.horoscope.http.response.ResponsePlugins;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.view.adapter.AdapterSearchPluginItem;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchPluginActivity extends Activity implements
		PlayRequestListener{

	private SS.IActivitySearchPlugin self;
	private AdapterSearchPluginItem adpter;
	SS.IItemListviewFooter footer;

	/**
	 * 1-based page to request next; it grows only after a successful response, so a failed request
	 * is retried with the same page.
	 */
	private int page = 1; // 分页初始请求页面
	/**
	 * Page size sent to the server, also used as the threshold for showing the footer.
	 */
	private int per = 20; // 每页请求20
	/**
	 * The adapter wraps this same list instance, so addAll followed by notifyDataSetChanged is
	 * enough to show new rows.
	 */
	private List<Plugin> plugins = new ArrayList<Plugin>();
	/**
	 * Set before a request is sent and cleared on any result, so repeated footer taps while
	 * waiting do not send duplicate requests.
	 */
	private boolean loading = false; // 是否有请求正在进行
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.IActivitySearchPlugin(this);
		self.mTitle.setText(getString(R.string.title_activity_search_plugin));
		self.mIcon.setVisibility(View.INVISIBLE);
		self.mIconBack.setVisibility(View.VISIBLE);
		self.mImgMemu.setVisibility(View.INVISIBLE);
		self.mIconBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
               SearchPluginActivity.this.finish();
			}
		});
		adpter = new AdapterSearchPluginItem(SearchPluginActivity.this, plugins);
		View footerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.i_item_listview_footer, null);
		footer =  new SS.IItemListviewFooter(footerView);
		// Footer stays hidden until a full first page shows there may be more.
		footer.mFooterLayout.setVisibility(View.GONE);
		// The footer is added before setAdapter, which older ListView versions require.
		self.mListViewPlugins.addFooterView(footerView);
		self.mListViewPlugins.setAdapter(adpter);
		requestPlugins();
		self.mListViewPlugins.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The footer's position equals plugins.size(). With 20 plugins, rows 0 to 19 open
				// details and position 20, the footer, loads the next page.
				if(plugins != null && position < plugins.size()){
					Intent intent = new Intent(SearchPluginActivity.this,PluginInfoActivity.class);
					// The cast requires Plugin to be Serializable; otherwise it throws
					// ClassCastException.
					intent.putExtra("plugin", (Serializable)plugins.get(position));
					startActivity(intent);
				} else{
			        requestPlugins();
				}
			}
        });
	}

	private void requestPlugins() {
		if (loading) {
			return;
		}
		loading = true;
		RequestPlugins requestPlugins = new RequestPlugins();
		requestPlugins.setPage(page);
		requestPlugins.setPer(per);
		requestPlugins.setRequestPluginType(RequestPlugins.RequestPluginType.ALL);
		PlayNetworkCenter.getInstance().startRequest(this, requestPlugins, this);
    }
	
	@Override
	public void onRequestFinished(ResultType type, PlayResponse response) {
		// Cleared for failures too, so the user can retry with another footer tap.
		self.mProgressLayout.setVisibility(View.GONE);
		loading = false;
		if (type == ResultType.SUCCESS && response != null
				&& response instanceof ResponsePlugins) {
			ResponsePlugins r = (ResponsePlugins) response;
			if (r.getPlugins() != null) {
				plugins.addAll(r.getPlugins());
				adpter.notifyDataSetChanged();
			}
			// A full page (20 items returned with per 20) suggests more pages and shows the
			// footer; a short page such as 7 items, or a null list, hides it.
			footer.mFooterLayout.setVisibility((r.getPlugins() != null && r.getPlugins().size() >= per) ? View.VISIBLE : View.GONE);
			// Resets the footer from its loading look back to the idle "load more" text.
			footer.mProgressBar.setVisibility(View.GONE);
			footer.mTextLoading.setVisibility(View.GONE);
			footer.mTextLoadMore.setVisibility(View.VISIBLE);
			page++;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking; each onResume call is paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
