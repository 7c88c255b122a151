/*
 * HTTP callback for registration. A failure shows a short network-check toast, and a successful
 * reply body goes unparsed to handleRegisterResult.
 */
package com.peldaro.fensinews.activity;

import android.widget.Toast;

import com.peldaro.fensinews.net.HttpCallback;

import org.apache.http.Header;

class RegisterResponseHandler extends HttpCallback {
  final RegisteActivity activity;

  RegisterResponseHandler(RegisteActivity activity) { this.activity = activity; }

  @Override
  public void onFailure(int statusCode, Header[] headers, String content,
                        Throwable throwable) {
		Toast.makeText(activity, "请检查你的网络", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess(String content) {
      activity.handleRegisterResult(content);
  }
}
