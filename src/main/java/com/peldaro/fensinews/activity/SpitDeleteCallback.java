/*
 * Handles the reply to an action on one of the user's own comments in the news detail screen. The
 * action label given at construction is shown in the success toast, followed by 成功. Only the
 * delete action (删除) also removes the comment id from mySpitIds and the comment view from the
 * activity's webView container. A failure shows a network-check toast.
 */
package com.peldaro.fensinews.activity;

import android.widget.Toast;

import com.peldaro.fensinews.net.HttpCallback;
import com.peldaro.fensinews.view.ShowCommentView;

import org.apache.http.Header;

class SpitDeleteCallback extends HttpCallback {
    final NewsDetailActivity activity;
    private final String action;
    private final ShowCommentView view;

    SpitDeleteCallback(NewsDetailActivity activity, String action, ShowCommentView view) {
        this.activity = activity;
        this.action = action;
        this.view = view;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        Toast.makeText(activity.getApplicationContext(), "请检查你的网络", 1000).show();
    }

    @Override
    public void onSuccess(String result) {
        if ("删除".equals(action)) {
            activity.mySpitIds.remove(view.spitid);
            activity.webView.removeView(view);
        }
        Toast.makeText(activity.getApplicationContext(), action + "成功", 1000).show();
    }
}
