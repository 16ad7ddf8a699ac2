/*
 * Binds HaoDanBean items in a BaseQuickAdapter list. Each card shows a thumbnail, a title with a
 * shop-type icon, the sales count, the end price, a short title, a struck-through list price, the
 * coupon value and a reward. The reward is tkmoney times the stored integer "rate" as a percentage
 * rounded to two decimals. For example, tkmoney 10 and rate 85 give 10 × 0.85 = 8.50. The library
 * calls convert once per bound item and supplies the holder.
 */
package com.zalmetor.app.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmetor.app.R;
import com.zalmetor.app.bean.HaoDanBean;
import com.zalmetor.app.common.SPUtils;
import com.zalmetor.app.utils.VerticalImageSpan;

import java.text.DecimalFormat;
import java.util.List;

public class TaobaoQgAdapter extends BaseQuickAdapter<HaoDanBean, BaseViewHolder> {

    public TaobaoQgAdapter(int layoutResId, @Nullable List<HaoDanBean> data) {
        super(layoutResId, data);
    }

    Drawable drawable;
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void convert(BaseViewHolder holder, HaoDanBean shopBean) {
        final ImageView imageView = holder.getView(R.id.image);
        // The loaded URL is itempic with the fixed size suffix appended.
        Glide.with(mContext).load(shopBean.itempic + "_310x310.jpg").placeholder(R.drawable.no_banner).dontAnimate().into(imageView);
        //设置带图标
        SpannableString spannableString = new SpannableString("    " + shopBean.itemtitle);
        // Shop type "B" selects label_tm, and every other value selects label_tb.
        if ("B".equals(shopBean.shoptype)) {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tm);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tb);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = holder.getView(R.id.title_child);
        textView.setText(spannableString);
        //销量
        if (Integer.parseInt(shopBean.itemsale) < 10000) {
            holder.setText(R.id.tx5, "销量" + shopBean.itemsale);
        } else {
            // Counts of 10000 or more are shown in units of ten thousand with one decimal, so
            // 12345 becomes 1.2万. Smaller counts show the raw string.
            holder.setText(R.id.tx5, "销量" + String.format("%.1f", (Float.parseFloat(shopBean.itemsale) / 10000)) + "万");
        }
        // 到手价
        holder.setText(R.id.tx2, shopBean.itemendprice);
        holder.setText(R.id.title_sort, shopBean.itemshorttitle);
        //  原价
        TextView tx2_price = holder.getView(R.id.tx2_2);
        holder.setVisible(R.id.miaosha_icon, true);
        // Sets the paint's flags to strike-through alone, replacing any others.
        tx2_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tx2_price.setText("¥" + shopBean.itemprice);

        //  优惠券
        TextView tx3 = holder.getView(R.id.tx3);
        // Removes ".00", so "5.00" shows as ¥5 while "5.50" stays unchanged.
        tx3.setText("¥" + shopBean.couponmoney.replace(".00", ""));
        // 手续返
        holder.setText(R.id.tx4, "奖¥" + df.format(Double.valueOf(shopBean.tkmoney) * Double.parseDouble(df.format(SPUtils.getIntData(mContext, "rate", 0) / 100.0f))));

    }
}
