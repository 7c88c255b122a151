/*
 * HTTP callback for hot-picture comment actions. It shows a network-check toast on failure and
 * "<text>成功" on success, where text is the action label supplied by the caller.
 */
package com.peldaro.fensinews.activity;

import android.widget.Toast;

import com.peldaro.fensinews.net.HttpCallback;

import org.apache.http.Header;

class CommentSuccessResponseHandler extends HttpCallback {
   final HotPicReviseAcitvity activity;
   private final String text;

   CommentSuccessResponseHandler(HotPicReviseAcitvity activity, String text) { this.activity = activity; this.text = text; }

   @Override
   public void onFailure(int statusCode, Header[] headers,
   		String responseString, Throwable throwable) {
       Toast.makeText(activity, "请检查你的网络", 1000).show();
   }

   @Override
   public void onSuccess(String content) {
       // The response body is not inspected. Any successful reply, for example to a 删除 request,
       // shows 删除成功.
       Toast.makeText(activity, text+"成功", 1000).show();
   }
}
