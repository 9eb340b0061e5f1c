/*
 * Shows plugins in a paged view with page-indicator dots. The view is first filled from the local
 * database: followed plugins when a user is logged in, all plugins otherwise. A RequestPlugins
 * call through PlayNetworkCenter then fetches fresh data. onRequestFinished stores the result with
 * insertBatch and redraws from the database. lastRequestTime and firstInit are instance fields, so
 * they persist across view recreations while this fragment instance lives.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestPlugins;
import com.dravotra.horoscope.http.response.ResponsePlugins;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.horoscope.utils.MiscUtils;
import com.dravotra.horoscope.view.adapter.AdapterPagerPlugin;

import java.util.ArrayList;
import java.util.List;

public class TabPluginFragemnt extends Fragment implements PlayRequestListener {

	private static final String TAG = TabPluginFragemnt.class.getSimpleName();

	SS.IItemTabplugin self;

	View layout = null;

	/**
	 * Set only after a successful response. In the else branch below, a request made 20 seconds
	 * after a success is skipped, because 20000 ms is not more than 30 * 1000.
	 */
	private long lastRequestTime = 0;

	/**
	 * Makes the progress layout show only the first time the view is created, because onCreateView
	 * clears the flag right after using it.
	 */
	private boolean firstInit = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.i_item_tabplugin, null);
		self = new SS.IItemTabplugin(layout);

		self.mTitle.setText(getString(R.string.i_tab_title_plugin));
		self.mImgFlipper.setVisibility(View.INVISIBLE);
		self.mImgShare.setVisibility(View.INVISIBLE);
		self.mImgMemu.setVisibility(View.INVISIBLE);
		self.mProgressLayout.setVisibility(firstInit ? View.VISIBLE : View.GONE);
		firstInit = false;
		// An empty list makes refreshPluginsUI load from the database. The result tells whether an
		// adapter was set.
		boolean hasCache = refreshPluginsUI(new ArrayList<Plugin>());
		if (hasCache) {
			/**发起请求，把网络拿回来的数据存到本地**/
			RequestPlugins rstPlugins = new RequestPlugins();
			// This fragment is the listener, so the response arrives in onRequestFinished.
			PlayNetworkCenter.getInstance().startRequest(getActivity(),rstPlugins, this);
		} else {
			self.mProgressLayout.setVisibility(View.GONE);
			// A request also requires MiscUtils.checkNet to report a connection.
			if (System.currentTimeMillis() - lastRequestTime > 30 * 1000
					&& MiscUtils.checkNet(getActivity())) {
				RequestPlugins rstPlugins = new RequestPlugins();
				PlayNetworkCenter.getInstance().startRequest(getActivity(),rstPlugins, this);
			}
		}
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from the database on each resume, so login changes or newly stored plugins show
		// up.
		refreshPluginsUI(new ArrayList<Plugin>());
	}

	@Override
	public View getView() {
		return super.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * A null or empty list falls back to the database query that matches the login state. It
	 * returns true once an adapter is set, and false if the list stays null or anything throws;
	 * the exception is only printed.
	 */
	private boolean refreshPluginsUI(List<Plugin> list) {
		boolean hasCache = false;
		
		try {
			User user = LoginUtils.getLoinUserInfos(getActivity());
			if (list == null || list.size() < 1) {
				if (user != null) {
					list = DBCenter.connect(getActivity()).getDbPluginManager().getLocalMeFollowedPlugins(0, 0);
				} else {
					list = DBCenter.connect(getActivity()).getDbPluginManager().getLocalPlugins(0, 0);
				}
			}

			if (list != null && list.size() >= 0) {
				AdapterPagerPlugin adp = new AdapterPagerPlugin(getActivity(),list);
				self.mPager.setAdapter(adp);
				adp.notifyDataSetChanged();

				// Dots are rebuilt on each call. With one page or none, no dots are added and no
				// selection listener is set.
				self.mLayoutPagePoint.removeAllViews();
				if (adp.getCount() > 1) {
					for (int i = 0; i < adp.getCount(); i++) {
						ImageView iv = new ImageView(getActivity());
						iv.setImageResource((i == 0) ? R.drawable.i_pagepoint_pressed
								: R.drawable.i_pagepoint_normal);
						self.mLayoutPagePoint.addView(iv);
					}

					self.mPager
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									Logger.d(TAG, "mOnItemChanged:" + position);
									int count = self.mLayoutPagePoint.getChildCount();
									for (int i = 0; i < count; i++) {
										ImageView iv = (ImageView) self.mLayoutPagePoint
												.getChildAt(i);
										// Highlights only the dot whose index equals the selected
										// position. For example, position 2 of 4 presses dot 2 and
										// resets dots 0, 1 and 3.
										iv.setImageResource((i == position) ? R.drawable.i_pagepoint_pressed
												: R.drawable.i_pagepoint_normal);
									}

								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
								}
							});

				}
				hasCache = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return hasCache;
	}

	@Override
	public void onRequestFinished(ResultType resultType,PlayResponse response) {
		
		// The progress layout is hidden on every outcome, before the response is checked.
		self.mProgressLayout.setVisibility(View.GONE);
		
		if(resultType == ResultType.SUCCESS)
		{
			Logger.i(TAG, "request:" + resultType.nativeString);
		}

		// Only ResponsePlugins responses are processed. An empty or null plugin list leaves the
		// database unchanged, but any error message is still shown and the UI redrawn.
		if (response != null && (response instanceof ResponsePlugins)) {

			ResponsePlugins rsp = (ResponsePlugins) response;
			if (rsp.getPlugins() != null && rsp.getPlugins().size() > 0) {
				DBCenter.connect(getActivity()).getDbPluginManager().insertBatch(rsp.getPlugins());
			}
			
			if(resultType == ResultType.SUCCESS) {
				lastRequestTime = System.currentTimeMillis();
			}
			if(!TextUtils.isEmpty(rsp.getErrorMsg()))
	        {
	        	Toast.makeText(getActivity(), rsp.getErrorMsg(), Toast.LENGTH_LONG).show();
	        }
			// Passing null makes the refresh reload from the database, which now includes the
			// inserted plugins.
			refreshPluginsUI(null);
		}
	}
	
	

}
