package com.selsatec.android.widget;

import android.app.Activity;

/**
 * The plain screen base of this widget library: the two pickers that extend it use only what
 * Activity gives.
 */
public class BaseActivity extends Activity {
}
