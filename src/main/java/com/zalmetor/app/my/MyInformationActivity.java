package com.zalmetor.app.my;

import android.app.Activity;

/**
 * Placeholder screen: nothing in the code yet says what it shows.
 */
public class MyInformationActivity extends Activity {
}
