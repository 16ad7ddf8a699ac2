/*
 * Saves a network image into public pictures storage and registers it with the media scanner so
 * galleries can list it.
 */
package com.zalmetor.app.jsbridge;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SavePhoto {

    /**
     * Downloads url into the pictures folder (its sub-folder dir, "" for the folder itself) under
     * the given file name, then has the media scanner add it to the gallery.
     */
    public static void downloadWithName(String url, String name, String dir, Context context) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        // Blocking network I/O: Android refuses it on the main thread, so callers must run this
        // elsewhere.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Resources close in reverse order, output first, before the finally disconnects; a
        // failure still disconnects but leaves the scan undone.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Writes only the bytes read, e.g. a 20000-byte image might come as 8192, 8192 and
            // 3616.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            connection.disconnect();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
