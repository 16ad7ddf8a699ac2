/*
 * The private constructor forces creation through createDialog, which sets the layout first, so
 * setMessage always finds tv_message.
 */
package com.zalmetor.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zalmetor.app.R;

/**
 * A dialog that shows one line of message while a request runs.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog createDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        return dialog;
    }

    /**
     * Changes the text at any time, even while showing; BaseActivity sets it once after creation.
     */
    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tv_message)).setText(message);
    }
}
