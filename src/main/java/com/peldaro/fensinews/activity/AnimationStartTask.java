/*
 * Wraps an AnimationDrawable as a Runnable so that its frame animation can be started later, for
 * example when posted to a view or handler; the activity reference is only stored.
 */
package com.peldaro.fensinews.activity;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartTask implements Runnable {
    final NewsDetailActivity activity;
    private final AnimationDrawable drawable;

    AnimationStartTask(NewsDetailActivity activity, AnimationDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.start();
    }
}
