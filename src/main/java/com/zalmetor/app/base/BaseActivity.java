/*
 * Gives subclasses a fixed startup sequence plus shared helpers: one loading dialog kept per
 * screen, toasts and a status bar colour setter.
 */
package com.zalmetor.app.base;

import android.app.Activity;
import android.os.Bundle;

import com.zalmetor.app.common.T;
import com.zalmetor.app.widget.LoadingDialog;

/**
 * Every screen builds its views in initUI, loads in initData and wires its listeners in
 * initListener, in that order, from onCreate.
 */
public abstract class BaseActivity extends Activity {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first, as the platform requires; only initUI is abstract, so
        // initData and initListener may stay empty.
        super.onCreate(savedInstanceState);
        initUI();
        initData();
        initListener();
    }

    protected abstract void initUI();

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void setStatusBar(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void showToast(String msg) {
        T.showShort(this, msg);
    }

    public void showLoadingDialog() {
        // Built once on first show and reused after, so its message is set only at creation.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public Activity getComeActivity() {
        return this;
    }
}
