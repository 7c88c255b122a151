/*
 * Handles a tap on a comment's praise control in the news detail screen. When a global uid is set,
 * the tap sends a praise request for that comment; otherwise it opens LoginActivity.
 */
package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.ShowCommentView;

class CommentPraiseClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;
    private final ShowCommentView view;

    CommentPraiseClickListener(NewsDetailActivity activity, ShowCommentView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(GobalValues.uid)) {
            // The request URL carries the comment's spitid and the global uid as path segments,
            // and the comment view is handed to sendPraiseRequest along with it.
            activity.sendPraiseRequest("http://api.newsapp.example/index.php/app/clientpraise/spitid/" + this.view.spitid
                    + "/uid/" + GobalValues.uid, view);
        } else {
            activity.startActivity(new Intent().setClass(activity, LoginActivity.class));
        }
    }
}
