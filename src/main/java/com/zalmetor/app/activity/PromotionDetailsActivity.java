/*
 * Reads the goods from the intent and shows its title and a sized picture; the "bean" extra must
 * be present, or the title line throws.
 */
package com.zalmetor.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmetor.app.R;
import com.zalmetor.app.base.BaseActivity;
import com.zalmetor.app.bean.HaoDanBean;

/**
 * Shows a promoted goods: the HaoDanBean of extra "bean".
 */
public class PromotionDetailsActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_detail);
        HaoDanBean bean = (HaoDanBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv_title)).setText(bean.itemtitle);
        // The suffix is appended to itempic as is, e.g. "a.jpg" becomes "a.jpg_310x310.jpg";
        // no_banner shows while it loads.
        Glide.with(this).load(bean.itempic + "_310x310.jpg").placeholder(R.drawable.no_banner).dontAnimate().into((ImageView) findViewById(R.id.image));
    }
}
