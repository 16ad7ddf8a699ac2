/*
 * Each row of a BaseQuickAdapter list holds a two-column grid of that row's HaoDanBean children.
 * The grid is backed by a new TodayHighlightsChildAdapter2 on every bind. Tapping a cell opens
 * PromotionDetailsActivity with the child's itemid under "num_iid" and the whole bean under
 * "bean".
 */
package com.zalmetor.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmetor.app.R;
import com.zalmetor.app.activity.PromotionDetailsActivity;
import com.zalmetor.app.bean.HaoDanBean;
import com.zalmetor.app.bean.TodayHighlightsBean2;

import java.util.List;

public class TodayHighlightsAdapter extends BaseQuickAdapter<TodayHighlightsBean2, BaseViewHolder> {

    public TodayHighlightsAdapter(int layoutResId, @Nullable List<TodayHighlightsBean2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TodayHighlightsBean2 item) {
        GridView c_listView = helper.getView(R.id.listView1);
        // The adapter and listener are replaced on every bind, so a recycled grid shows and opens
        // only the current item's children.
        TodayHighlightsChildAdapter2 childAdapter = new TodayHighlightsChildAdapter2(mContext, R.layout.today_highlights_child_item2, item.getList());
        c_listView.setAdapter(childAdapter);
        c_listView.setNumColumns(2);
        c_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped cell's index in this row's list.
                HaoDanBean childBean = item.getList().get(position);
                // A null entry at the tapped index is ignored and opens nothing.
                if (childBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail screen receives both the id string and the serialized bean, in the
                // same extras Bundle.
                bundle.putString("num_iid", childBean.itemid);
                bundle.putSerializable("bean", childBean);
                Intent intent = new Intent(mContext, PromotionDetailsActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
