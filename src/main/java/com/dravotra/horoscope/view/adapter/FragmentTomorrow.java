/*
 * Shows tomorrow's horoscope for the star sign saved under "default_star" in the app's
 * preferences. When the view is created it reads that sign, draws any cached JSON stored under
 * "h_tomorrow" plus the sign, and asks the server again when that cache's save time is ten minutes
 * or more away from now. The reply comes back to onRequestFinished, which caches the raw body and
 * redraws. A receiver registered while the fragment is attached reloads on the "changed" action
 * and, for item 1 of the "starshareshot" action, passes the description and scroll view to the
 * host activity's screenshot.
 */
package com.dravotra.horoscope.view.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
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
import com.dravotra.horoscope.StarSymbolActivity;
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

public interface FragmentTomorrow {
	/**
	 * Implements PlayRequestListener so that the network center calls this fragment back directly
	 * with the reply to its own request.
	 */
	public static class TomorrowFragment extends Fragment implements
			PlayRequestListener {

		private final static String TAG = TomorrowFragment.class
				.getSimpleName();
		private String starName;
		private Horoscope horoscope;
		/**
		 * The filter starts with only the "changed" action; onAttach adds the share action before
		 * registering.
		 */
		private IntentFilter filter = new IntentFilter(
				"com.horoscope.blsm.changed");
		/**
		 * One receiver per fragment, registered in onAttach and unregistered in onDetach, so
		 * broadcasts arrive only while the fragment is attached.
		 */
		private MyReceiver receiver = new MyReceiver();

		public TomorrowFragment() {
			Logger.d(TAG, "new Instance.");
		}

		/**
		 * The argument bundle holds "num" = 0; nothing in this class reads it.
		 */
		public static TomorrowFragment newInstance() {
			TomorrowFragment fragment = new TomorrowFragment();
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
			// getActivity() is non-null here because super.onAttach has already run; if
			// registration fails, the error is printed and the fragment gets no broadcasts.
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
				// If registration failed in onAttach, Android throws IllegalArgumentException
				// here, and the catch absorbs it.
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
					R.layout.i_item_tab_today, container, false);
			// self must be set before getHoroscope runs, because getHoroscope and refreshView
			// write straight into its views.
			self = new SS.IItemTabToday(conView);
			initData();
			getHoroscope();
			return conView;
		}

		/**
		 * The preferences file name is the app name plus the app version, so each version reads
		 * its own file; if no sign is saved, the default_star string resource is used.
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
				try {
					// A missing or malformed cache string throws and is printed, and horoscope
					// keeps whatever value it had, which may belong to an earlier sign; the star
					// name check below catches that case.
					horoscope = new Horoscope(new JSONObject(HelperUtils
							.getInstance().getPreString(getActivity(),
									"h_tomorrow" + starName)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// With no cached horoscope for the current sign, the spinner stays up and the
				// content is hidden until the network reply arrives.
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
				// The save time is read under the same key as the cached JSON, so the age check
				// refers to exactly the copy drawn above.
				long lastSaveTime = HelperUtils.getInstance()
						.getPreStringLastSaveTime(getActivity(),
								"h_tomorrow" + starName);
				// Ask the server again once the cached copy is ten minutes old
				if (Math.abs(System.currentTimeMillis() - lastSaveTime) >= 600000L) {
					RequestHoroscope request = new RequestHoroscope();
					request.setStarName(starName);
					// The "type" parameter selects tomorrow's reading; the request is sent with
					// this fragment as listener.
					request.getRequestParams().put("type", "tomorrow");
					PlayNetworkCenter.getInstance().startRequest(getActivity(),
							request, this);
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
				if (hrscp.getHoroscope() != null && starName != null
						&& starName.equals(hrscp.getHoroscope().getStar_name())) {
					this.horoscope = hrscp.getHoroscope();
					if (hrscp.getBodyContent() != null) {
						// The raw body is stored so that the next getHoroscope can parse it and
						// take its save time for the ten-minute check.
						HelperUtils.getInstance().savePreString(getActivity(),
								hrscp.getBodyContent(),
								"h_tomorrow" + starName);
					}
				}
				Logger.i(TAG, (horoscope != null ? horoscope.toString() : ""));
			}
			refreshView(horoscope != null && starName != null
					&& starName.equals(horoscope.getStar_name()) ? horoscope : null);
		}

		public void setHoroscope(Horoscope horoscope) {
			this.horoscope = horoscope;
		}

		/**
		 * Null until onCreateView, so every method that touches views needs the view to exist
		 * first.
		 */
		SS.IItemTabToday self;

		private void refreshView(final Horoscope horoscope) {
			if (horoscope != null) {
				try {
					self.mTvNoData.setVisibility(View.GONE);
					self.mContentLayout.setVisibility(View.VISIBLE);
					self.mProgressBar.setVisibility(View.GONE);
					// The title is the star name, then the update time, then the suffix "运势".
					self.mTitle.setText(horoscope.getStar_name()
							+ horoscope.getUpdate_time() + "运势");
					self.mTvLuckyColor.setText(horoscope.getLucky_color());
					self.mTvLuckyNumber.setText(horoscope.getLucky_number());
					self.mTvFastMatch.setText(horoscope.getFast_match());
					self.mTvFastMatch.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The lucky-match sign opens a chat only when it is one of the names
							// in star_list; any other text does nothing on click.
							String starName = horoscope.getFast_match();
							String[] names = getActivity().getResources()
									.getStringArray(R.array.star_list);
							boolean ok = false;
							for (String string : names) {
								if (string.equals(starName)) {
									ok = true;
								}
							}
							if (ok) {
								Intent intent = new Intent(getActivity(),
										PluginChatActivity.class);
								Plugin plugin = new Plugin(starName);
								intent.putExtra("plugin", plugin);
								getActivity().startActivity(intent);
							}
						}
					});
					self.mTvLabelDescription
							.setText("今日概况：" + horoscope.getDescription());
					refreshAstroImage(horoscope.getStar_name());
					self.mRbOverviewIndex.setImageResource(
							getIndexImg(horoscope.getOverview_index())
							);
					self.mTvOverviewIndex.setText(""
							+ getIndexValue(horoscope.getOverview_index()));
					self.mRbHealthIndex.setImageResource(
							getIndexImg(horoscope.getHealth_index())
							);
					self.mTvHealthIndex.setText(""
							+ getIndexValue(horoscope.getHealth_index()));
					self.mRbLoveIndex
							.setImageResource(getIndexImg(horoscope.getLove_index())
							);
					self.mTvLoveIndex.setText(""
							+ getIndexValue(horoscope.getLove_index()));
					self.mRbWorkIndex.setImageResource(
							getIndexImg(horoscope.getWork_index())
							);
					self.mTvWorkIndex.setText(""
							+ getIndexValue(horoscope.getWork_index()));
					self.mRbWealthIndex.setImageResource(
							getIndexImg(horoscope.getWealth_index()));
					self.mTvWealthIndex.setText(""
							+ getIndexValue(horoscope.getWealth_index()));
					// The Handler posts to the thread that called refreshView; after two seconds
					// the five rating animations restart together.
					new Handler().postDelayed(new Runnable() {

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
				// With no horoscope, the no-data view doubles as a retry button that rereads the
				// sign and reloads.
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
		 * Stopping before starting makes an animation that is already running begin again from its
		 * first frame. A drawable that is not an AnimationDrawable throws ClassCastException,
		 * which is silently ignored.
		 */
		final void showAnaimation(ImageView imageView) {
			try {
				AnimationDrawable animationDrawable = (AnimationDrawable) imageView
						.getDrawable();
				animationDrawable.stop();
				animationDrawable.start();
			} catch (Exception e) {

			}
		}

		/**
		 * Returns the value unchanged, percent sign included.
		 */
		private String getIndexValue(String value) {
			return value;
		}

		/**
		 * Strips "%" and buckets the value into five levels of 20. For example, "65%" gives 65,
		 * then level 4, then the resource looked up as "rb_4". Values above 100 or below 1 keep
		 * level 1, and text that is null or not a number returns 0.
		 */
		private int getIndexImg(String value) {
			int img = 0;
			try {
				int valueInt = Integer.valueOf(value.replace("%", ""));
				int level = 1;
				if (valueInt <= 20) {
					level = 1;
				} else if (valueInt <= 40) {
					level = 2;
				} else if (valueInt <= 60) {
					level = 3;
				} else if (valueInt <= 80) {
					level = 4;
				} else if (valueInt <= 100) {
					level = 5;
				}
				img = HelperUtils.getInstance().getAnimdByName(getActivity(),
						"rb_" + level);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return img;
		}

		@SuppressWarnings("unused")
		private void gotoSymbol(String starName) {
			try {
				Intent intent = new Intent(getActivity(),
						StarSymbolActivity.class);
				intent.putExtra("STAR_NAME", starName);
				getActivity().startActivity(intent);
			} catch (Exception e) {
			}
		}

		/**
		 * The icon resource comes from the sign's position in star_list; for example, the third
		 * entry gives "star_2". If the sign is not in the list, the icon is left as it was, but
		 * the click handler is still set.
		 */
		private void refreshAstroImage(final String starName) {
			if (starName != null) {
				String[] astros = getResources().getStringArray(
						(R.array.star_list));
				for (int i = 0; i < astros.length; i++) {
					if (starName.equals(astros[i])) {
						String name = ("star" + "_").trim() + i;
						self.mIcon.setImageResource(HelperUtils.getInstance()
								.getDrawableIdByName(getActivity(), name));
						break;
					}
				}
				self.mIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								PluginChatActivity.class);
						Plugin plugin = new Plugin(starName);
						intent.putExtra("plugin", plugin);
						getActivity().startActivity(intent);
					}
				});
			}
		}

		private class MyReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				// The default of -1 makes share broadcasts without an "item" extra skip the share
				// branch.
				int item = intent.getIntExtra("item", -1);
				Logger.i(TAG, "tomorrowTabReceive:" + intent.getAction()
						+ item);
				if (intent != null
						&& "com.horoscope.blsm.changed".equals(intent
								.getAction())) {
					initData();
					getHoroscope();
				}
				// Item 1 is the tomorrow tab
				if (intent != null
						&& "com.horoscope.blsm.starshareshot".equals(intent
								.getAction()) && (item == 1)) {
					// The host must be a HoroscopeActivity or the cast fails. When no horoscope is
					// loaded, shareContent keeps its previous value, but the screenshot is still
					// taken.
					HoroscopeActivity activity = (HoroscopeActivity) getActivity();
					if(horoscope != null){
						activity.shareContent = horoscope.getDescription();
					}
					activity.shot(self.mScrollView);
				}
			}
		}

	}
}
