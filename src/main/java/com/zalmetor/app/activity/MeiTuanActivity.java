/*
 * Shows two switchable header panels, filled from requests with type "wm" and "sc", above a
 * RecyclerView backed by ZeroBuyAdapter. initData inflates the header, wires its open, copy and
 * share buttons, then sends getList and getPoster for both types. Their success callbacks store
 * the link, copy text and poster URL in fields that the button handlers read later, so a tap
 * before the matching response has arrived does nothing. Pull-to-refresh sends the same four
 * requests again. onViewClicked either closes the screen or swaps the visible panel and recolors
 * the status bar, header background and refresh layout to match.
 */
package com.zalmetor.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalmetor.app.R;
import com.zalmetor.app.adapter.ZeroBuyAdapter;
import com.zalmetor.app.base.BaseActivity;
import com.zalmetor.app.bean.ZeroBuyBean;
import com.zalmetor.app.https.HttpUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeiTuanActivity extends BaseActivity {

    @BindView(R.id.bg_head)
    View bg_head;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set back to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;
    private List<ZeroBuyBean.Item> list = new ArrayList<>();
    private ZeroBuyAdapter buyAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Header views are looked up on the view inflated in initData rather than bound by
     * ButterKnife; each click on rad1 or rad2 shows one of mt_item and sc_item and hides the
     * other.
     */
    private ImageView mt_erwei;
    private TextView mt_zuyi;
    private View mt_item;

    private ImageView sc_erwei;
    private TextView sc_zuyi;
    private View sc_item;
    /**
     * These six stay null until a getList or getPoster success writes them, and each header button
     * checks its own field for null first; a failed or non-zero reply leaves the previous value in
     * place.
     */
    private String mt_link = null;
    private String sc_link = null;
    private String mt_copy = null;
    private String sc_copy = null;
    private String mt_share = null;
    private String sc_share = null;

    @Override
    protected void initUI() {
        // The layout must be set before ButterKnife.bind, because binding looks up each required
        // id under the window decor view and throws when one is missing.
        setContentView(R.layout.activity_meituan);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // Starts in the same color that the rad1 branch of onViewClicked applies, matching the mt
        // panel.
        setStatusBar(Color.parseColor("#F4BF27"));
        bg_head.setBackgroundColor(Color.parseColor("#F4BF27"));
    }

    @Override
    protected void initData() {
        // Kept in a field because getScollYDistance reads the visible positions from it.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        buyAdapter = new ZeroBuyAdapter(R.layout.zero_item, list);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Inflated with a null parent and handed to the adapter as a header near the end of this
        // method; the click handlers below act only once the matching response fields are set.
        View headView = LayoutInflater.from(this).inflate(R.layout.mt_layout, null);
        //获取头部下的几个控件
        mt_item = headView.findViewById(R.id.mt_item);
        sc_item = headView.findViewById(R.id.sc_item);
        mt_erwei = headView.findViewById(R.id.mt_erwei);
        sc_erwei = headView.findViewById(R.id.sc_erwei);
        mt_zuyi = headView.findViewById(R.id.mt_zuyi);
        sc_zuyi = headView.findViewById(R.id.sc_zuyi);
        // Opens JsWebViewActivity with a fixed title and the mt_link received from getList("wm").
        headView.findViewById(R.id.mt_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mt_link != null) {
                    Intent intent = new Intent(MeiTuanActivity.this, JsWebViewActivity.class);
                    intent.putExtra("title", "美团");
                    intent.putExtra("url", mt_link);
                    startActivity(intent);
                }
            }
        });
        headView.findViewById(R.id.sc_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sc_link != null) {
                    Intent intent = new Intent(MeiTuanActivity.this, JsWebViewActivity.class);
                    intent.putExtra("title", "商超");
                    intent.putExtra("url", sc_link);
                    startActivity(intent);
                }
            }
        });
        // Puts the text from getList's wenan field on the clipboard as plain text and confirms
        // with a toast.
        headView.findViewById(R.id.mt_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mt_copy != null) {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Label", mt_copy);
                    myClipboard.setPrimaryClip(myClip);
                    showToast("复制成功！");
                }
            }
        });
        headView.findViewById(R.id.sc_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sc_copy != null) {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Label", sc_copy);
                    myClipboard.setPrimaryClip(myClip);
                    showToast("复制成功！");
                }
            }
        });

        // Same null check as inside share, which also returns early on null.
        headView.findViewById(R.id.mt_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mt_share != null) {
                    share("wm");
                }
            }
        });
        headView.findViewById(R.id.sc_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sc_share != null) {
                    share("sc");
                }
            }
        });

        // The header is attached, then the adapter, then four independent posts are sent; each
        // reply writes only the fields of its own type, so the replies may arrive in any order.
        buyAdapter.addHeaderView(headView);
        recyclerView.setAdapter(buyAdapter);
        getList("wm");
        getList("sc");
        getPoster("wm");
        getPoster("sc");
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only raises the page counter.
                page++;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 and repeats the four requests from initData; the spinner is
                // stopped by the getList callbacks' onFinish, not by getPoster.
                page = 1;
                getList("wm");
                getList("sc");
                getPoster("wm");
                getPoster("sc");
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 滑动的距离
     */
    public long getScollYDistance() {

        // Estimates the scroll offset by assuming every row is as tall as the first visible one:
        // position times that height, minus the view's top. For position 3, height 200 and top -50
        // it gives 3*200 - (-50) = 650. Needs a laid-out child, since it reads the height of the
        // view at that position.
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        int dis = (position) * itemHeight - firstVisiableChildView.getTop();
        Log.d("MeiTuanActivity", "getScollYDistance: " + dis);
        return dis;
    }

    /**
     * Posts the type and, on code 0, fills one panel from data: "wm" writes the mt_ views and
     * fields, and any other value writes the sc_ ones. Both branches read the same keys (mt_code,
     * mt_des, mt_link, wenan), so the panels differ only by the type sent.
     */
    public void getList(String types) {

        RequestParams params = new RequestParams();
        params.put("type", types);
        HttpUtils.post("https://api.shop.example/app.php?c=MeiTuan&a=meituan", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            // onFinish runs after success or failure, so the loading dialog closes and the refresh
            // spinner stops either way.
            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Glide.with throws for a destroyed activity, so a reply that lands after the
                // screen is gone is dropped.
                if (getComeActivity().isDestroyed()) {
                    return;
                }
                try {
                    // A missing key or a non-JSON body throws JSONException, which is only
                    // printed, leaving the panel as it was.
                    if (new JSONObject(responseString).getInt("code") == 0) {
                        JSONObject obj = new JSONObject(responseString).getJSONObject("data");
                        if ("wm".equals(types)) {
                            // Loads the image into the panel with centerCrop, no memory cache and
                            // no animation; the error drawable shows if loading fails.
                            Glide.with(MeiTuanActivity.this).load(obj.getString("mt_code")).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .centerCrop().skipMemoryCache(true).dontAnimate().error(R.mipmap.icon_defult_boy).into(mt_erwei);
                            mt_zuyi.setText(obj.getString("mt_des"));
                            mt_link = obj.getString("mt_link");
                            mt_copy = obj.getString("wenan");
                        } else {
                            Glide.with(MeiTuanActivity.this).load(obj.getString("mt_code")).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .centerCrop().skipMemoryCache(true).dontAnimate().error(R.mipmap.icon_defult_boy).into(sc_erwei);
                            sc_zuyi.setText(obj.getString("mt_des"));
                            sc_link = obj.getString("mt_link");
                            sc_copy = obj.getString("wenan");
                        }
                    } else {
                        showToast(new JSONObject(responseString).getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request pattern as getList, sent to the mtPoster action. On success it only stores
     * data.poster for the type, which share reads later. It does not stop the refresh spinner.
     */
    public void getPoster(String types) {

        RequestParams params = new RequestParams();
        params.put("type", types);
        HttpUtils.post("https://api.shop.example/app.php?c=MeiTuan&a=mtPoster", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Dropped once the activity is destroyed, as in getList.
                if (getComeActivity().isDestroyed()) {
                    return;
                }
                try {
                    if (new JSONObject(responseString).getInt("code") == 0) {
                        JSONObject obj = new JSONObject(responseString).getJSONObject("data");
                        if ("wm".equals(types)) {
                            mt_share = obj.getString("poster");
                        } else {
                            sc_share = obj.getString("poster");
                        }
                    } else {
                        showToast(new JSONObject(responseString).getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reached through the debounced click listeners that the binding class sets on these three
     * ids.
     */
    @OnClick({R.id.rad1, R.id.rad2, R.id.tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.rad1:
                // rad1 and rad2 each show one panel, hide the other and give the status bar,
                // header and refresh layout one shared color.
                mt_item.setVisibility(View.VISIBLE);
                sc_item.setVisibility(View.GONE);
                setStatusBar(Color.parseColor("#F4BF27"));
                bg_head.setBackgroundColor(Color.parseColor("#F4BF27"));
                refreshLayout.setBackgroundColor(Color.parseColor("#F4BF27"));
                break;
            case R.id.rad2:
                sc_item.setVisibility(View.VISIBLE);
                mt_item.setVisibility(View.GONE);
                setStatusBar(Color.parseColor("#33B652"));
                bg_head.setBackgroundColor(Color.parseColor("#33B652"));
                refreshLayout.setBackgroundColor(Color.parseColor("#33B652"));
                break;
        }
    }

    /**
     * Sends the poster URL stored for the type as a one-item list to ShareUtilsActivity, or
     * returns without starting it when that URL is still null. "wm" picks mt_share, and any other
     * value picks sc_share.
     */
    private void share(String types) {
        Bundle bundle = new Bundle();
        ArrayList<String> urls = new ArrayList<>();
        if ("wm".equals(types)) {
            if (mt_share != null) {
                urls.add(mt_share);
            } else {
                return;
            }
        } else {
            if (sc_share != null) {
                urls.add(sc_share);
            } else {
                return;
            }
        }
        // The list and a flag of "1" travel inside one Bundle under the "bitmap" extra, with a
        // separate "content" string extra.
        bundle.putStringArrayList("urls", urls);
        bundle.putString("flag", "1");
        Intent intent = new Intent(this, ShareUtilsActivity.class);
        intent.putExtra("bitmap", bundle);
        intent.putExtra("content","分享");
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
