/*
 * Plays the audio of a comment that was just submitted. It reads spitData from the owning
 * SpitSubmitCallback's view at tap time, so it plays the data that was set when the submit
 * succeeded.
 */
package com.peldaro.fensinews.activity;

import android.view.View;
import android.widget.ImageButton;

class SpitAudioClickListener implements View.OnClickListener {
    final SpitSubmitCallback owner;
    private final ImageButton button;

    SpitAudioClickListener(SpitSubmitCallback callback, ImageButton imageButton) {
        owner = callback;
        button = imageButton;
    }

    @Override
    public void onClick(View v) {
        owner.activity.playSpitAudio(owner.view.spitData, button);
    }
}
