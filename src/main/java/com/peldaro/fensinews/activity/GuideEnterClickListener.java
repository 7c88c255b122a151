/*
 * Enter button on the guide screen. It opens MainActivity and finishes the guide, so Back from the
 * main screen does not return to it.
 */
package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class GuideEnterClickListener implements OnClickListener {
	final GuaidActivity activity;
	
	GuideEnterClickListener(GuaidActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
	}
}
