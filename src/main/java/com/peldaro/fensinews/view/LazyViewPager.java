package com.peldaro.fensinews.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager that the main screen's pager builds on.
 */
public class LazyViewPager extends ViewPager {

	/**
	 * Adds no behaviour. Both constructors pass straight to ViewPager, the second one for
	 * inflation from XML.
	 */
	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
