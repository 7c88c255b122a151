/*
 * Animation callback for the news detail screen. Once a newly placed comment finishes animating,
 * it updates that comment's position and opens the comment menu with a hint telling the user to
 * drag it.
 */
package com.peldaro.fensinews.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.peldaro.fensinews.view.ShowCommentView;

class CommentAnimationListener implements AnimationListener {
	final NewsDetailActivity activity;
	private final ShowCommentView commentView;
	
   CommentAnimationListener(NewsDetailActivity activity,ShowCommentView commentView) { this.activity = activity; this.commentView = commentView; }

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.updateCommentPosition(commentView);
		// Unlike the hot-picture counterpart, this passes a trailing 0 to showCommentMenu
		// unchanged.
		activity.showCommentMenu(commentView,"主人快移动我到吐槽点哦！",0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
}
