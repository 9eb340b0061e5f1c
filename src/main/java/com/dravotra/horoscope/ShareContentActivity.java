/*
 * Lets a logged-in user post text plus a local image to a Weibo service, picked by the user's
 * LoginType. Setup builds a suffix ("from @name" plus a share link) and keeps wb_content_length
 * equal to 140 minus the suffix length; the text watcher uses that budget for its hint. For WEIBO
 * users the link arrives later through an async short-URL request that extends the suffix in
 * onRequestFinished. For QQ users the long URL is appended right away. Pressing share publishes
 * the text plus the suffix, and on success the share is recorded with the app's own server before
 * the activity closes.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestCreateShare;
import com.dravotra.horoscope.http.request.RequestPublishSinaWeibo;
import com.dravotra.horoscope.http.request.RequestPublishTencentWeibo;
import com.dravotra.horoscope.http.request.RequestToShortUrlSWei;
import com.dravotra.horoscope.http.response.ResponsePublishSinaWeibo;
import com.dravotra.horoscope.http.response.ResponsePublishTencentWeibo;
import com.dravotra.horoscope.http.response.ResponseToShortUrlQWei;
import com.dravotra.horoscope.http.response.ResponseToShortUrlSWei;
import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.Share;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.horoscope.utils.Md5;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class ShareContentActivity extends Activity implements PlayRequestListener {

	private SS.IActivityShareContent self;
	private static final String TAG = ShareContentActivity.class.getSimpleName();
	private Intent intent;
	private String shareId;
	/**
	 * Characters left for the user's own text; recomputed each time wb_appendContent changes.
	 */
	private int wb_content_length = 140;
	/**
	 * Suffix added after the user's text at publish time; it is not shown in the edit field.
	 */
	private String wb_appendContent = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		self = new SS.IActivityShareContent(this);
		intent = getIntent();
		initViews();

		if (LoginUtils.performUserLogin(ShareContentActivity.this)) {
			User user = LoginUtils.getLoinUserInfos(ShareContentActivity.this);
			if (user.getType() == LoginType.WEIBO
					&& !TextUtils.isEmpty(user.getWb_name())
					&& !user.getWb_name().toString().trim().toLowerCase()
							.equals("null")) {
				// Example: wb_name "abc" gives " 来自@abc", 7 characters, so the budget becomes 133.
				wb_appendContent = " " + "来自@"
						+ user.getWb_name().toString().trim();
				wb_content_length = 140 - wb_appendContent.length();
			}
			// QQ users are tagged with wb_uid instead of a name. A user has one type, so at most
			// one of these branches runs.
			if (user.getType() == LoginType.QQ
					&& !TextUtils.isEmpty(user.getWb_uid())
					&& !user.getWb_uid().toString().trim().toLowerCase()
							.equals("null")) {
				wb_appendContent = " " + "来自@"
						+ user.getWb_uid().toString().trim();
				wb_content_length = 140 - wb_appendContent.length();
			}
			// 获取链接
			getShortUrlLink();
		}
	}

	private void initViews() {
		// The intent action only picks the button icon; the target service is chosen later from
		// the user's login type.
		if ("actionsharesinaweibo".equals(intent.getAction())) {
			self.mBtnShare.setImageResource(R.drawable.i_con_share_to_wei);
		}
		if ("actionsharetencentweibo".equals(intent.getAction())) {
			self.mBtnShare.setImageResource(R.drawable.i_con_share_to_qwei);
		}
		self.mImgX.setOnClickListener(mClickListener);
		self.mBtnShare.setOnClickListener(mClickListener);

		// The "url" extra is a local file path. If it cannot be decoded, decodeFile returns null,
		// createScaledBitmap throws, and the catch leaves the field without a thumbnail.
		String url = intent.getStringExtra("url");
		try {
			Bitmap oBitmap = BitmapFactory.decodeFile(url);
			// Scales to a fixed 48x80 thumbnail, and setBounds matches it because
			// setCompoundDrawables uses the bounds as given.
			Bitmap sBitmap = Bitmap.createScaledBitmap(oBitmap, 48, 80, true);
			Drawable drawable = new BitmapDrawable(this.getResources(), sBitmap);
			drawable.setBounds(0, 0, 48, 80);
			// The full-size bitmap is freed once the scaled copy exists.
			oBitmap.recycle();
			self.mTextContent.setCompoundDrawables(null, null, drawable, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		self.mTextContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					// The hint appears only from 100 characters on. With a budget of 133, 120
					// characters shows "13 left" in grey, 140 shows "7 over" in red, and 50 shows
					// nothing.
					if (s.toString().length() >= 100
							&& s.toString().length() <= wb_content_length) {
						self.mTextHint.setText("您还可以输入"
								+ (wb_content_length - s.toString().length())
								+ "个字");
						self.mTextHint.setTextColor(getResources().getColor(
								R.color.grey));
					} else if (s.toString().length() > wb_content_length) {
						self.mTextHint.setText("您已超出"
								+ (s.toString().length() - wb_content_length)
								+ "个字");
						self.mTextHint.setTextColor(getResources().getColor(
								R.color.i_color_red));
					} else {
						self.mTextHint.setText("");
					}
				}
			}
		});
		// The initial text is set after the watcher is attached, so a long preset text shows its
		// hint at once.
		String shareContent = intent
				.getStringExtra("SHARE_CONTENT");
		if (!TextUtils.isEmpty(shareContent)) {
			self.mTextContent.setText(shareContent);
		}
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view.getId() == self.mImgX.getId()) {
				finish();
			}
			if (view.getId() == self.mBtnShare.getId()) {
				// Sharing continues only when performUserLogin returns true.
				if (LoginUtils.performUserLogin(ShareContentActivity.this)) {
					// Over budget: the hint shakes and no request is sent.
					if (self.mTextContent.getText().toString().length() > wb_content_length) {
						Animation shake = AnimationUtils.loadAnimation(
								ShareContentActivity.this, R.anim.shake);
						self.mTextHint.startAnimation(shake);
					} else {
						User user = LoginUtils
								.getLoinUserInfos(ShareContentActivity.this);
						// Login types other than WEIBO and QQ do nothing on share.
						if (user.getType() == LoginType.WEIBO) {
							sharePicToSinaWeibo(user);
						} else if (user.getType() == LoginType.QQ) {
							sharePicToTencentWeibo(user);
						}
					}
				}
			}
		}
	};

	private void sharePicToSinaWeibo(User user) {
		try {
			RequestPublishSinaWeibo request = new RequestPublishSinaWeibo();
			request.setAccess_token(user.getSns_token());
			request.setStatus(self.mTextContent.getText().toString()
					+ wb_appendContent);
			request.setPic(intent.getStringExtra("url"));
			PlayNetworkCenter.getInstance().startRequest(
					ShareContentActivity.this, request, this);
			// Shows the in-progress icon; initViews, called from onRequestFinished, sets the
			// platform icon back.
			self.mBtnShare.setImageResource(R.drawable.i_con_share_proc);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void sharePicToTencentWeibo(User user) {
		try {
			RequestPublishTencentWeibo request = new RequestPublishTencentWeibo();
			request.setAccess_token(user.getSns_token());
			request.setOauth_consumer_key("YOUR_QQ_APP_ID");
			request.setOpenid(user.getSns_uid());
			request.setContent(self.mTextContent.getText().toString()
					+ wb_appendContent);
			request.setPic(intent.getStringExtra("url"));
			PlayNetworkCenter.getInstance().startRequest(
					ShareContentActivity.this, request, this);
			self.mBtnShare.setImageResource(R.drawable.i_con_share_proc);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void getShortUrlLink() {
		try {
			String type = intent.getStringExtra("type");
			long content_id = intent.getLongExtra("id", 0);
			User user = LoginUtils
					.getLoinUserInfos(ShareContentActivity.this);
			// The id combines user id, content type, login type, content id, the current day and
			// the last digit of the current milliseconds, then MD5 hashes it. The same user,
			// content and day therefore give one of ten ids. The id is put in the share link here
			// and reused as the record id in createShareToDayDayLoveStar.
			shareId = "user_" + user.get_id() + "type_" + type + "logintype_"
					+ user.getType() + "content_" + content_id
					+ DateUtils.formatDate(new Date(), "yyyy-MM-dd")
					+ System.currentTimeMillis() % 10;
			shareId = Md5.getMD5(shareId);
			String longURL = "http://share.example/enter.php/Mobile/App/share/share_id/%1$s";
			// %1$s in the link template is replaced with the hashed share id.
			longURL = String.format(longURL, shareId);
			Logger.d(TAG, "longURL:" + longURL);
			// For WEIBO the suffix gains the link only when the short-URL response arrives. A
			// share sent before then carries no link.
			if (user.getType() == LoginType.WEIBO) {
				RequestToShortUrlSWei request = new RequestToShortUrlSWei();
				request.setLongUrl(longURL);
				request.setAccessToken(user.getSns_token());
				PlayNetworkCenter.getInstance().startRequest(ShareContentActivity.this,
						request, this);
			} else if (user.getType() == LoginType.QQ) {
				// For QQ the full long URL is appended, which lowers the budget by its length plus
				// one space.
				wb_appendContent = wb_appendContent + " " + longURL;
				wb_content_length = 140 - wb_appendContent.length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records a completed share on the app's server. The listener is null so the response is
	 * ignored, and the application context is used because the activity finishes right after this
	 * call.
	 */
	private void createShareToDayDayLoveStar(String imgURL) {
		try {
			RequestCreateShare request = new RequestCreateShare();
			Share share = new Share();
			String type = intent.getStringExtra("type");
			long content_id = intent.getLongExtra("id", 0);
			share.set_id(shareId);
			// A type other than these three leaves share_type and content_id unset on the record.
			if (!TextUtils.isEmpty(type) && "driftstar".equals(type)) {
				share.setShare_type("driftstar");
				share.setContent_id(content_id);
			}
			if (!TextUtils.isEmpty(type) && "horoscope".equals(type)) {
				share.setShare_type("horoscope");
				share.setContent_id(content_id);
			}
			if (!TextUtils.isEmpty(type) && "webpage".equals(type)) {
				share.setShare_type("webpage");
				share.setContent_id(content_id);
			}
			// The stored description is the user's text only, without the suffix.
			share.setShare_desc(self.mTextContent.getText().toString());
			share.setShare_img_url(imgURL);
			request.setShare(share);
			PlayNetworkCenter.getInstance().startRequest(getApplicationContext(),
					request, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		// The Sina result is judged only by r.isSuccess(); resultType is not checked here.
		if (response != null && response instanceof ResponsePublishSinaWeibo) {
			ResponsePublishSinaWeibo r = (ResponsePublishSinaWeibo) response;
			Toast.makeText(ShareContentActivity.this, r.isSuccess() ? "分享成功" : "分享失败",
					Toast.LENGTH_SHORT).show();
			// initViews puts the SHARE_CONTENT extra back in the field, so the user's edits are
			// saved first and restored if the post failed.
			String editedText = self.mTextContent.getText().toString();
			initViews();
			if (!r.isSuccess()) {
				self.mTextContent.setText(editedText);
			}
			if (r.isSuccess()) {
				createShareToDayDayLoveStar(r.getImgUrl());
				finish();
			}
		}
		if (response != null && response instanceof ResponsePublishTencentWeibo) {
			ResponsePublishTencentWeibo r = (ResponsePublishTencentWeibo) response;
			// For the Tencent response a non-SUCCESS result only shows a toast; the views are not
			// reset.
			if (resultType == ResultType.SUCCESS) {
				Toast.makeText(ShareContentActivity.this,
						r.isSuccess() ? "分享成功" : "分享失败", Toast.LENGTH_SHORT)
						.show();
				initViews();
				if (r.isSuccess()) {
					createShareToDayDayLoveStar(r.getImgURL());
					finish();
				}
			} else {
				Toast.makeText(ShareContentActivity.this,
						r.isSuccess() ? "分享成功" : "分享失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
		// A failed or empty short-URL result leaves the suffix without a link.
		if (response != null && response instanceof ResponseToShortUrlSWei) {
			ResponseToShortUrlSWei r = (ResponseToShortUrlSWei) response;
			if (resultType == ResultType.SUCCESS
					&& !TextUtils.isEmpty(r.getShort_url())) {
				Logger.i(TAG, "shortURL:" + r.getShort_url());
				wb_appendContent = wb_appendContent + " " + r.getShort_url();
				wb_content_length = 140 - wb_appendContent.length();
			}
		}
		if (response != null && response instanceof ResponseToShortUrlQWei) {
			ResponseToShortUrlQWei r = (ResponseToShortUrlQWei) response;
			if (resultType == ResultType.SUCCESS
					&& !TextUtils.isEmpty(r.getShort_url())) {
				Logger.i(TAG, "qshortURL:" + r.getShort_url());
				wb_appendContent = wb_appendContent + " " + r.getShort_url();
				wb_content_length = 140 - wb_appendContent.length();
			}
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
}
