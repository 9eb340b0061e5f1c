package com.dravotra.sft.fresh.base;

import android.app.Activity;

/**
 * Base of the mall's plain screens.
 */
public class BaseActivity extends Activity {
}
