/*
 * When the user confirms, clears the app's internal, external and record cache folders, then shows
 * zero and has the handler close the dialog.
 */
package com.peldaro.fensinews.fragment;

import android.content.DialogInterface;

import java.io.File;

class ClearCacheConfirmListener
        implements DialogInterface.OnClickListener {
    final SettingFragment owner;

    ClearCacheConfirmListener(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deleting the internal cache folder also removes the image loader's `user_icon` disc
        // cache, which is kept inside it.
        SettingFragment.deleteRecursively(owner.context.getCacheDir());
        File file = new File("/sdcard/newsapp/Record/");
        if (file != null) {
            SettingFragment.deleteRecursively(file);
        }
        if (owner.context.getExternalCacheDir() != null) {
            SettingFragment.deleteRecursively(owner.context.getExternalCacheDir());
        }
        owner.cacheSizeView.setText("0.00 B");
        owner.cacheSize = 0;
        owner.handler.sendEmptyMessage(1);
    }
}
