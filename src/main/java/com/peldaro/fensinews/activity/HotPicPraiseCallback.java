/*
 * Handles the server reply to a praise request. The reply is parsed into a PraiseBean stored on
 * the activity; ret 1 adds one to the count shown in the item view, and any other ret shows an
 * already-praised notice.
 */
package com.peldaro.fensinews.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.bean.PraiseBean;
import com.peldaro.fensinews.net.HttpCallback;
import com.peldaro.fensinews.view.SpititemView;

import org.apache.http.Header;

class HotPicPraiseCallback extends HttpCallback {
	private final SpititemView itemView;
	final HotPicReviseAcitvity activity;

	HotPicPraiseCallback(HotPicReviseAcitvity activity, SpititemView itemView) {
		this.activity = activity;
		this.itemView = itemView;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {

	}

	@Override
	public void onSuccess(final String response) {
		Gson gson = new Gson();
		try {
			activity.praise = gson.fromJson(response, PraiseBean.class);
		} catch (JsonSyntaxException e) {
			Toast.makeText(activity, "网络数据异常", Toast.LENGTH_SHORT).show();
			return;
		}
		// A literal JSON null parses to null without throwing, so the method returns with nothing
		// shown.
		if (activity.praise == null) {
			return;
		}
		if (activity.praise.ret == 1) {

			// The counter is read back from the view text, so it must hold a plain integer: "12"
			// becomes "13", while non-numeric text throws NumberFormatException.
			itemView.tv_num.setText(String.valueOf(Integer.parseInt(itemView.tv_num.getText().toString()) + 1));
		}else{
			Toast.makeText(activity, "已经点过赞了", Toast.LENGTH_SHORT).show();
		}
	}
}
