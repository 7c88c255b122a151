package com.peldaro.fensinews.fragment;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts or stops push to match the checkbox, which has already toggled when the click arrives.
 */
class PushSwitchListener implements View.OnClickListener {
    final SettingFragment owner;

    PushSwitchListener(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The state is not saved to the "isCheck" preference here.
        boolean check = owner.pushCheckBox.isChecked();
        if (check) {
            JPushInterface.resumePush(owner.context);
        } else {
            JPushInterface.stopPush(owner.context);
        }
    }
}
