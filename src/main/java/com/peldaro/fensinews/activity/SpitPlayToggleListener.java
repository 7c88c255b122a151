/*
 * Toggles playback of all comments' audio in the news detail screen. Stopping clears isPlaying,
 * releases the player and restores the play icon. It also resets the voice button of the child at
 * audioIndex when that child is a comment view. Starting sets isPlaying, rewinds audioIndex to 0,
 * shows the stop icon, calls playNextAudio with the current child count and starts a
 * ProgressThread.
 */
package com.peldaro.fensinews.activity;

import android.view.View;
import android.widget.ImageButton;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.view.ShowCommentView;

class SpitPlayToggleListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    SpitPlayToggleListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlaying) {
            activity.isPlaying = false;
            activity.audioPlayer.release();
            activity.playButton.setBackgroundResource(R.drawable.play_spit);
            // The child at audioIndex may not be a ShowCommentView; in that case only the shared
            // play state and the play icon are reset.
            if (activity.webView.getChildAt(activity.audioIndex) instanceof ShowCommentView) {
                ImageButton ivVoice = (ImageButton) activity.webView.getChildAt(activity.audioIndex)
                        .findViewById(R.id.ib_spit_audio);
                ivVoice.setBackgroundResource(R.drawable.audio_b);
                ivVoice.setBackgroundResource(R.anim.paly_audio);
                return;
            }
            return;
        }
        activity.isPlaying = true;
        activity.audioIndex = 0;
        activity.playButton.setBackgroundResource(R.drawable.stop_spit);
        // The child count is taken once, when playback starts, so comments added later are not
        // part of this count.
        final int count = activity.webView.getChildCount();
        activity.playNextAudio(count);
        new ProgressThread(this).start();
    }
}
