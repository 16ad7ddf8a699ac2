package com.zalmetor.app.activity;

/**
 * The same web screen as JsWebViewActivity, opened from other places.
 */
public class WebViewActivity extends JsWebViewActivity {
}
