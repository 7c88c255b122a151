// Stand-in for the JPush push service SDK (it cannot be had here): keeps whether push is stopped and logs each call.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushStandIn";

    /** Whether push is currently stopped (stopPush / resumePush). */
    static volatile boolean stopped;

    /**
     * Only logs; the real SDK initialises push.
     */
    public static void init(Context context) {
        Log.d(TAG, "init (push " + (stopped ? "stopped" : "on") + ")");
    }

    public static void resumePush(Context context) {
        stopped = false;
        Log.d(TAG, "resumePush");
    }

    public static void stopPush(Context context) {
        stopped = true;
        Log.d(TAG, "stopPush");
    }
}
