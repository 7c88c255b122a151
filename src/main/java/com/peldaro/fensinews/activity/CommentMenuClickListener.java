/*
 * Popup menu action for a comment on the news detail screen. The action code fixed at construction
 * picks a delete or report request, which goes through postCommentRequest before the popup is
 * dismissed.
 */
package com.peldaro.fensinews.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.ShowCommentView;

class CommentMenuClickListener implements OnClickListener {
	final NewsDetailActivity activity;
	private final int action;
	private final ShowCommentView commentView;

	CommentMenuClickListener(NewsDetailActivity activity,int action,ShowCommentView commentView) { this.activity = activity; this.action = action; this.commentView = commentView; }

	@Override
	public void onClick(View v) {
		// Only 1 (delete) and 2 (report) do anything. Any other code leaves the popup open and
		// sends nothing.
		switch (action) {
		case 1:
			// 删除
			activity.postCommentRequest("http://api.portal.example/index.php/Portal/clientdel/spitid/"+
                    commentView.spitid+"/articleid/"+activity.articleId, "删除", commentView);
			activity.popupWindow.dismiss();
			break;
		// The report request passes null where the delete passes the comment view. The delete URL
		// uses the comment's spitid and the activity's articleId.
		case 2:
			// 举报
			activity.postCommentRequest("http://api.portal.example/index.php/Portal/lientreport/spitid/"
                    + commentView.spitid + "/uid/" + GobalValues.uid, "举报", null);
			activity.popupWindow.dismiss();
			break;
		}
	}
}
