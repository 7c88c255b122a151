// Stand-in for the ShareSDK third-party sign-in service (it cannot be had here): the QZone platform.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public QZone(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "QZone";
    }

    @Override
    public int getId() {
        return 1;
    }
}
