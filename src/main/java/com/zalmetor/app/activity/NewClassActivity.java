package com.zalmetor.app.activity;

import android.app.Activity;

/**
 * Placeholder screen: nothing in the code yet says what it shows.
 */
public class NewClassActivity extends Activity {
}
