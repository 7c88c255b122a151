package com.peldaro.fensinews.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.util.Log;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Buffering updates are received but ignored.
 */
public class AudioPlayer implements OnBufferingUpdateListener {// 在线播放listener
	public MediaPlayer player;
	private final LinkedList<String> queue = new LinkedList<String>();

	public AudioPlayer() {
		// mediaPlayer播放
		try {// 实例化MediaPlayer
			player = new MediaPlayer();
			// 指定streammodel
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnBufferingUpdateListener(this);
		} catch (Exception e) {
			// If construction fails the error is only logged and player may stay null; play()
			// creates it again.
			Log.e("mediaPlayer", "error", e);
		}
	}

	public void release() {
		if (player != null) {
			// After release() play() still works, because it rebuilds the player when it is null.
			// stop() is allowed only once playback has started, not on a fresh or failed player.
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
		}
	}

	public void play(String url) {
		try {
			if (player == null) {
				player = new MediaPlayer();
			}
			// reset() runs before setDataSource so that a player which has already played can take
			// a new url.
			player.reset();
			player.setDataSource(url);
			// prepare() is synchronous, so a network url blocks the calling thread until buffering
			// finishes.
			player.prepare();// 准备缓存
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Queued urls play one after another. */
	public void enqueue(String url) {
		queue.add(url);
		if (player == null || !player.isPlaying()) {
			playQueued();
		}
	}

	private void playQueued() {
		String url = queue.poll();
		if (url != null) {
			play(url);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					playQueued();
				}
			});
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}
}
