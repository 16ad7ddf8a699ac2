/*
 * ArrayAdapter over image URLs: each cell is inflated from layoutId once and then reused, and
 * Glide loads the item's URL into its image view.
 */
package com.zalmetor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalmetor.app.R;

import java.util.List;

/**
 * A grid of images, one cell per URL.
 */
public class GridVIewAdapter extends ArrayAdapter<String> {

    private final int layoutId;

    public GridVIewAdapter(Context context, int layoutId, List<String> urls, int type) {
        super(context, layoutId, urls);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep their layout; Glide replaces the old request on the reused image
        // view, and no_banner covers it until the new image arrives.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        Glide.with(getContext()).load(getItem(position)).placeholder(R.drawable.no_banner).dontAnimate().into((ImageView) convertView.findViewById(R.id.image));
        return convertView;
    }
}
