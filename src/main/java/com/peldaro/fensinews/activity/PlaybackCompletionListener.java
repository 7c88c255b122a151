/*
 * Runs when a MediaPlayer reaches the end of its audio. It stops the frame animation it was given
 * and resets the button's background. The final background is the paly_audio animation resource.
 */
package com.peldaro.fensinews.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageButton;

import com.peldaro.fensinews.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final NewsDetailActivity activity;
    private final AnimationDrawable drawable;
    private final ImageButton button;

    PlaybackCompletionListener(NewsDetailActivity activity, AnimationDrawable drawable, ImageButton imageButton) {
        this.activity = activity;
        this.drawable = drawable;
        button = imageButton;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The drawable held here is stopped before the backgrounds are replaced, because it is a
        // separate object from the drawables set below.
        drawable.stop();
        button.setBackgroundResource(R.drawable.audio_b);
        button.setBackgroundResource(R.anim.paly_audio);
    }
}
