/*
 * Shows one drift star post passed in the launching intent, lists its replies in a paged list with
 * a header and a footer, lets a logged-in user post replies, and shares a snapshot of the post
 * content. onCreate renders the intent copy at once through refreshDriftStar and then requests the
 * first page. onRequestFinished sends each result either to processDriftStarInfoResponse, which
 * merges it and advances page, or to a reply toast. The click handlers, renderers and response
 * code share the replys list, page, the reply target ids and REAL_AVARTAR. The QQ and Weibo share
 * handlers must call shot() before building a file path, because shot() renames the snapshot.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestDriftStar;
import com.dravotra.horoscope.http.request.RequestReplyDriftStar;
import com.dravotra.horoscope.http.response.ResponseDriftStar;
import com.dravotra.horoscope.http.response.ResponseReplyDriftStar;
import com.dravotra.horoscope.model.DriftStar;
import com.dravotra.horoscope.model.DriftStarReply;
import com.dravotra.horoscope.model.GenderType;
import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.CommonDefine;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.horoscope.utils.Md5;
import com.dravotra.horoscope.view.adapter.AdapterDriftstarReply;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

public class DriftStarInfoActivity extends Activity implements PlayRequestListener {
	private static final String TAG = DriftStarInfoActivity.class.getSimpleName();

	/**
	 * The snapshot folder under the app's storage folder; shot() empties it before each write, so
	 * it holds at most one image at a time.
	 */
	public static final String LOCAL_SHARE_IMG_FOLDER = CommonDefine.APP_SDCARD_FOLDER + "/shareimgs";
	public static final String LOCAL_SHARE_IMG_URL = LOCAL_SHARE_IMG_FOLDER + "/%1$s.png";
	/**
	 * Static and mutable, so it is shared by every instance; it stays "share" until shot()
	 * replaces it with an MD5 hex name.
	 */
	public static String LOCAL_SHARE_IMG_NAME = "share";

	private SS.IActivityDriftStarInfo self;
	private DriftStar driftStar;
	
	/**
	 * Backs adapterDriftstarReply; any change to it must be followed by notifyDataSetChanged for
	 * the list to redraw.
	 */
	private List<DriftStarReply> replys = new ArrayList<DriftStarReply>();
	private AdapterDriftstarReply adapterDriftstarReply;
	/**
	 * The user and reply being answered; 0 means no reply row is targeted, and mBtnKeyShare resets
	 * both to 0.
	 */
	private long replyToUserId = 0;
	private long replyToReplyId = 0;
	
	/**
	 * Next page to fetch, starting at 1; processDriftStarInfoResponse increments it after each
	 * response that carries a drift star.
	 */
	private int page = 1;
	private int per = 10;
	/**
	 * When true and a user is logged in, the header shows the poster's real avatar and nick
	 * instead of the constellation icon and area.
	 */
	private boolean REAL_AVARTAR = false;
	private boolean firstLoad = true;
	
	SS.IItemListviewFooter footer;
	private SS.IItemDriftstarinfoHeader header = null;
	
	private IWXAPI api;
	private static final int THUMB_SIZE = 150;
	
	/**
	 * Shares a bitmap of mLayoutDSContent; the WeChat and Moments icons both use this listener,
	 * and the clicked view id picks the scene.
	 */
	private View.OnClickListener mWxhareListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final int viewId = v.getId();
			// Checks for the WeChat package before building anything, so nothing is captured when
			// the app is absent.
			if(!HelperUtils.getInstance().installedApp(DriftStarInfoActivity.this, "com.tencent.mm")){
				Toast.makeText(DriftStarInfoActivity.this, "亲，您手机上还没有安装微信呢~", Toast.LENGTH_SHORT).show();
			}else{
				// The drawing cache must be enabled before getDrawingCache returns a bitmap of the
				// current content.
				self.mLayoutDSContent.setDrawingCacheEnabled(true);
				Bitmap target = Bitmap.createBitmap(self.mLayoutDSContent.getDrawingCache());
				WXImageObject imgObj = new WXImageObject(target);

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				
				// The thumbnail is forced to 150 by 250 pixels whatever the content's aspect
				// ratio.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(target, THUMB_SIZE, 250, true);
				target.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = HelperUtils.getInstance().buildWXTransaction("img");
				req.message = msg;
				// 1: timeline, 0: chat session
				req.scene = viewId!=DriftStarInfoActivity.this.header.mImgWeixin.getId()?1:0;
				api.sendReq(req);
			}
			
		}
	};
	
	//qq空间分享监听事件
	private View.OnClickListener mQQShareListener=new View.OnClickListener() {
			
		@Override
		public void onClick(View v) {
			final int viewId = v.getId();
			// Writes the snapshot first, so the path built below uses the new
			// LOCAL_SHARE_IMG_NAME.
			shot();
			// Bit 1 of cflag is set only for the QZone icon; for the QQ icon it stays 0.
			int mExtarFlag = 0x00;
			if(viewId == header.mImgZone.getId()){
				mExtarFlag |= 1;
			}else if(viewId == header.mImgQQ.getId()){
				mExtarFlag &= ~1;
			}
			
			final Bundle params = new Bundle();
			
			params.putString("imageLocalUrl", String.format(LOCAL_SHARE_IMG_URL, LOCAL_SHARE_IMG_NAME));
			params.putString("appName", getString(R.string.app_name));
			params.putInt("req_type", 5);
			
			params.putInt("cflag", mExtarFlag);
			HelperUtils.getInstance().doShareToQQ(params, DriftStarInfoActivity.this);
		}
	};
	/**
	 * 调用第三方微博分享
	 */
	private View.OnClickListener mWeiboShareListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only proceeds when performUserLogin returns true; otherwise the click does nothing
			// more here.
			boolean loginFlag = LoginUtils.performUserLogin(DriftStarInfoActivity.this);
			if (loginFlag) {
				final int viewId = v.getId();
				final Intent intent=new Intent(DriftStarInfoActivity.this,ShareContentActivity.class);
				// Must run before the url extra is formatted, because it replaces the static file
				// name.
				shot();
				intent.putExtra("url", String.format(LOCAL_SHARE_IMG_URL, LOCAL_SHARE_IMG_NAME));
				
				// The action string tells ShareContentActivity which service to post to; both
				// branches also send the type and the drift star id.
				if (viewId == header.mImgQwei.getId()) {
					// 腾讯微博
					intent.setAction("actionsharetencentweibo");
					intent.putExtra("type","driftstar");
					intent.putExtra("id", driftStar.getId());
				}
				if (viewId == header.mImgSina.getId()) {
					// 新浪微博
					intent.setAction("actionsharesinaweibo");
					intent.putExtra("type","driftstar");
					intent.putExtra("id", driftStar.getId());
				}
				startActivity(intent);
			}
		}
	}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.IActivityDriftStarInfo(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		
		self.mImgX.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.i_hold, R.anim.i_scale_alpha_out);
				
			}
		});
		
		Intent mIntent =  this.getIntent();
		// May be null; refreshDriftStar ignores null, and the first request is only sent when a
		// post is present.
		driftStar = (DriftStar) mIntent.getSerializableExtra("driftstar");
		
		adapterDriftstarReply = new AdapterDriftstarReply(this, replys);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		{
			// The header row carries the post body and the share icons, so header must be built
			// before refreshDriftStar or any header listener is set.
			View headerView = inflater.inflate(R.layout.i_item_driftstarinfo_header, null);
			header = new SS.IItemDriftstarinfoHeader(headerView);
			
			View view = inflater.inflate(R.layout.i_item_listview_footer, null);
			footer = new SS.IItemListviewFooter(view);
			// Kept hidden until the first response decides whether a further page may exist.
			footer.mFooterLayout.setVisibility(View.GONE);
			self.mListDSReplys.addHeaderView(headerView);
			self.mListDSReplys.addFooterView(view);
			self.mListDSReplys.setAdapter(adapterDriftstarReply);
			
			User user = LoginUtils.getLoinUserInfos(this);
			// Real avatars start on for logged-in users and off for guests; the avatar click
			// toggles this.
			REAL_AVARTAR = user != null;
			refreshDriftStar(driftStar);
			if(driftStar!=null){
				self.mProgressLayout.setVisibility(View.VISIBLE);
				getStarInfo(driftStar);
			}
		}
		
		self.mButSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(LoginUtils.performUserLogin(DriftStarInfoActivity.this)){
					// Trimmed text shorter than two characters is rejected; for example " a "
					// trims to one character and shows the toast.
					if(self.mEditReplyContent.getText().toString().trim().length() < 2){
						Toast.makeText(DriftStarInfoActivity.this, "亲，你说的太精简了吧，敢不敢多于2个字？", Toast.LENGTH_SHORT).show();
					}else{
						// relyDriftStar reads the edit text, so the field is cleared only after
						// the request has been built.
						relyDriftStar();
						self.mEditReplyContent.setText("");
					}
				}
			}
		});
		
		header.mClickUserAvartar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(LoginUtils.performUserLogin(DriftStarInfoActivity.this)){
					REAL_AVARTAR = !REAL_AVARTAR;
					// Rerenders the header from the copy returned by copyNewObjectProperty so the
					// avatar and name follow the toggled REAL_AVARTAR.
					refreshDriftStar(driftStar.copyNewObjectProperty(driftStar));
					header.mLayoutUserAvartar.startLayoutAnimation();
				}
			}
		});
		
		self.mBtnKeyShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Drops the current @ target so the next reply goes to the post rather than to a
				// reply row.
				if(replyToUserId != 0){
					self.mEditReplyContent.setText("");
					self.mEditReplyContent.setHint("输入评论内容");
					replyToUserId = 0;
					replyToReplyId = 0;
				}
			}
		});
		
		self.mListDSReplys.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header; positions 1 to replys.size() map to
				// replys[position-1], and any higher position is the footer. With 3 replies,
				// position 2 targets replys[1] and position 4 loads the next page.
				if(position != 0){
					if(position <= replys.size()){
						replyToUserId = replys.get(position-1).getUser_id();
						replyToReplyId = replys.get(position-1).getId();
						self.mEditReplyContent.setText("");
						self.mEditReplyContent.setHint("@" + replys.get(position-1).getUser_nick());
					}else{
						getStarInfo(driftStar);
					}
				}
			}
		});
		self.mEditReplyContent.addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void afterTextChanged(Editable s) {
				
			}
		});
		adapterDriftstarReply.notifyDataSetChanged();
	}
	
	/**
	 * Fills the header from a post object, appends its embedded replies to replys, and sets share
	 * icon visibility and listeners.
	 */
	private void refreshDriftStar(final DriftStar driftStar){
		if(driftStar != null){
			header.mTextContent.setText(driftStar.getContent());
			header.mTextScanNum.setText("," + driftStar.getScan_num() + "次浏览");
			header.mTextReplyNum.setText(driftStar.getReply_num() + "条回复");
			
			header.mTextCreateTime.setText(DateUtils.getTimeLine(driftStar.getC_date(), driftStar.getC_time()));
			// The constellation icon is the placeholder for a downloaded avatar and the fallback
			// when real avatars are off.
			int resId = HelperUtils.getInstance().getDriftStarInfoIconByStarName(this, driftStar.getUser_constel().name);
			User user = LoginUtils.getLoinUserInfos(this);
			if(user != null && REAL_AVARTAR)
				ImageDownloader.download(header.mImgUserAvartar, driftStar.getUser_avartar(), ImageOptions.cacheOnDisk(resId));
			else
				header.mImgUserAvartar.setImageResource(resId);
				
			if(user != null && REAL_AVARTAR){
				header.mTextArea.setText(driftStar.getUser_nick());
			}else{
				// The area falls back to the unknown-area text when it is null or equals "null"
				// ignoring case; the constellation name has 座 replaced by 星.
				header.mTextArea.setText((driftStar.getArea() != null && !driftStar.getArea().toLowerCase().equals("null") ? driftStar.getArea() : "未知地区")+ "的" + driftStar.getUser_constel().name.replace("座", "星"));
			}
			
			
			header.mImageGender.setImageResource(driftStar.getUser_gender()== GenderType.FEMAIL ? R.drawable.i_user_gender_female : R.drawable.i_user_gender_male);
			Logger.d(TAG, "driftStar.getReplys():" + driftStar.getReplys());
			if(driftStar.getReplys() != null && driftStar.getReplys().size() > 0){
				replys.addAll(driftStar.getReplys());
				adapterDriftstarReply.notifyDataSetChanged();
			}
			
			// A guest sees none of the four QQ and Weibo icons, a QQ login hides Sina, and a Weibo
			// login hides the three QQ-side icons; the two WeChat icons are not hidden here.
			if(user==null){
				//腾讯微博
				header.mImgQwei.setVisibility(View.GONE);
				//qq空间
				header.mImgZone.setVisibility(View.GONE);
				//qq好友
				header.mImgQQ.setVisibility(View.GONE);
				//新浪微博
				header.mImgSina.setVisibility(View.GONE);
			}else if(user.getType() == LoginType.QQ){
				header.mImgSina.setVisibility(View.GONE);
			}else if(user.getType() == LoginType.WEIBO){
				header.mImgQwei.setVisibility(View.GONE);
				header.mImgZone.setVisibility(View.GONE);
				header.mImgQQ.setVisibility(View.GONE);
			}
			
			
			//微信
			header.mImgWeixin.setOnClickListener(mWxhareListener);
			//朋友圈
			header.mImgPengyouquan.setOnClickListener(mWxhareListener);
			//qq空间
			header.mImgZone.setOnClickListener(mQQShareListener);
			//qq好友
			header.mImgQQ.setOnClickListener(mQQShareListener);
			//腾讯微博
			header.mImgQwei.setOnClickListener(mWeiboShareListener);
			//新浪微博
			header.mImgSina.setOnClickListener(mWeiboShareListener);
		}
	}
	/**
	 * Like refreshDriftStar but for server data: content is replaced only when non-empty, and
	 * share icons and listeners are left as they are.
	 */
	private void refreshDriftStarAfter(DriftStar driftStar){
		Logger.i(TAG, "refreshDriftStarAfter:" + driftStar);
		if(driftStar != null){
			header.mTextScanNum.setText("," + driftStar.getScan_num() + "次浏览");
			header.mTextReplyNum.setText(driftStar.getReply_num() + "条回复");
			header.mTextReplyNum.setText(driftStar.getReply_num() + "条回复");
			if(!TextUtils.isEmpty(driftStar.getContent())){
				header.mTextContent.setText(driftStar.getContent());
			}
			int resId = HelperUtils.getInstance().getDriftStarInfoIconByStarName(this, driftStar.getUser_constel().name);
			User user = LoginUtils.getLoinUserInfos(this);
			if(user != null && REAL_AVARTAR)
				ImageDownloader.download(header.mImgUserAvartar, driftStar.getUser_avartar(), ImageOptions.cacheOnDisk(resId));
			else
				header.mImgUserAvartar.setImageResource(resId);
			
			if(user != null && REAL_AVARTAR){
				header.mTextArea.setText(driftStar.getUser_nick());
				Logger.i(TAG, "textArea:" + driftStar.getUser_nick());
			}else{
				header.mTextArea.setText((driftStar.getArea() != null && !driftStar.getArea().toLowerCase().equals("null") ? driftStar.getArea(): "未知地区")+ "的" + driftStar.getUser_constel().name.replace("座", "星"));
			}
			
			header.mImageGender.setImageResource(driftStar.getUser_gender()== GenderType.FEMAIL ? R.drawable.i_user_gender_female : R.drawable.i_user_gender_male);
			
			// These are the replies of the page just fetched, so each page appends to what the
			// list already shows.
			if(driftStar.getReplys() != null && driftStar.getReplys().size() > 0){
				replys.addAll(driftStar.getReplys());
				adapterDriftstarReply.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Switches the footer to its loading state and requests the current page;
	 * processDriftStarInfoResponse switches it back.
	 */
	private void getStarInfo(DriftStar driftStar){
		footer.mProgressBar.setVisibility(View.VISIBLE);
		footer.mTextLoading.setVisibility(View.VISIBLE);
		footer.mTextLoadMore.setVisibility(View.INVISIBLE);
		RequestDriftStar requestDriftStar = new RequestDriftStar();
		requestDriftStar.setDriftstarId(driftStar.getId());
		requestDriftStar.setPage(page);
		requestDriftStar.setPer(per);
		PlayNetworkCenter.getInstance().startRequest(this, requestDriftStar, this);
	}
	
	/**
	 * Captures mLayoutDSContent as a PNG under a fresh MD5 name built from the post id and the
	 * current time, after deleting older snapshots. Any exception is logged and leaves the
	 * previous name unless the rename already happened.
	 */
	private void shot() {
		Bitmap bitmap = null;
		try {
			View v = self.mLayoutDSContent;
			v.setDrawingCacheEnabled(true);
			bitmap = Bitmap.createBitmap(v.getDrawingCache());
			File fileDir = new File(LOCAL_SHARE_IMG_FOLDER);
			fileDir.mkdirs();
			File[] childs = fileDir.listFiles();
			for(int i = 0; childs != null && i < childs.length; i++)
				childs[i].delete();
			// The time term makes each snapshot name different even for the same post.
			LOCAL_SHARE_IMG_NAME = Md5.getMD5("" + driftStar.getId() + System.currentTimeMillis());
			File file = new File(String.format(LOCAL_SHARE_IMG_URL, LOCAL_SHARE_IMG_NAME));
			file.createNewFile();
			OutputStream outStream = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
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
	 * Hides the soft keyboard for the reply field's window, then toggles the input method if it
	 * still reports active.
	 */
	private void hidKeyBoard(){
		InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.hideSoftInputFromWindow(self.mEditReplyContent.getWindowToken(), 0); 
		if(imeManager.isActive()){
			imeManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * Sends the field text with the current target ids; with no row targeted both ids are 0.
	 */
	private void relyDriftStar() {
		if(driftStar != null){
			RequestReplyDriftStar requestDriftStar = new RequestReplyDriftStar();
			requestDriftStar.setDriftstar_id(driftStar.getId());
			requestDriftStar.setTo_user_id(replyToUserId);
			requestDriftStar.setTo_reply_id(replyToReplyId);
			Logger.i(TAG, "content:" + self.mEditReplyContent.getText().toString());
			requestDriftStar.setContent(self.mEditReplyContent.getText().toString());
			PlayNetworkCenter.getInstance().startRequest(this, requestDriftStar, this);
			self.mProgressLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideProgress(){
		self.mProgressLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Merges one page into driftStar and the list, updates the footer, and advances page.
	 */
	private void processDriftStarInfoResponse(ResponseDriftStar driftStarResponse) {
		try {
			if (driftStarResponse.getDriftstar() != null) {
				// The first page replaces everything, including replies added by the first render
				// from the intent copy.
				if (page <= 1) {
					replys.clear();
					driftStar.getReplys().clear();
				}
				if (driftStarResponse.getDriftstar() != null) {
					try {
						// Copies the server fields onto the held post and accumulates every page's
						// replies in driftStar's own list.
						driftStar.copyProperty(driftStarResponse.getDriftstar());
						driftStar.getReplys().addAll(driftStarResponse.getDriftstar().getReplys());
					} catch (Exception e) {
						e.printStackTrace();
					}
					refreshDriftStarAfter(driftStarResponse.getDriftstar());
				}
				// The footer stays visible only while a full page came back; with per 10, a page
				// of 7 replies hides it.
				footer.mFooterLayout.setVisibility((driftStarResponse.getDriftstar() == null || driftStarResponse.getDriftstar().getReplys().size() < per) ? View.GONE : View.VISIBLE);
				footer.mProgressBar.setVisibility(View.GONE);
				footer.mTextLoading.setVisibility(View.GONE);
				footer.mTextLoadMore.setVisibility(View.VISIBLE);
				page++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only clears firstLoad on its first call; later calls change nothing.
	 */
	private void setLayoutAnimation() {
		if(firstLoad){
			firstLoad = false;
		}
	}
	@Override
	public void onRequestFinished(PlayRequestListener.ResultType resultType, PlayResponse response) {
		Logger.d(TAG, "onRequestFinished...");
		// Runs for every result, so the spinner goes away even when resultType is null and nothing
		// else is processed.
		hideProgress();
		if (resultType != null) {
			if (response instanceof ResponseDriftStar) {
				final ResponseDriftStar driftStarResponse = (ResponseDriftStar) response;
				processDriftStarInfoResponse(driftStarResponse);
				Logger.d(TAG, "processDriftStarInfoResponse...");
			}
		}
		if (resultType != null) {
			if (response instanceof ResponseReplyDriftStar) {
				final ResponseReplyDriftStar driftStarResponse = (ResponseReplyDriftStar) response;
				// On failure the server's error text is shown when present, otherwise a generic
				// failure message.
				Toast.makeText(this, driftStarResponse.isSuccess() ? "评论成功" : (!TextUtils.isEmpty(driftStarResponse.getErrorMsg()) ? driftStarResponse.getErrorMsg() : "评论失败"), Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes with the same exit animation as mImgX, then the key still goes to the
		// superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(  R.anim.i_hold, R.anim.i_scale_alpha_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);//统计时长
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);//统计时长
	}
	@Override
	protected void onDestroy() {
		// Reads one manifest meta-data key and passes its value as both arguments to start and
		// postData, before the superclass teardown.
		UmengCloud.start(getApplicationContext(), MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"), 
				MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
		UmengCloud.postData(getApplicationContext(), MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"), 
				MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
		super.onDestroy();
	}
}
