package com.dravotra.horoscope;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.dravotra.horoscope.utils.HelperUtils;
import com.elvavik.utils.ApplicationUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Starts the WeChat sign-in as soon as it opens and closes without a result, as LoginQQActivity
 * does on failure, so the login screen stays until a sign-in reports success. Without the WeChat
 * app it says so instead.
 */
public class LoginWeichatActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!HelperUtils.getInstance().installedApp(this, "com.tencent.mm")) {
			Toast.makeText(this, "亲，您手机上还没有安装微信呢~", Toast.LENGTH_SHORT).show();
		} else {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "horoscope_login";
			ApplicationUtils.initWxApi(this).sendReq(req);
			Toast.makeText(this, "正在跳转到微信", Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
