// Stand-in for the ShareSDK third-party sign-in service (it cannot be had here): the Renren platform.
package cn.sharesdk.renren;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Renren extends Platform {
    public Renren(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "Renren";
    }

    @Override
    public int getId() {
        return 3;
    }
}
