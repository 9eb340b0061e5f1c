package com.elvavik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.elvavik.MiApplication;
import com.elvavik.utils.Logger;
import com.daltavia.activity.LiveActivity;
import com.daltavia.activity.LiveVideoActivity2;
import com.daltavia.activity.VideoCallActivity;

/***
 * 接收通话信息，但是通话及时中断也能接收广播
 */
public class PhoneReceiver extends BroadcastReceiver {
    private static final String TAG = PhoneReceiver.class.getSimpleName();

    private boolean isFirstIdle = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // All three lookups may come back null, hence the null checks below; the application
        // context must be a MiApplication or the cast throws.
        LiveActivity liveActivity =
                ((MiApplication) context.getApplicationContext()).getActivity(LiveActivity.class);

        LiveVideoActivity2 activity = ((MiApplication) context.getApplicationContext()).getActivity(LiveVideoActivity2.class);

        VideoCallActivity videoCallActivity = ((MiApplication) context.getApplicationContext()).getActivity(VideoCallActivity.class);

        // An outgoing call stops every live or video session at once, before the call state
        // changes.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Logger.writeLog(TAG, "call OUT:" + phoneNumber);

            if (null != liveActivity) {
                liveActivity.stopLive();
            }

            if (null != activity) {
                activity.finish();
                Logger.writeLog(TAG, "call OUT:" + phoneNumber);
            }

            if (null != videoCallActivity) {
                videoCallActivity.hangUpVideoCall("");
            }

        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Apart from outgoing calls, every action is handled by the current call state from
            // TelephonyManager, not by intent extras.
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    //来电等待接听
                    break;
                // Answering a call ends the same sessions as an outgoing call; LiveVideoActivity2
                // is stopped before it is finished.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //接听

                    if (null != liveActivity) {
                        liveActivity.stopLive();
                    }
                    if (null != activity) {
                        activity.stopLive();
                        activity.finish();
                        Logger.writeLog(TAG, "incoming ACCEPT :");
                    }
                    if (null != videoCallActivity) {
                        videoCallActivity.hangUpVideoCall("");
                    }

                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    //挂机

                    if (!isFirstIdle && null != liveActivity) {
                        liveActivity.startLive();
                    }
                    // Flips on every idle broadcast this instance handles, so startLive runs only
                    // on alternate idle states, starting with the second one.
                    isFirstIdle = !isFirstIdle;

                    break;
            }
        }


    }
}
