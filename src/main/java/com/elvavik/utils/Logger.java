package com.elvavik.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.daltavia.model.TempLog;

import me.daltavia.BuildConfig;

public class Logger {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Also keeps the line as a TempLog row ("tag: msg"), which LogUploader sends with the
     * database. Only the newest rows are kept (TempLog.clearTemLog). A failing database never
     * breaks the caller.
     */
    public static void writeLog(String tag, String msg) {
        i(tag, msg);
        try {
            TempLog log = new TempLog(tag + ": " + msg);
            log.save();
            log.clearTemLog();
        } catch (Exception e) {
            Log.e(tag, "writeLog :: " + e.getMessage());
        }
    }

    /**
     * Diagnostic text for developers: shown in debug builds, only logged in release builds.
     */
    public static void showToast(Context context, String msg) {
        i("Logger", msg);
        if (BuildConfig.DEBUG && context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
