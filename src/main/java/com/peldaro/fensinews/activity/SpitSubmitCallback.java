/*
 * Completes the submission of a new comment. The reply is parsed into the activity's spitBean. On
 * ret 1, the prepared comment view receives the new spitid, uid and data and gets an audio click
 * listener; the id is then added to mySpitIds and the view is appended to the webView container.
 * The comment-count label is refreshed and the input box is cleared. A ret other than 1 shows the
 * server's errormsg, malformed JSON shows a data-error toast, and a transport failure asks the
 * user to send again.
 */
package com.peldaro.fensinews.activity;

import android.widget.ImageButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.bean.SpitBean;
import com.peldaro.fensinews.net.HttpCallback;
import com.peldaro.fensinews.view.ShowCommentView;

import org.apache.http.Header;

class SpitSubmitCallback extends HttpCallback {
    final NewsDetailActivity activity;
    final ShowCommentView view;

    SpitSubmitCallback(NewsDetailActivity activity, ShowCommentView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Toast.makeText(activity.getApplicationContext(), "发送失败，请重新发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String s) {
        Gson gson = new Gson();
        try {
            activity.spitBean = gson.fromJson(s, SpitBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "网络数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.spitBean.ret != 1) {
            Toast.makeText(activity.getApplicationContext(), activity.spitBean.retinfo.errormsg, Toast.LENGTH_SHORT).show();
            return;
        }
        view.spitid = activity.spitBean.retinfo.data.spitid;
        view.uId = activity.spitBean.retinfo.data.uid;
        // SpitAudioClickListener reads spitData from this view at tap time, so this assignment
        // decides what that button will play.
        this.view.spitData = activity.spitBean.retinfo.data;
        // The label shows the server's running total; for example, spitNum 12 displays 吐槽(12).
        activity.commentCountView.setText("吐槽(" + activity.spitBean.retinfo.data.spitNum + ")");
        ImageButton audioButton = (ImageButton) view.findViewById(R.id.ib_spit_audio);
        audioButton.setOnClickListener(new SpitAudioClickListener(this, audioButton));
        activity.mySpitIds.add(activity.spitBean.retinfo.data.spitid);
        activity.commentInput.setText("");
        // The view is attached only after its ids, data and listener are set, so it never appears
        // in the list half-filled.
        activity.webView.addView(view);
        Toast.makeText(activity.getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
    }
}
