/*
 * Closes the activity on a rightward swipe, comparing the raw screen coordinates recorded at touch
 * down and at touch up.
 */
package com.peldaro.fensinews.activity;

import android.view.MotionEvent;
import android.view.View;

class SwipeToCloseListener implements View.OnTouchListener {
	int startX = 0;
	int startY = 0;
	final HotPicReviseAcitvity activity;

	SwipeToCloseListener(HotPicReviseAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = (int) ev.getRawX();
			startY = (int) ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			int endX = (int) ev.getRawX();
			int endY = (int) ev.getRawY();
			// Horizontal travel must exceed both 120 px and the vertical travel. For example,
			// (100,200) to (260,250) gives 160 across and 50 down, so the activity finishes.
			if (endX - startX > 120 && endX - startX > Math.abs(endY - startY)) {
				activity.finish();
			}
			break;
		}
		return false;
	}

}
