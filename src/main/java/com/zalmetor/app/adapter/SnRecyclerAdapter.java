/*
 * Fills each product card in a RecyclerView from an SnBean. A card shows the first picture, the
 * name led by a label icon, the deal price, a struck-through list price, a hidden discount figure,
 * the reward and the supplier name. The CommonAdapter base supplies mContext and calls convert for
 * every bound position.
 */
package com.zalmetor.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmetor.app.R;
import com.zalmetor.app.bean.SnBean;
import com.zalmetor.app.utils.VerticalImageSpan;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class SnRecyclerAdapter extends CommonAdapter<SnBean> {
    /**
     * Scratch fields that each convert overwrites before use.
     */
    Drawable drawable;
    SpannableString spannableString;

    public SnRecyclerAdapter(Context context, int layoutId, List<SnBean> datas) {
        super(context, layoutId, datas);
    }
    DecimalFormat df = new DecimalFormat("0");

    @Override
    protected void convert(ViewHolder holder, SnBean shopBean, final int position) {
        final ImageView imageView = holder.getView(R.id.image);
        // Only the first picture URL is loaded, and no_banner shows if loading fails.
        Glide.with(mContext).load(shopBean.commodityInfo.pictureUrl.get(0).picUrl).error(R.drawable.no_banner).dontAnimate().into(imageView);
        //设置带图标
        spannableString = new SpannableString("    " + shopBean.commodityInfo.commodityName);
        drawable = mContext.getResources().getDrawable(R.mipmap.label_sn);
        // The span needs bounds. The drawable's minimum size draws the icon unscaled.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        // The span covers only the first of the four leading spaces. The icon is drawn there and
        // the other three separate it from the name.
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = holder.getView(R.id.title_child);
        textView.setText(spannableString);
        // 到手价
        holder.setText(R.id.tx2, shopBean.commodityInfo.commodityPrice);
        //  原价
        TextView tx2_price = holder.getView(R.id.tx2_2);
        // OR-ing keeps the paint's existing flags and adds strike-through.
        tx2_price.getPaint().setFlags(tx2_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tx2_price.setText("¥" + shopBean.commodityInfo.snPrice);

        //  优惠券
        TextView juan = holder.getView(R.id.tx3);
        // The list price minus the deal price is formatted with no decimals. That text is read
        // back, divided by the list price and multiplied by 10 to give a one-decimal "折" figure.
        // For example, 100 and 80 give ¥20, then 20 / 100 × 10 = 2.0折. A parse failure is
        // swallowed.
        try {
            juan.setText("¥" + df.format(Float.valueOf(shopBean.commodityInfo.snPrice) - Float.valueOf(shopBean.commodityInfo.commodityPrice)).replace(".00", ""));
            juan.setText(String.format("%.1f", Double.valueOf((Double.parseDouble(juan.getText().toString().replace("¥", "")) / Double.parseDouble(tx2_price.getText().toString().replace("¥", ""))) * 10)) + "折");
            juan.setVisibility(View.GONE);
        } catch (Exception e) {

        }
        //  手续返
        holder.setText(R.id.tx4, "奖¥" + (shopBean.commission == null ? "0" : shopBean.commission));
        //商家信息
        try {
            // Any exception while setting the supplier name is caught and dropped, so the rest of
            // the card stays bound.
            holder.setText(R.id.shop_name, shopBean.commodityInfo.supplierName); //商家信息
        } catch (Exception e) {

        }
    }

}
