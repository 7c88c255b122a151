/*
 * Runs the action chosen from the comment popup on the hot-picture screen. It hides the popup,
 * then sends either a report or a delete request for the comment through the activity's
 * loadFromUrl, or sends a logged-out user to the login screen.
 */
package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.SpititemView;

class CommentMenuButtonClickListener implements OnClickListener {
	final CommentLongClickListener parent;
	private final Button button;
	private final String spitId;
	private final SpititemView spitView;

	CommentMenuButtonClickListener(CommentLongClickListener parent, Button button, String spitId, SpititemView spitView) { this.parent = parent; this.button = button; this.spitId = spitId; this.spitView = spitView; }

	@Override
	public void onClick(View v) {
		parent.activity.popupWindow.dismiss();
		// An empty uid counts as logged out. In that case nothing is sent to the server and
		// LoginActivity opens instead.
		if (!GobalValues.uid.equals("")) {
            // The action is read back from the label set by CommentLongClickListener. Any text
            // other than 举报 is handled as a delete.
            if (button.getText().toString().equals("举报")) {
                parent.activity.loadFromUrl("http://api.portal.example/index.php/Portal/lientreport/spitid/"+spitId+"/uid/" + GobalValues.uid, "举报");
            } else {
                // The bubble is removed from the pager before the delete request is sent, so the
                // view disappears whatever the server answers.
                parent.activity . pagerView.removeView(spitView);
                parent.activity.loadFromUrl("http://api.portal.example/index.php/Portal/clientdel/spitid/"+spitId+"/articleid/"+ parent.activity.articleId, "删除");
            }
		} else {
			parent.activity.startActivity(new Intent().setClass(parent.activity, LoginActivity.class));
		}
	}
}
