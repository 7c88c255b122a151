/*
 * Detects a rightward swipe for BaseSlideActivity. A fling counts when the horizontal travel is
 * more than 100 pixels and larger than the vertical travel; it then calls onSlideBack.
 */
package com.peldaro.fensinews.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeBackListener extends
        GestureDetector.SimpleOnGestureListener {
    final BaseSlideActivity activity;

    SwipeBackListener(BaseSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        // A fling that lacks either event is consumed without any action.
        if (e1 == null || e2 == null) {
            return true;
        }
        // Example: moving from x 10 to x 150 while y changes by 40 gives dx 140, which is above
        // 100 and above 40, so the screen slides back.
        if (e2.getRawX() - e1.getRawX() > 100
                && e2.getRawX() - e1.getRawX() > Math.abs(e2.getRawY()
                        - e1.getRawY())) {
            activity.onSlideBack();
            return true;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
