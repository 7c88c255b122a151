// Stand-in for the ShareSDK third-party sign-in service (it cannot be had here): the sign-in result callback.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
