package com.peldaro.fensinews.activity;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {
	final NewsDetailActivity activity;

	EmptyClickListener(NewsDetailActivity a) { activity = a; }

	@Override
	public void onClick(View v) { }
}
