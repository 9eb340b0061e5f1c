package com.dravotra.horoscope.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestAtmeMsg;
import com.dravotra.horoscope.http.response.ResponseAtmeMsg;
import com.dravotra.horoscope.model.AtmeMsg;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;

import java.util.List;

/**
 * Bound by MainActivity. While a user is signed in it fetches the messages about the user newer
 * than the newest one kept, keeps them in i_meabout and tells the tabs with the
 * "actionmsgnotify.blsm.horoscope" broadcast; it asks again every PERIOD.
 */
public class MsgService extends Service implements PlayRequestListener {
	private static final String TAG = MsgService.class.getSimpleName();
	private static final long PERIOD = 5 * 60 * 1000L;

	private final MsgBinder binder = new MsgBinder();
	private final Handler handler = new Handler();
	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			requestAtmeMsgs();
			handler.postDelayed(this, PERIOD);
		}
	};

	public class MsgBinder extends Binder {
		public MsgService getService() {
			return MsgService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler.post(poll);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(poll);
		super.onDestroy();
	}

	private void requestAtmeMsgs() {
		if (LoginUtils.getLoinUserInfos(this) == null) {
			return;
		}
		RequestAtmeMsg request = new RequestAtmeMsg();
		List<AtmeMsg> newest = DBCenter.connect(this).getDbAtmeMsgManager().getLocalAtmeMsgs(0, 1);
		if (newest != null && newest.size() > 0) {
			request.setTimeLine(newest.get(0).getCreate_time());
		}
		PlayNetworkCenter.getInstance().startRequest(this, request, this);
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		Logger.d(TAG, "atme msgs:" + resultType);
		if (resultType == ResultType.SUCCESS && response instanceof ResponseAtmeMsg) {
			List<AtmeMsg> msgs = ((ResponseAtmeMsg) response).getAtmeMsgs();
			if (msgs != null && msgs.size() > 0) {
				DBCenter.connect(this).getDbAtmeMsgManager().insertBatch(msgs);
				sendBroadcast(new Intent("actionmsgnotify.blsm.horoscope"));
			}
		}
	}
}
