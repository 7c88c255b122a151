/*
 * Stores a successful reply in the activity's urlCache under the key given at construction, then
 * renders it with showSpitList. A failure only shows a network-check toast. Caching comes first,
 * so the reply is stored even if rendering throws.
 */
package com.peldaro.fensinews.activity;

import android.widget.Toast;

import com.peldaro.fensinews.net.HttpCallback;

import org.apache.http.Header;

class ReviseResponseHandler extends HttpCallback {
    final HotPicReviseAcitvity activity;
    private final String key;

    ReviseResponseHandler(HotPicReviseAcitvity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String result, Throwable arg3) {
        Toast.makeText(activity, "请检查你的网络", 1000).show();
    }

    @Override
    public void onSuccess(String result) {
        activity.urlCache.put(key, result);
        activity.showSpitList(result);
    }
}
