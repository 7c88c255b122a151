/*
 * Opens a tapped headline in NewsDetailActivity. The article is first marked read in memory and in
 * SharedPrefs, and the list is then refreshed so the adapter can redraw its read state.
 */
package com.peldaro.fensinews.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldaro.fensinews.activity.NewsDetailActivity;
import com.peldaro.fensinews.bean.ArticleList;
import com.peldaro.fensinews.util.SharedPrefs;

class ArticleClickListener implements AdapterView.OnItemClickListener {
	final HeadlinesFragment fragment;
	private ArticleList.ArticleListItem selectedItem;

	ArticleClickListener(HeadlinesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int headerCount = fragment.listView.getRefreshableView().getHeaderViewsCount();
		// With the rolling header added, list position 0 is the header, so tapped position 3 maps
		// to item 2.
		if (headerCount > 0) {
			selectedItem = fragment.items.get(position - 1);
		} else {
			selectedItem = fragment.items.get(position);
		}
		if (!selectedItem.isRead) {
			fragment.readIds.add(selectedItem.articleid);
			selectedItem.isRead = true;
			// The article id is saved as both key and value, so a stored entry only records that
			// the article was read.
			SharedPrefs.putString(fragment.context, selectedItem.articleid, selectedItem.articleid);
		}
		// The intent is kept on the fragment, the same field RollClickListener fills.
		fragment.intent = new Intent(fragment.context, NewsDetailActivity.class);
		fragment.intent.putExtra("url", selectedItem.linkurl);
		fragment.intent.putExtra("spitNum", selectedItem.spitNum);// 吐槽数
		fragment.intent.putExtra("title", selectedItem.title);
		fragment.intent.putExtra("articleid", selectedItem.articleid);// 文章id
		fragment.intent.putExtra("iphoneclientheight", selectedItem.iphoneclientheight);
		fragment.context.startActivity(fragment.intent);
		fragment.adapter.notifyDataSetChanged();
	}
}
