/*
 * Adapter for one highlights row: ArrayAdapter inflates or reuses the card and writes into
 * title_child, then getView overwrites that text and loads the sized picture.
 */
package com.zalmetor.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmetor.app.R;
import com.zalmetor.app.bean.HaoDanBean;

import java.util.List;

/**
 * Cards of one highlights row: picture and title.
 */
public class TodayHighlightsChildAdapter2 extends ArrayAdapter<HaoDanBean> {

    public TodayHighlightsChildAdapter2(Context context, int layoutId, List<HaoDanBean> list) {
        super(context, layoutId, R.id.title_child, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a text view id given, ArrayAdapter sets title_child to the bean's toString here, so
        // the next step must replace it with itemtitle.
        View view = super.getView(position, convertView, parent);
        HaoDanBean bean = getItem(position);
        ((TextView) view.findViewById(R.id.title_child)).setText(bean.itemtitle);
        Glide.with(getContext()).load(bean.itempic + "_310x310.jpg").placeholder(R.drawable.no_banner).dontAnimate().into((ImageView) view.findViewById(R.id.image));
        return view;
    }
}
