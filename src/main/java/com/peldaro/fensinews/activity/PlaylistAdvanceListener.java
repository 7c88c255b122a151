/*
 * Plays a queue of spit clips one after another. When a clip finishes, its animation stops and the
 * head item's button is reset. The head is then removed from the shared list, and the activity is
 * asked to play what remains.
 */
package com.peldaro.fensinews.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.view.SpititemView;

import java.util.List;

class PlaylistAdvanceListener implements MediaPlayer.OnCompletionListener {
	final HotPicReviseAcitvity activity;
	private final AnimationDrawable animation;
	private final List<SpititemView> playList;

	PlaylistAdvanceListener(HotPicReviseAcitvity activity, AnimationDrawable animation, List<SpititemView> playList) {
		this.activity = activity;
		this.animation = animation;
		this.playList = playList;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		animation.stop();
		playList.get(0).btn.setBackgroundResource(R.drawable.audio_b);
		playList.remove(0);
		activity.playSpitList(playList);
	}
}
