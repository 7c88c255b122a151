/*
 * Logs the user out when the logout dialog is confirmed. It empties the session values in
 * `GobalValues` and the matching stored preferences, then puts the settings screen back into its
 * logged-out look.
 */
package com.peldaro.fensinews.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.util.SharedPrefs;

class LogoutConfirmListener
        implements DialogInterface.OnClickListener {
    final SettingFragment owner;

    LogoutConfirmListener(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clears the in-memory session fields. uid is cleared last; it is the value the login checks
        // read.
        GobalValues.username = "";
        GobalValues.userIcon = "";
        GobalValues.nickname = "";
        GobalValues.uid = "";

        // The stored copies are blanked as well, so they no longer hold the old login.
        SharedPrefs.putString(
                owner.context, "username", "");
        SharedPrefs.putString(
                owner.context, "nikename", "");
        SharedPrefs.putString(
                owner.context, "userIcon", "");
        SharedPrefs.putString(
                owner.context, "uid", "");

        // `SettingFragment.onClick` does not treat this label as logout, so the next press opens
        // `LoginActivity`.
        owner.loginButton.setText("登        录");
        owner.nameView.setText("用户名");
        owner.avatarView
                .setImageResource(R.drawable.tab_profile_normal);
        Toast.makeText(owner.context, "退出登录",
                Toast.LENGTH_SHORT).show();
    }
}
