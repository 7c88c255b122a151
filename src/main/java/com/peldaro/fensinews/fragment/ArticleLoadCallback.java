/*
 * Receives the article list response for HeadlinesFragment. On failure it shows a network toast
 * and ends the refresh spinners; on success it hands the body to parseArticles along with the
 * refresh flag.
 */
package com.peldaro.fensinews.fragment;

import android.widget.Toast;

import com.peldaro.fensinews.net.HttpCallback;
import com.peldaro.fensinews.util.SharedPrefs;

import org.apache.http.Header;

class ArticleLoadCallback extends HttpCallback {
	final HeadlinesFragment fragment;
	private final boolean refresh;

	ArticleLoadCallback(HeadlinesFragment fragment, boolean isRefresh) {
		this.fragment = fragment;
		this.refresh = isRefresh;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		Toast.makeText(fragment.context, "请检查你的网络", Toast.LENGTH_SHORT).show();
		fragment.finishRefresh();
	}

	@Override
	public void onSuccess(String response) {
		if (refresh) {
			// Only refreshes are cached, under the key that onResume reads so it can draw the list
			// before the network answers.
			SharedPrefs.putString(fragment.context, "articlelist", response);
		}
		fragment.parseArticles(refresh, response);
	}
}
