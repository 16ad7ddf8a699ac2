/*
 * Wraps one static AsyncHttpClient, so every request shares its thread pool and settings; post
 * hands the URL, form parameters and handler straight to it.
 */
package com.zalmetor.app.https;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * All requests go through one shared client, posted to the URL as given.
 */
public class HttpUtils {

    private static final AsyncHttpClient client = new AsyncHttpClient() {
        // Each request keeps its connection in a context of its own over the shared one: requests
        // that run side by side would otherwise read each other's connection, and one already
        // released fails with "Connection has been shut down".
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // A BasicHttpContext with a parent keeps attributes set during the request locally,
            // while lookups of unset ones fall through to the shared context.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        // Returns at once; the handler's callbacks come later, by default on the looper of the
        // thread that created the handler.
        client.post(url, params, handler);
    }
}
