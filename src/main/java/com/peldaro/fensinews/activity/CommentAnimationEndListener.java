/*
 * When the comment's entry animation ends on the hot-picture screen, records the comment's
 * position and then shows the hint popup anchored to that same comment view.
 */
package com.peldaro.fensinews.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.peldaro.fensinews.view.SpititemView;

class CommentAnimationEndListener implements AnimationListener {
	final HotPicReviseAcitvity activity;
	private final SpititemView commentView;

	CommentAnimationEndListener(HotPicReviseAcitvity activity, SpititemView commentView) { this.activity = activity; this.commentView = commentView; }

	@Override
	public void onAnimationEnd(Animation animation) {
		// updatePosition runs before showPopup, so the popup is shown only after the activity has
		// recorded where this comment ended up.
		activity.updatePosition(commentView);
		activity.showPopup(commentView,"主人快移动我到吐槽点哦！");
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
