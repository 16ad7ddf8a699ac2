/*
 * Shows the intent's title and one picture, picked by index from a path list, in the detail
 * layout.
 */
package com.zalmetor.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmetor.app.R;
import com.zalmetor.app.base.BaseActivity;

/**
 * Shows one of the images of extra "paths" large: the one at extra "position".
 */
public class TaskBigImgActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // position defaults to 0; e.g. three paths with position 2 show the third, while 3 or a
        // missing "paths" throws.
        String path = getIntent().getStringArrayListExtra("paths").get(getIntent().getIntExtra("position", 0));
        Glide.with(this).load(path).dontAnimate().into((ImageView) findViewById(R.id.image));
    }
}
