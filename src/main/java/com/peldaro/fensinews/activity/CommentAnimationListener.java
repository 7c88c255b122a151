package com.peldaro.fensinews.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.peldaro.fensinews.view.ShowCommentView;

class CommentAnimationListener implements AnimationListener {
	final NewsDetailActivity activity;
	private final ShowCommentView way;
	
   CommentAnimationListener(NewsDetailActivity a,ShowCommentView w) { activity = a; way = w; }

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.updateCommentPosition(way);
		activity.showCommentMenu(way,"主人快移动我到吐槽点哦！",0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
}
