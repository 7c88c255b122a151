/*
 * Request callback for the news detail screen whose success and failure handlers both do nothing,
 * so the reply body and any error are discarded.
 */
package com.peldaro.fensinews.activity;

import com.peldaro.fensinews.net.HttpCallback;

import org.apache.http.Header;

class SilentCallback extends HttpCallback {
    final NewsDetailActivity activity;

    SilentCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
    }

    @Override
    public void onSuccess(String result) {
    }
}
