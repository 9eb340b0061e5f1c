/*
 * Intro screen that shows guide images in a gallery with a row of page-indicator dots beneath it.
 * The adapter loads each page's image by resource name. The selection listener keeps the dots in
 * step with the selected page. When the fourth page is selected and the activity was started
 * without an action, it opens MainActivity after a delay.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravotra.horoscope.utils.HelperUtils;
import com.umeng.analytics.MobclickAgent;

public class GuidActivity extends Activity {
	private SS.IActivityGuid self;
	/**
	 * Rows are reused through the view holder stored in the view's tag; item and id are both just
	 * the position.
	 */
	private BaseAdapter guideAdapter = new BaseAdapter() {
		public View getView(int position, View convertView, ViewGroup parent) {
			SS.IItemGuid itemGuid;
			if (convertView == null) {
				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.i_item_guid, null);
				itemGuid = new SS.IItemGuid(convertView);
				convertView.setTag(itemGuid);
			} else {
				itemGuid = (SS.IItemGuid) convertView.getTag();
			}
			// Positions 0 to 3 look up drawables by name, e.g. position 2 gives "i_guid_3";
			// position 4 uses a fixed drawable.
			if (position != 4) {
				itemGuid.mImageView1
						.setImageResource(HelperUtils.getInstance()
								.getDrawableIdByName(GuidActivity.this,
										"i_guid_" + (position + 1)));
			} else {
				itemGuid.mImageView1
						.setImageResource(R.drawable.temp);
			}
			return convertView;
		}

		public long getItemId(int position) {
			return position;
		}

		public Object getItem(int position) {
			return position;
		}

		public int getCount() {
			return 0;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self= new SS.IActivityGuid(this);
		self.mGallery.setAdapter(guideAdapter);
		self.mLayoutPagePoint.removeAllViews();

		// Four dots are created with the first one pressed, one for each page from index 0 to 3.
		for (int i = 0; i < 4; i++) {
			ImageView img = new ImageView(this);
			img.setImageResource(i == 0 ? R.drawable.i_pagepoint_pressed
					: R.drawable.i_pagepoint_normal);
			self.mLayoutPagePoint.addView(img);
		}

		self.mGallery.setOnItemSelectedListener(new  AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int index, long id) {
						// 设置当前指示点
						for (int i = 0, j = self.mLayoutPagePoint
								.getChildCount(); i < j; i++) {
							ImageView imgView = (ImageView) self.mLayoutPagePoint
									.getChildAt(i);
							imgView.setImageResource(i == index ? R.drawable.i_pagepoint_pressed
									: R.drawable.i_pagepoint_normal);
						}
						if (index == 3)// 最后一页时延迟进入主界面
						{
							// Only a launch with no intent action moves on to MainActivity, so
							// other entry points stay on the guide.
							if(getIntent().getAction() == null){
							Handler handler = new Handler();
							// Posted on a Handler created on the main thread, which runs it after
							// 3000 ms and then closes the guide.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									Intent intent = new Intent(GuidActivity.this,
											MainActivity.class);
									startActivity(intent);
									finish();
								}
							}, 3000);
							}
						}
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking, paired with the onPause call.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
