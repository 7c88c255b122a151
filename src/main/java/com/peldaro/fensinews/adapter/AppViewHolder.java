package com.peldaro.fensinews.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the owning adapter and the views of one app row, filled in by AppListAdapter.getView.
 */
class AppViewHolder {
	final AppListAdapter adapter;
	ImageView icon;
	TextView title;
	TextView detail;
	Button actionButton;

	AppViewHolder(AppListAdapter appListAdapter) {
		this.adapter=appListAdapter;
	}
}
