package com.peldaro.fensinews.activity;

import android.graphics.drawable.AnimationDrawable;

class StartAnimationRunnable implements Runnable {
   final HotPicReviseAcitvity activity;
   private final AnimationDrawable way;

   StartAnimationRunnable(HotPicReviseAcitvity a, AnimationDrawable w) { activity = a; way = w; }

   @Override
   public void run() { way.start(); }
}
