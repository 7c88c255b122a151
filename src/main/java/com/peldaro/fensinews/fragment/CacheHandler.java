/*
 * Receives the settings screen's two messages on the handler's thread. A `what` of 0 shows
 * `owner.cacheSize` as a formatted file size, a `what` of 1 dismisses the clear-cache dialog, and
 * any other code is ignored.
 */
package com.peldaro.fensinews.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

class CacheHandler extends Handler {
    final SettingFragment owner;

    CacheHandler(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.cacheSizeView.setText(Formatter
                        .formatFileSize(owner.context
                                .getApplicationContext(), owner.cacheSize));
                break;
            case 1:
                owner.dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
