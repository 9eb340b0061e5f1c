package com.dravotra.sft.fresh;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dravotra.sft.fresh.base.BaseActivity;
import com.dravotra.sft.fresh.http.ArticleDetailRequest;
import com.dravotra.sft.fresh.http.ArticleDetailResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.http.volley.VoRequestManager;
import com.dravotra.sft.fresh.model.Article;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.IdUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.MiscUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 文章详情页面
 */
public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener, VoListener {

	private static final String TAG = ArticleDetailActivity.class.getSimpleName();
	/**
	 * Read from a JVM system property with the literal as fallback; every loadDataWithBaseURL call
	 * passes it so relative links and resources inside an article body resolve against it.
	 */
	private static final String BASE_URL = System.getProperty("store.api.url", "http://api.store.example/v2");
	private boolean isFromNotification = false; //是否是来源于notification栏目
	/**
	 * identityHashCode makes the tag differ per instance, so onStop cancels only this screen's
	 * requests and not those of another ArticleDetailActivity opened from a link in the page.
	 */
	private final String mRequestTag = TAG + "@" + System.identityHashCode(this);

	private Article mArticle;//当前传递过来的Article对象
	/**
	 * Non-null only while a DB copy exists; apiGetArticleData and onRequestFinished show its body
	 * when it is non-empty.
	 */
	private Article mFavoriteArticle;//从DB中查到的缓存的文章的数据

	private Context context;
	//主视图
	private SS.FreshActivityArticle self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.d(TAG, "onCreate ::");
		super.onCreate(savedInstanceState);
		context = this;
		self = new SS.FreshActivityArticle(this);

		// 从IM过来
		Uri uri = getIntent().getData();
		Uri tmpUri = Uri.parse("view://article");
		// tmpUri is used only for its scheme, so any data URI with the "view" scheme is taken as
		// an article link, whatever its host.
		if (uri != null && uri.getScheme().equals(tmpUri.getScheme())) {
			String id = uri.getQueryParameter("id");
			mArticle = new Article();
			mArticle.setId(id);
			// 如果id不是32位
			if (id.length() != 32) {
				// Ids of any length other than 32 are converted through IdUtils before use, and
				// the analytics event records the converted id; a 32-character id is kept as
				// given.
				id = IdUtils.encryptArticleIdFromJNI(id);
				mArticle.setId(id);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("article_id", mArticle.getId() + "");
				AgentImpl.getAgentImpl().onEvent(context, "from_im_to_articledetail", map);
			}
		}

		// A data URI takes precedence; the serialized extra is read only when no article was built
		// from it.
		if(mArticle == null)
			mArticle = (Article) getIntent().getSerializableExtra("article");
		isFromNotification = getIntent().getBooleanExtra("from_notification", false);
		initNaviBar();
		initWebView();
		// 从数据库中查找收藏的文章
		mFavoriteArticle = CacheUtils.getFreshObjectFromDB(this, "19_FAVORITE_ARTICLE_" + mArticle.getId(), Article.class);
		// Only the icon chosen here lasts: apiGetArticleData, called below, first makes the button
		// INVISIBLE and shows it again once cached or fetched data is available.
		if (mFavoriteArticle != null) {
			self.mBtnFavorite.setVisibility(View.VISIBLE);
			self.mBtnFavorite.setImageResource(R.drawable.fresh_favoured_icon);
		} else {
            //mArticle.json 用做标记判断是否有收藏功能！！！
            if (mArticle.json != null) {
                self.mBtnFavorite.setVisibility(View.VISIBLE);
                self.mBtnFavorite.setImageResource(R.drawable.fresh_favour_icon);
            } else {
                self.mBtnFavorite.setVisibility(View.GONE);
            }
        }

		if (mArticle != null && mArticle.getTitle() != null) {
			self.mFreshNaviTitle.setText(mArticle.getTitle());
		}

		//显示处理
		apiGetArticleData(mArticle.getId());
		//绑定重试方法
		self.mLayoutError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retrying reruns the whole load, including the cached-body display and a fresh
				// request.
				apiGetArticleData(mArticle.getId());
			}
		});
	}

	private void initNaviBar() {
		self.mFreshNaviBack.setOnClickListener(this);
		self.mBtnFavorite.setOnClickListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initWebView() {
		// 开启JS
		self.mWebView.getSettings().setJavaScriptEnabled(true);

		// 设置WebViewClient
		self.mWebView.setWebViewClient(new PlayWebViewClient());
		self.mWebView.setWebChromeClient(new PlayWebChromeClient());

		//透明背景
		self.mWebView.setBackgroundColor(Color.TRANSPARENT);

		//调用本类里面的public方法
		self.mWebView.addJavascriptInterface(this, "adultshop");

		//SDK 11及以上使用软件绘制
		try {
			// A version string that does not parse as an int lands in the catch, and the layer
			// type is then left unchanged.
			if (Integer.parseInt(MiscUtils.getSDKVer()) >= Build.VERSION_CODES.HONEYCOMB) {
				Logger.d(TAG, " initWebView :: mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE....");
				self.mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e) {
			Logger.e(TAG, "onCreate :: error to get sdk version....");
		}

		// 设置DownloadListener
		self.mWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
					String mimetype, long contentLength) {
				// Downloads are not handled in the WebView; the URL is handed to whichever app
				// resolves ACTION_VIEW for it.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
	}

	/**
	 * A cached body, when present, is shown at once without the progress bar, but the network
	 * request is still sent every time; onRequestFinished then replaces it with the response or
	 * falls back to the cached copy.
	 */
	private void apiGetArticleData(String articleId) {
		//隐藏收藏文章的按钮
		self.mBtnFavorite.setVisibility(View.INVISIBLE);
		// 加载文章详情
		self.mWebView.setVisibility(View.VISIBLE);
		self.mLayoutError.setVisibility(View.GONE);
		if (mFavoriteArticle != null && !TextUtils.isEmpty(mFavoriteArticle.getBody())) { // 如果本地有文章

			mArticle.setBody(mFavoriteArticle.getBody());
			mArticle.setTitle(mFavoriteArticle.getTitle());
			self.mFreshNaviTitle.setText(mFavoriteArticle.getTitle());
			self.mBtnFavorite.setVisibility(View.VISIBLE);

			// 显示数据
			self.mWebView.loadDataWithBaseURL(BASE_URL, mFavoriteArticle.getBody(), "text/html", "UTF-8", null);
			self.mProgressBar.setVisibility(View.GONE);

		} else { // 本地没有文章则显示加载进度
			self.mProgressBar.setVisibility(View.VISIBLE);
		}
		//网络请求
		ArticleDetailRequest request = new ArticleDetailRequest();
		request.setId(articleId);
		request.setTag(mRequestTag);
		// Lets the request layer keep the response for the tag-based request it sends through
		// VoNetCenter with this activity as listener.
		request.setShouldCache(true);
		VoNetCenter.doRequest(context, request, this);
	}

	/**
	 * 供js调用，打开商品详情
	 */
	@JavascriptInterface
	public boolean openProduct(String product_id){
		// Returns true and opens nothing for a null or empty id; a non-empty id is tracked and
		// opens the product screen, and the method then returns false.
		if(TextUtils.isEmpty(product_id)){
			Logger.w(TAG, " openProduct :: product_id is empty");
			return true;
		}else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("product_id", product_id);
			AgentImpl.getAgentImpl().onEvent(context, "from_articledetail_to_productdetail", map);
			Product product = new Product();
			product.setId(product_id);
			Intent intent = new Intent(ArticleDetailActivity.this, ProductDetailActivity.class);
			intent.putExtra("product", product);

			JumpManager.openPage(context, intent);
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back closes the screen through JumpManager instead of stepping back through WebView
		// history, so pages reached inside the WebView are not revisited.
		case KeyEvent.KEYCODE_BACK:
			JumpManager.finishPage(this);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	public void onClick(View v) {
		if (v.getId() == self.mBtnFavorite.getId()) {
			// The DB is read again on each tap, so the toggle follows what is stored rather than
			// the state loaded in onCreate.
			mFavoriteArticle = CacheUtils.getFreshObjectFromDB(this, "19_FAVORITE_ARTICLE_" + mArticle.getId(), Article.class);
			if (mFavoriteArticle != null) {
				CacheUtils.removeFreshObjectFromDB(this, "19_FAVORITE_ARTICLE_" + mArticle.getId());
				self.mBtnFavorite.setImageResource(R.drawable.fresh_favour_icon);
			} else {
				// Without a title the tap does nothing, so an article whose data has not arrived
				// cannot be saved.
				if (mArticle == null || mArticle.getTitle() == null) {
					return;
				}
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("article_id", mArticle.getId());
				AgentImpl.getAgentImpl().onEvent(context, "from_articledetail_addfav", map);
				// The whole mArticle is stored, body included, which is what lets a later visit
				// show the body before the network answers.
				CacheUtils.saveFreshObjectToDB(this, "19_FAVORITE_ARTICLE_" + mArticle.getId(), mArticle);
				self.mBtnFavorite.setImageResource(R.drawable.fresh_favoured_icon);
			}

		} else if (v.getId() == self.mFreshNaviBack.getId()) {
			JumpManager.finishPage(this);
		}
	}

	private class PlayWebChromeClient extends WebChromeClient {

		@Override
		public boolean onConsoleMessage(ConsoleMessage cm) {
			// Returning true marks every console message as handled.
			return true;
		}
	}

	private class PlayWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.i(TAG, "shouldOverrideUrlLoading :: url = "+url);

			//app://api/v1/products?article_id=04fsxwjuqqln1qe3qz2ti958df9e1a65
			boolean ret = true;
			if (url != null && url.startsWith("app://api/v1/products?article_id=")) {
				// Everything after the prefix becomes the article id, including any further query
				// parameters.
				String tmpArticleId = url.substring("app://api/v1/products?article_id=".length());
				Logger.d(TAG, "shouldOverrideUrlLoading :: tmpArticleId = "+tmpArticleId);
				Intent intent = new Intent(ArticleDetailActivity.this, ProductsWithCateActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("article_id", tmpArticleId);
				JumpManager.openPage(context, intent);
			} else if (url != null && url.contains("articles?")) {
				try {
					Intent intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
					Article article = new Article(new JSONObject());
					// The id is the text after the first '?' and before any second one; a URL
					// ending in '?' gives a one-element array, and the resulting exception is
					// caught and only logged.
					String id = url.split("\\?")[1];

					article.setId(id);
					intent.putExtra("article", article);

					JumpManager.openPage(context, intent);
				} catch (Exception e) {
					Logger.e(TAG, "exception:" + e.getMessage());
					e.printStackTrace();
				}
			} else if (url != null && url.contains("products?")) {
				try {
					Product product = new Product();
					product.setId(url.split("\\?")[1]);

					Intent intent = new Intent(ArticleDetailActivity.this, ProductDetailActivity.class);
					intent.putExtra("product", product);
					JumpManager.openPage(context, intent);
				} catch (Exception e) {
					Logger.e(TAG, "exception2:" + e.getMessage());
					e.printStackTrace();
				}
			} else {
				// Any other URL gets the default handling, so the WebView loads it in place.
				ret = super.shouldOverrideUrlLoading(view, url);
			}
			return ret;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Logger.i(TAG, "onPageStarted :: url = "+url);
			// Paired with onPageFinished and onRequestFinished, which hide the bar again.
			self.mProgressBar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.i(TAG, "onPageFinished :: url = "+url);
			self.mProgressBar.setVisibility(View.GONE);
			String title = view.getTitle();
			Logger.d(TAG, "onPageFinished :: title = "+title);
			String pattern = "^[\\d|\\D]{0,}[4|5]{1}\\d{2}[\\d|\\D]{0,}$";

			boolean isMatch = false;
			Pattern p = null;
			Matcher m = null;
			if (!TextUtils.isEmpty(title)) {
				p = Pattern.compile(pattern);
				m = p.matcher(title);
				isMatch = m.find();
			}
			Logger.d(TAG, "onPageFinished :: title = "+title+" => "+isMatch);
			if (MiscUtils.checkNet(ArticleDetailActivity.this) && !url.startsWith("file://")) {
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}
	}

	/**
	 * Three outcomes: a valid article replaces mArticle and is shown; otherwise a non-empty cached
	 * body is shown; otherwise the WebView is swapped for the error layout, whose tap retries.
	 */
	@Override
	public void onRequestFinished(FreshResponse response) {
		Logger.i(TAG, "onResponse :: response = "+response);
		self.mProgressBar.setVisibility(View.GONE);
		self.mWebView.setVisibility(View.VISIBLE);
		self.mLayoutError.setVisibility(View.GONE);

        if(response != null && response instanceof ArticleDetailResponse ) {//数据正常返回
        	ArticleDetailResponse mResponse = (ArticleDetailResponse) response;
        	// A response of the right type but with no article changes nothing further, leaving
        	// whatever body was already loaded.
        	if(mResponse.getArticle() != null){
        		mArticle = mResponse.getArticle();
        		self.mBtnFavorite.setVisibility(View.VISIBLE);
				self.mFreshNaviTitle.setText(mArticle.getTitle());
				// 显示数据
				self.mWebView.loadDataWithBaseURL(BASE_URL, mResponse.getArticle().getBody(), "text/html", "UTF-8", null);
        	}
        }else if (mFavoriteArticle != null && !TextUtils.isEmpty(mFavoriteArticle.getBody())){//网络错误不显示错误界面 显示已有的缓存数据
			mArticle.setBody(mFavoriteArticle.getBody());
			mArticle.setTitle(mFavoriteArticle.getTitle());
			self.mFreshNaviTitle.setText(mFavoriteArticle.getTitle());

			self.mWebView.loadDataWithBaseURL(BASE_URL, mFavoriteArticle.getBody(), "text/html", "UTF-8",null);
			self.mBtnFavorite.setVisibility(View.VISIBLE);
		} else{
			self.mWebView.setVisibility(View.GONE);
			self.mLayoutError.setVisibility(View.VISIBLE);
			Toast.makeText(context, R.string.fresh_get_data_failure, Toast.LENGTH_SHORT).show();
			// The error image and text distinguish a missing network from any other failure,
			// including a null response.
			if(response != null && response.getResultType() == ResultType.NO_NETWORK){
				self.mImgError.setImageResource(R.drawable.fresh_icon_nonet);
				self.mTextError.setText(R.string.fresh_state_connect_exception);
			}else{
				self.mImgError.setImageResource(R.drawable.fresh_icon_nodata);
				self.mTextError.setText(R.string.fresh_state_no_data);
			}
		}
	}

	protected void onResume() {
		super.onResume();
		AgentImpl.getAgentImpl().onResume(this);
	}

	protected void onPause() {
		super.onPause();
		AgentImpl.getAgentImpl().onPause(this);
	}

	public void finish() {
		super.finish();
	}

	@Override
	protected void onStop() {
		// Cancelling before super.onStop stops responses from arriving for this tag once the
		// screen is no longer visible.
		VoRequestManager.getRequestQueue().cancelAll(mRequestTag);
		super.onStop();
	}
}
