/*
 * Number parsing helper for strings from the backend.
 */
package com.zalmetor.app.utils;

import android.text.TextUtils;

public class StringUtils {

    /** The number a string holds; 0 for an empty or missing one. */
    public static double doStringToDouble(String value) {
        // Null counts as empty; "3.5" gives 3.5, while text like "abc" throws
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }
}
