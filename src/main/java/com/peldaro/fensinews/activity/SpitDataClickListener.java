/*
 * Plays one comment's audio on tap by handing the SpitData and button fixed at construction to
 * NewsDetailActivity.playSpitAudio. The data is captured when the listener is built, not read from
 * the view.
 */
package com.peldaro.fensinews.activity;

import android.view.View;
import android.widget.ImageButton;

import com.peldaro.fensinews.bean.SpitlistBean.SpitData;

class SpitDataClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;
    private final SpitData spitData;
    private final ImageButton button;

    SpitDataClickListener(NewsDetailActivity activity, SpitData spitData, ImageButton imageButton) {
        this.activity = activity;
        this.spitData = spitData;
        button = imageButton;
    }

    @Override
    public void onClick(View v) {
        activity.playSpitAudio(spitData, button);
    }
}
