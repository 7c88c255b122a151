/*
 * Keeps a screen's send control enabled only while its watched text is non-empty, checking on
 * every edit, so clearing the box disables sending again.
 */
package com.peldaro.fensinews.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Enables a screen's send control only while its comment box holds text.
 */
class CommentTextWatcher implements TextWatcher {
	private final View sendButton;

	/**
	 * The view is read once here, so the screen's sendButton must already be assigned when this
	 * watcher is built.
	 */
	CommentTextWatcher(NewsDetailActivity activity) {
		sendButton = activity.sendButton;
	}

	CommentTextWatcher(HotPicReviseAcitvity activity) {
		sendButton = activity.sendButton;
	}

	@Override
	public void afterTextChanged(Editable s) {
		sendButton.setEnabled(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
