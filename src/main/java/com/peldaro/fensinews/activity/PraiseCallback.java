/*
 * Handles the server reply to a praise on a comment in the news detail screen. The body is parsed
 * into the activity's praiseBean. With ret 1, the returned topnum is written into the comment's
 * praise-count TextView. Any other ret shows a toast saying the comment was already praised.
 * Malformed JSON shows a network-data toast, and transport failures produce no feedback.
 */
package com.peldaro.fensinews.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.bean.PraiseBean;
import com.peldaro.fensinews.net.HttpCallback;
import com.peldaro.fensinews.view.ShowCommentView;

import org.apache.http.Header;

class PraiseCallback extends HttpCallback {
    final NewsDetailActivity activity;
    private final ShowCommentView view;

    PraiseCallback(NewsDetailActivity activity, ShowCommentView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        try {
            activity.praiseBean = gson.fromJson(result, PraiseBean.class);
        } catch (JsonSyntaxException e) {
            Toast.makeText(activity, "网络数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.praiseBean.ret == 1) {
            // The count view is looked up inside the comment view given at construction, so only
            // that comment's counter changes.
            TextView pztNumTv = (TextView) view.findViewById(R.id.tv_praise_count);
            pztNumTv.setText(activity.praiseBean.retinfo.data.topnum);
            return;
        }
        Toast.makeText(activity, "已经点过赞了", Toast.LENGTH_SHORT).show();
    }
}
