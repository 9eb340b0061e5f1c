/*
 * Shows the "personal label" details for the sign named in the STAR_NAME extra. startGetSymbol
 * shows a progress bar and requests the data. onRequestFinished passes the symbol, or null, to
 * refresView, which fills the fields or shows a tappable no-data view that retries the request.
 * The share button posts a delayed message; the handler saves a screenshot of the window as
 * share.png in the app's external-storage folder and, if the file exists, opens a send chooser
 * with it.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;

import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestStarSymbol;
import com.dravotra.horoscope.http.response.ResponseStarSymbol;
import com.dravotra.horoscope.model.Symbol;
import com.dravotra.horoscope.utils.CommonDefine;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.MiscUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class StarSymbolActivity extends Activity
	implements PlayRequestListener {
	
	private static final String TAG = null; 
	private SS.IActivityStarSymbol self;
	private String starName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.IActivityStarSymbol(StarSymbolActivity.this);
		self.mImgMemu.setVisibility(View.GONE);
		// The name serves as title, as request key and inside the field labels.
		starName = getIntent().getStringExtra("STAR_NAME");
		self.mTitle.setText(starName);
		initThreme();
		self.mImgFlipper.setVisibility(View.GONE);
		self.mIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
			
		});
		self.mImgShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Message msg = new Message();
				// The message runs on the main thread after 500 ms and takes the screenshot and
				// share there.
				msg.what = MSG_SHARE_CONTENT;
				handler.sendMessageDelayed(msg, 500);						
			}
			
		});
		refreshAstroImage();
		startGetSymbol();
	}
	
	private void refreshAstroImage() {
		self.mIcon.setImageResource(R.drawable.i_icon_back);
		self.mIcon.setBackgroundResource(R.drawable.i_selector_title_text_bg);
	}
	
	private void shot() {
		try{
			View cv = getWindow().getDecorView();
			Display display = getWindowManager().getDefaultDisplay();
			// The decor view is laid out at full display size before reading its drawing cache, so
			// the capture covers the whole screen.
			cv.layout(0, 0, display.getWidth(), display.getHeight());
			cv.setDrawingCacheEnabled(true);
			// The cache bitmap belongs to the view, so a copy is made before writing.
			Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache());  
			
			File file = new File(CommonDefine.APP_SDCARD_FOLDER); 
			file.mkdirs();
			file = new File(CommonDefine.APP_SDCARD_FOLDER + "/share.png");
			// Any earlier capture is removed so the file holds only this screenshot.
			if(file.exists()){ 
				file.delete(); 
			}
			
			file.createNewFile();
			OutputStream outStream;
			outStream = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value 100 has no effect.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.flush();
			} finally {
				outStream.close();
			}
		}catch(Exception e){
			Logger.e(TAG, "exception:" + e.getMessage());
			e.printStackTrace();
			// Any failure removes a partial file, so the handler's exists() check skips sharing.
			new File(CommonDefine.APP_SDCARD_FOLDER + "/share.png").delete();
		}
	}
	
	private void share(){
		Intent intent =new Intent(Intent.ACTION_SEND);
		// The image is passed as a file Uri to the receiving app.
		intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(CommonDefine.APP_SDCARD_FOLDER + "/share.png")));
		intent.setType("image/*");
        
		intent.putExtra(Intent.EXTRA_SUBJECT,starName + "个性标签");
		intent.putExtra(Intent.EXTRA_TEXT, starName + "个性标签");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		
		startActivity(Intent.createChooser(intent,getTitle()));
	}
	
    private void initThreme(){
    	// The preference file name includes the app version, so a background saved under another
    	// version is not found and the default is used.
    	SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name) + MiscUtils.getAppVersion(this), MODE_PRIVATE);
    	int currentBg = preferences.getInt("default_bg", R.drawable.i_bg_repeat);
    	self.mRootLayout.setBackgroundResource(currentBg);
    }
	
	private void startGetSymbol(){
		// Content stays hidden until a result arrives.
		self.mProgressBar.setVisibility(View.VISIBLE);
		self.mMainContent.setVisibility(View.GONE);
		RequestStarSymbol request = new RequestStarSymbol();
		request.setStarName(starName);
		PlayNetworkCenter.getInstance().startRequest(StarSymbolActivity.this, request, this);
	}
	
	private void refresView(Symbol symbol){
		if(symbol != null) {
			// A null field makes trim() throw. The catch then shows the no-data view with retry.
			try{
				self.mSTitle.setText(starName + "的个性标签");
				self.mTvBoronTime.setText(symbol.getBoron_time().trim());
				self.mTvLover.setText(symbol.getLover().trim());
				self.mTvLabelLover.setText(starName + "的情人：");
				self.mTvSymbol.setText(symbol.getSymbol().trim());
				self.mTvQuardian.setText(symbol.getQuardian().trim());
				self.mTvRepresent.setText(symbol.getRepresent().trim());
				self.mTvProperty.setText(symbol.getProperty().trim());
				self.mTvCharacters.setText(symbol.getCharacters().trim());
				self.mTvLabelCharacters.setText(starName + "的个性：");
				self.mTvNoData.setVisibility(View.GONE);
			} catch(Exception e) {
				// Calling again with null switches to the no-data view.
				refresView(null);
			}
		} else {
			self.mTvNoData.setVisibility(View.VISIBLE);
			self.mMainContent.setVisibility(View.GONE);
			self.mProgressBar.setVisibility(View.GONE);
			// The retry listener hides the no-data view and requests again; it is set again each
			// time this branch runs.
			self.mTvNoData.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					self.mTvNoData.setVisibility(View.GONE);
				    startGetSymbol();
				}
			});
		}
	}
	
	@Override
	public void onRequestFinished(ResultType type, PlayResponse response) {
		self.mProgressBar.setVisibility(View.GONE);
		// Content is shown first and hidden again on failure; the null path of refresView also
		// hides it.
		self.mMainContent.setVisibility(View.VISIBLE);
		ResponseStarSymbol r = null;
		if(type == ResultType.SUCCESS && response != null
				&& response instanceof ResponseStarSymbol) {	
			r = (ResponseStarSymbol) response;			
		}else{
			self.mMainContent.setVisibility(View.GONE);
		}
		refresView(r == null ? null : r.getSymbol());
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
	
	private final int MSG_SHARE_CONTENT = 100;
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == MSG_SHARE_CONTENT){
				shot();
				// Sharing needs the screenshot file; shot deletes it on any error.
				if(new File(CommonDefine.APP_SDCARD_FOLDER + "/share.png").exists()){
					share();
				}
			}
		}
	};
}
