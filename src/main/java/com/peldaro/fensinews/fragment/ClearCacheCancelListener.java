/*
 * Cancel button of the clear-cache dialog; clicking does nothing beyond the dialog's own
 * dismissal, so no files are touched.
 */
package com.peldaro.fensinews.fragment;

import android.content.DialogInterface;

class ClearCacheCancelListener
        implements DialogInterface.OnClickListener {
    final SettingFragment owner;

    ClearCacheCancelListener(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
