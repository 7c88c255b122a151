/*
 * Relays the result of a POST started by HttpUtils.post to that HttpUtils's HttpCallback, and
 * skips delivery when no callback is set.
 */
package com.peldaro.fensinews.net;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class PostResponseHandler extends TextHttpResponseHandler {

	final HttpUtils utils;

	PostResponseHandler(HttpUtils utils) {
		this.utils = utils;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		if (utils.callback != null) {
			utils.callback.onFailure(statusCode, headers, responseString,
					throwable);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		if (utils.callback != null) {
			// Both branches pass the callback the same value, so a null body reaches onSuccess as
			// null.
			if (response != null) {
				utils.callback.onSuccess(response);
			} else {
				utils.callback.onSuccess(null);
			}

		}
	}
}
