/*
 * Shows the profile passed in the intent extra "user", lets the user change the birthday and
 * status text, and sends the result to the server. onCreate sets up the header and calls
 * initViews. initViews fills every field from the User and wires the birthday picker and the
 * finish button, which calls startUpdateRequest. This activity is also the request listener, so
 * onRequestFinished receives the outcome. The shared User field is changed in place by the picker
 * and by startUpdateRequest; the activity writes the server's copy to the local database and
 * finishes only when the server reports success.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.Toast;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestUpdateProfile;
import com.dravotra.horoscope.http.response.ResponseUpdateProfile;
import com.dravotra.horoscope.model.GenderType;
import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

public class EditProfileActivity extends Activity implements
		PlayRequestListener {
	private SS.IActivityEditProfile self;
	/**
	 * Must be non-null before initViews runs, which reads its fields directly, including its
	 * constellation's name.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self=new SS.IActivityEditProfile(this);
		self.mIconBack.setVisibility(View.VISIBLE);
		self.mIcon.setVisibility(View.INVISIBLE);
		self.mIconBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		self.mImgMemu.setImageResource(R.drawable.i_selector_btn_finish);
		self.mImgMemu.setBackgroundResource(R.drawable.shape_transparent_bg);
		
		self.mTitle.setText(getString(R.string.title_activity_edit_profile));
		self.mTextDesc.clearFocus();
		// Read before initViews, which depends on it being set.
		user = (User) getIntent().getSerializableExtra("user");
		initViews();
		
		// For this action the birthday picker opens at once; performClick works only because
		// initViews has already set that click listener.
		if("actionnewusereditprofile".equals(getIntent().getAction())){
			hidKeyBoard();
			self.mLayoutBirthdate.performClick();
		}
	
		self.mTextDesc.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {

			}
		});	
	}

	/**
	 * Hides the keyboard using the status field's window token; the second call, with
	 * HIDE_NOT_ALWAYS, runs only while the input method still reports itself active.
	 */
	private void hidKeyBoard(){
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(self.mTextDesc.getWindowToken(),0);  //强制隐藏键盘
        
        if (imm.isActive()) {
            //如果开启
            imm.hideSoftInputFromWindow(self.mTextDesc.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } 
	}
	
	private void initViews() {
		self.mProgressLayout.setVisibility(View.GONE);
		self.mTextArea.setText(user.getArea());
		self.mTextBirthdate.setText(DateUtils.formatDate(
				user.getBirthday(), "yyyy年MM月dd日"));
		self.mTextGender.setText(user.getGender()==GenderType.MALE?"帅哥":"美女");
		self.mTextConstel.setText(user.getConstellation().name);
		self.mTextNick.setText(user.getNick());
		self.mTextAccountType.setText(user.getType() == LoginType.QQ ? "QQ账号":"新浪微博账号");
		
		// A status stored as the text "null" (any case, surrounding spaces ignored) is treated
		// like no status, so the field is emptied and shows a hint instead.
		if(user.getWhatsup()  == null || user.getWhatsup().trim().toLowerCase().equals("null"))
		{
			self.mTextDesc.setText("");
			self.mTextDesc.setHint("说说您最近的状态……");
		}
		else
		{
			self.mTextDesc.setText(user.getWhatsup());
		}
		// The picker opens on the stored birthday, or on today when none is set.
		Date date = user.getBirthday();
		if (date == null) {
			date = new Date();
		}
		// Captured by the listener below, so each picked date is written into this same calendar
		// and the next dialog opens on it.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		self.mLayoutBirthdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(EditProfileActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								calendar.set(Calendar.YEAR, year);
								calendar.set(Calendar.MONTH, monthOfYear);
								calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
								user.setBirthday(calendar.getTime());
								// The constellation is recomputed from the new date so the sign
								// shown matches the birthday.
								user.setConstellation(DateUtils
										.getConstel(calendar.getTime()));
								// initViews resets the status field from user, so the typed text
								// is saved first and put back afterwards; otherwise unsaved edits
								// would be lost.
								String desc = self.mTextDesc.getText().toString();
								initViews();
								self.mTextDesc.setText(desc);
							}
						}, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
				dialog.setTitle("您的生日");
				dialog.show();
			}
		});

		self.mImgMemu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 开始网络更新用户资料
				startUpdateRequest();
			}
		});
	}

	private void startUpdateRequest() {
		RequestUpdateProfile request = new RequestUpdateProfile();
		// The status is copied into user only here, just before sending, so edits reach the server
		// only through this path.
		user.setWhatsup(self.mTextDesc.getText().toString());
		request.setUser(user);
		PlayNetworkCenter.getInstance().startRequest(EditProfileActivity.this,
				request, EditProfileActivity.this);
		// The finish button stays hidden until onRequestFinished, so it cannot start a second
		// request meanwhile.
		self.mProgressLayout.setVisibility(View.VISIBLE);
		self.mImgMemu.setVisibility(View.INVISIBLE);
		self.mImgRightProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		// The UI is restored on every result, failures included.
		self.mProgressLayout.setVisibility(View.GONE);
		self.mImgMemu.setVisibility(View.VISIBLE);
		self.mImgRightProgress.setVisibility(View.GONE);

		// Failed results or other response types only restore the UI, with no message.
		if (resultType == ResultType.SUCCESS && response != null
				&& response instanceof ResponseUpdateProfile) {
			ResponseUpdateProfile r = (ResponseUpdateProfile) response;
			if (r.isSuccess()) {
				Toast.makeText(EditProfileActivity.this, "更新成功", Toast.LENGTH_SHORT)
						.show();
				// This local shadows the field: it is the server's returned user that is saved to
				// the database, not the edited field.
				User user = r.getUser();
				if (user != null) {
					DBCenter.connect(this).getDbUserManger().update(
							user);
				}
				finish();
			} else {
				Toast.makeText(EditProfileActivity.this, r.getErrMsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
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
