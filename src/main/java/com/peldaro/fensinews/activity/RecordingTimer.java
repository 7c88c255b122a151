package com.peldaro.fensinews.activity;

/**
 * Counts recording time in 0.2 s steps while recordState stays 1, and exits as soon as it changes.
 */
class RecordingTimer implements Runnable {
	final HotPicRecordTouchListener listener;

	RecordingTimer(HotPicRecordTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.audioDuration = 0;
		while (true) {
			if (listener.activity.recordState == 1) {
				// At 60 seconds counting stops, but the loop keeps polling without sleeping until
				// recording ends.
				if (listener.activity.audioDuration >= 60) {
					continue;
				}
				try {
					Thread.sleep(200);
					listener.activity.audioDuration += 0.2;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				break;
			}
		}
	}
}
