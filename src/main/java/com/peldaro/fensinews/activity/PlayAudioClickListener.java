package com.peldaro.fensinews.activity;

import android.view.View;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.view.SpititemView;

class PlayAudioClickListener implements View.OnClickListener {
    final HotPicReviseAcitvity activity;
    private final SpititemView itemView;

    PlayAudioClickListener(HotPicReviseAcitvity activity2, SpititemView itemView2) {
        activity = activity2;
        itemView = itemView2;
    }

    @Override
    public void onClick(View v) {
        itemView.btn.setBackgroundResource(R.anim.paly_audio);
        activity.playAudio(itemView.audioUrl, itemView.btn);
    }
}
