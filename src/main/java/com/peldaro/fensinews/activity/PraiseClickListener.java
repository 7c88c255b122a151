/*
 * Handles the praise tap on an item in HotPicReviseAcitvity. When the global username is
 * non-empty, it sends a praise request for the item's spitId and the global uid, passing the item
 * view along; otherwise it opens LoginActivity.
 */
package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.view.View;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.SpititemView;

class PraiseClickListener implements View.OnClickListener {
    final HotPicReviseAcitvity activity;
    private final String spitId;
    private final SpititemView itemView;

    PraiseClickListener(HotPicReviseAcitvity activity, String spitId, SpititemView itemView) {
        this.activity = activity;
        this.spitId = spitId;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The login check reads username while the URL uses uid; the login and registration
        // handlers set both values together.
        if (!GobalValues.username.equals("")) {
            activity.sendPraiseRequest("http://api.newsapp.example/index.php/app/clientpraise/spitid/" + this.spitId + "/uid/" + GobalValues.uid,
                    itemView);
        } else {
            activity.startActivity(new Intent().setClass(activity, LoginActivity.class));
        }
    }
}
