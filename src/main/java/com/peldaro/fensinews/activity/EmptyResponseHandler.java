/*
 * HTTP callback for the hot-picture screen whose success and failure methods are both empty, for
 * requests where the reply needs no reaction.
 */
package com.peldaro.fensinews.activity;

import com.peldaro.fensinews.net.HttpCallback;

import org.apache.http.Header;

class EmptyResponseHandler extends HttpCallback {
  final HotPicReviseAcitvity activity;

  EmptyResponseHandler(HotPicReviseAcitvity activity) { this.activity = activity; }

  @Override
  public void onFailure(int statusCode, Header[] headers,
  		String responseString, Throwable throwable) { }

  @Override
  public void onSuccess(String content) { }
}
