/*
 * Receives the reply of a comment-list load in the news detail screen and passes the raw text to
 * showSpitList, together with the refresh flag fixed at construction. A failed request only shows
 * a short toast asking the user to check the network.
 */
package com.peldaro.fensinews.activity;

import android.widget.Toast;

import com.peldaro.fensinews.net.HttpCallback;

import org.apache.http.Header;

class DetailLoadCallback extends HttpCallback {
    final NewsDetailActivity activity;
    private final boolean refresh;

    DetailLoadCallback(NewsDetailActivity activity, boolean isFresh) {
        this.activity = activity;
        refresh = isFresh;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
        Toast.makeText(activity, "请检查你的网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        activity.showSpitList(result, refresh);
    }
}
