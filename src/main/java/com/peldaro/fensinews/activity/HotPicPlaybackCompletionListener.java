/*
 * Resets the play control of a single audio clip when the MediaPlayer reports that the clip has
 * finished. The frame animation shown during playback stops, and the button gets the audio_b
 * background again.
 */
package com.peldaro.fensinews.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageButton;

import com.peldaro.fensinews.R;

class HotPicPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final HotPicReviseAcitvity activity;
	private final AnimationDrawable animation;
	private final ImageButton button;

	HotPicPlaybackCompletionListener(HotPicReviseAcitvity activity, AnimationDrawable animation, ImageButton button) {
		this.activity = activity;
		this.animation = animation;
		this.button = button;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		animation.stop();
		button.setBackgroundResource(R.drawable.audio_b);
	}

}
