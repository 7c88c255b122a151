/*
 * Handles the server reply to a third-party auth login started from LoginActivity. The JSON body
 * is parsed into the activity's authsBean. On ret 1 the uid, openid, nickname and avatar are
 * written both to SharedPrefs and to the GobalValues statics, message code 8 is posted through
 * UIHandler and the activity finishes. Otherwise message code 9 is posted, and a transport failure
 * posts message code 6.
 */
package com.peldaro.fensinews.activity;

import cn.sharesdk.framework.utils.UIHandler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.bean.AuthsBean;
import com.peldaro.fensinews.net.HttpCallback;
import com.peldaro.fensinews.util.SharedPrefs;

import org.apache.http.Header;

class LoginAuthCallback extends HttpCallback {
    final LoginActivity activity;

    LoginAuthCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
        UIHandler.sendEmptyMessage(6, activity);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // On malformed JSON the exception is only printed and authsBean keeps whatever value it
        // already had, so the check below decides on that earlier value.
        try {
            activity.authsBean = gson.fromJson(result, AuthsBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (activity.authsBean != null && activity.authsBean.ret == 1) {
            // Keys written are uid, username, nikename and userIcon; the openid is the value
            // stored under username.
            SharedPrefs.putString(activity.getApplicationContext(), "uid",
                    activity.authsBean.retinfo.data.uid);
            SharedPrefs.putString(activity.getApplicationContext(),
                    "username", activity.authsBean.retinfo.data.openid);
            SharedPrefs.putString(activity.getApplicationContext(),
                    "nikename", activity.authsBean.retinfo.data.nickname);
            SharedPrefs.putString(activity.getApplicationContext(),
                    "userIcon", activity.authsBean.retinfo.data.avatar);
            // GobalValues mirrors the stored values for the running process, so code that reads
            // the statics sees the login without rereading preferences.
            GobalValues.uid = activity.authsBean.retinfo.data.uid;
            GobalValues.username = activity.authsBean.retinfo.data.openid;
            GobalValues.nickname = activity.authsBean.retinfo.data.nickname;
            GobalValues.userIcon = activity.authsBean.retinfo.data.avatar;
            UIHandler.sendEmptyMessage(8, activity);
            activity.finish();
            return;
        }
        UIHandler.sendEmptyMessage(9, activity);
    }
}
