/*
 * Binds order records to ListView rows and, when a row is tapped, fetches that product's detail
 * from the server and opens a detail screen. setData swaps the backing list and refreshes the
 * view. getView inflates or reuses a row through ViewHolder and fills it from the SnOrderBean at
 * that position. Each bind installs two listeners: one copies the order code to the clipboard, the
 * other calls getSnDetail with the row's goodsnum. getSnDetail posts that id and shows the shared
 * loadingDialog while the request runs. On code 0 it parses the first list entry into an SnBean
 * and hands it to SnDetailsActivity.
 */
package com.zalmetor.app.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zalmetor.app.R;
import com.zalmetor.app.activity.SnDetailsActivity;
import com.zalmetor.app.bean.SnBean;
import com.zalmetor.app.bean.SnOrderBean;
import com.zalmetor.app.common.T;
import com.zalmetor.app.https.HttpUtils;
import com.zalmetor.app.my.MyOrderActivity;
import com.zalmetor.app.widget.LoadingDialog;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnOrderNewAdapter extends BaseAdapter {

    /**
     * Backs every row and starts empty, so getCount is 0 until setData runs. setData keeps the
     * caller's list reference instead of copying it.
     */
    private List<SnOrderBean> dataList = new ArrayList<>();
    private Context context;
    /**
     * Shared by both money columns and always gives two decimals, so 3 shows as 3.00.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * A single dialog per adapter, built on the constructor's context and reused by every
     * getSnDetail request. Touches outside it do not close it.
     */
    final LoadingDialog loadingDialog;

    public SnOrderNewAdapter(Context context) {
        this.context = context;
        loadingDialog = LoadingDialog.createDialog(context);
        loadingDialog.setMessage("查询中...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A null list becomes an empty one, so getCount and getView never read null.
     */
    public void setData(List<SnOrderBean> orderBeanList) {
        if (orderBeanList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList = orderBeanList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular order, after
        // setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row. A recycled row already carries its
        // ViewHolder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_new, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_stu = convertView.findViewById(R.id.tv_stu);
            holder.title_child = convertView.findViewById(R.id.title_child);
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            holder.tv_one = convertView.findViewById(R.id.tv_one);
            holder.tv_two = convertView.findViewById(R.id.tv_two);
            holder.txt_code = convertView.findViewById(R.id.order_num);
            holder.tv_three = convertView.findViewById(R.id.tv_three);
            holder.txt_copy1 = convertView.findViewById(R.id.txt_copy1);
            holder.shop_image = convertView.findViewById(R.id.shop_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SnOrderBean model = dataList.get(position);
        // Cleared on every bind, so a reused row shows no leftover name.
        holder.tv_name.setText("");
        holder.tv_stu.setText(model.orderlinestatusdesc);

        holder.txt_code.setText("订单号:" + model.ordercode);
        holder.title_child.setText(model.productname);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // paytime is a Unix time in seconds, shown in the default time zone; multiplying by 1000
        // gives the milliseconds that Date takes. For example, "1500" is 1500 seconds after the
        // epoch.
        holder.tv_date.setText(simpleDateFormat.format(new Date((long) (Double.valueOf(model.paytime) * 1000))));

        // A null amount shows empty, so a recycled row keeps no figure from its last bind. "0.00"
        // gives two decimals, so "12.5" becomes "12.50".
        holder.tv_one.setText(model.commission == null ? "" : df.format(Float.valueOf(model.commission)));//预估利润
        holder.tv_two.setText(model.payamount == null ? "" : df.format(Float.valueOf(model.payamount)));//付款金额
        // When the order type held on MyOrderActivity is above 1, the rebate column is hidden.
        // INVISIBLE still reserves its space, so the row layout does not shift between types.
        if (MyOrderActivity.CURRENT_ORDER_TYPE > 1) {
            holder.tv_three.setVisibility(View.INVISIBLE);//预估返利
        } else {
            holder.tv_three.setVisibility(View.VISIBLE);//预估返利
        }

        // An absolute URL loads as given. Any other value is appended to the fixed host prefix and
        // shows no_banner while loading.
        if(model.pictureurl!=null && model.pictureurl.startsWith("http")) {
            Glide.with(context).load(model.pictureurl).dontAnimate().into(holder.shop_image);
        }else{
            Glide.with(context).load("http://shop.example"+model.pictureurl).placeholder(R.drawable.no_banner).dontAnimate().into(holder.shop_image);

        }
        // Listeners are set again on every bind, so a recycled row copies this model's order code,
        // not the code of the row it first showed.
        holder.txt_copy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(model.ordercode);
                T.showShort(context, "订单号已复制");
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads dataList at click time, so it uses whatever list setData last supplied at
                // this index.
                getSnDetail(dataList.get(position).goodsnum);
            }
        });
        return convertView;
    }

    /**
     * The request runs asynchronously. onStart shows the dialog and onFinish dismisses it after
     * either success or failure, so the dialog closes in both cases.
     */
    private void getSnDetail(String goodsId) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsId);
        HttpUtils.post("http://shop.example/app.php?c=Sn&a=getGoodsDetail_new", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure with no response body shows nothing to the user.
                if (responseString != null)
                    T.showShort(context, responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Any code other than 0 shows the not-found toast. On code 0 only the first
                    // entry of data.list is used. A missing field or an empty list throws
                    // JSONException, which falls into the catch and shows the same toast.
                    int code = new JSONObject(responseString).getInt("code");
                    if (code == 0) {
                        JSONObject object = new JSONObject(responseString);
                        JSONObject data = object.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        JSONObject jsonObject = list.getJSONObject(0);
                        Intent intent = new Intent(context, SnDetailsActivity.class);
                        Gson gson = new Gson();
                        // Gson maps the entry's fields onto SnBean. The bean is stored under
                        // "goods" in a Bundle, and that Bundle is stored under the extra "goods",
                        // so the detail screen must read both levels.
                        SnBean snBean = gson.fromJson(jsonObject.toString(), SnBean.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goods", snBean);
                        intent.putExtra("goods", bundle);
                        context.startActivity(intent);
                    } else {
                        T.showShort(context, "暂未查到该商品，或已下架");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.showShort(context, "暂未查到该商品，或已下架");
                }
            }
        });
    }

    /**
     * Caches one row's looked-up views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tv_name;
        TextView tv_stu;
        TextView title_child;
        TextView tv_date;
        TextView tv_one;
        TextView tv_two;
        TextView tv_three;
        TextView txt_code;
        TextView txt_copy1;
        ImageView shop_image;
    }
}
