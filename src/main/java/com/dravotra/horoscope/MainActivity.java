/*
 * Main screen hosting four fragment tabs, each with an icon and a badge view. Tab item holders are
 * kept in tabViews in the order the tabs are added, and the badge methods address them by index: 1
 * for the unread message count from the database, 2 for the new-version marker, and 3 for the cart
 * product count. Badges refresh on resume, on two broadcast actions and on the update check
 * result. onCreate also binds MsgService, starts SystemUpdateService and starts a forced update
 * check; onDestroy unbinds, unregisters and clears the update listener.
 */
package com.dravotra.horoscope;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.service.MsgService;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.sft.fresh.service.SystemUpdateService;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener{
	private static final String TAG = MainActivity.class.getSimpleName();
	private FragmentTabHost mTabHost;
	private TabWidget mTabWidget;
	private LayoutInflater inflater;
	private boolean flag = false;
	private MsgReceiver msgReceiver = new MsgReceiver();
	private long lastBackMills = 0;
	/**
	 * Index order follows the addTab calls: 0 plugin, 1 draftstar, 2 shop, 3 me.
	 */
	private List<SS.IItemTabView> tabViews = new ArrayList<SS.IItemTabView>();

	private boolean hasupdate;
	
	private FeedbackAgent agent;
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//初始化反馈Sdk
		agent = new FeedbackAgent(this);
	      
		setContentView(R.layout.i_activity_main);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// setShowDividers exists only from Honeycomb on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 去掉分割线
			mTabWidget.setShowDividers(0);
		}
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Tabs must be added before updateCartProductsNum at the end of onCreate, which reads
		// tabViews.get(3).
		mTabHost.addTab(mTabHost
				.newTabSpec(getString(R.string.i_tab_title_plugin))
				.setIndicator(initTabItemView(R.string.i_tab_title_plugin)),
				TabPluginFragemnt.class, null);
		mTabHost.addTab(mTabHost
				.newTabSpec(getString(R.string.i_tab_title_draftstar))
				.setIndicator(initTabItemView(R.string.i_tab_title_draftstar)),
				TabDraftStarFragemnt.class, null);
		mTabHost.addTab(mTabHost
				.newTabSpec(getString(R.string.i_tab_title_shop))
				.setIndicator(initTabItemView(R.string.i_tab_title_shop)),
				TabMallFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.i_tab_title_me))
				.setIndicator(initTabItemView(R.string.i_tab_title_me)),
				TabMeFragemnt.class, null);
		// 监听切换事件
		mTabHost.setOnTabChangedListener(this);
		
		// A failed bind or register is printed and does not stop onCreate.
		try {
			bindService();
			IntentFilter intentFilter = new IntentFilter("ACTION_CART_PROUCTS_CHANGED");
			intentFilter.addAction("actionmsgnotify.blsm.horoscope");
			super.registerReceiver(msgReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Clears the stored update flag at every launch. Only an update result of 0 sets it back
		// to true.
		HelperUtils.getInstance().savePreBoolean(this, false, "app_has_update_version");
		
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.forceUpdate(this);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
		    @Override
		    public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
		        // Status 0 sets hasupdate, stores true under "app_has_update_version" and shows
		        // the "New" badge. Every other status is ignored.
		        switch (updateStatus) {
		        case 0: // has update
		            hasupdate = true;
		            HelperUtils.getInstance().savePreBoolean(MainActivity.this, true, "app_has_update_version");
		            refreshAppNewVersion();
		            break;
		        default:
		            break;
		        }
		    }
		});
		
		// Starts SystemUpdateService with the schedule action string each time the activity is
		// created.
		Intent adPushService = new Intent(this, SystemUpdateService.class);
		adPushService.setAction("com.dravotra.sft.fresh.notification.schedule");
		startService(adPushService);
		
		updateCartProductsNum();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		Logger.e(TAG, "on destory");
		// The try keeps super.onDestroy running if unbinding or unregistering throws, for example
		// when registration failed in onCreate.
		try {
			unBind();
			UmengUpdateAgent.setUpdateListener(null);
			super.unregisterReceiver(msgReceiver);
			UmengCloud.start(getApplicationContext(), MiscUtils.getMetaValue(getApplicationContext(),"aihuo_api_key"), MiscUtils.getMetaValue(getApplicationContext(),"aihuo_api_key"));
			UmengCloud.postData(getApplicationContext(), MiscUtils.getMetaValue(getApplicationContext(),"aihuo_api_key"), MiscUtils.getMetaValue(getApplicationContext(),"aihuo_api_key"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.d(TAG, "main onResume");
        agent.sync(); //提交反馈数据
		MobclickAgent.onResume(this);
		// The message badge is recounted from the database on every resume, not only when a
		// broadcast arrives.
		refreshDriftstarUnreadCount();
	}

	/**
	 * Inflates one tab item, sets its icon, hides its badge and appends the holder to tabViews.
	 * Only the four tab title ids are handled. The plugin icon starts disabled because that tab is
	 * shown first; as in onTabChanged, a disabled icon marks the current tab.
	 */
	private View initTabItemView(int stringNamne) {
		View view = inflater.inflate(R.layout.i_item_tab_view, null);
		SS.IItemTabView tabView = null;
		if (stringNamne == R.string.i_tab_title_plugin) {
			tabView = new SS.IItemTabView(view);
			tabView.mTabItemIcon.setImageResource(R.drawable.selector_tabitem_plugin);
			tabView.mTabItemIcon.setEnabled(false);
		}
		if (stringNamne == R.string.i_tab_title_draftstar) {
			tabView = new SS.IItemTabView(view);
			tabView.mTabItemIcon.setImageResource(R.drawable.selector_tabitem_driftstar);
		}
		if (stringNamne == R.string.i_tab_title_shop) {
			tabView = new SS.IItemTabView(view);
			tabView.mTabItemIcon.setImageResource(R.drawable.selector_tabitem_shop);
		}
		if (stringNamne == R.string.i_tab_title_me) {
			tabView = new SS.IItemTabView(view);
			tabView.mTabItemIcon.setImageResource(R.drawable.selector_tabitem_me);
		}
		tabView.mTextUnreadNum.setVisibility(View.GONE);
		tabViews.add(tabView);
		return view;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Re-enables every icon, then disables the one whose tab id matches. Tab ids are the title
		// strings passed to newTabSpec.
		for (SS.IItemTabView tabView : tabViews) {
			tabView.mTabItemIcon.setEnabled(true);
		}
		if (tabId.equals(getString(R.string.i_tab_title_plugin))) {
			tabViews.get(0).mTabItemIcon.setEnabled(false);
		}
		if (tabId.equals(getString(R.string.i_tab_title_draftstar))) {
			tabViews.get(1).mTabItemIcon.setEnabled(false);
		}
		if (tabId.equals(getString(R.string.i_tab_title_shop))) {
			tabViews.get(2).mTabItemIcon.setEnabled(false);
		}
		if (tabId.equals(getString(R.string.i_tab_title_me))) {
			tabViews.get(3).mTabItemIcon.setEnabled(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackMills starts at 0, so the first press always shows the toast. A second press
			// within 1000 ms gets default handling: presses at t and t+800 pass through, while t
			// and t+1500 show the toast again.
			if (System.currentTimeMillis() - lastBackMills <= 1000) {
				back = super.onKeyDown(keyCode, event);
			} else {
				lastBackMills = System.currentTimeMillis();
				Toast.makeText(this, "再按一次返回键回到桌面", Toast.LENGTH_SHORT)
						.show();
				// Returning true consumes the key, so the activity stays.
				back = true;
			}
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}
	private void bindService() {
		Logger.d(TAG, "bindService");
		Intent intent = new Intent(this, MsgService.class);
		// BIND_AUTO_CREATE creates MsgService if it is not already running.
		flag = bindService(intent, conn, Context.BIND_AUTO_CREATE);
	}

	private void unBind() {
		Logger.d(TAG, "unbind service");
		// flag becomes true once bindService succeeds, so an unbind is attempted even before the service connects.
		if (flag) {
			unbindService(conn);
			flag = false;
		}
	}

	/**
	 * The binder is kept only to call getService, and the returned service is not stored.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		private MsgService.MsgBinder binder = null;

		@Override
		public void onServiceDisconnected(ComponentName name) {
			if (binder != null) {
				binder.getService();
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (MsgService.MsgBinder) service;
			binder.getService();
			flag = true;
		}
	};
	
	private class MsgReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions are registered in onCreate, and each updates its own badge. Other
			// actions are ignored.
			if (intent!=null&&"actionmsgnotify.blsm.horoscope".equals(intent.getAction())) {
				refreshDriftstarUnreadCount();
			}
			if (intent!=null&&"ACTION_CART_PROUCTS_CHANGED".equals(intent.getAction())) {
				updateCartProductsNum();
			}
		}
	}
	
	/**
	 * The index 1 badge shows the unread count and hides when the count is 0 or less.
	 */
	void refreshDriftstarUnreadCount(){
		DBCenter mDBCenter = DBCenter.connect(MainActivity.this);
		int unreadCount = mDBCenter.getDbAtmeMsgManager().getUnreadMsgCount();
		tabViews.get(1).mTextUnreadNum.setVisibility(unreadCount>0?View.VISIBLE:View.GONE);
		tabViews.get(1).mTextUnreadNum.setText(unreadCount+"");
	}
	
	/**
	 * The cart count from CacheUtils is shown on the index 3 badge, which hides when the count is
	 * 0 or less.
	 */
	void updateCartProductsNum(){
		int unreadCount = CacheUtils.getProductsCountInCart(this);
		tabViews.get(3).mTextUnreadNum.setVisibility(unreadCount>0?View.VISIBLE:View.GONE);
		tabViews.get(3).mTextUnreadNum.setText(unreadCount+"");
	}
	
	/**
	 * The index 2 badge shows "New" on its own background only when hasupdate is true. It is
	 * called after the update listener sets that flag.
	 */
	void refreshAppNewVersion(){
		tabViews.get(2).mTextUnreadNum.setVisibility(hasupdate?View.VISIBLE:View.GONE);
		tabViews.get(2).mTextUnreadNum.setBackgroundResource(R.drawable.qz_bg_tabbar_indicator2);
		tabViews.get(2).mTextUnreadNum.setText("New");
	}
}
