/*
 * Exposes native actions to web pages: each @JavascriptInterface method is reachable from page
 * script, takes the call's argument as msg and either returns a value directly or answers through
 * a DSBridge CompletionHandler. The methods read stored values through SPUtils, read the system
 * clipboard, start activities from the held Context, update the title of a hosting
 * JsWebViewActivity, save images on a worker thread and route navigation requests described by a
 * JSON object. The only state they share is the Context and the reused intent field; each handler
 * method calls complete exactly once whether or not its JSON parsing succeeds, except openSet,
 * openMyInfo and saveImg, which can throw before completing.
 */
package com.zalmetor.app.jsbridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.kd.charge.entrance.KdCharge;
import com.zalmetor.app.activity.BaoYouActivity;
import com.zalmetor.app.activity.CommissionPhbActivity;
import com.zalmetor.app.activity.DailyBonusActivity;
import com.zalmetor.app.activity.DouActivity;
import com.zalmetor.app.activity.JdActivity;
import com.zalmetor.app.activity.JsWebViewActivity;
import com.zalmetor.app.activity.MallGoodsDetailsActivity;
import com.zalmetor.app.activity.NewClassActivity;
import com.zalmetor.app.activity.PHBActivity;
import com.zalmetor.app.activity.PddActivity;
import com.zalmetor.app.activity.PinPaiActivity;
import com.zalmetor.app.activity.SetActivity;
import com.zalmetor.app.activity.ShopMallActivity;
import com.zalmetor.app.activity.TuanYouActivity;
import com.zalmetor.app.activity.VIPActivity;
import com.zalmetor.app.activity.WebViewActivity;
import com.zalmetor.app.activity.WebViewActivity3;
import com.zalmetor.app.activity.ZeroBuyActivity;
import com.zalmetor.app.common.SPUtils;
import com.zalmetor.app.config.Constants;
import com.zalmetor.app.login.v2.WelActivity;
import com.zalmetor.app.my.MyInformationActivity;
import com.zalmetor.app.my.MyShareUrlActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class NativeBridge {

    /**
     * Used for starting activities, reading SPUtils values and getting the clipboard service;
     * changeTitle additionally requires it to be a JsWebViewActivity.
     */
    private Context ctx;
    /**
     * Reused by token and most branches of jump, which overwrite it on each call; it carries
     * nothing from one call to the next that any method reads.
     */
    private Intent intent;

    public NativeBridge(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Synchronous test call: the string form of msg with a suffix appended is returned straight to
     * the page.
     */
    @JavascriptInterface
    public String testSyn(Object msg) {
        return msg + "［syn call］";
    }

    /**
     * 获取token
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String token(Object msg) {
        // Reads the saved token with an empty-string default, so a missing key and an empty stored
        // value are treated alike.
        String token = SPUtils.getStringData(ctx, "token", "");
        if (TextUtils.isEmpty(token) || token == null) {
            // With no token the user is sent to WelActivity, and the page receives an empty string
            // rather than waiting for a login result.
            intent = new Intent(ctx, WelActivity.class);
            ctx.startActivity(intent);
            return "";
        } else {
            return token;
        }
    }

    /**
     * APP名称
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String appName(Object msg) {
        // The name is a fixed string; msg is ignored.
        return "爱添米";
    }

    /**
     * 获取剪贴板内容
     *
     * @param msg 传递参数
     * @return
     */
    @JavascriptInterface
    public String getClipboard(Object msg) {
        // Each step back to the page yields an empty string on a missing clip, item or text, so
        // the page never receives null.
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cm.getPrimaryClip();
        if (data == null) {
            return "";
        }

        // Only the first item of the primary clip is read; any further items are ignored.
        ClipData.Item item = data.getItemAt(0);
        if (item == null) {
            return "";
        }

        CharSequence str = item.getText();
        if (str == null) {
            return "";
        } else {
            return str.toString();
        }
    }

    /**
     * 改变标题
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void changeTitle(Object msg, CompletionHandler handler) {
        // msg must be a JSONObject with a "title" key; if the key is absent the JSONException is
        // printed and the title stays unchanged.
        JSONObject object = (JSONObject) msg;
        try {
            final String title = object.getString("title");
            ((JsWebViewActivity)ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsWebViewActivity)ctx).tvTitle.setText(title);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Completion is sent right after posting, so the page may be answered before the title has
        // actually changed.
        handler.complete();
    }


    /**
     * 异步调用
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler handler) {
        // Asynchronous test call that answers through the handler with msg plus a suffix.
        handler.complete(msg + " [ asyn call]");
    }

    /**
     * @param msg
     */
    @JavascriptInterface
    public String testOpen(Object msg) throws JSONException {
        // Returns the "type" value unchanged; a missing key throws JSONException back to the
        // caller.
        JSONObject object = (JSONObject) msg;
        return object.getString("type");
    }

    /**
     * 打开设置
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void openSet(Object msg, CompletionHandler handler) throws JSONException {
        // msg is not read; the settings screen opens and the page gets true.
        Intent intent = new Intent(ctx, SetActivity.class);
        ctx.startActivity(intent);
        handler.complete(true);
    }

    /**
     * 打开我的信息
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void openMyInfo(Object msg, CompletionHandler handler) throws JSONException {
        // Same pattern as openSet, opening the personal information screen.
        Intent intent = new Intent(ctx, MyInformationActivity.class);
        ctx.startActivity(intent);
        handler.complete(true);
    }

    /**
     * 保存图片
     * @param msg
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void saveImg(Object msg, CompletionHandler handler) throws JSONException {
        // msg must hold a "urls" JSON array; a missing array throws before any thread starts and
        // before the handler completes.
        JSONObject object = (JSONObject) msg;
        //获取图片数据
        final JSONArray datas = object.getJSONArray("urls");
        //开启子线程保存图片
        Runnable runnable = new Runnable() {
            public void run() {
                // URLs are downloaded one at a time on a single worker thread, in array order.
                for(int i = 0;i<datas.length();i++){
                    String url=null;
                    try {
                        // If reading an entry fails, url stays null and is still passed on to the
                        // download call.
                        url = datas.getString(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each file name is the current date as yyyyMMdd, an underscore, a six-digit
                    // number and ".jpg"; Math.random() lies in [0,1), so (r*9+1)*100000 lies in
                    // [100000,1000000) and the cast gives 100000 to 999999, e.g. r = 0.5 gives
                    // 550000 and the name yyyyMMdd_550000.jpg.
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    String name=format.format( new Date())
                            +"_"+(int)((Math.random()*9+1)*100000)+".jpg";
                    try {
                        // The application context is passed so the download does not use the
                        // activity context, and any failure is printed and the loop moves on to
                        // the next URL.
                        SavePhoto.downloadWithName(url,name,"",ctx.getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The downloads run on a new thread so the bridge call returns at once.
        new Thread(runnable).start();


        // true is sent as soon as the thread starts, not when the images are saved, so the page
        // cannot learn whether any download succeeded.
        handler.complete(true);
    }

    /**
     * 跳转
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void jump(Object msg, CompletionHandler handler) {
        // msg must be a JSONObject; "type" selects the route, and when it matches none of the
        // named types the numeric "id" string decides instead.
        JSONObject object = (JSONObject) msg;
        try {
            // getString throws when the key is absent, so a message without "type" skips all
            // navigation and goes straight to the catch block.
            String type = object.getString("type");
            if ("link".equals(type)){
                String url = object.getString("url");
                String title = object.getString("title");
                // The "link" branch builds a local Intent from the page's url and title rather
                // than using the shared field.
                Intent intent = new Intent(ctx, WebViewActivity3.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                ctx.startActivity(intent);
            } else if("mall_good".equals(type)){
                // goods_id is copied from the message as a string extra; a missing goods_id throws
                // before the activity starts.
                intent = new Intent(ctx, MallGoodsDetailsActivity.class);
                intent.putExtra("goods_id", object.getString("goods_id"));
                ctx.startActivity(intent);
            } else if("invitation".equals(type)){
                intent = new Intent(ctx, MyShareUrlActivity.class);
                ctx.startActivity(intent);
            } else {
                // Ids are compared as strings, so "1" matches but a numeric 1 is read by getString
                // as its text form, and a missing "id" key throws.
                switch (object.getString("id")){
                    case "1":
                        // Several ids open BaoYouActivity and differ only in the "type" extra they
                        // pass, so the mapping from id to type lives entirely in this switch.
                        intent = new Intent(ctx, BaoYouActivity.class);
                        intent.putExtra("type", "20");
                        ctx.startActivity(intent);
                        break;
                    case "2":
                        intent = new Intent(ctx, BaoYouActivity.class);
                        intent.putExtra("type", "9");
                        ctx.startActivity(intent);
                        break;
                    case "3":
                        intent = new Intent(ctx, BaoYouActivity.class);
                        intent.putExtra("type", "2");
                        ctx.startActivity(intent);
                        break;
                    case "4":
                        intent = new Intent(ctx, BaoYouActivity.class);
                        intent.putExtra("type", "5");
                        ctx.startActivity(intent);
                        break;
                    case "5":
                        intent = new Intent(ctx, BaoYouActivity.class);
                        intent.putExtra("type", "4");
                        ctx.startActivity(intent);
                        break;
                    case "6":
                        intent = new Intent(ctx, WebViewActivity3.class);
                        intent.putExtra("title", "天猫超市");
                        intent.putExtra("url", "https://chaoshi.tmall.com/?targetPage=index");
                        ctx.startActivity(intent);
                        break;
                    case "7":
                        intent = new Intent(ctx, BaoYouActivity.class);
                        intent.putExtra("type", "1");
                        ctx.startActivity(intent);
                        break;
                    case "8":
                        intent = new Intent(ctx, PHBActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "9":
                        intent = new Intent(ctx, BaoYouActivity.class);
                        intent.putExtra("type", "22");
                        ctx.startActivity(intent);
                        break;
                    case "10":
                        intent = new Intent(ctx, PddActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "11":
                        intent = new Intent(ctx, JdActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "12":
                        intent = new Intent(ctx, ShopMallActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "13":
                        intent = new Intent(ctx, NewClassActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "14":
                        intent = new Intent(ctx, WebViewActivity.class);
                        intent.putExtra("title", "拉新活动");
                        // The stored uid is appended to the address, or nothing when no uid is
                        // saved.
                        intent.putExtra("url", "http://app.example/wap.php/Rookie/index/uid/"+ SPUtils.getStringData(ctx, "uid", ""));
                        ctx.startActivity(intent);
                        break;
                    case "15":
                        intent = new Intent(ctx, ZeroBuyActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "17":
                        intent = new Intent(ctx, DailyBonusActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "19":
                        intent = new Intent(ctx, BaoYouActivity.class);
                        intent.putExtra("type", "23");
                        ctx.startActivity(intent);
                        break;
                    case "20":
                        intent = new Intent(ctx, WebViewActivity3.class);
                        intent.putExtra("title", "天猫国际");
                        intent.putExtra("url", "https://pages.tmall.com/wow/jinkou/act/zhiyingchaoshi?from=zebra:offline");
                        ctx.startActivity(intent);
                        break;
                    case "21":
                        intent = new Intent(ctx, PinPaiActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "22":
                        intent = new Intent(ctx, WebViewActivity3.class);
                        intent.putExtra("title", "生活券");
                        intent.putExtra("url", "http://www.quanmama.com/t/couponExport/couponList.aspx?categoryid=5475");
                        ctx.startActivity(intent);
                        break;
                    case "24":
                        intent = new Intent(ctx, CommissionPhbActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "25":
                        intent = new Intent(ctx, WebViewActivity3.class);
                        intent.putExtra("title", "天猫美妆");
                        intent.putExtra("url", "https://meizhuang.tmall.com");
                        ctx.startActivity(intent);
                        break;
                    case "26":
                        intent = new Intent(ctx, WebViewActivity3.class);
                        intent.putExtra("title", "飞猪旅行");
                        intent.putExtra("url", "https://h5.m.taobao.com/trip/wx-random-door/index/index.html");
                        ctx.startActivity(intent);
                        break;
                    case "27":
                        // The id extra "0" is passed through a Bundle here, while the other cases
                        // call putExtra directly; both end up as extras on the Intent.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "0");
                        intent = new Intent(ctx, DouActivity.class);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                        break;
                    case "28":
                        intent = new Intent(ctx, VIPActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "31":
                        intent = new Intent(ctx, TuanYouActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case "32":
                        //快点充值
                        HashMap<String, String> map = new HashMap<>(16);
                        map.put("platformType", Constants.kuaidian_key);
                        map.put("platformCode", SPUtils.getStringData(ctx, "phone", ""));
                        KdCharge.getInstance().startService(map);
                        break;
                    // Ids with no case, such as 16 or 18, fall through here and do nothing, yet
                    // the page is still answered below.
                    default:
                        break;
                }
            }

        } catch (JSONException e) {
            // Any missing key in any branch ends here: the trace is printed and no activity is
            // started.
            e.printStackTrace();
        }

        // complete() is reached after both success and JSONException, so the page always gets an
        // empty answer and cannot tell whether navigation happened.
        handler.complete();
    }


}
