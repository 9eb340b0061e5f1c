package com.dravotra.sft.fresh.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the mall's screens that hold fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
