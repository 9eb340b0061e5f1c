/*
 * Shows one horoscope sign's readings on a tabbed pager and lets the user switch signs or share
 * the current page as an image. The chosen sign lives in currentStar, which is read from and saved
 * to a per-version preferences file and drives the title, the icon, the list highlight and the
 * share text. Opening the share menu also sends a broadcast asking for a screenshot; shot() writes
 * that image to the share folder under a fresh random name. Every share path then reads the image
 * from the path built from DriftStarInfoActivity's URL pattern and file name.
 */
package com.dravotra.horoscope;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.MenuItem;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.horoscope.utils.Md5;
import com.dravotra.horoscope.utils.MiscUtils;
import com.dravotra.horoscope.view.adapter.AdapterStar;
import com.dravotra.horoscope.view.adapter.FragmentMonth;
import com.dravotra.horoscope.view.adapter.FragmentToday;
import com.dravotra.horoscope.view.adapter.FragmentTomorrow;
import com.dravotra.horoscope.view.adapter.FragmentWeek;
import com.dravotra.horoscope.view.adapter.FragmentYear;
import com.dravotra.horoscope.view.adapter.MenuAdapter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

public class HoroscopeActivity extends FragmentActivity implements PlayRequestListener, View.OnClickListener {
	/**
	 * Supplies the five reading fragments and their tab titles to viewPager.
	 */
	private StarAdapter starAdapter;
	private ViewPager viewPager;
	private FilterAdapter adapter;
	/**
	 * Root view of the sign-picker list, inflated once in onCreate and reused as the content of
	 * mPopupWindow.
	 */
	private View mConvertView;
	private PopupWindow mPopupWindow;
	private String currentStar;
	private static final String TAG = HoroscopeActivity.class.getSimpleName();
	/**
	 * Optional text added to QQ and Weibo shares; when it is null, the sign name is used instead.
	 */
	public String shareContent;
	public static final String SHARE_CIRCLE = "分享到朋友圈";
	public static final String SHARE_QQ = "分享到QQ";
	public static final String SHARE_QZONE = "分享到QQ空间";
	public static final String SHARE_QWEI = "分享到腾讯微博";
	public static final String SHARE_WEIBO = "分享到新浪微博";
	public static final String SHARE_WEIXIN = "分享到微信";
	private IWXAPI api;
	private static final int THUMB_SIZE = 150;
	/**
	 * Holder for this activity's views; it must be built first in onCreate because every later
	 * step reads views from it.
	 */
	private SS.IActivityHoroscope self;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.IActivityHoroscope(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		// The preferences file name joins the app name with the app version, so the saved sign and
		// background are kept separately for each version.
		SharedPreferences sp = getSharedPreferences(getString(R.string.app_name) + MiscUtils.getAppVersion(this), Context.MODE_PRIVATE);
		currentStar = sp.getString("default_star", getString(R.string.default_star));
		self.mTitle.setText(currentStar);
		self.mIconBack.setVisibility(View.VISIBLE);
		self.mIconBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HoroscopeActivity.this.finish();
			}
		});
		self.mImgMemu.setVisibility(View.GONE);
		initTheme();
		sp = getSharedPreferences(getString(R.string.app_name) + MiscUtils.getAppVersion(this), Context.MODE_PRIVATE);
		final String[] starNames = this.getResources().getStringArray(R.array.star_list);
		final String[] dateList = getResources().getStringArray(R.array.star_data_list);
		// starNames and dateList are matched by index, so both arrays must be at least as long as
		// star_list for each row to render.
		adapter = new FilterAdapter(starNames, dateList);
		LayoutInflater inflater = (LayoutInflater) HoroscopeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mConvertView = inflater.inflate(R.layout.i_item_window_stars, null);
		SS.IItemWindowStars windowView = new SS.IItemWindowStars(mConvertView);
		windowView.mStarsListView.setSelector(R.drawable.selector_listview_selection);
		windowView.mStarsListView.setAdapter(adapter);
		windowView.mStarsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A selection updates the title, icon and saved preference, then refreshes the
				// list highlight and tells other components that the sign changed.
				currentStar = starNames[position];
				self.mTitle.setText(currentStar);
				refreshAstroImage();
				SharedPreferences sp = HoroscopeActivity.this.getSharedPreferences(getString(R.string.app_name) + MiscUtils.getAppVersion(HoroscopeActivity.this), Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("default_star", currentStar);
				// commit() writes the new default sign synchronously, before the popup closes.
				editor.commit();
				mPopupWindow.dismiss();
				adapter.notifyDataSetChanged();
				broadCastToChangeStar();
			}
		});
		// Built after mConvertView is inflated, because makePopupWindow uses that view as its
		// content.
		mPopupWindow = makePopupWindow(HoroscopeActivity.this);
		self.mTitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mPopupWindow.showAsDropDown(self.mTitle);
			}
		});
		String[] actions = getResources().getStringArray(R.array.star_actions);
		// The star_actions titles fix the tab count; StarAdapter maps the first five positions to
		// specific fragments.
		starAdapter = new StarAdapter(getSupportFragmentManager(), actions);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(starAdapter);
		self.mPagerTabStrip.setTextColor(getResources().getColor(R.color.i_color_white));
		self.mPagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.i_selected_text));
		self.mPagerTabStrip.setDrawFullUnderline(true);
		self.mPagerTabStrip.setTextSpacing(50);
		self.mImgShare.setOnClickListener(this);
		refreshAstroImage();
		self.mIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backToStarsAcitivity();
			}
		});
		// Clicking the sign icon closes this screen, just as the back arrow and the hardware back
		// key do.
		self.mProgressBar1.setVisibility(View.GONE);
	}

	private void backToStarsAcitivity() {
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens the share popup and the back key finishes the activity; both report
		// the event as handled, and every other key goes to the default handling.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			makeMenuWindow(HoroscopeActivity.this);
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToStarsAcitivity();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		// Only logs the status code and result type; the response is not otherwise used.
		Log.d(TAG, "code:" + response.getStatusCode() + "resultType:" + resultType + "");
	}

	private void refreshAstroImage() {
		// Looks up the sign's index in star_list and loads the drawable named "star_" plus that
		// index; for example, the third entry loads "star_2". If the name is not in the list, the
		// icon is left unchanged.
		if (currentStar != null) {
			String[] astros = getResources().getStringArray(R.array.star_list);
			for (int i = 0; i < astros.length; ++i) {
				if (currentStar.equals(astros[i])) {
					String name = "star_" + i;
					self.mIcon.setImageResource(HelperUtils.getInstance().getDrawableIdByName(this, name));
					break;
				}
			}
		}
	}

	/**
	 * List adapter for the sign picker: each row shows a sign with its date range and is
	 * highlighted when it matches currentStar.
	 */
	private class FilterAdapter extends BaseAdapter {
		String[] filters;
		String[] dateList;

		public FilterAdapter(String[] filters, String[] dateList) {
			this.filters = filters;
			this.dateList = dateList;
		}

		@Override
		public int getCount() {
			return filters.length;
		}

		@Override
		public Object getItem(int position) {
			return filters[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row's view holder through the view tag, inflating a new row only
			// when none is passed in.
			SS.IItemHeader self = null;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) HoroscopeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.i_item_header, null);
				self = new SS.IItemHeader(convertView);
				convertView.setTag(self);
			} else {
				self = (SS.IItemHeader) convertView.getTag();
			}
			// A row counts as selected when currentStar starts with that row's name, so an exact
			// match also highlights it.
			if (currentStar != null && currentStar.toString().startsWith(filters[position])) {
				self.mText.setTextColor(getResources().getColor(R.color.i_selected_text));
				self.mImgSelected.setVisibility(View.VISIBLE);
			} else {
				self.mText.setTextColor(Color.GRAY);
				self.mImgSelected.setVisibility(View.GONE);
			}
			self.mText.setText(filters[position] + "(" + dateList[position] + ")");
			return convertView;
		}
	}

	private PopupWindow makePopupWindow(Context context) {
		// Full-screen, focusable popup that can be dismissed by touching outside it, holding the
		// sign list.
		PopupWindow mPopupWindow = new PopupWindow(context);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.i_shape_nav_top_bg));
		mPopupWindow.setContentView(mConvertView);
		mPopupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		return mPopupWindow;
	}

	private PopupWindow makeMenuWindow(Context context) {
		// The logged-in user decides which share entries are marked true: both WeChat entries
		// always are, the Weibo entry only for a Weibo login, and the three QQ entries only for a
		// QQ login.
		final User user = LoginUtils.getLoinUserInfos(context);
		final PopupWindow mPopupWindow = new PopupWindow(context);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mm_title_functionframe));
		ListView listView = new ListView(this);
		listView.setCacheColorHint(getResources().getColor(R.color.transparent));
		listView.setFadingEdgeLength(0);
		listView.setDivider(this.getResources().getDrawable(R.drawable.i_short_line));
		final List<MenuItem> menuItmes = new ArrayList<MenuItem>();
		menuItmes.add(new MenuItem(SHARE_WEIXIN, true));
		menuItmes.add(new MenuItem(SHARE_CIRCLE, true));
		menuItmes.add(new MenuItem(SHARE_WEIBO, user != null && user.getType() == LoginType.WEIBO));
		menuItmes.add(new MenuItem(SHARE_QQ, user != null && user.getType() == LoginType.QQ));
		menuItmes.add(new MenuItem(SHARE_QZONE, user != null && user.getType() == LoginType.QQ));
		menuItmes.add(new MenuItem(SHARE_QWEI, user != null && user.getType() == LoginType.QQ));
		listView.setSelector(R.drawable.selector_listview_selection);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup is dismissed before any share starts; a QQ target then needs a QQ
				// login, or a successful login attempt, before it proceeds.
				mPopupWindow.dismiss();
				MenuItem item = menuItmes.get(position);
				if (SHARE_WEIXIN.equals(item.name)) {
					shareToWeixin(SendMessageToWX.Req.WXSceneSession);
				}
				if (SHARE_CIRCLE.equals(item.name)) {
					shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
				}
				if (SHARE_QQ.equals(item.name)) {
					if ((user == null || user != null && LoginType.QQ != user.getType())
							&& !LoginUtils.performUserLogin(HoroscopeActivity.this, LoginType.QQ)) {
						return;
					}
					// Clearing bit 0 of a zero flag leaves 0, so this QQ share is sent with cflag
					// 0.
					int mExtarFlag = 0x00;
					mExtarFlag &= ~(0x01 << 0);
					shareToQQ(mExtarFlag);
				}
				if (SHARE_QZONE.equals(item.name)) {
					if ((user == null || user != null && LoginType.QQ != user.getType())
							&& !LoginUtils.performUserLogin(HoroscopeActivity.this, LoginType.QQ)) {
						return;
					}
					int mExtarFlag = 0x00;
					// Setting bit 0 gives cflag 1, which marks this share as aimed at QZone
					// instead of plain QQ.
					mExtarFlag |= (0x01 << 0);
					shareToQQ(mExtarFlag);
				}
				if (SHARE_QWEI.equals(item.name)) {
					if ((user == null || user != null && LoginType.QQ != user.getType())
							&& !LoginUtils.performUserLogin(HoroscopeActivity.this, LoginType.QQ)) {
						return;
					}
					shareToWeiBo(LoginType.QQ);
				}
				if (SHARE_WEIBO.equals(item.name)) {
					// This reduces to: share when the user is logged in through Weibo, otherwise
					// try a Weibo login and share only if that returns true.
					if (user != null && (user == null || LoginType.WEIBO == user.getType()) || LoginUtils.performUserLogin(HoroscopeActivity.this, LoginType.WEIBO)) {
						shareToWeiBo(LoginType.WEIBO);
					}
				}
			}
		});
		MenuAdapter menuAdapter = new MenuAdapter(this, menuItmes);
		listView.setAdapter(menuAdapter);
		mPopupWindow.setContentView(listView);
		// The menu width is ten times the large padding dimension, and its height fits the six
		// entries.
		mPopupWindow.setWidth((int) (getResources().getDimension(R.dimen.i_padding_large) * 10));
		mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.showAsDropDown(self.mImgShare);
		// About 300 ms after the menu appears, a broadcast asks for a fresh screenshot carrying
		// the current page index, so the shared image matches the tab the user is looking at.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				broadcastToShot();
			}
		}, 300);
		return mPopupWindow;
	}

	private void shareToWeixin(int wxScene) {
		// Any failure, such as a missing image file making decodeFile return null, is caught and
		// printed, so no share request is sent.
		try {
			// Checks whether the WeChat package is installed and shows a toast instead of sharing
			// when it is missing.
			final boolean installedApp = HelperUtils.getInstance().installedApp(this, "com.tencent.mm");
			if (!installedApp) {
				Toast.makeText(this, "亲，您手机上还没有安装微信呢~", Toast.LENGTH_SHORT).show();
			} else {
				Bitmap bmp = BitmapFactory.decodeFile(String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL, DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));
				WXImageObject imgObj = new WXImageObject(bmp);
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				// The thumbnail is scaled to 150 by 250 pixels regardless of the source aspect
				// ratio, and the full bitmap is recycled once the thumbnail exists.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, 250, true);
				bmp.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = HelperUtils.getInstance().buildWXTransaction("img");
				req.message = msg;
				// wxScene picks the target: WXSceneSession for a chat, WXSceneTimeline for
				// Moments.
				req.scene = wxScene;
				api.sendReq(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void shareToQQ(int mExtarFlag) {
		Bundle params = new Bundle();
		params.putString("imageLocalUrl", String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL, DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));
		params.putString("appName", getString(R.string.app_name));
		// req_type 5 and the cflag bit are passed as given to HelperUtils.doShareToQQ along with
		// the local image path.
		params.putString("summary", shareContent != null ? shareContent : currentStar);
		params.putInt("req_type", 5);
		params.putInt("cflag", mExtarFlag);
		HelperUtils.getInstance().doShareToQQ(params, this);
	}

	private void shareToWeiBo(LoginType loginType) {
		// Hands the image path and text to ShareContentActivity; the action string tells it which
		// service to post to.
		Intent intent = new Intent(this, ShareContentActivity.class);
		intent.putExtra("url", String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL, DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));
		intent.putExtra("SHARE_CONTENT", shareContent != null ? "「" + currentStar + "」" + shareContent : currentStar);
		if (loginType == LoginType.QQ) {
			intent.setAction("actionsharetencentweibo");
			intent.putExtra("type", "horoscope");
			// The id is the page index plus the sign's hash, taken as a negative long; for
			// example, page 2 with a hash of 1000 gives -1002. The sum is computed as an int
			// before it is widened.
			intent.putExtra("id", -(long) (viewPager.getCurrentItem() + currentStar.hashCode()));
		}
		if (loginType == LoginType.WEIBO) {
			intent.setAction("actionsharesinaweibo");
			intent.putExtra("type", "horoscope");
			intent.putExtra("id", -(long) (viewPager.getCurrentItem() + currentStar.hashCode()));
		}
		startActivity(intent);
	}

	private void shareToOther() {
		Intent share = new Intent(Intent.ACTION_SEND);
		// Builds a generic ACTION_SEND of the saved image with the sign name in the subject and
		// text, opened through the system chooser.
		Uri uri = Uri.fromFile(new File(String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL, DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME)));
		share.putExtra(Intent.EXTRA_STREAM, uri);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_SUBJECT, currentStar + "星座运势");
		share.putExtra(Intent.EXTRA_TEXT, currentStar + "星座运势");
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(share, getTitle()));
	}

	private void initTheme() {
		SharedPreferences sp = getSharedPreferences(getString(R.string.app_name) + MiscUtils.getAppVersion(this), Context.MODE_PRIVATE);
		// Uses the background resource id saved under default_bg, falling back to R.drawable.temp.
		int currentBg = sp.getInt("default_bg", R.drawable.temp);
		self.mRootLayout.setBackgroundResource(currentBg);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Logger.d(TAG, "onCreateOptionsMenu");
		// Opens the share popup instead of filling the options menu.
		makeMenuWindow(this);
		return true;
	}

	/**
	 * Maps pager positions to reading fragments: 0 to 4 go to today, tomorrow, week, month and
	 * year, and any higher index gets AdapterStar.MyFragment.
	 */
	public static class StarAdapter extends FragmentStatePagerAdapter {
		private static final String TAG = StarAdapter.class.getSimpleName();
		private String[] titles;

		public StarAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			Logger.d(TAG, "getPosition:" + position);
			// A new fragment is created on each call; FragmentStatePagerAdapter keeps only the
			// saved state of pages that have been removed.
			return position == 0 ? FragmentToday.TodayFragment.newInstance() : position == 1 ? FragmentTomorrow.TomorrowFragment.newInstance() : position == 2 ? FragmentWeek.WeekFragment.newInstance() : position == 3 ? FragmentMonth.MonthFragment
					.newInstance() : position == 4 ? FragmentYear.YearFragment.newInstance() : AdapterStar.MyFragment.newInstance();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}
	}

	// Renders the scroll view into a PNG under the share folder, replacing any earlier shots.
	public void shot(ScrollView scrollView) {
		try {
			// Every file in the share folder is deleted first, so only the newest shot remains.
			File folder = new File(DriftStarInfoActivity.LOCAL_SHARE_IMG_FOLDER);
			folder.mkdirs();
			File[] files = folder.listFiles();
			for (int i = 0; files != null && i < files.length; ++i) {
				files[i].delete();
			}
			scrollView.setDrawingCacheEnabled(true);
			// The bitmap height is the sum of the children's heights, so the full scrolled content
			// is captured, not just the visible part; for example, children of 800 and 400 pixels
			// give a 1200-pixel-tall image.
			int h = 0;
			for (int i = 0; i < scrollView.getChildCount(); i++) {
				h += scrollView.getChildAt(i).getHeight();
				// A background is set on each child so the image is not transparent; it is reset
				// after drawing.
				scrollView.getChildAt(i).setBackgroundResource(R.drawable.i_bg_temp_repeat);
			}
			Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			scrollView.draw(canvas);
			// The file name is replaced by an MD5 of a random number plus the current time, and
			// the static name is updated so every share method reads this new file.
			DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME = Md5.getMD5("" + Math.random() + System.currentTimeMillis());
			File file = new File(String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL, DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));
			file.createNewFile();
			OutputStream os = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value of 100 has no effect here.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.flush();
			} finally {
				os.close();
			}
		} catch (Exception e) {
			Logger.e(TAG, "exception:" + e.getMessage());
			e.printStackTrace();
		}
		// Kept apart from the capture block so the transparent backgrounds are put back even when
		// the capture throws.
		try {
			for (int i = 0; i < scrollView.getChildCount(); i++) {
				scrollView.getChildAt(i).setBackgroundResource(R.drawable.shape_transparent_bg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the share icon is registered with this listener, and clicking it opens the share
		// popup.
		if (v.getId() == self.mImgShare.getId()) {
			makeMenuWindow(HoroscopeActivity.this);
		}
	}

	private void broadCastToChangeStar() {
		try {
			Intent intent = new Intent();
			// Broadcast with no extras that announces the sign change.
			intent.setAction("com.horoscope.blsm.changed");
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void broadcastToShot() {
		try {
			Intent intent = new Intent();
			intent.setAction("com.horoscope.blsm.starshareshot");
			// The extra "item" holds the pager's current index, from 0 to the tab count minus one.
			intent.putExtra("item", viewPager.getCurrentItem());
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeAd(View view) {
		System.out.println("Adview onClick");
		// Hides the ad view for the rest of this activity's life.
		self.mAdview.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts and stops analytics session tracking in step with the activity's visibility.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reads the aihuo_api_key meta-data value and passes it as both arguments to
		// UmengCloud.start when the activity is destroyed.
		UmengCloud.start(getApplicationContext(), com.dravotra.sft.fresh.utils.MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"), com.dravotra.sft.fresh.utils.MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
	}
}
