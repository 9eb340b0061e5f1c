// Stand-in for the FaceUnity beauty filter helper: no native filter, no recorder.
package com.faceunity;

import android.app.Activity;
import android.content.Context;

public class FUManager {
    private static FUManager instance;

    public static synchronized FUManager getInstance(Context context) {
        if (instance == null) {
            instance = new FUManager();
        }
        return instance;
    }

    /** The error code of the load. */
    public String loadItems() {
        return "beauty filter not available";
    }

    public void destroyItems() {
    }

    public void startRecord(Activity activity, int requestCode, int maxSize) {
    }
}
