/*
 * Stand-in for the com.zhy RecyclerView adapter library's ViewHolder (not served): the same
 * getView and setText as the BaseViewHolder stand-in, so it takes them from there.
 */
package com.zhy.adapter.recyclerview.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The library's ViewHolder extends RecyclerView.ViewHolder directly.
 */
public class ViewHolder extends BaseViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
