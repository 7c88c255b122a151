// Stand-in for the ShareSDK third-party sign-in service (it cannot be had here): showUser authorizes at once
// as the platform's stand-in account, remembered in memory per platform name.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private static final long EXPIRES_IN_MILLIS = 30L * 24 * 60 * 60 * 1000;
    private static final Map<String, PlatformDb> AUTHORIZED = new HashMap<>();
    private static final PlatformDb EMPTY = new PlatformDb("", "", "", "", 0);

    private PlatformActionListener listener;

    protected Platform(Context context) {
    }

    public abstract String getName();

    public abstract int getId();

    public boolean isValid() {
        synchronized (AUTHORIZED) {
            return AUTHORIZED.containsKey(getName());
        }
    }

    public PlatformDb getDb() {
        synchronized (AUTHORIZED) {
            PlatformDb db = AUTHORIZED.get(getName());
            return db != null ? db : EMPTY;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
        Log.d("ShareSDKStandIn", getName() + " SSOSetting " + disabled);
    }

    /**
     * This stub ignores account and calls the listener before returning. ShareSDK uses account to
     * choose whose details to fetch, and reports through the listener later.
     */
    public void showUser(String account) {
        String name = getName();
        PlatformDb db = new PlatformDb(name + "-user", name + " stand-in user", name + "-token", "",
                System.currentTimeMillis() + EXPIRES_IN_MILLIS);
        synchronized (AUTHORIZED) {
            AUTHORIZED.put(name, db);
        }
        Log.d("ShareSDKStandIn", name + " showUser: authorized " + db.getUserId());
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }
}
