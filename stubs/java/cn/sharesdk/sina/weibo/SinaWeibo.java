// Stand-in for the ShareSDK third-party sign-in service (it cannot be had here): the SinaWeibo platform.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "SinaWeibo";
    }

    @Override
    public int getId() {
        return 2;
    }
}
