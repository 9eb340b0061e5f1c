/*
 * Builds the about screen: it binds views through SS.IActivityAboutUs, shows the app version and
 * an update badge driven by a stored preference, and wires rows for a manual update check,
 * feedback and a guide screen. Update checks run with the automatic popup off, so the listener set
 * in onCreate decides what the user sees for each returned status. Feedback sync and analytics
 * follow the resume and pause lifecycle, and onDestroy clears the update listeners before posting
 * cloud data.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.MiscUtils;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class AboutUSActivity extends Activity {
	/**
	 * Holds the layout's views; it is built from this activity in onCreate, and every view access
	 * goes through it.
	 */
	private SS.IActivityAboutUs self;
	/**
	 * Created in onCreate and used again in onResume, which runs after onCreate, so it is set by
	 * then.
	 */
	private FeedbackAgent agent;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = new SS.IActivityAboutUs(this);
        self.mIconBack.setVisibility(View.VISIBLE);
        //增加返回方法
        self.mIcon.setVisibility(View.INVISIBLE);
        self.mIconBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        self.mImgMemu.setVisibility(View.INVISIBLE);
        self.mTitle.setText(getTitle());
        //显示版本
        self.mTextVersion.setText("版本："+MiscUtils.getAppVersion(this));
        // The badge shows only when the stored "app_has_update_version" flag is true; with no
        // stored value the default is false, so the badge stays hidden.
        self.mTextUnreadNum.setVisibility(HelperUtils.getInstance().getPreBoolean(this, "app_has_update_version", false)?View.VISIBLE:View.GONE);
        //umeng SDK更新
      //设置为手动更新
        UmengUpdateAgent.setUpdateAutoPopup(false);
        self.mLayoutCheckupdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts a check when the row is tapped; the result comes back through
				// onUpdateReturned.
				UmengUpdateAgent.forceUpdate(AboutUSActivity.this);
			}
		});
        //设置友盟监听
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				// Statuses other than 0 to 3 match no case and give the user no message.
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(AboutUSActivity.this, updateInfo);
					break;
				case 1: // has no update
					Toast.makeText(AboutUSActivity.this, "没有更新", Toast.LENGTH_SHORT)
							.show();
					break;
				case 2: // none wifi
					Toast.makeText(AboutUSActivity.this, "没有wifi连接， 只在wifi下更新",
							Toast.LENGTH_SHORT).show();
					break;
				case 3: // time out
					Toast.makeText(AboutUSActivity.this, "超时", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			}
		});
        
        UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {
			
			@Override
			public void OnDownloadStart() {
				Toast.makeText(AboutUSActivity.this, "download start",
						Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void OnDownloadUpdate(int progress) {
				// Each progress callback shows a new short toast.
				Toast.makeText(AboutUSActivity.this,
						"download progress : " + progress + "%",
						Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void OnDownloadEnd(int result, String file) {
				Toast.makeText(AboutUSActivity.this, "download file path : " + file,
						Toast.LENGTH_SHORT).show();
			}
		});
        
        
        //反馈
        agent = new FeedbackAgent(this);
        self.mLayoutFeedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				agent.startFeedbackActivity();
			}
		});
        self.mLayoutHelp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent  intent=new Intent("no null");
                // setClass makes the intent explicit, so GuidActivity is started whatever its
                // action string is.
                intent.setClass(AboutUSActivity.this, GuidActivity.class);
                startActivity(intent);
			}
		});
    }
	@Override
	protected void onResume() {
		super.onResume();
		agent.sync();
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
		// These setters are static, so the agent keeps the listeners after this activity ends;
		// setting them to null stops callbacks into a finished activity.
		UmengUpdateAgent.setUpdateListener(null);
		UmengUpdateAgent.setDownloadListener(null);
		// Both key arguments read the same "aihuo_api_key" metadata value.
		UmengCloud.start(getApplicationContext(), 	com.dravotra.sft.fresh.utils.MiscUtils.
				getMetaValue(getApplicationContext(), "aihuo_api_key"),com.dravotra.sft.fresh.utils.MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
		UmengCloud.postData(getApplicationContext(),com.dravotra.sft.fresh.utils.MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"),com.dravotra.sft.fresh.utils.MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
	}


}
