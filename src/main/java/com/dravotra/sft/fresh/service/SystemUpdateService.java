package com.dravotra.sft.fresh.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.dravotra.sft.fresh.utils.Logger;

import java.io.File;

/**
 * The mall's background jobs, by action. ACTION_NOTIFICATION_INSTALL_APP installs the package
 * downloaded to the extra savePath (the advertised app, extra adv). ACTION_NOTIFICATION_SCHEDULE
 * scheduled the ad server's notifications; that server can't be had, so there is nothing to
 * schedule.
 */
public class SystemUpdateService extends Service {
	private static final String TAG = SystemUpdateService.class.getSimpleName();

	public static final String ACTION_NOTIFICATION_SCHEDULE = "com.dravotra.sft.fresh.notification.schedule";
	public static final String ACTION_NOTIFICATION_INSTALL_APP = "com.dravotra.sft.fresh.notification.install.app";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		Logger.i(TAG, "onStartCommand :: " + action);
		if (ACTION_NOTIFICATION_INSTALL_APP.equals(action)) {
			String savePath = intent.getStringExtra("savePath");
			if (savePath != null && new File(savePath).exists()) {
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(install);
			}
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
