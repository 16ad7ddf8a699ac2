/*
 * Confirmation screen: initUI binds the title and the two buttons, and the click handler ends the
 * screen either way, differing only in the result sent back.
 */
package com.zalmetor.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmetor.app.R;
import com.zalmetor.app.base.BaseActivity;

/**
 * Asks to confirm unbinding the Taobao account; the caller gets RESULT_OK when confirmed.
 */
public class UnBindTaoBao extends BaseActivity {

    @BindView(R.id.arg_title)
    TextView title;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_unbind_taobao);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.arg_noOk, R.id.arg_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arg_noOk:
                finish();
                break;
            case R.id.arg_ok:
                // setResult precedes finish so the result travels back; cancelling never sets one,
                // leaving the default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
