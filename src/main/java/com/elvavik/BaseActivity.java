package com.elvavik;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's plain screens. Each screen sets its own status bar and statistics; the
 * application keeps the registry of open screens (MiApplication).
 */
public class BaseActivity extends AppCompatActivity {
}
