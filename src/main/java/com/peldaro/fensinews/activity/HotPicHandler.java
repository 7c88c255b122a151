/*
 * Runs hot-picture screen work on the handler's looper according to msg.what. Codes other than 0
 * and 3 are ignored.
 */
package com.peldaro.fensinews.activity;

import android.os.Handler;
import android.os.Message;

import com.peldaro.fensinews.R;

class HotPicHandler extends Handler {
	final HotPicReviseAcitvity activity;

	HotPicHandler(HotPicReviseAcitvity activity) { this.activity = activity; }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
        // Code 0 is sent when the banner changes picture. It loads the comment page held in
        // currentPage for the picture held in imgPage.
        case 0:
            activity.loadSpitPage(activity.currentPage, activity.imgPage);
            break;
		// Code 3 queues every URL in audioUrls, in list order, on the player, then marks playback
		// on and shows the stop image.
		case 3:
			for (int i = 0; i < activity.audioUrls.size(); i++) {
				activity.audioPlayer.enqueue(activity.audioUrls.get(i));
			}
			activity.playing = true;
			activity.playButton.setBackgroundResource(R.drawable.spit_stop);
			break;
		}
	}
}
