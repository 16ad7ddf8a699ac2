/*
 * Binds product beans as cards with a picture, a title led by a label icon chosen by user type, a
 * price after the coupon, a reward and a delete control. At bind time the row index is stored in
 * the delete icon's tag. A tap passes that index to the listener registered through
 * setOnDeleteClickListener and hides the del_item overlay. Removing the data is left to that
 * listener.
 */
package com.zalmetor.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmetor.app.R;
import com.zalmetor.app.bean.TaobaoGuestBean;
import com.zalmetor.app.utils.StringUtils;
import com.zalmetor.app.utils.VerticalImageSpan;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TBFooterAdapter extends CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> {

    public TBFooterAdapter(Context context, int layoutId, List<TaobaoGuestBean.TaobaoGuesChildtBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Scratch fields that every bind overwrites.
     */
    Drawable drawable;
    SpannableString spannableString;

    @Override
    protected void convert(final ViewHolder holder, TaobaoGuestBean.TaobaoGuesChildtBean shopBean, final int position) {
        final ImageView imageView = holder.getView(R.id.image);
        Glide.with(mContext).load(shopBean.getPict_url())
                .placeholder(R.mipmap.icon_defult_boy).dontAnimate().into(imageView);
        //设置带图标
        spannableString = new SpannableString("    " + shopBean.getTitle());
        // User type "1" selects label_tm. Any other value, null included, selects label_tb.
        if ("1".equals(shopBean.getUser_type())) {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tm);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tb);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        // The icon replaces only the first of the four leading spaces in the title.
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = holder.getView(R.id.title_child);
        textView.setText(spannableString);
        // 到手价
        TextView textViwe1 = holder.getView(R.id.tx2);
        // The final price minus the coupon amount, with both strings converted through
        // StringUtils.doStringToDouble. For example, 39.9 and 10 give 29.9, which displays as
        // 29.90.
        double dao_yh = StringUtils.doStringToDouble(shopBean.getZk_final_price()) - StringUtils.doStringToDouble(shopBean.getCoupon_amount());
        textViwe1.setText(String.format("%.2f", dao_yh));
        // 手续返
        holder.setText(R.id.tx4, "奖¥" + String.format("%.2f", Double.valueOf(shopBean.getCommission())));
        // The tag is refreshed on every bind, so a recycled icon reports its current position.
        holder.getView(R.id.iv_delect).setTag(position);
        final View del_item = holder.getView(R.id.del_item);
        holder.getView(R.id.iv_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing and the overlay stays visible.
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(v, (int) v.getTag());
                    del_item.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the overlay itself only hides it and deletes nothing.
        del_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del_item.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Called on a delete tap with the adapter position stored at bind time.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int position);
    }

    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        this.mDeleteClickListener = deleteClickListener;
    }
}
