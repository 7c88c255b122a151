package com.peldaro.fensinews.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one headline row so a recycled row skips its findViewById lookups.
 */
class ArticleViewHolder {
	final ArticleListAdapter adapter;
	ImageView icon;
	TextView title;
	TextView detail;
	TextView spitView;

	ArticleViewHolder(ArticleListAdapter articleListAdapter) {
		this.adapter=articleListAdapter;
	}
}
