/*
 * Relays the result of a GET started by HttpUtils.get to that HttpUtils's HttpCallback, and drops
 * it if no callback is set.
 */
package com.peldaro.fensinews.net;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class GetResponseHandler extends TextHttpResponseHandler {

  final HttpUtils   utils;

  GetResponseHandler(HttpUtils utils) {
    this.utils = utils;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    // The callback is read when the response arrives, so a callback that is set or replaced after
    // get() still receives this response.
    if (utils.callback != null) {
      utils.callback.onFailure(statusCode, headers, responseString, throwable);
    }
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String response) {
    if (utils.callback != null) {
      if (utils.callback != null) {
        utils.callback.onSuccess(response);
      }
    }
  }
}
