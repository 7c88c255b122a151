package com.peldaro.fensinews.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull-to-refresh around a plain ListView. The ListView carries no header or footer of its own, so
 * the app's header views and positions are unaffected. With scroll loading on, coming to rest
 * with the last row in view loads more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loading starts only when scrolling comes to rest, not on every scroll frame.
				// loadMore drops repeats while a load is pending.
				if (scrollState == SCROLL_STATE_IDLE && isLastRowVisible(view)) {
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		View first = listView.getChildAt(0);
		// An empty list has no child and is always ready, so it can still be pulled.
		return first == null
				|| (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
	}

	/** True when the list has rows and its last one (header views included in the count) is shown. */
	private static boolean isLastRowVisible(AbsListView view) {
		int count = view.getCount();
		// An empty list never loads more.
		return count > 0 && view.getLastVisiblePosition() == count - 1;
	}
}
