package com.zalmetor.app.common;

import android.content.Context;

import java.io.File;

/**
 * The app's cache, one for the whole app, kept in a folder of its cache directory.
 */
public class ACache {

    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return instance;
    }
}
