/*
 * Shows the web page named by the intent's "url" extra in a WebView, with back, forward and
 * refresh buttons and a percentage progress overlay, and lets the user share a screenshot of it.
 * onCreate checks the URL, sets up the WebView and its two clients, adds a "token" header for the
 * app's own servers and loads the page. Tapping the share icon opens a popup menu, and 300 ms
 * later shot() writes the page to a PNG whose name is kept in the static
 * DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME. Each share path reads that name back, so sharing
 * sends whatever file shot() wrote last. The title reported by the page is kept in pageTitle and
 * used as share text.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.MenuItem;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.horoscope.utils.Md5;
import com.dravotra.horoscope.view.adapter.MenuAdapter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.simcpux.Util;

public class PluginWebPageActivity extends Activity {
	private static final String TAG = PluginWebPageActivity.class.getSimpleName();
	/**
	 * Gives access to every view this screen uses; all listeners and clients dereference it, so it
	 * must be assigned in onCreate before any of them can fire.
	 */
	private SS.IActivityPluginWebPage self;
	public String shareContent;
	/**
	 * Stays null until the page reports a title, which shareToWeiBo handles with a fallback id.
	 */
	private String pageTitle;
	private IWXAPI api;
    /**
     * Width of the shared thumbnail; its height is passed separately as 250.
     */
    private static final int THUMB_SIZE = 150; // 微信分享的缩略图的大小      
	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// For example, newProgress 45 shows "45%".
			self.mProgressText.setText(newProgress+"%");
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			self.mTitle.setText(title);
			pageTitle = title;
		}
	};
	private WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Shows the overlay for every load, including ones started by the history buttons and
			// by reload.
			self.mProgressLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			self.mProgressLayout.setVisibility(View.GONE);
			// Runs the element-hiding scripts again after each load, because every new document
			// brings those elements back.
			hideWeishopInfo();
			// History only changes once navigation finishes, so the button states are refreshed
			// here instead of in the click handler.
			self.mBtnPre.setEnabled(self.mWebView.canGoBack());
			self.mBtnNext.setEnabled(self.mWebView.canGoForward());
		}
	};
	private View.OnClickListener mWebViewButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId()==self.mIconBack.getId()){
				finish();
			}
			if (v.getId() == self.mBtnPre.getId()) {
				// Shows the overlay at once, before onPageStarted confirms the navigation.
				self.mProgressLayout.setVisibility(View.VISIBLE);
				self.mWebView.goBack();
			}
			if (v.getId() == self.mBtnNext.getId()) {
				self.mProgressLayout.setVisibility(View.VISIBLE);
				self.mWebView.goForward();
			}
			if (v.getId() == self.mBtnRefresh.getId()) {
				self.mProgressLayout.setVisibility(View.VISIBLE);
				self.mWebView.reload();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, since every following line reads views through self.
		self = new SS.IActivityPluginWebPage(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		self.mIcon.setVisibility(View.INVISIBLE);
		self.mIconBack.setVisibility(View.VISIBLE);
		self.mImgMemu.setVisibility(View.GONE);
		self.mImgShare.setVisibility(View.VISIBLE);
		// Attached before the URL check, so the back icon still closes the screen when the URL is
		// rejected.
		self.mIconBack.setOnClickListener(mWebViewButtonListener);
		
		String url = getIntent().getStringExtra("url");
		if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
			Toast.makeText(this, "不合法的网页URL", Toast.LENGTH_SHORT).show();
			return;
		}

		self.mWebView.getSettings().setJavaScriptEnabled(true);
		self.mWebView.getSettings().setAllowFileAccess(true);
		self.mWebView.getSettings().setDomStorageEnabled(true);
		self.mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		self.mWebView.setWebChromeClient(mWebChromeClient);
		self.mWebView.setWebViewClient(mWebViewClient);

		self.mBtnPre.setOnClickListener(mWebViewButtonListener);
		self.mBtnNext.setOnClickListener(mWebViewButtonListener);
		self.mBtnRefresh.setOnClickListener(mWebViewButtonListener);

		// These run before loadUrl, while the history is empty.
		self.mBtnPre.setEnabled(self.mWebView.canGoBack());
		self.mBtnNext.setEnabled(self.mWebView.canGoForward());

		// For URLs that do not contain that host, the default cache mode is used and the whole
		// WebView cache is cleared first; for that host, the cache settings are left as they are.
		if(!url.contains("wd.koudai.com")){
			self.mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			clearCacheFolder(this.getCacheDir(), System.currentTimeMillis());
		}
		HashMap<String,String> headers = new HashMap<String,String>();
		
		// The login token goes only to the app's own servers, not to other sites' pages.
		User user = LoginUtils.getLoinUserInfos(this);
		// The header map stays empty when nobody is logged in or the URL is not one of the app's
		// own servers.
		if (user != null && LoginUtils.isOwnServer(url)) {
			headers.put("token",user.getToken());
		}
		
		// The extra headers go with this first request.
		self.mWebView.loadUrl(url,headers);
		
		self.mImgShare.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				makeMenuWindow(PluginWebPageActivity.this);
			}
			
		});
	}

	/**
	 * Ignores both arguments and clears the WebView's whole cache, disk files included
	 * (clearCache(true)), then returns 0.
	 */
	private int clearCacheFolder(File dir, long numDays) {
		self.mWebView.clearCache(true);
		return 0;
	}

	/**
	 * Each element is hidden by its own javascript: load, so an id missing from the page only
	 * breaks that one script and not the others.
	 */
	private void hideWeishopInfo() {
		self.mWebView.loadUrl("javascript:document.getElementById('iWantAShop').style.display='none';");
		self.mWebView.loadUrl("javascript:document.getElementById('iWantAShopIndex').style.display='none';");
		self.mWebView.loadUrl("javascript:document.getElementById('my_frd').style.display='none';");
		self.mWebView.loadUrl("javascript:document.getElementById('frd_tle').style.display='none';");
		self.mWebView.loadUrl("javascript:document.getElementById('frd_ul').style.display='none';");
		self.mWebView.loadUrl("javascript:document.getElementById('favorite').style.display='none';");
	}

	/**
	 * Builds the share menu, shows it under the share icon and schedules the screenshot. The
	 * WeChat items are always flagged true, Sina Weibo only when the stored login type is WEIBO,
	 * and the three QQ-based items only when it is QQ. A click is matched against the item's name
	 * text, so the strings added here must match those in the listener exactly.
	 */
	private PopupWindow makeMenuWindow(final Context cx) {
		// Read once when the menu opens; later logins made from the click handler do not update
		// it.
		final User user = LoginUtils.getLoinUserInfos(cx);
		final PopupWindow mPopupWindow = new PopupWindow(cx);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mm_title_functionframe));
		ListView listView = new ListView(this);
		listView.setCacheColorHint(getResources().getColor(R.color.transparent));
		listView.setFadingEdgeLength(0);
		listView.setDivider(getResources().getDrawable(R.drawable.i_short_line));
		final List<MenuItem> menuItmes = new ArrayList<MenuItem>();
		menuItmes.add(new MenuItem("分享到微信", true));
		menuItmes.add(new MenuItem("分享到朋友圈", true));
		menuItmes.add(new MenuItem("分享到新浪微博", user != null && user.getType() == LoginType.WEIBO ? true : false));
		menuItmes.add(new MenuItem("分享到QQ", user != null && user.getType() == LoginType.QQ  ? true : false));
		menuItmes.add(new MenuItem("分享到QQ空间", user != null && user.getType() == LoginType.QQ ? true : false));
		menuItmes.add(new MenuItem("分享到腾讯微博", user != null && user.getType() == LoginType.QQ ? true : false));
		listView.setSelector(R.drawable.selector_listview_selection);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismisses the menu first so that the login or share screen opened next is not
				// covered.
				mPopupWindow.dismiss();
				MenuItem item = menuItmes.get(position);
				if("分享到微信".equals(item.name)){
					shareToWeixin(SendMessageToWX.Req.WXSceneSession);
				}
				if("分享到朋友圈".equals(item.name)){
					shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
				}
				if("分享到QQ".equals(item.name)){
					// Without a QQ login, this asks for one, and a false result cancels the share.
					if(user == null || (user != null && LoginType.QQ != user.getType())){
						if(!LoginUtils.performUserLogin(PluginWebPageActivity.this,LoginType.QQ)){
							return ;
						}
					}
					int mExtarFlag = 0;
					// Bit 0 of the value sent as "cflag" selects the Qzone form; it is cleared
					// here, leaving 0.
					mExtarFlag &= ~1; // 不自动打开qzone
					shareToQQ(mExtarFlag);
				}
				if("分享到QQ空间".equals(item.name)){
					if(user == null || (user != null && LoginType.QQ != user.getType())){
						if(!LoginUtils.performUserLogin(PluginWebPageActivity.this,LoginType.QQ)){
							return ;
						}
					}
					int mExtarFlag = 0 ;
					// Setting bit 0 gives 1, which asks for the Qzone form.
					mExtarFlag |= 1; // 令其自动打开qzone
					shareToQQ(mExtarFlag);
				}
				if("分享到腾讯微博".equals(item.name)){
					if(user == null || (user != null && LoginType.QQ != user.getType())){
						if(!LoginUtils.performUserLogin(PluginWebPageActivity.this,LoginType.QQ)){
							return ;
						}
					}
					shareToWeiBo(user.getType());
				}
				if("分享到新浪微博".equals(item.name)){
					if(user == null || (user != null && LoginType.WEIBO != user.getType())){
						if(!LoginUtils.performUserLogin(PluginWebPageActivity.this,LoginType.WEIBO)){
							return ;
						}
					}
					shareToWeiBo(user.getType());
				}
			}
		});
		MenuAdapter menuAdapter = new MenuAdapter(this, menuItmes);
		listView.setAdapter(menuAdapter);
		mPopupWindow.setContentView(listView);
		// Ten times the large padding dimension, so the menu scales with screen density.
		mPopupWindow.setWidth((int) (getResources().getDimension(R.dimen.i_padding_large) * 10));
		mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.showAsDropDown(self.mImgShare);
		// The screenshot is delayed 300 ms, so the menu is already on screen before capturePicture
		// runs on the main thread.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				shot(self.mWebView);
			}
		},300);
		return mPopupWindow;
	}
	
	/**
	 * Deletes earlier shots, draws the full page content (not only the visible part) into an
	 * ARGB_8888 bitmap and writes it as a PNG under a new name. At 4 bytes per pixel, a 1080 ×
	 * 5000 page needs 21,600,000 bytes, so OutOfMemoryError is caught and logged along with other
	 * failures.
	 */
	public void shot(WebView webView){  
        try{  
        	File dir = new File(DriftStarInfoActivity.LOCAL_SHARE_IMG_FOLDER);
        	// mkdirs creates the folder when it is missing, and listFiles returns null when the
        	// path is not a directory, which the null check covers.
        	dir.mkdirs();
        	File[] childs = dir.listFiles();
        	if(childs != null){
        		for(File child : childs){
        			child.delete();
        		}
        	}
            // open drawing cache  
            webView.setDrawingCacheEnabled(true);  
            // get screenshot: 
            Picture picture = webView.capturePicture();  
            // save image to file:  
            Bitmap bmp = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);  
            picture.draw(canvas);
            // Hashing a random number plus the current time gives each shot a fresh name, which is
            // published through the static field so the share methods can find it.
            DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME = Md5.getMD5(""+Math.random()+System.currentTimeMillis());
            File file = new File(String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL,DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));
            file.createNewFile();
            OutputStream outStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 is ignored, and the finally block
                // closes the stream even when compress or flush throws.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }
        }catch (OutOfMemoryError e) {
			Logger.e(TAG, "out of memory:"+e.getMessage());
        }catch (Exception e) {
			Logger.e(TAG, "exception:"+e.getMessage());
        	e.printStackTrace();
        }
    } 
	
	/**
	 * Shares the last screenshot to WeChat: wxSencen picks a chat (WXSceneSession) or the moments
	 * feed (WXSceneTimeline). When the WeChat package is not installed, only a toast is shown.
	 */
	private void shareToWeixin(int wxSencen){
		try{
			if(!HelperUtils.getInstance().installedApp(this,"com.tencent.mm")){
        		Toast.makeText(this, "亲，您手机上还没有安装微信呢~", Toast.LENGTH_SHORT).show();
        	}else{
        		Bitmap bmp = BitmapFactory.decodeFile(String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL,DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));  
				WXImageObject imgObj = new WXImageObject(bmp);
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				// The thumbnail is scaled to 150 × 250 whatever the page's proportions, and the
				// full bitmap is recycled only after this scaled copy exists.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, 250, true);
				bmp.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = HelperUtils.getInstance().buildWXTransaction("img");
				req.message = msg;
				req.scene = wxSencen;
				api.sendReq(req);
        	}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the screenshot path, the app name, a fixed type value and the caller's flag to the
	 * shared QQ helper.
	 */
	private void shareToQQ(int mExtarFlag){
		Bundle params = new Bundle();
		params.putString("imageLocalUrl", String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL,DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));
		params.putString("appName",getString(R.string.app_name));
        params.putInt("req_type", 5);
        params.putInt("cflag", mExtarFlag);
        HelperUtils.getInstance().doShareToQQ(params,this);
	}
	
	/**
	 * Opens ShareContentActivity with the screenshot path and page title. The action is chosen by
	 * the login type, and for any other type none is set. The id is the negated title hash, cast
	 * to long first so that Integer.MIN_VALUE becomes 2147483648 without overflow, and a null
	 * title gives -1.
	 */
	private void shareToWeiBo(LoginType loginType){
		Intent intent = new Intent(PluginWebPageActivity.this, com.dravotra.horoscope.ShareContentActivity.class);
		intent.putExtra("url", String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL,DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME));
		intent.putExtra("SHARE_CONTENT", pageTitle);
		if(loginType == LoginType.QQ){ //腾讯
			intent.setAction("actionsharetencentweibo");
			intent.putExtra("type", "webpage");
			intent.putExtra("id", -(long) (pageTitle!=null?pageTitle.hashCode() : 1));
		}
		if(loginType == LoginType.WEIBO){//新浪
			intent.setAction("actionsharesinaweibo");
			intent.putExtra("type", "webpage");
			intent.putExtra("id", -(long) (pageTitle!=null?pageTitle.hashCode() : 1));
		}
        startActivity(intent);
	}
	
	@SuppressWarnings("unused")
	private void shareToOther(){
		Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.format(DriftStarInfoActivity.LOCAL_SHARE_IMG_URL,DriftStarInfoActivity.LOCAL_SHARE_IMG_NAME))));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, pageTitle);
        intent.putExtra(Intent.EXTRA_TEXT, pageTitle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, getTitle()));//标题，作为chooser显示
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking needs this call paired with the one in onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, while the WebView in self still exists.
		clearCacheFolder(this.getCacheDir(), System.currentTimeMillis());
		super.onDestroy();
	}

}
