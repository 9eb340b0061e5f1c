// Stand-in for the QQ SDK demo's helper: toasts on the UI thread and image download.
package com.tencent.sample;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

public final class Util {
    private Util() {
    }

    public static void toastMessage(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** logLevel only names the kind of message; it is shown the same way. */
    public static void toastMessage(Activity activity, String message, String logLevel) {
        toastMessage(activity, message);
    }

    /** This stand-in shows no progress dialog, so there is none to dismiss. */
    public static void dismissDialog() {
    }

    public static Bitmap getbitmap(String imageUri) {
        try (InputStream in = new URL(imageUri).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
