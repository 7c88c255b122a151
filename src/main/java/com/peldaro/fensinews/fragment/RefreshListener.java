/*
 * Connects the headline list's gestures to HeadlinesFragment.loadPage. Pulling down reloads page 1
 * as a refresh, while pulling up requests nextUrl and appends its items.
 */
package com.peldaro.fensinews.fragment;

import android.widget.ListView;

import com.peldaro.fensinews.view.pullrefreshview.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final HeadlinesFragment fragment;

	RefreshListener(HeadlinesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadPage("http://api.example/index.php/news/articlelist/page/1", true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadPage(fragment.nextUrl, false);
	}
}
