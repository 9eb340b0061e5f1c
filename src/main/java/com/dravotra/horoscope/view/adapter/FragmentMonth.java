/*
 * Shows the monthly horoscope for the chosen star sign, drawn from a local cache and refreshed
 * from the server. When the view is created, initData reads the star name from preferences.
 * getHoroscope then shows cached JSON for that star and requests fresh data once the cache is ten
 * minutes old. onRequestFinished caches a matching reply and redraws. A receiver registered while
 * the fragment is attached reloads on star changes and takes screenshots for sharing.
 */
package com.dravotra.horoscope.view.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravotra.horoscope.HoroscopeActivity;
import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestHoroscope;
import com.dravotra.horoscope.http.response.ResponseHoroscope;
import com.dravotra.horoscope.model.Horoscope;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.MiscUtils;

import org.json.JSONObject;

public interface FragmentMonth {
	
	public  class MonthFragment extends Fragment implements PlayRequestListener {
		private static final String TAG = MonthFragment.class.getSimpleName();
		private IntentFilter filter = new IntentFilter("com.horoscope.blsm.changed");
		private MyReceiver receiver = new MyReceiver(); // 接收信息
		private String starName;
		private Horoscope horoscope;
		SS.IItemTabMonth self;

		public MonthFragment() {
			Logger.d(TAG, "new Instance.");
		}

		public static MonthFragment newInstance() {
			MonthFragment fragment = new MonthFragment();
			Bundle args = new Bundle();
			args.putInt("num", 0);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			Logger.i(TAG, "onActivityCreated");
		}

		@Override
		public void onAttach(Activity activity) {
			Logger.i(TAG, "onAttach");
			super.onAttach(activity);
			try {
				filter.addAction("com.horoscope.blsm.starshareshot");
				// Registration failures are only printed, so the fragment still attaches but gets
				// no broadcasts.
				getActivity().registerReceiver(receiver, filter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onDetach() {
			Logger.i(TAG, "onDetach");
			super.onDetach();
			try {
				// Paired with onAttach; if the receiver was never registered, the exception from
				// unregistering is only printed.
				getActivity().unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onResume() {
			super.onResume();
			Logger.i(TAG, "onResume");
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Logger.i(TAG, "onCreate");
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			final View conView = inflater.inflate(R.layout.i_item_tab_month, container, false);
			self = new SS.IItemTabMonth(conView);
			initData();
			getHoroscope();
			return conView;
		}

		/**
		 * The preferences file name joins the app name and the app version, and the lookup falls
		 * back to the default_star string. If anything throws, starName keeps its earlier value.
		 */
		final synchronized void initData() {
			try {
				SharedPreferences sp = getActivity().getSharedPreferences(
						getString(R.string.app_name) + MiscUtils.getAppVersion(getActivity()),
						Context.MODE_PRIVATE);
				starName = sp.getString("default_star", getString(R.string.default_star));
				Logger.e(TAG, starName + ",horoscope:" + horoscope);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 获取星座信息
		 */
		private void getHoroscope() {
			try {
				// The cache key is "h_month" plus the star name. An entry that fails to parse
				// leaves horoscope unchanged.
				horoscope = new Horoscope(new JSONObject(HelperUtils.getInstance().getPreString(getActivity(), "h_month" + starName)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Cached data is shown only when it belongs to the current star; otherwise the
				// spinner hides the content.
				if (horoscope != null && starName != null && starName.equals(horoscope.getStar_name())) {
					try {
						refreshView(horoscope);
					} catch (Exception e) {
						e.printStackTrace();
					}
					self.mProgressBar.setVisibility(View.GONE);
				} else {
					self.mProgressBar.setVisibility(View.VISIBLE);
					self.mContentLayout.setVisibility(View.INVISIBLE);
				}
				// The save time of the same key decides freshness, and Math.abs also measures a
				// future time by its distance. For example, a save 4 minutes ago skips the
				// request, while one 11 minutes ago sends it.
				long lastSaveTime = HelperUtils.getInstance().getPreStringLastSaveTime(getActivity(), "h_month" + starName);
				// refresh from the server at most every 10 minutes
				if (Math.abs(System.currentTimeMillis() - lastSaveTime) >= 600000L) {
					RequestHoroscope request = new RequestHoroscope();
					request.setStarName(starName);
					request.getRequestParams().put("type", "month");
					PlayNetworkCenter.getInstance().startRequest(getActivity(), request, this);
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public void setStarName(String starName) {
			this.starName = starName;
		}

		@Override
		public void onRequestFinished(ResultType resultType, PlayResponse response) {
			Logger.i(TAG, "resultType:" + resultType.nativeString);
			self.mProgressBar.setVisibility(View.GONE);
			if (response != null && response instanceof ResponseHoroscope) {
				ResponseHoroscope hrscp = (ResponseHoroscope) response;
				// Only a reply naming the current star is kept, so replies that arrive after a
				// star switch are dropped. Its raw body is cached under the key that getHoroscope
				// reads.
				if (hrscp.getHoroscope() != null && starName != null
						&& starName.equals(hrscp.getHoroscope().getStar_name())) {
					horoscope = hrscp.getHoroscope();
					if (hrscp.getBodyContent() != null) {
						HelperUtils.getInstance().savePreString(getActivity(), hrscp.getBodyContent(), "h_month" + starName);
					}
				}
				Logger.i(TAG, horoscope != null ? horoscope.toString() : "");
			}
			// A failed request still shows the previous horoscope if it matches the star;
			// otherwise the no-data view appears.
			refreshView(horoscope != null && starName != null && starName.equals(horoscope.getStar_name()) ? horoscope : null);
		}

		public void setHoroscope(Horoscope horoscope) {
			this.horoscope = horoscope;
		}

		/**
		 * Null shows a no-data message, and clicking it reruns initData and getHoroscope as a
		 * retry. Otherwise the title joins the star name, the update time and a Chinese word
		 * meaning "fortune".
		 */
		private void refreshView(Horoscope horoscope) {
			if (horoscope != null) {
				try {
					self.mContentLayout.setVisibility(View.VISIBLE);
					self.mProgressBar.setVisibility(View.GONE);
					self.mTitle.setText(horoscope.getStar_name() + horoscope.getUpdate_time() + "运势");
					self.mTvOverviewDesc.setText(horoscope.getOverview_desc());
					self.mTvHealthDesc.setText(horoscope.getHealth_desc());
					self.mTvLoveDesc.setText(horoscope.getLove_desc());
					self.mTvWealthDesc.setText(horoscope.getWealth_desc());
					self.mTvWorkDesc.setText(horoscope.getWork_desc());
					self.mTvNoData.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				self.mTvNoData.setVisibility(View.VISIBLE);
				self.mContentLayout.setVisibility(View.GONE);
				self.mProgressBar.setVisibility(View.GONE);
				self.mTvNoData.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						self.mTvNoData.setVisibility(View.GONE);
						initData();
						getHoroscope();
					}
				});
			}
		}

		/**
		 * 广播接受方法
		 * */
		private class MyReceiver extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Defaults to -1, so a broadcast without this extra never triggers a screenshot.
				int item = intent.getIntExtra("item", -1);
				Logger.i(TAG, "monthTabReceive:" + intent.getAction() + item);
				// tab标签更新
				if (intent != null && "com.horoscope.blsm.changed".equals(intent.getAction())) {
					initData();
					getHoroscope();
				}
				// 截图
				if (intent != null && "com.horoscope.blsm.starshareshot".equals(intent.getAction()) && item == 3) {
					// Only item 3 triggers a screenshot, and the cast requires a HoroscopeActivity
					// host. The overview text is copied into shareContent before the scroll view
					// is captured.
					HoroscopeActivity activity = (HoroscopeActivity) getActivity();
					if (horoscope != null) {
						activity.shareContent = horoscope.getOverview_desc();
					}
					activity.shot(self.mScrollView);
				}
			}
		}
	}

}
