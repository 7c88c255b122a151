/*
 * Issues GET and POST requests, each on a new AsyncHttpClient, and the package's response handlers
 * route their results to one HttpCallback.
 */
package com.peldaro.fensinews.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class HttpUtils {

    /**
     * Package-visible so both handlers can read it; every request from this instance, including
     * overlapping ones, reports to whichever callback is current when its response lands.
     */
    HttpCallback callback;

    private void prepareClient(AsyncHttpClient client) {

    }

    public void get(Context context, String url, RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        prepareClient(client);
        client.get(context, url, params, new GetResponseHandler(this));
    }

    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

    public void post(Context context, String url, RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        prepareClient(client);
        client.post(context, url, params, new PostResponseHandler(this));
    }
}
