/*
 * Fills the detail layout with the share text and one image taken from the intent.
 */
package com.zalmetor.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmetor.app.R;
import com.zalmetor.app.base.BaseActivity;

/**
 * Shows what is to be shared: the text of extra "content" and the first image of the "urls" in
 * the "bitmap" bundle.
 */
public class ShareUtilsActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("content"));
        // Both the bundle and its "urls" list must exist and hold at least one entry, else this
        // throws; later URLs are never shown.
        String url = getIntent().getBundleExtra("bitmap").getStringArrayList("urls").get(0);
        Glide.with(this).load(url).dontAnimate().into((ImageView) findViewById(R.id.image));
    }
}
