package com.peldaro.fensinews.activity;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
    final NewsDetailActivity activity;
    private final AnimationDrawable drawable;

    AnimationStartRunnable(NewsDetailActivity activity2, AnimationDrawable drawable2) {
        activity = activity2;
        drawable = drawable2;
    }

    @Override
    public void run() {
        drawable.start();
    }
}
