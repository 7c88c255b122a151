/*
 * Measures the app's internal and external cache folders off the calling thread and reports the
 * total through the owner's handler.
 */
package com.peldaro.fensinews.fragment;

import com.peldaro.fensinews.util.CacheSizeUtils;

class CacheSizeTask implements Runnable {
    final SettingFragment owner;

    CacheSizeTask(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.cacheSize = CacheSizeUtils
                    .getInstance().calculateSize(
                            owner.context.getCacheDir())
                    + CacheSizeUtils.getInstance()
                    .calculateSize(
                            owner.context
                                    .getExternalCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This message is sent even when measuring throws; in that case `cacheSize` keeps its
        // earlier value and the label shows that value.
        owner.handler.sendEmptyMessage(0);
    }
}
