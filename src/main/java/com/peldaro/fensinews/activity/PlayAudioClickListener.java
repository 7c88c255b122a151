/*
 * On tap, sets the item's button background to the paly_audio animation resource, then passes the
 * item's audio URL and that same button to HotPicReviseAcitvity.playAudio.
 */
package com.peldaro.fensinews.activity;

import android.view.View;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.view.SpititemView;

class PlayAudioClickListener implements View.OnClickListener {
    final HotPicReviseAcitvity activity;
    private final SpititemView itemView;

    PlayAudioClickListener(HotPicReviseAcitvity activity, SpititemView itemView) {
        this.activity = activity;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.btn.setBackgroundResource(R.anim.paly_audio);
        activity.playAudio(itemView.audioUrl, itemView.btn);
    }
}
