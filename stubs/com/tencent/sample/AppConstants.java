// Stand-in for the QQ SDK demo's constants.
package com.tencent.sample;

public final class AppConstants {
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    private AppConstants() {
    }
}
