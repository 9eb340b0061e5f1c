// Stand-in for the QQ SDK demo's base activity.
package com.tencent.sample.activitys;

import android.app.Activity;

public class BaseActivity extends Activity {
}
