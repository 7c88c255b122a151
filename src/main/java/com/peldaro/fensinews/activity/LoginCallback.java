/*
 * Passes a successful login reply's raw body to LoginActivity.onLoginResult. On a transport
 * failure it posts message code 6 through UIHandler, with the activity as the target.
 */
package com.peldaro.fensinews.activity;

import cn.sharesdk.framework.utils.UIHandler;

import com.peldaro.fensinews.net.HttpCallback;

import org.apache.http.Header;

class LoginCallback extends HttpCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
        UIHandler.sendEmptyMessage(6, activity);
    }

    @Override
    public void onSuccess(String result) {
        activity.onLoginResult(result);
    }
}
