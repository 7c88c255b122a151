package com.peldaro.fensinews.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

/**
 * Shows the guide's button on the last page only; it enters the main screen as the last image does.
 */
class GuidePageChangeListener implements OnPageChangeListener {
	final GuaidActivity activity;

	GuidePageChangeListener(GuaidActivity activity) {
		this.activity = activity;
		// Wiring the enter click here means constructing the listener is enough to make the button
		// work.
		activity.button.setOnClickListener(new GuideEnterClickListener(activity));
	}

	@Override
	public void onPageSelected(int position) {
		// The pager's adapter must be set before a page is selected. With 4 pages, only page 3
		// shows the button.
		boolean last = position == activity.viewPager.getAdapter().getCount() - 1;
		activity.button.setVisibility(last ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
