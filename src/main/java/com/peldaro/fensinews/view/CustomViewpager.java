/*
 * Shows a LazyViewPager whose swiping is off unless hasSetTouchMode is true; while it is false,
 * the pager neither intercepts nor handles touches.
 */
package com.peldaro.fensinews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewpager extends LazyViewPager {

	/**
	 * Public and read on each touch event, so a change applies from the next event.
	 */
	public boolean hasSetTouchMode = false;

	public CustomViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomViewpager(Context context) {
		super(context);
	}

	/** 有条件的实现要不要拦截滑动事件 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (hasSetTouchMode) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	/** 有条件的处理触摸事件 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (hasSetTouchMode) {
			return super.onTouchEvent(ev);
		} else {
			return false;
		}
	}
}
