/*
 * Shows today's horoscope for the star saved in shared preferences, inside a fragment hosted by
 * HoroscopeActivity. onCreateView builds the view holder, reads the star name (initData) and then
 * loads data (getHoroscope). getHoroscope shows the cached JSON for that star at once and starts a
 * network request when the cache is old. onRequestFinished stores a matching response and redraws
 * through refreshView. A broadcast receiver, registered between onAttach and onDetach, reloads on
 * a star change and hands the scroll view to the activity for a screenshot share.
 */
package com.dravotra.horoscope.view.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravotra.horoscope.HoroscopeActivity;
import com.dravotra.horoscope.PluginChatActivity;
import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestHoroscope;
import com.dravotra.horoscope.http.response.ResponseHoroscope;
import com.dravotra.horoscope.model.Horoscope;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.MiscUtils;

import org.json.JSONObject;

public interface FragmentToday {
	/**
	 * Declared inside an interface, so the class is implicitly public and static and can be
	 * created without an outer instance.
	 */
	class TodayFragment extends Fragment implements PlayRequestListener {
		private String starName;

		/**
		 * Builds the fragment with an argument bundle holding "num" set to 0.
		 */
		public static TodayFragment newInstance() {
			TodayFragment fragment = new TodayFragment();
			Bundle args = new Bundle();
			args.putInt("num", 0);
			fragment.setArguments(args);
			return fragment;
		}

		private Horoscope horoscope;
		/**
		 * View holder built in onCreateView; getHoroscope, refreshView and the receiver all reach
		 * views through it, so they need onCreateView to have run first.
		 */
		SS.IItemTabToday self;

		public TodayFragment() {
			super();
			Logger.d(TAG, "new Instance.");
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
			// The filter is created with the "changed" action, and this adds the share action, so
			// one receiver gets both broadcasts.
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
				// Errors such as the receiver not being registered are only printed, so detaching
				// never fails here.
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
			View conView = inflater.inflate(R.layout.i_item_tab_today,
					container, false);
			// The holder must exist before getHoroscope, which changes progress and content
			// visibility.
			self = new SS.IItemTabToday(conView);
			initData();
			getHoroscope();
			return conView;
		}

		final synchronized void initData() {
			try {
				// The preferences file name is the app name plus the app version, so a new version
				// reads a fresh file and falls back to the default star.
				SharedPreferences sp = getActivity().getSharedPreferences(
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
				// Cache key is "h_today" plus the star name. If the entry is missing or fails to
				// parse, the exception leaves the previous horoscope in place, which is why the
				// star check below follows.
				horoscope = new Horoscope(new JSONObject(HelperUtils.getInstance().getPreString(getActivity(), "h_today"+starName)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (horoscope != null && starName != null && starName.equals(horoscope.getStar_name())) {//避免切换星座后替换不及时问题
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
				// Math.abs makes a clock set backwards count as age too; a cache saved 5 minutes
				// ago gives 300000 ms, under the limit, so no request is sent.
				long lastSaveTime = HelperUtils.getInstance().getPreStringLastSaveTime(getActivity(), "h_today"+starName);
				// request fresh data once the cache is ten minutes old
				if (Math.abs(System.currentTimeMillis()
						- lastSaveTime) >= 600000L) {
					RequestHoroscope request = new RequestHoroscope();
					request.setStarName(starName);
					request.getRequestParams().put("type", "today");
					PlayNetworkCenter.getInstance().startRequest(getActivity(), request, this);
				}
			} catch (Exception e) {

			}

		}

		public void setStarName(String starName) {
			this.starName = starName;
		}

		@Override
		public void onRequestFinished(ResultType resultType, PlayResponse response) {
			Logger.i(TAG, "resultType:" + resultType.nativeString);
			// Reached on failure too; refreshView then shows the last horoscope of this star, or
			// the no-data view when there is none.
			self.mProgressBar.setVisibility(View.GONE);
			// The instanceof test already rejects null. Only a horoscope for the current star
			// replaces the field and is cached, so a late reply for a previous star is dropped.
			if (response != null && response instanceof ResponseHoroscope) {
				ResponseHoroscope hrscp = (ResponseHoroscope) response;
				if (hrscp.getHoroscope() != null && starName != null
						&& starName.equals(hrscp.getHoroscope().getStar_name())) {
					this.horoscope = hrscp.getHoroscope();
					if(hrscp.getBodyContent()!=null)
					HelperUtils.getInstance().savePreString(getActivity(), hrscp.getBodyContent(), "h_today"+starName);
				}
				Logger.i(TAG, horoscope != null ? horoscope.toString() : "");
			}
			// A stored horoscope for another star is passed as null, so the no-data view shows
			// instead of stale content.
			refreshView(horoscope != null && starName != null
					&& starName.equals(horoscope.getStar_name()) ? horoscope : null);
		}

		private MyReceiver receiver = new MyReceiver();
		private IntentFilter filter = new IntentFilter(
				"com.horoscope.blsm.changed");

		private class MyReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing extra gives -1, which never matches item 0, so such a share broadcast
				// is ignored.
				int item = intent.getIntExtra("item", -1);
				Logger.i(TAG, "todayTabReceive:" + intent.getAction() + item);
				if (intent != null
						&& "com.horoscope.blsm.changed"
								.equals(intent.getAction())) {
					initData();
					getHoroscope();
				}
				if (intent != null
						&& "com.horoscope.blsm.starshareshot".equals(intent
								.getAction()) && item == 0) {//只接收当前项事件
					// Casts the host, so the share path works only while attached to
					// HoroscopeActivity; the description is set only when a horoscope exists, but
					// the shot is taken either way.
					HoroscopeActivity activity = (HoroscopeActivity) getActivity();
					if(horoscope!=null)
						activity.shareContent = horoscope.getDescription();
					activity.shot(self.mScrollView);
				}
			}
		}

		public void setHoroscope(Horoscope horoscope) {
			this.horoscope = horoscope;
		}

		private static final String TAG = TodayFragment.class.getSimpleName();

		private void refreshView(final Horoscope horoscope) {
			if (horoscope != null) {
				try {
					self.mContentLayout.setVisibility(View.VISIBLE);
					self.mProgressBar.setVisibility(View.GONE);
					// The title joins star name, update time and the suffix with no separator.
					self.mTitle.setText(horoscope.getStar_name()
							+ horoscope.getUpdate_time() + "运势");
					self.mTvLuckyColor.setText(horoscope.getLucky_color());
					self.mTvLuckyNumber.setText(horoscope.getLucky_number());
					self.mTvFastMatch.setText(horoscope.getFast_match());
					self.mTvFastMatch.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opens a chat only when the fast-match text exactly equals one of the
							// star_list names; any other text makes the tap do nothing.
							String starName = horoscope.getFast_match();
							String[] names = getActivity().getResources().getStringArray(R.array.star_list);
							boolean ok = false;
							for(String name:names){
								if(name.equals(starName)){
									ok = true;
								}
							}
							if(ok){
								Intent intent = new Intent(getActivity(),PluginChatActivity.class);
								Plugin plugin = new Plugin(starName);
								intent.putExtra("plugin", plugin);
								getActivity().startActivity(intent);
							}
						}
					});
					self.mTvLabelDescription.setText("今日概况："+horoscope.getDescription());
					refreshAstroImage(horoscope.getStar_name());
					self.mRbOverviewIndex.setImageResource(getIndexImg(horoscope.getOverview_index()));
					self.mTvOverviewIndex.setText(getIndexValue(horoscope.getOverview_index())+"");
					self.mRbHealthIndex.setImageResource(getIndexImg(horoscope.getHealth_index()));
					self.mTvHealthIndex.setText(getIndexValue(horoscope.getHealth_index())+"");
					self.mRbLoveIndex.setImageResource(getIndexImg(horoscope.getLove_index()));
					self.mTvLoveIndex.setText(getIndexValue(horoscope.getLove_index())+"");
					self.mRbWorkIndex.setImageResource(getIndexImg(horoscope.getWork_index()));
					self.mTvWorkIndex.setText(getIndexValue(horoscope.getWork_index())+"");
					self.mRbWealthIndex.setImageResource(getIndexImg(horoscope.getWealth_index()));
					self.mTvWealthIndex.setText(getIndexValue(horoscope.getWealth_index())+"");
					self.mTvNoData.setVisibility(View.GONE);
					// The Handler binds to the calling thread's looper (the UI thread here) and
					// starts the index animations 2000 ms after the images are set.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							showAnaimation(self.mRbOverviewIndex);
							showAnaimation(self.mRbHealthIndex);
							showAnaimation(self.mRbLoveIndex);
							showAnaimation(self.mRbWealthIndex);
							showAnaimation(self.mRbWorkIndex);
						}

					}, 2000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				self.mTvNoData.setVisibility(View.VISIBLE);
				self.mContentLayout.setVisibility(View.GONE);
				self.mProgressBar.setVisibility(View.GONE);
				// Tapping the no-data text reruns the full load: star name, cache, then a request
				// if the cache is old.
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
		 * Stopping before starting restarts the frame animation from its first frame; a drawable
		 * that is not an AnimationDrawable throws ClassCastException, which is silently ignored.
		 */
		final void showAnaimation(ImageView imageView) {
			try {
				Drawable object = imageView.getDrawable();
				AnimationDrawable animation = (AnimationDrawable) object;
				animation.stop();
				animation.start();
			} catch (Exception e) {
			}
		}

		private String getIndexValue(String value) {
			return value;
		}

		/**
		 * Maps a percentage to one of five "rb_" animations in 20-point bands. "73%" becomes 73,
		 * falls in the 61 to 80 band and gives rb_4. Scores up to 20, including negatives, and
		 * scores above 100 keep rb_1. A null or non-numeric value is caught and returns 0.
		 */
		private int getIndexImg(String value) {
			int id = 0;
			try {
				int score = Integer.valueOf(value.replace("%", ""));
				int _id = 1;
				if (score <= 20) {
					_id = 1;
				} else if (score <= 40) {
					_id = 2;
				} else if (score <= 60) {
					_id = 3;
				} else if (score <= 80) {
					_id = 4;
				} else if (score <= 100) {
					_id = 5;
				}
				id = HelperUtils.getInstance().getAnimdByName(getActivity(),
						"rb_" + _id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return id;
		}

		/**
		 * The star's position in star_list picks the icon, so the third name gives "star_2". If
		 * the name is not listed, the old icon stays, but the click listener is still set to open
		 * a chat for that name.
		 */
		private void refreshAstroImage(final String starName) {
			if (starName == null)
				return;
			String[] astros = getResources().getStringArray(R.array.star_list);
			for (int i = 0; i < astros.length; i++) {
				if (starName.equals(astros[i])) {
					String name = "star_" + i;
					self.mIcon.setImageResource(HelperUtils.getInstance()
							.getDrawableIdByName(getActivity(), name));
					break;
				}
			}
			self.mIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),PluginChatActivity.class);
					Plugin plugin = new Plugin(starName);
					intent.putExtra("plugin", plugin);
					getActivity().startActivity(intent);
				}
			});
		}
	}
}
