// Stand-in for the ShareSDK third-party sign-in service (it cannot be had here): hands a message to the
// callback on the main looper.
package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {
    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        Message msg = new Message();
        msg.what = what;
        return sendMessage(msg, callback);
    }

    public static boolean sendMessage(final Message msg, final Handler.Callback callback) {
        return new Handler(Looper.getMainLooper()).post(() -> callback.handleMessage(msg));
    }
}
