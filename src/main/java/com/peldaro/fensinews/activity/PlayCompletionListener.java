/*
 * Completion callback for one comment audio clip on the news detail screen. It stops the button's
 * frame animation, resets the button's background, and asks the activity to play the next clip.
 */
package com.peldaro.fensinews.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.widget.ImageButton;

import com.peldaro.fensinews.R;

class PlayCompletionListener implements OnCompletionListener {
	final NewsDetailActivity activity;
	private final AnimationDrawable animation;
	private final ImageButton button;
	private final int childCount;
	
	PlayCompletionListener(NewsDetailActivity activity, AnimationDrawable animation, ImageButton button, int childCount) { this.activity = activity; this.animation = animation; this.button = button; this.childCount = childCount; }
	
   	@Override
   	public void onCompletion(MediaPlayer mp) {
		animation.stop();
		button.setBackgroundResource(R.drawable.audio_b);
		button.setBackgroundResource(R.anim.paly_audio);
		// audioIndex is advanced before playNextAudio runs, and the childCount fixed at
		// construction is passed on each time, so clips advance one per completion.
		activity.audioIndex++;
		activity.playNextAudio(childCount);
	}
}
