/*
 * HTTP callback for sending feedback. A failure shows a short network-check toast, and a
 * successful reply body is passed unparsed to the activity's showFeedbackResult.
 */
package com.peldaro.fensinews.activity;

import android.widget.Toast;

import com.peldaro.fensinews.net.HttpCallback;

import org.apache.http.Header;

class FeedbackResponseHandler extends HttpCallback {
   final FeedbackActivity activity;

   FeedbackResponseHandler(FeedbackActivity activity) { this.activity = activity; }

   @Override
   public void onFailure(int statusCode, Header[] headers,
   		String responseString, Throwable throwable) {
		Toast.makeText(activity, "请检查你的网络", Toast.LENGTH_SHORT)
				.show();
   }

   @Override
   public void onSuccess(String content) {
		activity.showFeedbackResult(content);
   }
}
