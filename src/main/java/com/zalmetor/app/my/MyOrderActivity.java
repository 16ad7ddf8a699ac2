package com.zalmetor.app.my;

import android.app.Activity;

/**
 * Placeholder screen for the user's orders; it holds the order type being shown.
 */
public class MyOrderActivity extends Activity {

    /** The order type being shown; above 1, rows hide their estimated rebate. */
    public static int CURRENT_ORDER_TYPE;
}
