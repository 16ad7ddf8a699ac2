/*
 * Sets its layout in initUI, the one step BaseActivity makes every screen supply, and lets callers
 * open WelActivity through gotoLogin.
 */
package com.zalmetor.app;

import android.content.Intent;

import com.zalmetor.app.base.BaseActivity;
import com.zalmetor.app.login.v2.WelActivity;

/**
 * The launcher: shows YxFragment.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_main);
    }

    public void gotoLogin() {
        startActivity(new Intent(this, WelActivity.class));
    }
}
