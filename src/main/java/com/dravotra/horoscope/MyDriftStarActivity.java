/*
 * Shows a screen with two tabs, each backed by its own fragment, and custom tab labels whose
 * enabled state and text colour mark the selected tab. onCreate sets up the tab host, and each
 * addTab builds its label through initTabItemView, which stores the label in tabViews;
 * onTabChanged then restyles the labels by list position. The close button and the back key both
 * finish with the same exit animation. Resume and pause are reported to MobclickAgent, and
 * onDestroy starts UmengCloud with values read from manifest metadata.
 */
package com.dravotra.horoscope;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.dravotra.sft.fresh.utils.MiscUtils;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyDriftStarActivity extends FragmentActivity implements
		TabHost.OnTabChangeListener {

	SS.IActivityMyDriftStar self;
	private LayoutInflater inflater;
	private FragmentTabHost mTabHost;
	private TabWidget mTabWidget;
	/**
	 * Filled in tab-add order, so index 0 is the "mine" label and index 1 the "atme" label;
	 * onTabChanged depends on this order.
	 */
	private List<SS.IItemTabRec> tabViews = new ArrayList<SS.IItemTabRec>();

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.self = new SS.IActivityMyDriftStar(this);
		this.inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.self.mImgX.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyDriftStarActivity.this.finish();
				overridePendingTransition(R.anim.i_hold,
						R.anim.i_bottom_right_out);
			}
		});
		{
			this.mTabHost = (FragmentTabHost) this
					.findViewById(android.R.id.tabhost);
			this.mTabWidget = (TabWidget) this.findViewById(android.R.id.tabs);
			this.mTabHost.setup(this, this.getSupportFragmentManager(),
					R.id.realtabcontent);
			// setShowDividers exists only from Honeycomb on, so older devices skip it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				this.mTabWidget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
			}
			this.mTabHost.addTab(
					this.mTabHost.newTabSpec(this
							.getString(R.string.i_tab_ds_mine))
							.setIndicator(
									this.initTabItemView(R.string.i_tab_ds_mine)),
					TabDSMineFragemnt.class, null);
			this.mTabHost.addTab(
					this.mTabHost.newTabSpec(this
							.getString(R.string.i_tab_ds_atme))
							.setIndicator(
									this.initTabItemView(R.string.i_tab_ds_atme)),
					TabDSAtmeFragemnt.class, null);
			this.mTabHost.setOnTabChangedListener(this);
		}
		// The listener is set first, so picking tab 1 from the extra restyles the labels. With the
		// default 0 the current tab does not change, no callback fires, and the styling from
		// initTabItemView stays in place.
		this.mTabHost
				.setCurrentTab(this.getIntent().getIntExtra("tab_index", 0));
	}

	/**
	 * Called once per tab. The first tab's label stays enabled, while the second starts disabled
	 * and dark grey, which matches tab 0 being selected.
	 */
	private View initTabItemView(int stringNamne) {
		View v = this.inflater.inflate(R.layout.i_item_tab_rec, null);
		SS.IItemTabRec rec = new SS.IItemTabRec(v);
		rec.mTextView.setText(stringNamne);
		if (stringNamne == R.string.i_tab_ds_mine) {
			rec.mTextView.setBackgroundResource(R.drawable.i_selector_tab_left_rec);
		}
		if (stringNamne == R.string.i_tab_ds_atme) {
			rec.mTextView.setBackgroundResource(R.drawable.i_selector_tab_righ_rec);
			rec.mTextView.setEnabled(false);
			rec.mTextView.setTextColor(Color.DKGRAY);
		}
		this.tabViews.add(rec);
		return v;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Dims every label, then re-enables only the one whose string matches tabId; an unknown id
		// leaves all dimmed.
		for (SS.IItemTabRec rec : this.tabViews) {
			rec.mTextView.setEnabled(false);
			rec.mTextView.setTextColor(Color.DKGRAY);
		}
		if (tabId.equals(this.getString(R.string.i_tab_ds_mine))) {
			this.tabViews.get(0).mTextView.setEnabled(true);
			this.tabViews.get(0).mTextView.setTextColor(Color.WHITE);
		}
		if (tabId.equals(this.getString(R.string.i_tab_ds_atme))) {
			this.tabViews.get(1).mTextView.setEnabled(true);
			this.tabViews.get(1).mTextView.setTextColor(Color.WHITE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.i_hold,
					R.anim.i_bottom_right_out);
		}
		// The default handling still runs after finish for the back key too.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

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
		UmengCloud.start(
				getApplicationContext(),
				MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"),
				MiscUtils.getMetaValue(getApplicationContext(),
						"aihuo_api_key"));
	}
}
