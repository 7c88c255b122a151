/*
 * WebView client for the news detail page. It delegates to the base behaviour, and when a page
 * finishes loading it hides the loading view and attaches the activity as click listener on the
 * toolbar buttons and the comment toggle.
 */
package com.peldaro.fensinews.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	final NewsDetailActivity activity;
	
	DetailWebViewClient(NewsDetailActivity activity) { this.activity = activity; }
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingView.setVisibility(View.GONE);
		// These listeners are attached only in onPageFinished, so the buttons are wired to the
		// activity once the page has loaded.
		activity.backButton.setOnClickListener(activity);
		activity.shareButton.setOnClickListener(activity);
		activity.voiceButton.setOnClickListener(activity);
		activity.sendButton.setOnClickListener(activity);
		activity.commentVisibleLayout.setOnClickListener(activity);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
}
