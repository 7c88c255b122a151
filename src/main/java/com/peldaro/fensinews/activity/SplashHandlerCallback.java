/*
 * Chooses where the splash screen goes when its message arrives. If the stored is_first flag is
 * true it opens MainActivity. Otherwise it opens the guide and saves is_first as true, so later
 * launches skip the guide. Either way the splash finishes.
 */
package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.peldaro.fensinews.util.SharedPrefs;

class SplashHandlerCallback implements Handler.Callback {
    final SplashActivity activity;

    SplashHandlerCallback(SplashActivity activity) { this.activity = activity; }

    @Override
    public boolean handleMessage(Message msg) {
        boolean isFirst = SharedPrefs.getBoolean(activity, "is_first", false);
        if (isFirst) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, GuaidActivity.class));
            SharedPrefs.putBoolean(activity, "is_first", true);
            activity.finish();
        }
        // Returning true tells the Handler the message was fully handled.
        return true;
    }
}
