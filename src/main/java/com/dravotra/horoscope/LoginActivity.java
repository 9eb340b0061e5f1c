/*
 * Login chooser that forwards to a provider login activity and closes once that activity reports
 * success. onCreate wires the buttons and hides the Weibo button when the "login_type" extra is
 * LoginType.QQ, then clicks the QQ button itself, so LoginQQActivity starts at once.
 * onActivityResult checks the "login_scuccess" extra, may open the profile editor for a new user,
 * and finishes.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity {
	private SS.IActivityLogin self;
	public static final int REQUEST_CODE_WEIBO = 200;
	public static final int REQUEST_CODE_WEICHAT = 201;
	public static final int REQUEST_CODE_QQ = 202;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.IActivityLogin(this);
		self.mBtnWeiboLogin.setOnClickListener(mClickListener);
		self.mBtnWeichatLogin.setOnClickListener(mClickListener);
		self.mBtnQQLogin.setOnClickListener(mClickListener);
		self.mImgX.setOnClickListener(mClickListener);
		try {
			// A missing extra gives null and leaves every button visible. A failed cast is printed
			// and ignored.
			LoginType loginType = (LoginType) getIntent().getSerializableExtra("login_type");
			if (loginType!=null&&loginType==LoginType.QQ) {
				self.mBtnWeiboLogin.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs the click listener as if the button were tapped, starting LoginQQActivity with
		// REQUEST_CODE_QQ during onCreate.
		self.mBtnQQLogin.performClick();
	}
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Weibo login is not handled
			if (v.getId() == self.mBtnWeiboLogin.getId()) {
			}
			if (v.getId() == self.mBtnWeichatLogin.getId()) {
				Intent intent = new Intent(LoginActivity.this, LoginWeichatActivity.class);
				startActivityForResult(intent, REQUEST_CODE_WEICHAT);
			}
			if (v.getId() == self.mBtnQQLogin.getId()) {
				Intent intent = new Intent(LoginActivity.this, LoginQQActivity.class);
				startActivityForResult(intent, REQUEST_CODE_QQ);
			}
			if (v.getId() == self.mImgX.getId()) {
				finish();
			}
		}
	};

	/**
	 * Opens EditProfileActivity with action "actionnewusereditprofile" and the stored user in two
	 * cases: the user has a positive id and a null last area, or the last area reads "null". Any
	 * exception, including one from the lookup, is printed and the editor is skipped.
	 */
	private void newUserEditProfile(){
		try {
			User user = LoginUtils.getLoinUserInfos(getApplicationContext());
			if (user.get_id()>0&&user.getLast_area()==null||user.getLast_area().trim().toLowerCase().equals("null")) {
				Intent intent =  new Intent(this, EditProfileActivity.class);
				intent.setAction("actionnewusereditprofile");
				intent.putExtra("user", user);
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_WEIBO && data != null
				&& data.getBooleanExtra("login_scuccess", false)) {
			newUserEditProfile();
			finish();
		}
		if (requestCode == REQUEST_CODE_WEICHAT && data != null
				&& data.getBooleanExtra("login_scuccess", false)) {
			newUserEditProfile();
			finish();
		}
		if (requestCode == REQUEST_CODE_QQ && data != null
				&& data.getBooleanExtra("login_scuccess", false)) {
			newUserEditProfile();
			finish();
		}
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
		// Passes the value that MiscUtils.getMetaValue returns for "aihuo_api_key" as both
		// arguments to UmengCloud.start and to postData.
		UmengCloud.start(getApplicationContext(), MiscUtils.getMetaValue(getApplicationContext(),"aihuo_api_key"), MiscUtils.getMetaValue(getApplicationContext(),"aihuo_api_key"));
		UmengCloud.postData(getApplicationContext(), MiscUtils.getMetaValue(getApplicationContext(),"aihuo_api_key"), MiscUtils.getMetaValue(getApplicationContext(),"aihuo_api_key"));
	}
}
