/*
 * Measures recording length on its own thread. It zeroes audioSeconds, then while recordState
 * stays 1 it adds 0.2 for every 200 ms slept, up to 60.
 */
package com.peldaro.fensinews.activity;

class RecordTimerRunnable implements Runnable {
	final RecordTouchListener listener;

	RecordTimerRunnable(RecordTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.audioSeconds = 0;
		while (listener.activity.recordState == 1) {
			if (listener.activity.audioSeconds < 60) {
				try {
					Thread.sleep(200);
					listener.activity.audioSeconds += 0.2;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
