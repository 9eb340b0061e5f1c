/*
 * Shows the yearly horoscope for the star name saved in shared preferences. It displays a cached
 * JSON body first and requests fresh data once that cache is at least 10 minutes old. onCreateView
 * binds the layout, then initData reads the star name and getHoroscope loads the cache and may
 * start the request. onRequestFinished stores a response only if it matches the current star, then
 * refreshView shows either the content or a tappable no-data view. A receiver registered in
 * onAttach reloads on star changes and hands the overview text and scroll view to the activity for
 * a screenshot share.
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

/**
 * 年运历
 */
public interface FragmentYear {
	/**
	 * A class declared inside an interface is implicitly public and static, so it can be created
	 * without an enclosing instance.
	 */
	class YearFragment extends Fragment implements PlayRequestListener{
        private static final String TAG = YearFragment.class.getSimpleName() ;
        public YearFragment(){
            Logger.d(TAG, "new Instance.");
        }

        public static YearFragment newInstance() {
            YearFragment f = new YearFragment();
            Bundle args = new Bundle();
            args.putInt("num", 0);
            f.setArguments(args);
            return f;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Logger.i(TAG, "onActivityCreated");
        }

        /**
         * The filter starts with the star-changed action, and onAttach adds the share action just
         * before registering it.
         */
        private IntentFilter filter = new IntentFilter("com.horoscope.blsm.changed");
        private MyReceiver receiver = new MyReceiver();
		@Override
        public void onAttach(Activity activity) {
            Logger.i(TAG, "onAttach");
            super.onAttach(activity);
            try{
				filter.addAction("com.horoscope.blsm.starshareshot");
            	getActivity().registerReceiver(receiver, filter);
			}catch (Exception e) {
				e.printStackTrace();
			}
        }

        @Override
        public void onDetach() {
            Logger.i(TAG, "onDetach");
            super.onDetach();
			try {
				// Unregistering a receiver that is not registered throws IllegalArgumentException,
				// which this catch absorbs.
				getActivity().unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

        @Override
        public void onResume(){
        	super.onResume();
            Logger.i(TAG, "onResume");
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Logger.i(TAG, "onCreate");
        }

		/**
		 * Holds the inflated views and is null until onCreateView, so every method that touches
		 * the views needs the view created first.
		 */
		SS.IItemTabYear self;
		private String starName;
		private Horoscope horoscope;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View conView = inflater.inflate(R.layout.i_item_tab_year, container, false);
			// The holder must exist before getHoroscope runs, because that method switches its
			// progress bar and content layout.
			self = new SS.IItemTabYear(conView);

			initData();

			// 获取星座
			getHoroscope();

			return conView;
		}

		/**
		 * Reads the selected star from a preferences file named by app name plus app version,
		 * falling back to R.string.default_star when the key is absent.
		 */
		final synchronized void initData() {
			try {
				SharedPreferences sp = getActivity().getSharedPreferences(getString(R.string.app_name)
						+ MiscUtils.getAppVersion(getActivity()), Activity.MODE_PRIVATE);
				starName = sp.getString("default_star", getString(R.string.default_star));
				Logger.e(TAG, starName + ",horoscope:"+horoscope);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		/**
		 * 获取运势情况
		 */
		private void getHoroscope() {
			try {
				try {
					// The cache key is "h_year" plus the star name. If the body is missing or
					// unparsable, the exception is printed and horoscope keeps its earlier value,
					// which may belong to another star; the check below guards against that.
					horoscope = new Horoscope(new JSONObject(
							HelperUtils.getInstance().getPreString(getActivity(), "h_year" + starName)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 使用缓存数据并发起更新数据请求，根据上次刷新时间判断
				if (horoscope != null && starName != null && starName.equals(horoscope.getStar_name())) {
					try {
						refreshView(horoscope);
					} catch (Exception e) {
						e.printStackTrace();
					}
					self.mProgressBar.setVisibility(View.GONE);
				} else {
					// 没有缓存数据，启动加载画面
					self.mProgressBar.setVisibility(View.VISIBLE);
					self.mContentLayout.setVisibility(View.INVISIBLE);
				}
				
				// Example: saved 11 minutes ago gives 660000 ms, which is at least 600000, so a
				// request is sent; saved 5 minutes ago gives 300000, so the cached view stands.
				// Math.abs also treats a save time in the future as elapsed time.
				long lastSaveTime = HelperUtils.getInstance()
						.getPreStringLastSaveTime(getActivity(), "h_year" + starName);
				// 距上次保存超过 10 分钟才请求
				if (Math.abs(System.currentTimeMillis() - lastSaveTime) >= 600000L) {
					// 发送更新数据请求
					RequestHoroscope request = new RequestHoroscope();
					request.setStarName(starName);
					request.getRequestParams().put("type", "year");
					// Passing this as listener routes the result to onRequestFinished.
					PlayNetworkCenter.getInstance().startRequest(getActivity(), request, this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Only sets the field; the next initData call overwrites it from preferences.
		 */
		public void setStarName(String starName) {
			this.starName = starName;
		}

		// http 监听
		@Override
		public void onRequestFinished(ResultType resultType, PlayResponse response) {
			Logger.i(TAG, "resultType:" + resultType.nativeString);
			// Hidden for every result type, failures included, since refreshView below decides
			// what replaces it.
			self.mProgressBar.setVisibility(View.GONE);
			if (response != null && response instanceof ResponseHoroscope) {
				ResponseHoroscope hrscp = (ResponseHoroscope) response;
				if (hrscp.getHoroscope() != null && starName != null
						&& starName.equals(hrscp.getHoroscope().getStar_name())) {
					// horoscope is replaced and the raw body cached only when a horoscope was
					// parsed for the current star. Otherwise the previous value is kept, and shown only if it
					// is the current star's.
					horoscope = hrscp.getHoroscope();
					if (hrscp.getBodyContent() != null) {
						HelperUtils.getInstance().savePreString(getActivity(),
								hrscp.getBodyContent(), "h_year" + starName);
					}
				}
				Logger.i(TAG, horoscope != null ? horoscope.toString() : "");
			}
			// Passes null when there is no horoscope for the current star, which switches to the
			// no-data view.
			refreshView(horoscope != null && starName != null && starName.equals(horoscope.getStar_name()) ? horoscope : null);

		}

		public void setHoroscope(Horoscope horoscope) {
			this.horoscope = horoscope;
		}
		/**
		 * The parameter shadows the field, so this shows exactly what the caller passes.
		 */
		private void refreshView(Horoscope horoscope){

			if (horoscope != null) {
				try {
					self.mContentLayout.setVisibility(View.VISIBLE);
					self.mProgressBar.setVisibility(View.GONE);
					// The title joins star name, update time and "运势" with no separator.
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
				// Tapping the no-data view rereads the star and repeats the cache-then-request
				// path; the listener is set again on each empty refresh.
				self.mTvNoData.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 重新获取数据
						self.mTvNoData.setVisibility(View.GONE);
						initData();
						getHoroscope();
					}
				});
			}
		}
		private class MyReceiver extends BroadcastReceiver{

			@Override
			public void onReceive(Context context, Intent intent) {
				// Defaults to -1 when the extra is absent, so a share broadcast without it is
				// ignored here.
				int item = intent.getIntExtra("item",-1);
				Logger.i(TAG, "yearTabReceive:" + intent.getAction()+item);
				if (intent != null && "com.horoscope.blsm.changed".equals(intent.getAction())) {
					initData();
					getHoroscope();
				}
                // Only item value 4 makes this fragment take the screenshot.
                if (intent != null && "com.horoscope.blsm.starshareshot".equals(intent.getAction()) && item == 4) {
                	// The cast requires the host activity to be a HoroscopeActivity.
                	HoroscopeActivity activity = (HoroscopeActivity)getActivity();
                	if(horoscope != null){
                		// With no horoscope loaded, shareContent keeps whatever value it held
                		// before.
                		activity.shareContent = horoscope.getOverview_desc();
                	}
                	activity.shot(self.mScrollView);
                }
			}
		}
	}

}
