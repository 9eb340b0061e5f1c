/*
 * Logs in through the Tencent SDK and then against the app's own server. onCreate creates the
 * Tencent instance and calls login straight away. On success, BaseUiListener.onComplete takes the
 * access token and openid and sends them in a RequestLogin through PlayNetworkCenter, with this
 * activity as the listener. onRequestFinished stores the returned user in the local database, sets
 * result code 200 with "login_scuccess" true when that user is valid, and always finishes. An SDK
 * error or a cancel shows a toast and finishes without a result.
 */
package com.dravotra.horoscope;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestLogin;
import com.dravotra.horoscope.http.response.ResponseLogin;
import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.User;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.sample.AppConstants;
import com.tencent.sample.Util;
import com.tencent.sample.activitys.BaseActivity;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginQQActivity extends BaseActivity implements PlayRequestListener {
	private Tencent mTencent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.i_activity_login_qq);
		Context ctxContext = getApplicationContext();
		// mTencent must be set before onClickLogin runs, since both login and updateUserInfo use
		// it.
		mTencent = Tencent.createInstance(AppConstants.APP_ID, ctxContext);
		onClickLogin();
	}
	
    // User info and avatar results are received but not displayed
    Handler mHandler = new Handler() {

        // what 0 carries the user info JSON, and what 1 carries the avatar Bitmap, which may be
        // null.
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                JSONObject response = (JSONObject)msg.obj;
            }else if(msg.what == 1){
                Bitmap bitmap = (Bitmap)msg.obj;
            }
        }

    };

    /**
     * Does nothing unless the SDK holds a valid session. Requests user/get_simple_userinfo
     * asynchronously; every error callback is empty, so failures produce no message.
     */
    private void updateUserInfo() {
        if (mTencent != null && mTencent.isSessionValid()) {
            IRequestListener requestListener = new IRequestListener() {
                @Override
                public void onMalformedURLException(MalformedURLException e,
                        Object state) {
                	
                }

                @Override
                public void onSocketTimeoutException(SocketTimeoutException e,
                        Object state) {
                	
                }

                @Override
                public void onNetworkUnavailableException(
                        NetworkUnavailableException e, Object state) {
                	
                }

                @Override
                public void onIOException(IOException e, Object state) {
                	
                }

                @Override
                public void onHttpStatusException(HttpStatusException e,
                        Object state) {
                	
                }

                @Override
                public void onConnectTimeoutException(
                        ConnectTimeoutException e, Object state) {
                	
                }

                @Override
                public void onJSONException(JSONException e, Object state) {
                	
                }

                @Override
                public void onUnknowException(Exception e, Object state) {
                	
                }

                @Override
                public void onComplete(final JSONObject response, Object state) {
                    // The JSON goes to mHandler first. The avatar fetch then runs on a separate
                    // thread and posts its own message.
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                    new Thread(){

                        @Override
                        public void run() {
                            JSONObject json = response;
                            // Runs only when the response has "figureurl". The bitmap comes from
                            // the "figureurl_qq_2" value; if reading that throws JSONException, a
                            // null bitmap is still posted with what 1.
                            if(json.has("figureurl")){
                                Bitmap bitmap = null;
                                try {
                                    bitmap = Util.getbitmap(json.getString("figureurl_qq_2"));
                                } catch (JSONException e) {

                                }
                                Message msg = new Message();
                                msg.obj = bitmap;
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }
                        }
                        
                    }.start();
                }
            };
            mTencent.requestAsync("user/get_simple_userinfo", null,
                    "GET", requestListener, null);
        }
    }

    private void onClickLogin() {
        IUiListener listener = new BaseUiListener() {
            @Override
            protected void doComplete(JSONObject values) {
                updateUserInfo();
            }
            
        };
        // Requests the "all" scope. The outcome arrives in the listener's onComplete, onError or
        // onCancel.
        mTencent.login(this, "all", listener);
    }

    private class BaseUiListener implements IUiListener {

        /**
         * optString returns an empty string for a missing key, so the server request still goes
         * out with empty values. Exceptions are printed, and the activity stays open.
         */
        @Override
        public void onComplete(JSONObject response) {
           try {
        	    String accessToken = response.optString("access_token");
				String openId = response.optString("openid");
				logOntoWebWithQQ(accessToken, openId);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            // Error and cancel both close the dialog and finish without setResult, so
            // LoginActivity receives no data and stays open.
            Util.toastMessage(LoginQQActivity.this, "登录失败：" + e.errorDetail);
            Util.dismissDialog();
            finish();
        }

        @Override
        public void onCancel() {
            Util.toastMessage(LoginQQActivity.this, "取消登录");
            Util.dismissDialog();
            finish();
        }
    }
    
    /**
     * The token goes into the login info as sns_token and the openid into qq_openid, with type
     * LoginType.QQ. The reply comes back in onRequestFinished.
     */
    private void logOntoWebWithQQ(String accessToken, String openId) {
    	RequestLogin login = new RequestLogin();
    	login.getLoginInfo().setType(LoginType.QQ);
    	login.setQq_openid(openId);
    	login.getLoginInfo().setSns_token(accessToken);
    	PlayNetworkCenter.getInstance().startRequest(this, login, this);
    }

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		if (resultType == ResultType.SUCCESS && response != null && response instanceof ResponseLogin) {
			// 处理登录返回结果
			ResponseLogin rsl = (ResponseLogin) response;
			// The user manager's login turns the server user into the stored user. That user
			// counts as valid only with a positive id and a non-empty nick.
			DBCenter mDBCenter = DBCenter.connect(this);
			//将用户信息INSERT到本地数据库数据库
			User user = mDBCenter.getDbUserManger().login(rsl.getUser());
			if (user!=null&&user.get_id()>0&&!TextUtils.isEmpty(user.getNick())) {
				Toast.makeText(this, "成功登录:"+user.getNick(), Toast.LENGTH_LONG).show();
				Intent data = new Intent();
				data.putExtra("login_scuccess", true);
				// 200 is the result code here. LoginActivity ignores the code and reads only the
				// "login_scuccess" extra.
				setResult(200, data);
			}else {
				// Logs the local user out again when the stored user fails the check. No result is
				// set.
				DBCenter.connect(this).getDbUserManger().logout();
				Toast.makeText(this, "用户信息验证失败,请稍后重新尝试登陆", Toast.LENGTH_LONG).show();
			}
		}else {
			Toast.makeText(this, "登录失败,请稍后重新尝试登陆", Toast.LENGTH_LONG).show();
		}
		// Reached on every path, so the activity closes after one server attempt whether it
		// succeeded or not.
		finish();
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
