package com.uzmap.pkg.uzcore;

import android.app.Activity;

/**
 * Stand-in for the app engine's activity: the window that hosts the modules.
 */
public class UZAppActivity extends Activity {
}
