/*
 * Robolectric tests of the native methods that JsWebViewActivity exposes to its page through a
 * DSBridge DWebView. Helpers play the page's part: they call the bridge from a separate thread
 * with the JSON argument a page sends. For asynchronous methods they idle the main looper and read
 * the callback JavaScript the activity evaluates. Tests check the values returned, the preferences
 * and clipboard read, and the screens started with their extras. For saveImg, they check the files
 * written while a local shop server runs.
 */
package com.zalmetor.app.jsbridge;

import static com.zalmetor.app.TestSupport.setPref;
import static com.zalmetor.app.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.zalmetor.app.R;
import com.zalmetor.app.TestSupport;
import com.zalmetor.app.activity.JsWebViewActivity;
import com.zalmetor.app.config.Constants;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import wendu.dsbridge.DWebView;

/** Each test plays the page's part: it makes the calls a page makes on the activity's DWebView. */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {

    private JsWebViewActivity activity;
    private DWebView webView;
    /**
     * Counts asynchronous calls so that each one gets its own callback name: dscb1, dscb2 and so
     * on.
     */
    private int callbacks;

    @Before
    public void openPage() {
        Intent intent = new Intent().putExtra("title", "活动").putExtra("url", "https://api.shop.example/h5/meituan.html?type=wm");
        activity = Robolectric.buildActivity(JsWebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.webView);
    }

    /** Makes the page's call as a WebView does, on a bridge thread of its own, and gives its answer. */
    private String bridgeCall(String method, JSONObject arg) throws Exception {
        final String[] answer = new String[1];
        // webView.call runs on the bridge thread, and join makes the test thread wait for it, so
        // answer[0] is set before it is returned.
        Thread bridge = new Thread(() -> answer[0] = webView.call(method, arg.toString()));
        bridge.start();
        bridge.join();
        return answer[0];
    }

    /** A synchronous call: what the method returned. */
    private Object call(String method, Object data) throws Exception {
        // The argument is wrapped as an object under data, and putOpt leaves the key out when data
        // is null. The answer is parsed the same way and its data field is returned, or null if it
        // is absent.
        return new JSONObject(bridgeCall(method, new JSONObject().putOpt("data", data))).opt("data");
    }

    /** An asynchronous call: what the method completed with, handed to the page's callback. */
    private Object callAsync(String method, Object data) throws Exception {
        // Pre-increment, so the first call in a test uses dscb1.
        String callback = "dscb" + ++callbacks;
        // _dscbstub names the callback the native side completes through; the direct return value
        // of this call is not used.
        bridgeCall(method, new JSONObject().putOpt("data", data).put("_dscbstub", callback));
        // The completion reaches the web view through the main looper, so the looper must run
        // before the evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(callback + "("));
        // Strips the callback name, its opening parenthesis and the closing one to get the JSON
        // the method completed with; for example, dscb1({"data":true}) yields true.
        return new JSONObject(js.substring(callback.length() + 1, js.length() - 1)).opt("data");
    }

    /**
     * Returns the class name of the next screen the activity started, or null if none was started.
     */
    private String nextScreen() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tokenReturnsTheStoredTokenOrOpensWelActivity() throws Exception {
        // With no token stored, the call returns an empty string and also starts WelActivity.
        assertEquals("", call("token", null));
        assertEquals("com.zalmetor.app.login.v2.WelActivity", nextScreen());
        setPref(activity, "token", "t-123");
        assertEquals("t-123", call("token", null));
        // Once a token is stored, the call returns it and starts no screen.
        assertNull(nextScreen());
    }

    @Test
    public void appNameAndGetClipboard() throws Exception {
        assertEquals(activity.getString(R.string.app_name), call("appName", null));
        // An empty clipboard reads as an empty string, not null.
        assertEquals("", call("getClipboard", null));
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", "复制的口令"));
        assertEquals("复制的口令", call("getClipboard", null));
    }

    @Test
    public void changeTitleSetsTheTitleAndCompletes() throws Exception {
        // changeTitle completes with no data, seen here as JSONObject.NULL, after it sets the
        // header text.
        assertEquals(JSONObject.NULL, callAsync("changeTitle", new JSONObject().put("title", "新的标题")));
        assertEquals("新的标题", activity.tvTitle.getText().toString());
    }

    @Test
    public void testCallsAnswerAsWritten() throws Exception {
        // The expected strings, the full-width brackets included, are exactly what the methods
        // give back.
        assertEquals("hi［syn call］", call("testSyn", "hi"));
        assertEquals("hi [ asyn call]", callAsync("testAsyn", "hi"));
        assertEquals("goods", call("testOpen", new JSONObject().put("type", "goods")));
    }

    @Test
    public void openSetAndOpenMyInfoOpenTheirScreens() throws Exception {
        assertEquals(true, callAsync("openSet", new JSONObject()));
        assertEquals("com.zalmetor.app.activity.SetActivity", nextScreen());
        assertEquals(true, callAsync("openMyInfo", new JSONObject()));
        assertEquals("com.zalmetor.app.my.MyInformationActivity", nextScreen());
    }

    @Test
    public void saveImgDownloadsEveryUrlIntoThePicturesFolder() throws Exception {
        // Only this test needs downloads, so it starts and stops the server itself; the class has
        // no class-level server hooks.
        TestSupport.startShop();
        try {
            final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // One https URL and one http URL; both must be saved as copies of the same poster
            // file.
            JSONArray urls = new JSONArray().put("https://api.shop.example/img/poster.png").put("http://shop.example/img/poster.png");
            assertEquals(true, callAsync("saveImg", new JSONObject().put("urls", urls)));
            // The files are written after the call has completed, so the test waits until the
            // media scanner has been given both paths.
            waitUntil(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 2);
            byte[] poster = Files.readAllBytes(new File("stubs/example/shop/img/poster.png").toPath());
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
                File saved = new File(path);
                assertEquals(pictures, saved.getParentFile());
                // Names are the current day as yyyyMMdd, an underscore, six digits and .jpg, and
                // the files sit directly in the public Pictures folder.
                assertTrue(saved.getName(), saved.getName().matches(today + "_\\d{6}\\.jpg"));
                // Each saved file must match the fixture byte for byte, whichever scheme its URL
                // used.
                assertArrayEquals(poster, Files.readAllBytes(saved.toPath()));
            }
        } finally {
            TestSupport.stopShop();
        }
    }

    @Test
    public void jumpOpensTheScreenOfEachRouteAndAlwaysCompletes() throws Exception {
        // uid 7 shows up in the Rookie URL below, and the phone number must reach the KdCharge log
        // checked at the end.
        setPref(activity, "uid", "7");
        setPref(activity, "phone", "13800000000");
        // the page's argument, the screen it opens (none: null), then that screen's extras as name, value
        String[][] routes = {
            {"{type:'link',title:'活动页',url:'https://h5.example/a'}", "WebViewActivity3", "title", "活动页", "url", "https://h5.example/a"},
            {"{type:'mall_good',goods_id:'88'}", "MallGoodsDetailsActivity", "goods_id", "88"},
            {"{type:'invitation'}", "my.MyShareUrlActivity"},
            {"{type:'page',id:'1'}", "BaoYouActivity", "type", "20"},
            {"{type:'page',id:'2'}", "BaoYouActivity", "type", "9"},
            {"{type:'page',id:'3'}", "BaoYouActivity", "type", "2"},
            {"{type:'page',id:'4'}", "BaoYouActivity", "type", "5"},
            {"{type:'page',id:'5'}", "BaoYouActivity", "type", "4"},
            {"{type:'page',id:'6'}", "WebViewActivity3", "title", "天猫超市", "url", "https://chaoshi.tmall.com/?targetPage=index"},
            {"{type:'page',id:'7'}", "BaoYouActivity", "type", "1"},
            {"{type:'page',id:'8'}", "PHBActivity"},
            {"{type:'page',id:'9'}", "BaoYouActivity", "type", "22"},
            {"{type:'page',id:'10'}", "PddActivity"},
            {"{type:'page',id:'11'}", "JdActivity"},
            {"{type:'page',id:'12'}", "ShopMallActivity"},
            {"{type:'page',id:'13'}", "NewClassActivity"},
            {"{type:'page',id:'14'}", "WebViewActivity", "title", "拉新活动", "url", "http://app.example/wap.php/Rookie/index/uid/7"},
            {"{type:'page',id:'15'}", "ZeroBuyActivity"},
            {"{type:'page',id:'17'}", "DailyBonusActivity"},
            {"{type:'page',id:'19'}", "BaoYouActivity", "type", "23"},
            {"{type:'page',id:'20'}", "WebViewActivity3", "title", "天猫国际", "url", "https://pages.tmall.com/wow/jinkou/act/zhiyingchaoshi?from=zebra:offline"},
            {"{type:'page',id:'21'}", "PinPaiActivity"},
            {"{type:'page',id:'22'}", "WebViewActivity3", "title", "生活券", "url", "http://www.quanmama.com/t/couponExport/couponList.aspx?categoryid=5475"},
            {"{type:'page',id:'24'}", "CommissionPhbActivity"},
            {"{type:'page',id:'25'}", "WebViewActivity3", "title", "天猫美妆", "url", "https://meizhuang.tmall.com"},
            {"{type:'page',id:'26'}", "WebViewActivity3", "title", "飞猪旅行", "url", "https://h5.m.taobao.com/trip/wx-random-door/index/index.html"},
            {"{type:'page',id:'27'}", "DouActivity", "id", "0"},
            {"{type:'page',id:'28'}", "VIPActivity"},
            {"{type:'page',id:'31'}", "TuanYouActivity"},
            {"{type:'page',id:'32'}", null},
            {"{type:'page',id:'99'}", null},
        };
        for (String[] route : routes) {
            // jump must complete with no data for every argument, including page ids that open no
            // screen.
            assertEquals(route[0], JSONObject.NULL, callAsync("jump", new JSONObject(route[0])));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (route[1] == null) {
                assertNull(route[0], next);
                continue;
            }
            // Bare names get the activity package prepended; a name with a dot, such as
            // my.MyShareUrlActivity, is taken relative to com.zalmetor.app.
            String screen = "com.zalmetor.app." + (route[1].contains(".") ? "" : "activity.") + route[1];
            assertEquals(route[0], screen, next.getComponent().getClassName());
            int extras = 0;
            // extras counts the listed pairs, and the size check after the loop then forbids any
            // extra beyond them; a screen with no listed extras must get null or empty extras.
            for (int i = 2; i < route.length; i += 2, extras++) {
                assertEquals(route[0], route[i + 1], next.getStringExtra(route[i]));
            }
            assertEquals(route[0], extras, next.getExtras() == null ? 0 : next.getExtras().size());
        }
        // One of the routes logs under the KdCharge tag, and its first message must carry the
        // configured platform key and the stored phone number.
        String charge = ShadowLog.getLogsForTag("KdCharge").get(0).msg;
        assertTrue(charge, charge.contains("platformType=" + Constants.kuaidian_key) && charge.contains("platformCode=13800000000"));
    }
}
