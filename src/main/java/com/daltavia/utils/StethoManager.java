/*
 * No-op stubs: init does nothing and genHttpInterceptor always returns null, so callers must
 * handle a null interceptor.
 */
package com.daltavia.utils;

import android.content.Context;

import okhttp3.Interceptor;

public class StethoManager {

    public static void init(Context context) {
    }

    public static Interceptor genHttpInterceptor() {
        return null;
    }
}
