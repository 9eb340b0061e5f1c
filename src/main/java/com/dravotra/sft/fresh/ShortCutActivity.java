/*
 * Starts SystemUpdateService with an install action, passing on the "savePath" extra and the "adv"
 * extra parsed from JSON into an AppAdvertisement, then finishes straight away without showing
 * anything.
 */
package com.dravotra.sft.fresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravotra.sft.fresh.model.AppAdvertisement;
import com.dravotra.sft.fresh.service.SystemUpdateService;
import com.dravotra.sft.fresh.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortCutActivity extends Activity{
    private static final String TAG = ShortCutActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate ::");
		super.onCreate(savedInstanceState);
		String savePath = getIntent().getStringExtra("savePath");
		String adv = getIntent().getStringExtra("adv");
		
		Logger.i(TAG, "onCreate :: savePath = " + savePath);
		Logger.i(TAG, "onCreate :: adv = " + adv);
		Intent installAPk = new Intent(this,SystemUpdateService.class);
		installAPk.setAction("com.dravotra.sft.fresh.notification.install.app");
		installAPk.putExtra("savePath", savePath);
		installAPk.putExtra("adv", generateAdvbyString(adv));
		startService(installAPk);
		finish();
	}

	/**
	 * On malformed JSON the exception is only printed, and the object, possibly not filled in, is
	 * still returned to the caller.
	 */
	private AppAdvertisement generateAdvbyString(String adv) {
		AppAdvertisement appAdvertisement = new AppAdvertisement();
		try {
			appAdvertisement.initWithJson(new JSONObject(adv));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.i(TAG, "generateAdvbyString :: adv = " + appAdvertisement);
		return appAdvertisement;
	}
}
