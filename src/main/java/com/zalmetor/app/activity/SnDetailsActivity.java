/*
 * Takes the goods from the intent's bundle and shows its name and first picture in the detail
 * layout.
 */
package com.zalmetor.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmetor.app.R;
import com.zalmetor.app.base.BaseActivity;
import com.zalmetor.app.bean.SnBean;

/**
 * Shows a Suning goods: the SnBean under "goods" in the "goods" bundle.
 */
public class SnDetailsActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_detail);
        SnBean goods = (SnBean) getIntent().getBundleExtra("goods").getSerializable("goods");
        ((TextView) findViewById(R.id.tv_title)).setText(goods.commodityInfo.commodityName);
        // pictureUrl must hold at least one entry; no_banner appears only if this load fails, as
        // no placeholder is set for the wait.
        Glide.with(this).load(goods.commodityInfo.pictureUrl.get(0).picUrl).error(R.drawable.no_banner).dontAnimate().into((ImageView) findViewById(R.id.image));
    }
}
