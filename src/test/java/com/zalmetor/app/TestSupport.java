/*
 * Helpers shared by the Robolectric tests. They start and stop a local ShopServer that answers
 * from a temporary copy of the fixture JSON, and let tests read and rewrite that copy between
 * requests. They also drive the main looper until a condition holds, tap views, and seed the app's
 * shared preferences. startShop must run before resetShop, shopData or writeShop, because those
 * use the temp file it creates; stopShop deletes that file again.
 */
package com.zalmetor.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.zalmetor.app.common.SPUtils;

import example.shop.ShopServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/** What the tests share: the shop stand-in, waiting on the main looper, clicks and settings. */
public final class TestSupport {

    /**
     * Fixture folder, resolved against the working directory of the test run; it holds shop.json
     * and the img folder the server reads images from.
     */
    private static final File SHOP = new File("stubs/example/shop");
    private static File shopData;
    private static ShopServer shop;

    /** Starts the shop stand-in on 127.0.0.1:80 and :443, answering from a copy of its data file. */
    public static void startShop() throws Exception {
        // Tests change the served data only through this copy, so the shop.json fixture itself is
        // never written by these helpers.
        shopData = File.createTempFile("shop", ".json");
        resetShop();
        shop = new ShopServer(shopData, new File(SHOP, "img"));
        // The keystore path comes from a system property and is passed through as null when that
        // property is unset.
        shop.start(80, 443, System.getProperty("test.tls.keystore"), "changeit");
    }

    public static void stopShop() {
        shop.stop();
        shopData.delete();
    }

    public static void resetShop() throws Exception {
        Files.copy(new File(SHOP, "shop.json").toPath(), shopData.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static JSONObject shopData() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(shopData.toPath()), StandardCharsets.UTF_8));
    }

    public static void writeShop(JSONObject data) throws Exception {
        Files.write(shopData.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Each pass drains the main looper's queued tasks and then checks the condition; the 10 ms
        // sleep gives other threads time to make progress between checks.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        // Reached only when the deadline passes without the condition ever returning true.
        fail("timed out");
    }

    /** A tap; idling afterwards re-opens ButterKnife's click gate for the next one. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setPref(Context context, String key, Object value) {
        // Only Integer and String values are handled: any other type reaches the String cast and
        // throws ClassCastException. commit writes synchronously, so code that reads the value
        // right afterwards sees it.
        if (value instanceof Integer) {
            context.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, (Integer) value).commit();
        } else {
            context.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, (String) value).commit();
        }
    }
}
