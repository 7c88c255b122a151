package com.peldaro.fensinews.activity;

class RecordTimerRunnable implements Runnable {
	final RecordTouchListener s;

	RecordTimerRunnable(RecordTouchListener t) {
		s = t;
	}

	@Override
	public void run() {
		s.activity.audioSeconds = 0;
		while (s.activity.pendingCount == 1) {
			if (s.activity.audioSeconds < 60) {
				try {
					Thread.sleep(200);
					s.activity.audioSeconds += 0.2;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
