// Stand-in for the Baidu Frontia share service SDK (it cannot be had here): hands out a stand-in share sheet.
package com.baidu.frontia;

import android.content.Context;
import android.util.Log;

import com.baidu.frontia.api.FrontiaSocialShare;

public class Frontia {
    public static void init(Context context, String apiKey) {
        Log.d("FrontiaStandIn", "init");
    }

    public static FrontiaSocialShare getSocialShare() {
        return new FrontiaSocialShare();
    }
}
