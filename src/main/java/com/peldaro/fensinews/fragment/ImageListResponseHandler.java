/*
 * Handles the HTTP reply for an image-list request. A failure shows a network toast and ends the
 * refresh; a success is optionally cached and then handed to the fragment for parsing.
 */
package com.peldaro.fensinews.fragment;

import android.widget.Toast;

import com.peldaro.fensinews.net.HttpCallback;
import com.peldaro.fensinews.util.SharedPrefs;

import org.apache.http.Header;

class ImageListResponseHandler extends HttpCallback {
    private final boolean saveCache;
    final HotPicFragment owner;

    ImageListResponseHandler(HotPicFragment owner, boolean saveCache) {
        this.owner = owner;
        this.saveCache = saveCache;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        Toast.makeText(owner.context, "请检查你的网络",
                Toast.LENGTH_SHORT).show();
        owner.finishRefresh();
    }

    @Override
    public void onSuccess(final String content) {
        // Only requests built with `saveCache` true store the raw reply, and each one overwrites
        // the previous reply under the `imagelist` key.
        if (saveCache) {
            SharedPrefs.putString(owner.context,
                    "imagelist", content);
        }
        owner.parseImages(saveCache, content);
    }
}
