// Stand-in for the Umeng analytics SDK (it cannot be had here): logs each call.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickStandIn";

    public static void updateOnlineConfig(Context context) {
        Log.d(TAG, "updateOnlineConfig " + name(context));
    }

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + name(context));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + name(context));
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId + " " + name(context));
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
