// Stand-in for the Baidu Frontia share service SDK (it cannot be had here): logs the call.
package com.baidu.frontia;

import android.content.Context;
import android.util.Log;

public class FrontiaApplication {
    public static void initFrontiaApplication(Context context) {
        Log.d("FrontiaStandIn", "initFrontiaApplication");
    }
}
