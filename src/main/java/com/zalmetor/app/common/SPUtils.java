/*
 * Each read opens the one private preferences file named config and returns the stored value, or
 * the caller's default when the key is absent.
 */
package com.zalmetor.app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (token, uid, phone, rate, ...), in one preferences file.
 */
public class SPUtils {

    public static final String FILE_NAME = "config";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static int getIntData(Context context, String key, int defValue) {
        // getInt throws ClassCastException if the key holds a value of another type.
        return preferences(context).getInt(key, defValue);
    }
}
