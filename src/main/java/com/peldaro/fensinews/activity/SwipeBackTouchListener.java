/*
 * Closes the news detail screen on a rightward swipe. It stores the raw point where the touch went
 * down and compares it with the release point.
 */
package com.peldaro.fensinews.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class SwipeBackTouchListener implements OnTouchListener {
	final NewsDetailActivity activity;
	int downX = 0;
	int downY = 0;
	
	SwipeBackTouchListener(NewsDetailActivity activity) { this.activity = activity; downX = 0; downY = 0; }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;
		// Example: down at (100,500) and up at (260,560) gives a horizontal distance of 160, which
		// is more than 120 and more than the vertical 60, so the activity finishes.
		case MotionEvent.ACTION_UP:
			// 离开屏幕时的X，Y坐标
			int upX = (int) event.getRawX();
			int upY = (int) event.getRawY();

			// 若手指离开屏幕时，x轴向右滑动距离大于120，则认为是左右滑动
			if (upX - downX > 120) {
				// 竖直方向移动距离不小于水平距离时忽略
				if (upX - downX > Math.abs(upY - downY)) { activity.finish(); }
			}

			break;
		}
		// Returning false leaves the events to the view's own handling.
		return false;
	}
}
