/*
 * Cancel button of the logout dialog; clicking leaves the session and the stored login fields
 * unchanged.
 */
package com.peldaro.fensinews.fragment;

import android.content.DialogInterface;

class LogoutCancelListener
        implements DialogInterface.OnClickListener {
    final SettingFragment owner;

    LogoutCancelListener(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
