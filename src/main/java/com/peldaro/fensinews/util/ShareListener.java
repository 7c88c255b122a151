/*
 * Receives the result of a share started by ShareHelper. Cancel and failure are only logged, while
 * success records an analytics event and shows a toast, both using the helper's context.
 */
package com.peldaro.fensinews.util;

import android.util.Log;
import android.widget.Toast;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.umeng.analytics.MobclickAgent;

class ShareListener implements FrontiaSocialShareListener {
	final ShareHelper helper;

	ShareListener(ShareHelper helper) {
		super();
		this.helper = helper;
	}

	@Override
	public void onCancel() {
		Log.d("Test", "cancel ");
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		Log.d("Test", "share errCode " + errCode);
	}

	@Override
	public void onSuccess() {
		MobclickAgent.onEvent(helper.context, "android_share");
		Toast.makeText(helper.context, "分享成功", 1000).show();
	}
}
