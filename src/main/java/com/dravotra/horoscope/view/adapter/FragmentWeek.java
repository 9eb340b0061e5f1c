/*
 * Shows this week's horoscope for the sign saved under "default_star", following the same
 * cache-then-network cycle as the tomorrow tab. It uses the key "h_week" plus the sign and sends
 * request type "week". A reply for a different sign is dropped without a redraw. The title is
 * rebuilt from the update-time range with the years removed. On a share broadcast with item 2, one
 * of four descriptions is chosen from the current time before the host activity's screenshot is
 * taken.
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

public interface FragmentWeek {
	public static class WeekFragment extends Fragment implements
			PlayRequestListener {

		private final static String TAG = WeekFragment.class.getSimpleName();
		private String starName;
		private Horoscope horoscope;
		private IntentFilter filter = new IntentFilter(
				"com.horoscope.blsm.changed");
		/**
		 * Registered in onAttach and unregistered in onDetach; failures in either call are printed
		 * and ignored.
		 */
		private MyReceiver receiver = new MyReceiver();

		public WeekFragment() {
			Logger.d(TAG, "new Instance.");
		}

		public static WeekFragment newInstance() {
			WeekFragment fragment = new WeekFragment();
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
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View conView = inflater.inflate(
					R.layout.i_item_tab_week, container, false);
			// self is assigned before initData and getHoroscope because getHoroscope writes into
			// its views right away.
			self = new SS.IItemTabMonth(conView);
			initData();
			getHoroscope();
			return conView;
		}

		/**
		 * The preferences file is named after the app name plus the version; if no sign is saved,
		 * the default_star resource is used.
		 */
		final synchronized void initData() {

			try {
				SharedPreferences sp = getActivity()
						.getSharedPreferences(
								getString(R.string.app_name)
										+ MiscUtils.getAppVersion(getActivity()),
								Context.MODE_PRIVATE);
				starName = sp.getString("default_star",
						getString(R.string.default_star));
				Logger.e(TAG, starName + ",horoscope:" + horoscope);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		final void getHoroscope() {
			try {
				// Only this cache parse is guarded, so exceptions from the view or network steps
				// below reach the caller. On a parse failure, horoscope keeps its previous value,
				// which the star name check then screens out.
				horoscope = new Horoscope(new JSONObject(HelperUtils
						.getInstance().getPreString(getActivity(),
								"h_week" + starName)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (horoscope == null || starName == null
					|| !starName.equals(horoscope.getStar_name())) {
				self.mProgressBar.setVisibility(View.VISIBLE);
				self.mContentLayout.setVisibility(View.INVISIBLE);
			} else {
				try {
					refreshView(horoscope);
				} catch (Exception e) {
					e.printStackTrace();
				}
				self.mProgressBar.setVisibility(View.GONE);
			}
			long lastSaveTime = HelperUtils.getInstance()
					.getPreStringLastSaveTime(getActivity(),
							"h_week" + starName);
			// Ask the server again once the cached copy is ten minutes old
			if (Math.abs(System.currentTimeMillis() - lastSaveTime) >= 600000L) {
				RequestHoroscope request = new RequestHoroscope();
				request.setStarName(starName);
				request.getRequestParams().put("type", "week");
				PlayNetworkCenter.getInstance().startRequest(getActivity(),
						request, this);
			}
		}

		public void setStarName(String starName) {
			this.starName = starName;
		}

		@Override
		public void onRequestFinished(ResultType resultType, PlayResponse response) {
			// The spinner is hidden before the response is examined, so it is down on every path,
			// including the early return.
			Logger.i(TAG, "resultType:" + resultType.nativeString);
			self.mProgressBar.setVisibility(View.GONE);
			if (response != null && response instanceof ResponseHoroscope) {
				ResponseHoroscope hrscp = (ResponseHoroscope) response;
				if (hrscp.getHoroscope() != null) {
					// The reply belongs to another sign, for example one chosen while the request
					// was in flight. The method returns without redrawing, leaving the content as
					// it was.
					if (starName == null
							|| !starName.equals(hrscp.getHoroscope().getStar_name())) {
						return;
					}
					this.horoscope = hrscp.getHoroscope();
					if (hrscp.getBodyContent() != null) {
						HelperUtils.getInstance().savePreString(getActivity(),
								hrscp.getBodyContent(),
								"h_week" + starName);
					}
				}
				Logger.i(TAG, (horoscope != null ? horoscope.toString() : ""));
			}
			// Redraws with the kept horoscope when it matches the current sign; otherwise it shows
			// the retry view.
			refreshView(horoscope != null && starName != null
					&& starName.equals(horoscope.getStar_name()) ? horoscope : null);
		}

		public void setHoroscope(Horoscope horoscope) {
			this.horoscope = horoscope;
		}

		SS.IItemTabMonth self;

		private void refreshView(Horoscope horoscope) {
			if (horoscope != null) {
				try {
					self.mContentLayout.setVisibility(View.VISIBLE);
					self.mProgressBar.setVisibility(View.GONE);
					try {
						// This plain title stays if the range below cannot be parsed. For example,
						// an update time with no "-" leaves arrays with one element, and arrays[1]
						// throws into the empty catch.
						self.mTitle.setText(horoscope.getStar_name()
								+ "本周运势");
						// The update time is split on "-", and its first two parts become the
						// start and end of the week.
						String update_time = horoscope.getUpdate_time();
						String[] arrays = update_time.split("-");
						String minDate = arrays[0];
						String maxDate = arrays[1];
						// Drop the year part from both ends of the week range
						String dateEnd = minDate.replaceFirst(".{1,4}年", "")
								+ "-" + maxDate.replaceFirst(".{1,4}年", "");
						self.mTitle.setText(horoscope.getStar_name() + dateEnd
								+ "周运势");
					} catch (Exception e) {

					}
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
				// Tapping the no-data view hides it, rereads the sign and loads again.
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

		private class MyReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Without an "item" extra the value is -1, which never matches the week tab, so
				// the share branch is skipped.
				int item = intent.getIntExtra("item", -1);
				Logger.i(TAG, "weekTabReceive:" + intent.getAction()
						+ item);
				if (intent != null
						&& "com.horoscope.blsm.changed".equals(intent
								.getAction())) {
					initData();
					getHoroscope();
				}
				// Item 2 is the week tab
				if (intent != null
						&& "com.horoscope.blsm.starshareshot".equals(intent
								.getAction()) && (item == 2)) {
					HoroscopeActivity activity = (HoroscopeActivity) getActivity();
					if(horoscope != null){
						// Pick one of the four descriptions to share
						int time = (int) (System.currentTimeMillis() % 4);
						// currentTimeMillis is positive, so the remainder is always 0 to 3 and one
						// case always runs. The overview description is never chosen.
						switch (time) {
						case 0:
							activity.shareContent = horoscope.getHealth_desc();
							break;
						case 1:
							activity.shareContent = horoscope.getLove_desc();
							break;
						case 2:
							activity.shareContent = horoscope.getWork_desc();
							break;
						case 3:
							activity.shareContent = horoscope.getWealth_desc();
							break;
						}
					}
					// The screenshot is taken even when no horoscope is loaded; in that case
					// shareContent keeps whatever the activity already held.
					activity.shot(self.mScrollView);
				}
			}
		}

	}
}
