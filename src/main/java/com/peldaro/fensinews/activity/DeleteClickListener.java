/*
 * Confirms deletion of one comment bubble on the hot-picture screen. A logged-in user's request
 * goes out through loadFromUrl and the bubble is removed from the pager; a logged-out user is sent
 * to login.
 */
package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.SpititemView;

class DeleteClickListener implements OnClickListener {
	final CommentDeleteLongClickListener parent;
	private final SpititemView commentView;

	DeleteClickListener(CommentDeleteLongClickListener parent, SpititemView commentView) { this.parent = parent; this.commentView = commentView; }

	@Override
	public void onClick(View v) {
		parent.activity.popupWindow.dismiss();
		// An empty uid means logged out, so the comment stays in place and LoginActivity opens.
		if (!GobalValues.uid.equals("")) {
			parent.activity.loadFromUrl("http://api.portal.example/index.php/Portal/clientdel/spitid/"+commentView.spitId+"/articleid/"+
					parent.activity.articleId, "删除");
			// The view is removed right after the request is sent, without waiting for the
			// server's reply.
			parent.activity.pagerView.removeView(commentView);
		} else {
			parent.activity.startActivity(new Intent().setClass(parent.activity, LoginActivity.class));
		}
	}
}
