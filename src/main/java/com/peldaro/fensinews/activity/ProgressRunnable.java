/*
 * Background thread that advances the hot-picture progress bar one step every 100 ms. The maximum
 * is totalDuration×10, so each unit of totalDuration fills ten steps; for example, 3 gives 30
 * steps over about three seconds.
 */
package com.peldaro.fensinews.activity;

class ProgressRunnable extends Thread {
   final HotPicReviseAcitvity activity;

   ProgressRunnable(HotPicReviseAcitvity activity) { this.activity = activity; }

	@Override
	public void run() {
		activity.progressBar.setMax(activity.totalDuration * 10);
		for (int i = 0; i < activity.totalDuration * 10; i++) {
			activity.progressBar.setProgress(i);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
