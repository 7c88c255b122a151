/*
 * Runnable whose run starts the given frame animation, so the start can be posted and performed
 * later.
 */
package com.peldaro.fensinews.activity;

import android.graphics.drawable.AnimationDrawable;

class StartAnimationRunnable implements Runnable {
   final HotPicReviseAcitvity activity;
   private final AnimationDrawable animation;

   StartAnimationRunnable(HotPicReviseAcitvity activity, AnimationDrawable animation) { this.activity = activity; this.animation = animation; }

   @Override
   public void run() { animation.start(); }
}
