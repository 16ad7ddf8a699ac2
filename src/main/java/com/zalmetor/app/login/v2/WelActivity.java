package com.zalmetor.app.login.v2;

import android.app.Activity;

/**
 * Placeholder screen: nothing in the code yet says what it shows.
 */
public class WelActivity extends Activity {
}
