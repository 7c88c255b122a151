/*
 * Click listener that ignores every click. The activity reference it stores is never read.
 */
package com.peldaro.fensinews.activity;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {
	final NewsDetailActivity activity;

	EmptyClickListener(NewsDetailActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) { }
}
