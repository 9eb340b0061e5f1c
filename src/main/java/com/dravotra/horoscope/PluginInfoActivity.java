/*
 * Shows one plugin passed in the launching intent under "plugin" and lets the user follow or
 * unfollow it. onCreate renders whatever is already known, preferring a stored local copy, then
 * asks the server for fresh details. Every request reports back to onRequestFinished, which
 * branches on the response type. It updates the plugin field, inserts it into or removes it from
 * the local plugin store, and calls refreshUI again. refreshUI re-binds the button listeners on
 * each call, so the handlers always act on the most recently rendered plugin.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestPluginFollow;
import com.dravotra.horoscope.http.request.RequestPluginInfo;
import com.dravotra.horoscope.http.request.RequestPluginUnFollow;
import com.dravotra.horoscope.http.response.ResponsePluginFollow;
import com.dravotra.horoscope.http.response.ResponsePluginInfo;
import com.dravotra.horoscope.http.response.ResponsePluginUnFollow;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.horoscope.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;
import com.umeng.analytics.MobclickAgent;

public class PluginInfoActivity extends Activity implements PlayRequestListener {

	private static final String TAG = PluginInfoActivity.class.getSimpleName();

	private SS.IActivityPluginInfo self;

	private Plugin plugin;
	private Plugin localPlugin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		self = new SS.IActivityPluginInfo(this);

		self.mIcon.setVisibility(View.INVISIBLE);
		self.mIconBack.setVisibility(View.VISIBLE);
		self.mIconBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		self.mImgMemu.setVisibility(View.GONE);

		// If the extra is missing, plugin stays null: refreshUI and requestPluginInfo then do
		// nothing and the layout keeps its defaults.
		plugin = (Plugin) getIntent().getSerializableExtra("plugin");
		if (plugin != null) {
			localPlugin = DBCenter.connect(this).getDbPluginManager().getLocalPlugin(plugin.getId());
			Logger.d(TAG, "local plugin:" + localPlugin + " id:" + plugin.getId());
			// A stored copy replaces the intent copy entirely, so the first render shows the
			// stored follow state; localPlugin is never reassigned after this.
			if (localPlugin != null) {
				plugin = localPlugin;
			}
		}

		refreshUI(plugin);

		// Runs after the first render so the screen is filled before the reply arrives; the reply
		// triggers another render.
		requestPluginInfo();
	}

	private void refreshUI(final Plugin plugin) {
		if (plugin != null) {
			self.mTitle.setText(plugin.getName());
			ImageDownloader.download(self.mImageAvartar, plugin.getAvartar(), ImageOptions.cacheOnDisk(R.drawable.ic_launcher));
			self.mTextPluginName.setText(plugin.getName());
			self.mTextFollowNum.setText(plugin.getFollower_num() + "人关注");
			self.mTextDesc.setText(plugin.getDesc());
			self.mBtnViewMsg.setVisibility(plugin.isMeFollowed() ? View.VISIBLE : View.GONE);
			self.mBtnViewMsg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PluginInfoActivity.this, PluginChatActivity.class);
					intent.putExtra("plugin", plugin);
					startActivity(intent);
				}
			});
			self.mBtnFollow.setText(plugin.isMeFollowed() ? "取消关注" : "加关注");
			// Every render of a followed plugin writes it to the local store, including renders
			// driven by server info responses, keeping the store in step with the latest data.
			if (plugin.isMeFollowed()) {
				DBCenter.connect(this).getDbPluginManager().insert(plugin);
			}
			self.mBtnFollow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				    // The request is sent only when performUserLogin returns true.
				    if(LoginUtils.performUserLogin(PluginInfoActivity.this)){
				        // The plugin tested here is the one captured when this listener was bound;
				        // each refreshUI binds a new listener, so it reflects the latest state.
				        if (plugin.isMeFollowed()) {
	                        requestUnFollowPlugin();
	                    } else {
	                        requestFollowPlugin();
	                    }
				    }
				}
			});
		}

	}

	/**
	 * 请求插件详细信息
	 */
	private void requestPluginInfo() {
		if (plugin != null) {
			self.mProgressLayout.setVisibility(View.VISIBLE);
			RequestPluginInfo info = new RequestPluginInfo();
			info.setPluginId(plugin.getId());
			info.setPluginName(plugin.getName());
			PlayNetworkCenter.getInstance().startRequest(this, info, this);
		}
	}

	/**
	 * 请求 关注这个插件
	 */
	private void requestFollowPlugin() {
		if (plugin != null) {
			// The spinner appears only if no local copy was found in onCreate, because localPlugin
			// keeps its value from that point.
			self.mProgressLayout.setVisibility(localPlugin == null ? View.VISIBLE : View.GONE);
			RequestPluginFollow info = new RequestPluginFollow();
			info.setId(plugin.getId());
			PlayNetworkCenter.getInstance().startRequest(this, info, this);
		}
	}

	/**
	 * 请求 取消关注这个插件
	 */
	private void requestUnFollowPlugin() {
		if (plugin == null) {
			return;
		}
		// Unlike following, unfollowing checks connectivity first and shows a toast instead of
		// sending the request when offline.
		if (!MiscUtils.checkNet(this)) {
			Toast.makeText(this, "暂无网络，请稍后再试", Toast.LENGTH_SHORT).show();
		} else {
			self.mProgressLayout.setVisibility(View.VISIBLE);
			RequestPluginUnFollow info = new RequestPluginUnFollow();
			info.setId(plugin.getId());
			PlayNetworkCenter.getInstance().startRequest(this, info, this);
		}
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		// The spinner is hidden for every finished request, successful or not.
		self.mProgressLayout.setVisibility(View.GONE);

		if (response != null && response instanceof ResponsePluginInfo) {
			ResponsePluginInfo rsPluginInfo = (ResponsePluginInfo) response;
			// When the server returns no plugin, the current one is kept but still re-rendered.
			if (rsPluginInfo.getPlugin() != null) {
				plugin = rsPluginInfo.getPlugin();
				DBCenter.connect(this).getDbPluginManager().insert(plugin);
			}
			refreshUI(plugin);
		}

		if (response != null && response instanceof ResponsePluginFollow) {
			ResponsePluginFollow rsFollow = (ResponsePluginFollow) response;
			if (rsFollow.isSuccess()) {
				Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();
				// The flag is set on the shared plugin and stored before re-rendering, so the
				// button label flips and the message button appears.
				plugin.setMeFollowed(true);
				DBCenter.connect(this).getDbPluginManager().insert(plugin);
				refreshUI(plugin);
			} else {
				// Online, the toast shows the failure text plus ":" and the server message when
				// that message is non-empty; for example, message "x" gives "关注失败:x". Offline, it
				// shows the no-network text instead.
				Toast.makeText(this, MiscUtils.checkNet(this) ? "关注失败" + (!TextUtils.isEmpty(rsFollow.getErrorMsg()) ? ":" + rsFollow.getErrorMsg() : "") : "暂无网络，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}

		if (response != null && response instanceof ResponsePluginUnFollow) {
			ResponsePluginUnFollow rsUnfollow = (ResponsePluginUnFollow) response;
			if (rsUnfollow.isSuccess()) {
				Toast.makeText(this, "取消关注成功", Toast.LENGTH_SHORT).show();
				plugin.setMeFollowed(false);
				// The stored copy is removed, so reopening this plugin starts from the intent data
				// until the server reply arrives.
				DBCenter.connect(this).getDbPluginManager().remove(plugin);
				refreshUI(plugin);
			} else {
				Toast.makeText(this, MiscUtils.checkNet(this) ? "取消关注失败" + (!TextUtils.isEmpty(rsUnfollow.getErrormsg()) ? ":" + rsUnfollow.getErrormsg() : "") : "暂无网络，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
