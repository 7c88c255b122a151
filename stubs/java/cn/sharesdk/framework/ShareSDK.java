// Stand-in for the ShareSDK third-party sign-in service (it cannot be had here): logs each call.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
    public static void initSDK(Context context) {
        Log.d("ShareSDKStandIn", "initSDK");
    }

    public static void stopSDK(Context context) {
        Log.d("ShareSDKStandIn", "stopSDK");
    }
}
