/*
 * Framework Fragment whose view is inflated from fragment_yx; ButterKnife then binds the twenty
 * image views and the refresh layout to the fields, and onDestroyView unbinds them.
 */
package com.zalmetor.app.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalmetor.app.R;

public class YxFragment extends Fragment {

    /**
     * Their pictures come from fragment_yx itself, which ScreensTest checks are shown and not
     * empty.
     */
    @BindView(R.id.iv_img1)
    ImageView iv_img1;
    @BindView(R.id.iv_img2)
    ImageView iv_img2;
    @BindView(R.id.iv_img3)
    ImageView iv_img3;
    @BindView(R.id.iv_img4)
    ImageView iv_img4;
    @BindView(R.id.iv_img5)
    ImageView iv_img5;
    @BindView(R.id.iv_img6)
    ImageView iv_img6;
    @BindView(R.id.iv_img7)
    ImageView iv_img7;
    @BindView(R.id.iv_img8)
    ImageView iv_img8;
    @BindView(R.id.iv_img9)
    ImageView iv_img9;
    @BindView(R.id.iv_img10)
    ImageView iv_img10;
    @BindView(R.id.iv_img11)
    ImageView iv_img11;
    @BindView(R.id.iv_img12)
    ImageView iv_img12;
    @BindView(R.id.iv_img13)
    ImageView iv_img13;
    @BindView(R.id.iv_img14)
    ImageView iv_img14;
    @BindView(R.id.iv_img15)
    ImageView iv_img15;
    @BindView(R.id.iv_img16)
    ImageView iv_img16;
    @BindView(R.id.iv_img17)
    ImageView iv_img17;
    @BindView(R.id.iv_img18)
    ImageView iv_img18;
    @BindView(R.id.iv_img19)
    ImageView iv_img19;
    @BindView(R.id.iv_img20)
    ImageView iv_img20;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yx, container, false);
        // The Unbinder is kept so onDestroyView can release exactly these bindings; the fields are
        // valid only between here and that call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then unbind clears the bound fields, so a fragment kept after its view
        // is gone does not hold the old views.
        unbinder.unbind();
    }
}
