/*
 * Shows the last login area, time, IP and device of the User passed under the "user" extra, on a
 * screen whose back icon closes it. MobclickAgent is told of each resume and pause.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

public class LastLoginActivity extends Activity {
	private SS.IActivityLastLogin self;
	private User user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.IActivityLastLogin(this);
		self.mIconBack.setVisibility(View.VISIBLE);
		self.mIcon.setVisibility(View.INVISIBLE);
		self.mIconBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		self.mImgMemu.setVisibility(View.INVISIBLE);
		self.mTitle.setText(getTitle());
		// Callers must supply a User under "user", because it is dereferenced below without a null
		// check.
		user = (User) getIntent().getSerializableExtra("user");
		// Area, IP and device show empty when they are null or read "null" after trimming and
		// lowercasing, so " NULL " gives empty. A null time also shows empty.
		self.mTextLoginArea.setText(user.getLast_area()!=null&&!user.getLast_area().trim().toLowerCase().equals("null")?user.getLast_area():"");
		self.mTextLoginTime.setText(user.getLast_time()!=null?DateUtils.formatDate(user.getLast_time(), "MM月dd日 HH:mm"):"");
		self.mTextLoginIp.setText(user.getLast_ip()!=null&&!user.getLast_ip().trim().toLowerCase().equals("null")?user.getLast_ip():"");
		self.mTextLoginDevice.setText(user.getLast_device()!=null&&!user.getLast_device().trim().toLowerCase().equals("null")?user.getLast_device():"");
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
}
