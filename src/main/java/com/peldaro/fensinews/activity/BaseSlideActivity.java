/*
 * Base activity that passes every touch event into a GestureDetector built with a
 * SwipeBackListener given this activity; subclasses put their slide-back action in onSlideBack.
 */
package com.peldaro.fensinews.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class BaseSlideActivity extends Activity {
    
	private GestureDetector gestureDetector;
	
	public abstract void onSlideBack();//要实现手势监听效果，自己的Activity只需要继承BaseSlideActivity并重写这个方法、
	                                   //这个方法在识别到滑动返回手势后触发。
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gestureDetector=new GestureDetector(this,new SwipeBackListener(this));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector's return value is ignored, so the default activity touch handling still
		// decides what this method returns.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
