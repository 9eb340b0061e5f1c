/*
 * Lets a logged-in user write a short text and send it to the server as a drift star, optionally
 * also posting it with a snapshot image to the weibo account that matches their login type.
 * onCreate wires the views and loads the stored user. It derives the weibo length limit from the
 * attribution suffix, then either shows today's remaining throws or requests a profile refresh.
 * The send button checks the text length, snapshots the text view to a PNG whose name is shared
 * through a static field, and starts the share and throw requests. onRequestFinished updates the
 * UI and the local user database from throw and profile responses.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestPublishSinaWeibo;
import com.dravotra.horoscope.http.request.RequestPublishTencentWeibo;
import com.dravotra.horoscope.http.request.RequestThrowDriftStar;
import com.dravotra.horoscope.http.request.RequestUpdateProfile;
import com.dravotra.horoscope.http.response.ResponseThrowDriftStar;
import com.dravotra.horoscope.http.response.ResponseUpdateProfile;
import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.horoscope.utils.Md5;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

public class ThrowDriftStarActivity extends Activity implements
		PlayRequestListener {

	private static final String TAG = ThrowDriftStarActivity.class
			.getSimpleName();

	/**
	 * Holds this screen's views and is built from this activity in onCreate; every listener and
	 * callback reads views through it, so it must exist before any of them fires.
	 */
	private SS.IActivityThrowDriftStar self;

	/**
	 * Logged-in user loaded in onCreate; it may be null, and it is replaced by the server copy
	 * when a profile update returns a valid user.
	 */
	private User user;

	// 新浪微博字数限制提示
	private int wb_content_length = 140;
	/**
	 * Attribution suffix appended to weibo posts; it stays empty unless the user has a usable
	 * weibo name or uid.
	 */
	private String wb_appendContent = "";
	private int initEmotion = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		self = new SS.IActivityThrowDriftStar(this);
		self.mImgX.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.i_hold,
						R.anim.i_bottom_left_out);
			}
		});

		// The progress overlay stays hidden until a throw request is sent.
		self.mProgressLayout.setVisibility(View.GONE);
		self.mBtnSend.setOnClickListener(mSendListener);
		user = LoginUtils.getLoinUserInfos(this);

		if (user != null) {
			if (LoginType.QQ == user.getType()) {
				self.mCheckSyncWeibo.setText("同步到腾讯微博");
			}

			if (LoginType.WEIBO == user.getType()) {
				self.mCheckSyncWeibo.setText("同步到新浪微博");
			}
		}

		// A name that is empty, or the literal text "null" in any letter case, is ignored and the
		// limit stays at 140. For example, the name "Ann" gives the suffix " 来自@Ann" of 7 chars,
		// so the limit becomes 133.
		if (user != null && user.getType() == LoginType.WEIBO && !TextUtils.isEmpty(user.getWb_name()) &&
			!user.getWb_name().toString().trim().toLowerCase().equals("null")) {
			this.wb_appendContent = " 来自@" + user.getWb_name().toString().trim();
			this.wb_content_length = 140 - this.wb_appendContent.length();
		}
		
		// QQ users get the suffix from the weibo uid instead, with the same checks and the same
		// limit arithmetic.
		if (user != null && user.getType() == LoginType.QQ && !TextUtils.isEmpty(user.getWb_uid()) &&
			!user.getWb_uid().toString().trim().toLowerCase().equals("null")) {
			this.wb_appendContent = " 来自@" + user.getWb_uid().toString().trim();
			this.wb_content_length = 140 - this.wb_appendContent.length();
		}
		
		// 添加输入时候来调用此方法监听输入的改变
		self.mDriftstarContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				refreshTextHint(editable);
			}
		});

		// Toggling sync recomputes the hint, since the hint and the limit only apply while
		// syncing.
		self.mCheckSyncWeibo
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						refreshTextHint(self.mDriftstarContent
								.getEditableText());
					}
				});

		// Counts are shown only if the stored throw date is today, compared as yyyy-MM-dd strings.
		// Otherwise they are hidden and a profile refresh is requested, and its response may show
		// them later.
		if (user != null && user.getDs_date() != null
				&& DateUtils.formatDate(new Date(), "yyyy-MM-dd").equals(
						DateUtils.formatDate(user.getDs_date(), "yyyy-MM-dd"))) {
			self.mRemainLayout.setVisibility(View.VISIBLE);
			// The count is clamped at zero: a max of 5 with 7 already thrown shows 0, drawn in
			// red.
			int remainCount = (user.getDs_max_num() - user.getDs_throw_num()) > 0 ? 
								(user.getDs_max_num() - user.getDs_throw_num()) : 0;
			self.mTextRemain.setText(remainCount + "");
			
			if(remainCount == 0){
				self.mTextRemain.setTextColor(Color.argb(0xCC, 0xE6, 0x00, 0x12));
			}
		} else {
			if (user != null) {
				startUpdateRequest();
			}
			self.mRemainLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The hint is blank while sync is off. While sync is on, it counts down from 100 chars up to
	 * the limit and counts the overflow past it. With a limit of 140: 50 chars shows nothing, 120
	 * shows 20 left in grey, and 150 shows 10 over in red. In sync mode each edit also hides the
	 * previous error bar.
	 */
	private void refreshTextHint(Editable editable) {
		if (!self.mCheckSyncWeibo.isChecked()) {
			self.mTextHint.setText("");
		} else {
			if (editable != null) {
				if (self.mCheckSyncWeibo.isChecked()
						&& editable.toString().length() >= 100
						&& editable.toString().length() <= this.wb_content_length) {
					self.mTextHint
							.setText("您还可以输入"
									+ (this.wb_content_length - editable
											.toString().length()) + "个字");
					self.mTextHint.setTextColor(getResources().getColor(
							R.color.grey));
				} else if (self.mCheckSyncWeibo.isChecked()
						&& editable.toString().length() > this.wb_content_length) {
					self.mTextHint.setText("您已超出"
							+ (editable.toString().length() - this.wb_content_length) + "个字");
					self.mTextHint.setTextColor(getResources().getColor(
							R.color.i_color_red));
				} else {
					self.mTextHint.setText("");
				}
				self.mTextError.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sends the current user to the server; the reply reaches onRequestFinished as a profile
	 * response that refreshes user and the remaining count.
	 */
	private void startUpdateRequest() {
		// 请求同步服务器资料
		// 这里需要刷新一下资料
		RequestUpdateProfile request = new RequestUpdateProfile();
		user.setWhatsup(user.getWhatsup() + " ");
		request.setUser(user);
		PlayNetworkCenter.getInstance().startRequest(this, request, this);
	}

	/**
	 * Posts the text plus the attribution, with the image that shot wrote, found through the
	 * static name shot just set. Exceptions while building or starting the request are only
	 * printed.
	 */
	private void sharePicToSinaWeibo(User user) {
		try {
			RequestPublishSinaWeibo request = new RequestPublishSinaWeibo();
			request.setAccess_token(user.getSns_token());
			request.setStatus(self.mDriftstarContent.getText().toString() + this.wb_appendContent);
			request.setPic(String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL,
					DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));
			PlayNetworkCenter.getInstance().startRequest(this, request, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tencent counterpart of the Sina post, adding the consumer key and the user's open id; it
	 * uses the same image path and the same error handling.
	 */
	private void sharePicToTencentWeibo(User user) {
		try {
			RequestPublishTencentWeibo request = new RequestPublishTencentWeibo();
			request.setAccess_token(user.getSns_token());
			request.setOauth_consumer_key("YOUR_QQ_APP_ID");
			request.setOpenid(user.getSns_uid());
			request.setContent(self.mDriftstarContent.getText().toString() + this.wb_appendContent);
			request.setPic(String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL,
					DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));

			PlayNetworkCenter.getInstance().startRequest(this, request, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Renders the text view into a bitmap and saves it as a PNG in the share folder. The folder is
	 * emptied first, so only the newest snapshot remains. A fresh MD5-based name goes into the
	 * static DriftStarInfoActivity field that the share methods read. Any failure is logged and
	 * swallowed.
	 */
	private void shot() {
		try {
			// 获取内容View
			View content = self.mDriftstarContent;
			content.setDrawingCacheEnabled(true);
			Bitmap bmp = Bitmap.createBitmap(content.getDrawingCache());

			File dir = new File(DriftStarInfoActivity.LOCAL_SHARE_IMG_FOLDER);
			dir.mkdirs();

			// 清空文件夹
			File[] childs = dir.listFiles();
			// listFiles returns null if the folder cannot be listed, which the loop guard allows
			// for.
			for (int i = 0; childs != null && i < childs.length; i++) {
				childs[i].delete();
			}

			// 获取新名称
			DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME = Md5.getMD5("" + (Math.random() * 999)
					+ System.currentTimeMillis());

			File file = new File(String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL,
					DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));

			file.createNewFile();
			OutputStream outStream = null;
			outStream = new FileOutputStream(file);
			// The stream is closed in finally even if compression throws.
			try {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.flush();
			} finally {
				outStream.close();
			}

		} catch (Exception e) {
			Logger.e(TAG, "exception:" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Checks run in order: text over the weibo limit while syncing shakes the hint, and text under
	 * 5 chars shows a toast. Otherwise the keyboard is hidden and the requests are sent. When
	 * syncing, shot must run before the share call, because the share reads the file name that
	 * shot sets.
	 */
	private View.OnClickListener mSendListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (self.mCheckSyncWeibo.isChecked() && self.mDriftstarContent.getText().toString().length() > wb_content_length) {
				Animation shake = AnimationUtils.loadAnimation(
						ThrowDriftStarActivity.this, R.anim.shake);
				self.mTextHint.startAnimation(shake);
			}else if(self.mDriftstarContent.getText().toString().length() < 5){
				Toast.makeText(ThrowDriftStarActivity.this, "亲，你说的太精简了吧，敢不敢多于" +
						"5个字？", Toast.LENGTH_SHORT).show();
			} else {
				self.mDriftstarContent.clearFocus();
				hidKeyBoard();
				if (self.mCheckSyncWeibo.isChecked()) {
					shot();

					if (user.getType() == LoginType.WEIBO) {
						sharePicToSinaWeibo(user);
					}

					if (user.getType() == LoginType.QQ) {
						sharePicToTencentWeibo(user);
					}
				}

				// The throw request is sent whether or not syncing and carries the sync flag; the
				// share requests run separately from it.
				RequestThrowDriftStar request = new RequestThrowDriftStar();
				request.setContent(self.mDriftstarContent.getText().toString());
				request.setSyncSns(self.mCheckSyncWeibo.isChecked());
				PlayNetworkCenter.getInstance().startRequest(
						ThrowDriftStarActivity.this, request,
						ThrowDriftStarActivity.this);
				// The first later callback hides this overlay, whichever request it answers.
				self.mProgressLayout.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Acts on throw and profile responses only; failed results and responses of any other type
	 * just hide the progress overlay.
	 */
	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		self.mProgressLayout.setVisibility(View.GONE);
		if (resultType == ResultType.SUCCESS && response != null
				&& response instanceof ResponseThrowDriftStar) {

			ResponseThrowDriftStar r = (ResponseThrowDriftStar) response;
			if (r.isSuccess()) {
				self.mTextError.setVisibility(View.VISIBLE);
				self.mTextError.setText("您的星星已经飘到一万里高空");
				self.mTextError.setBackgroundColor(getResources().getColor(
						R.color.i_selected_text));

				// 做下本地数据同步
				User user = LoginUtils.getLoinUserInfos(ThrowDriftStarActivity.this);
				if(user != null){
					user.setDs_max_num(r.getMax_throw());
					user.setDs_throw_num(r.getThrow_num());
					user.setDs_date(new Date());
					DBCenter.connect(this).getDbUserManger().update(user);
				}
				
				Toast.makeText(this, "您的星星已经飘到一万里高空", Toast.LENGTH_SHORT)
						.show();
				finish();
				overridePendingTransition(R.anim.i_hold,
						R.anim.i_scale_alpha_out);

			} else {
				// A server message appears in the red error bar with a shake; with no message, a
				// generic toast is shown instead.
				if (!TextUtils.isEmpty(r.getErrorMsg())) {
					self.mTextError.setVisibility(View.VISIBLE);
					self.mTextError.setText(r.getErrorMsg());
					self.mTextError.setBackgroundColor(Color.argb(0x88, 0xE6,
							0x00, 0x12));
					Animation shake = AnimationUtils.loadAnimation(this,
							R.anim.shake);
					self.mTextError.startAnimation(shake);
				} else {
					Toast.makeText(this, "真扫兴，没能扔出去……",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		if (resultType == ResultType.SUCCESS && response != null
				&& response instanceof ResponseUpdateProfile) {
			ResponseUpdateProfile r = (ResponseUpdateProfile) response;
			Logger.d(TAG, "ResponseUpdateProfile " + r.isSuccess());
			User user = r.getUser();
			// Only a user with a positive id replaces the field and the local record. The
			// remaining count then uses the same today check and zero clamping as onCreate.
			if (user != null && user.get_id() > 0) {
				this.user = user;
				// 更新本地资料
				DBCenter.connect(this).getDbUserManger().update(user);
				if (user.getDs_date() != null
						&& DateUtils.formatDate(new Date(), "yyyy-MM-dd").equals(
								DateUtils.formatDate(user.getDs_date(), "yyyy-MM-dd"))) {
					self.mRemainLayout.setVisibility(View.VISIBLE);
					int remainCount = (user.getDs_max_num() - user.getDs_throw_num()) > 0 ? 
										(user.getDs_max_num() - user.getDs_throw_num()) : 0;
					self.mTextRemain.setText(remainCount + "");
					if(remainCount == 0){
						self.mTextRemain.setTextColor(Color.argb(0xCC, 0xE6, 0x00, 0x12));
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the same exit animation as the close button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.i_hold, R.anim.i_bottom_left_out);
		}
		return super.onKeyDown(keyCode, event);
	}



	/**
	 * Hides the soft keyboard attached to the text field's window before the requests are sent.
	 */
	private void hidKeyBoard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.toggleSoftInput(
					InputMethodManager.SHOW_IMPLICIT,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		inputMethodManager.hideSoftInputFromWindow(
				self.mDriftstarContent.getWindowToken(), 0);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking is paired between onResume and onPause.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * On teardown, reports to the Umeng cloud SDK using the value MiscUtils returns for
	 * "aihuo_api_key".
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		UmengCloud.start(this.getApplicationContext(),
				MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"),
				MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
		UmengCloud.postData(this.getApplicationContext(),MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"),
				MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
	}
}
