/*
 * Message centre screen: initUI sets the layout and binds every view field and click through
 * ButterKnife, which must follow setContentView because the bindings are looked up in that layout.
 * Of the seven clickable ids only tv_left acts, closing the screen.
 */
package com.zalmetor.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalmetor.app.R;
import com.zalmetor.app.base.BaseActivity;

/**
 * The message centre: five kinds of message, one row each.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.refresher)
    SmartRefreshLayout refresher;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_count1)
    TextView tvCount1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_count2)
    TextView tvCount2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_count3)
    TextView tvCount3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_time4)
    TextView tvTime4;
    @BindView(R.id.tv_count4)
    TextView tvCount4;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_time5)
    TextView tvTime5;
    @BindView(R.id.tv_count5)
    TextView tvCount5;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_message);
        // ButterKnife throws here if any bound or clickable id, including the five row ids, is
        // missing from activity_message.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.guangfang, R.id.xitong, R.id.haowu, R.id.chudan, R.id.fensi})
    public void onViewCliecked(View view) {
        // tv_right and the five rows reach this switch but match no case, so their clicks do
        // nothing and the screen stays open.
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
        }
    }
}
