/*
 * HTTP callback for the recommended-apps screen. A failure shows a short toast using the
 * application context, and a successful reply body goes unparsed to showAppList.
 */
package com.peldaro.fensinews.activity;

import android.widget.Toast;

import com.peldaro.fensinews.net.HttpCallback;

import org.apache.http.Header;

class RecommendResponseHandler extends HttpCallback {
	final RecommendAppActivity activity;
	
	RecommendResponseHandler(RecommendAppActivity activity) { this.activity = activity; }
	
	@Override
	public void onFailure(int code, Header[] headers, String content,
			Throwable throwable) {
		Toast.makeText(activity.getApplicationContext(), "网络不给力......", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String content) { activity.showAppList(content); }
}
