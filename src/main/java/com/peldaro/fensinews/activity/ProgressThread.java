/*
 * Advances the activity's audio progress bar on a background thread in 100 ms steps. The maximum
 * is totalAudioLength × 10, so a length of 5 gives a maximum of 50 and 49 steps (i = 1 to 49),
 * lasting about 4.9 seconds.
 */
package com.peldaro.fensinews.activity;

class ProgressThread extends Thread {
    final SpitPlayToggleListener listener;

    ProgressThread(SpitPlayToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.audioProgress.setMax(listener.activity.totalAudioLength * 10);
        for (int i = 1; i < listener.activity.totalAudioLength * 10; i++) {
            listener.activity.audioProgress.setProgress(i);
            try {
                // An interrupt is only printed; the loop carries on to the next step.
                sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
