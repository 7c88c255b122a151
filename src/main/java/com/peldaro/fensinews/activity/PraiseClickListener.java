package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.view.View;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.SpititemView;

class PraiseClickListener implements View.OnClickListener {
    final HotPicReviseAcitvity activity;
    private final String spitId;
    private final SpititemView itemView;

    PraiseClickListener(HotPicReviseAcitvity activity2, String spitId2, SpititemView itemView2) {
        activity = activity2;
        spitId = spitId2;
        itemView = itemView2;
    }

    @Override
    public void onClick(View v) {
        if (!GobalValues.username.equals("")) {
            activity.fetchSpitDetail("http://api.newsapp.example/index.php/app/clientpraise/spitid/" + this.spitId + "/uid/" + GobalValues.uid,
                    itemView);
        } else {
            activity.startActivity(new Intent().setClass(activity, LoginActivity.class));
        }
    }
}
