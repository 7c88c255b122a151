/*
 * Saves the push checkbox's state under `isCheck`, which `createView` reads back, and resumes or
 * stops JPush to match.
 */
package com.peldaro.fensinews.fragment;

import android.view.View;

import com.peldaro.fensinews.util.SharedPrefs;

import cn.jpush.android.api.JPushInterface;

class PushSwitchListener implements View.OnClickListener {
    final SettingFragment owner;

    PushSwitchListener(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The checkbox has already toggled by the time its click listener runs, so this is the new
        // state.
        boolean check = owner.pushCheckBox.isChecked();
        SharedPrefs.putBoolean(owner.context, "isCheck", check);
        if (check) {
            JPushInterface.resumePush(owner.context);
        } else {
            JPushInterface.stopPush(owner.context);
        }
    }
}
