package com.elvavik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {
    private final static String TAG = InstallReceiver.class.getSimpleName();

    /**
     * Every delivered broadcast is accepted and ignored; nothing is read from the intent or
     * context.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
