/*
 * RecyclerView adapter on BaseQuickAdapter: the library creates holders from layoutResId and calls
 * convert for each bound item, which fills the card's picture and title.
 */
package com.zalmetor.app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmetor.app.R;
import com.zalmetor.app.bean.ZeroBuyBean;

import java.util.List;

/**
 * Zero-price goods: picture and title.
 */
public class ZeroBuyAdapter extends BaseQuickAdapter<ZeroBuyBean.Item, BaseViewHolder> {

    public ZeroBuyAdapter(int layoutResId, @Nullable List<ZeroBuyBean.Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZeroBuyBean.Item item) {
        // Every bind loads the picture afresh, with no_banner shown until it arrives, so a reused
        // card does not keep a former item's image.
        Glide.with(mContext).load(item.pic).placeholder(R.drawable.no_banner).dontAnimate().into((ImageView) holder.getView(R.id.image));
        holder.setText(R.id.title, item.title);
    }
}
