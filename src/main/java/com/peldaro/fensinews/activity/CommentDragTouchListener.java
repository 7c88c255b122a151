/*
 * Lets the user drag a comment bubble over the hot-picture area. Each move hides the shared popup
 * and recentres the view under the finger while the touch stays inside the allowed band. On
 * release, the activity records the final position.
 */
package com.peldaro.fensinews.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.SpititemView;

class CommentDragTouchListener implements OnTouchListener {
	final HotPicReviseAcitvity activity;
	private final SpititemView commentView;

	CommentDragTouchListener(HotPicReviseAcitvity activity, SpititemView commentView) { 
        this.activity = activity;
        this.commentView = commentView;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		//抬起
			case MotionEvent.ACTION_UP:  
				activity.updatePosition(commentView);
				break;
		//移动
			case MotionEvent.ACTION_MOVE: 
				activity.popupWindow.dismiss();
				//增加边界处理
				if (event.getRawY() < GobalValues.screenWidth/1.28-commentView.ll.getHeight()+
				        commentView.ll.getHeight()/2+60+GobalValues.statusBarHeight &&
				  event.getRawY() > commentView.ll.getHeight()/2+60+GobalValues.statusBarHeight && 
				  event.getRawX() > commentView.ll.getWidth()/2 && 
				  event.getRawX() < GobalValues.screenWidth-commentView.ll.getWidth()/2) {
					// A move is applied only when x is at least half the body width from both
					// screen edges, and y lies between half the body height plus 60 plus the
					// status bar and screenWidth/1.28 minus half the body height plus that same
					// offset. Outside this band the view stays put.
					int left = (int) (event.getRawX()); 
					int top = (int) (event.getRawY()-GobalValues.statusBarHeight-60);
					// Subtracting half the body size centres the bubble on the finger. The y value
					// already has 60 plus the status bar height removed.
					commentView.setX(left-commentView.ll.getWidth()/2);
					commentView.setY(top-commentView.ll.getHeight()/2);
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling, including
		// long-press detection, still runs.
		return false;
	}

}
