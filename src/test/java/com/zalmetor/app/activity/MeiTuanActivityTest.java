/*
 * Robolectric tests of the MeiTuan screen, run against the local shop server. Each test opens the
 * activity and idles the main looper until the served data shows. It then taps views and compares
 * started intents, clipboard, toasts, colours and refresh state with the JSON the server answers
 * from. One server runs for the whole class. Each @Before restores the fixture and resets Glide,
 * so one test's writeShop does not leak into the next. A test that edits data must call writeShop
 * before the screen makes its requests.
 */
package com.zalmetor.app.activity;

import static com.zalmetor.app.TestSupport.click;
import static com.zalmetor.app.TestSupport.shopData;
import static com.zalmetor.app.TestSupport.waitUntil;
import static com.zalmetor.app.TestSupport.writeShop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.FreshGlide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalmetor.app.R;
import com.zalmetor.app.TestSupport;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeiTuanActivityTest {

    /**
     * Snapshot of the served JSON, taken before each test; tests read expected values from it, or
     * edit it and serve it again.
     */
    private JSONObject data;

    @BeforeClass
    public static void startShop() throws Exception {
        TestSupport.startShop();
    }

    @AfterClass
    public static void stopShop() {
        TestSupport.stopShop();
    }

    @Before
    public void resetShop() throws Exception {
        TestSupport.resetShop();
        // Resets Glide between tests, so image-loading state from one test does not carry into the
        // drawable checks of the next.
        FreshGlide.reset();
        data = shopData();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String served(String type, String key) throws Exception {
        // Reads meituan.<type>.<key> from the snapshot, where type is wm or sc; a missing key
        // throws JSONException and fails the test.
        return data.getJSONObject("meituan").getJSONObject(type).getString(key);
    }

    /** Opens the screen as a user does and waits until both blocks have loaded. */
    private MeiTuanActivity open() throws Exception {
        final MeiTuanActivity activity = Robolectric.setupActivity(MeiTuanActivity.class);
        // Short-circuit order matters here. sc_zuyi is null-checked before any view is cast and
        // read. The dialog check runs last, once the data has shown. If no dialog had ever been
        // shown, getLatestDialog would return null and the condition would throw instead of
        // retrying.
        waitUntil(() -> activity.findViewById(R.id.sc_zuyi) != null && text(activity, R.id.mt_zuyi).length() > 0
                && text(activity, R.id.sc_zuyi).length() > 0
                && ((ImageView) activity.findViewById(R.id.mt_erwei)).getDrawable() != null
                && ((ImageView) activity.findViewById(R.id.sc_erwei)).getDrawable() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Taps until the tap starts a screen: the poster's request may still be on its way. */
    private static Intent tapUntilStarted(final Activity activity, final int id) throws Exception {
        // The one-element array lets the lambda hand the intent out. Each pass taps again and
        // takes the next started intent, so a tap that did nothing before the poster arrived is
        // simply repeated.
        final Intent[] started = new Intent[1];
        waitUntil(() -> {
            click(activity.findViewById(id));
            started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void openingShowsEachBlocksQrImageAndDescriptionAndClosesTheDialog() throws Exception {
        MeiTuanActivity activity = open();
        assertEquals(served("wm", "mt_des"), text(activity, R.id.mt_zuyi));
        assertEquals(served("sc", "mt_des"), text(activity, R.id.sc_zuyi));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void headerLinksOpenJsWebViewActivityWithTheirTitleAndLink() throws Exception {
        MeiTuanActivity activity = open();
        // mt_click is reachable on the default tab; the sc block only becomes visible after rad2
        // is tapped, which is why that tab is selected before sc_click.
        click(activity.findViewById(R.id.mt_click));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JsWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("美团", intent.getStringExtra("title"));
        assertEquals(served("wm", "mt_link"), intent.getStringExtra("url"));
        click(activity.findViewById(R.id.rad2));
        click(activity.findViewById(R.id.sc_click));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("商超", intent.getStringExtra("title"));
        assertEquals(served("sc", "mt_link"), intent.getStringExtra("url"));
        // Builds the target screen from the captured intent to show that it puts the title extra
        // into its header.
        JsWebViewActivity page = Robolectric.buildActivity(JsWebViewActivity.class, intent).setup().get();
        assertEquals("商超", page.tvTitle.getText().toString());
    }

    @Test
    public void copyPutsTheBlocksTextOnTheClipboard() throws Exception {
        MeiTuanActivity activity = open();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        click(activity.findViewById(R.id.mt_copy));
        // Copy puts the block's wenan text on the clipboard, not the mt_des text that the screen
        // displays.
        assertEquals(served("wm", "wenan"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.sc_copy));
        assertEquals(served("sc", "wenan"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareOpensShareUtilsActivityWithThePosterWhichShowsIt() throws Exception {
        MeiTuanActivity activity = open();
        // The wm poster URL is the first entry of the urls list inside the bitmap bundle extra.
        String wm = tapUntilStarted(activity, R.id.mt_share).getBundleExtra("bitmap").getStringArrayList("urls").get(0);
        assertEquals(data.getJSONObject("mtPoster").getJSONObject("wm").getString("poster"), wm);
        Intent intent = tapUntilStarted(activity, R.id.sc_share);
        assertEquals(ShareUtilsActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bitmap = intent.getBundleExtra("bitmap");
        assertEquals(Arrays.asList(data.getJSONObject("mtPoster").getJSONObject("sc").getString("poster")), bitmap.getStringArrayList("urls"));
        assertEquals("1", bitmap.getString("flag"));
        final ShareUtilsActivity share = Robolectric.buildActivity(ShareUtilsActivity.class, intent).setup().get();
        assertEquals("分享", text(share, R.id.tv_title));
        // The share screen loads the poster from the URL it was given, so a drawable appearing
        // shows that URL can be fetched from the server.
        waitUntil(() -> ((ImageView) share.findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void tabsSwitchTheBlockAndItsColoursAndTvLeftCloses() throws Exception {
        MeiTuanActivity activity = open();
        View refresh = activity.findViewById(R.id.refresh_layout);
        // Index i pairs each tab with its colour: rad2 with #33B652, then rad1 with #F4BF27. The i
        // == 0 and i == 1 checks then require the sc block after the first tap and the mt block
        // after the second.
        int[] tabs = {R.id.rad2, R.id.rad1};
        String[] colours = {"#33B652", "#F4BF27"};
        for (int i = 0; i < tabs.length; i++) {
            click(activity.findViewById(tabs[i]));
            int colour = Color.parseColor(colours[i]);
            assertEquals(i == 0, activity.findViewById(R.id.sc_item).getVisibility() == View.VISIBLE);
            assertEquals(i == 1, activity.findViewById(R.id.mt_item).getVisibility() == View.VISIBLE);
            // The one colour must reach the status bar, the header background and the refresh
            // layout background alike.
            assertEquals(colour, activity.getWindow().getStatusBarColor());
            assertEquals(colour, ((ColorDrawable) activity.findViewById(R.id.bg_head).getBackground()).getColor());
            assertEquals(colour, ((ColorDrawable) refresh.getBackground()).getColor());
        }
        click(activity.findViewById(R.id.tv_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshShowsTheNewData() throws Exception {
        final MeiTuanActivity activity = open();
        // Only the served copy changes, and the screen already shows the old text, so the new text
        // can come only from a fresh request.
        data.getJSONObject("meituan").getJSONObject("wm").put("mt_des", "今天红包翻倍");
        writeShop(data);
        final SmartRefreshLayout refreshLayout = activity.findViewById(R.id.refresh_layout);
        refreshLayout.autoRefresh();
        // autoRefresh must enter the refreshing state at once; the wait then needs both the new
        // text and the refresh to have finished.
        assertTrue(refreshLayout.isRefreshing());
        waitUntil(() -> "今天红包翻倍".equals(text(activity, R.id.mt_zuyi)) && !refreshLayout.isRefreshing());
    }

    @Test
    public void aNonZeroCodeToastsTheServersMessage() throws Exception {
        // With the sc entry removed, the screen must toast the message it gets back for that
        // block, which ends in the type name sc.
        data.getJSONObject("meituan").remove("sc");
        writeShop(data);
        final MeiTuanActivity activity = Robolectric.setupActivity(MeiTuanActivity.class);
        waitUntil(() -> ShadowToast.showedToast("暂无数据：sc"));
    }

    @Test
    public void beforeTheDataHasComeTapsDoNothingAndAFailedRequestToastsItsBody() throws Exception {
        // An empty JSON object leaves both endpoints unserved, so both requests fail and each
        // failure toasts the server's error body.
        writeShop(new JSONObject());
        final MeiTuanActivity activity = Robolectric.setupActivity(MeiTuanActivity.class);
        waitUntil(() -> ShadowToast.showedToast("no such endpoint: /app.php?c=MeiTuan&a=mtPoster")
                && ShadowToast.showedToast("no such endpoint: /app.php?c=MeiTuan&a=meituan"));
        // With no data loaded, none of the six header, copy or share taps may start a screen or
        // fill the clipboard.
        for (int id : new int[]{R.id.mt_click, R.id.mt_copy, R.id.mt_share, R.id.sc_click, R.id.sc_copy, R.id.sc_share}) {
            click(activity.findViewById(id));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertNull(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());
        // A loading dialog was still created, even though the data never arrived.
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
