/*
 * A web screen: initUI binds the title and the DWebView, then initData, which BaseActivity runs
 * after initUI so webView is already set, registers the bridge and loads the page. The back button
 * only finishes.
 */
package com.zalmetor.app.activity;

import android.view.View;
import android.widget.TextView;

import com.zalmetor.app.R;
import com.zalmetor.app.base.BaseActivity;
import com.zalmetor.app.jsbridge.NativeBridge;

import wendu.dsbridge.DWebView;

/**
 * Shows the page at extra "url" under the title of extra "title"; the page reaches the app
 * through NativeBridge.
 */
public class JsWebViewActivity extends BaseActivity {

    public TextView tvTitle;
    private DWebView webView;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_js_webview);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        // Registered before loadUrl and without a namespace, so scripts of the page can call
        // NativeBridge methods by bare name from the start.
        webView.addJavascriptObject(new NativeBridge(this), null);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
