/*
 * Wraps an AnimationDrawable in a Runnable so that its frame animation starts only when the
 * runnable is executed, on whatever thread runs it.
 */
package com.peldaro.fensinews.activity;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter implements Runnable {
	final HotPicReviseAcitvity activity;
	private final AnimationDrawable animation;

	AnimationStarter(HotPicReviseAcitvity activity, AnimationDrawable animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void run() {
		animation.start();
	}
}
