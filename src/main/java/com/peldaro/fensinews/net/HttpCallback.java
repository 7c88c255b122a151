package com.peldaro.fensinews.net;

import org.apache.http.Header;

/**
 * Receivers get the raw response body as a string and parse it themselves.
 */
public abstract class HttpCallback {

  /**
   * 成功拿到数据，result 是 http 请求获得的返回值
   *
   * @param result
   *            接口返回的结果
   */
  public abstract void onSuccess(String result);

  /**
   * Receives the status code, headers and body text the library reported for a failed request.
   */
  public abstract void onFailure(int statusCode, Header[] headers,
      String responseString, Throwable throwable);
}
