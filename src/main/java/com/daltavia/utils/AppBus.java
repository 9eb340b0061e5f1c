package com.daltavia.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's event bus. Subscribers run on the main thread: an event posted from another thread
 * (push service, RTC callbacks) is handed over to it.
 */
public class AppBus extends Bus {

    private static final AppBus INSTANCE = new AppBus();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppBus getInstance() {
        return INSTANCE;
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppBus.super.post(event);
                }
            });
        }
    }
}
