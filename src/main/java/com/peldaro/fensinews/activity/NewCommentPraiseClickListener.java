package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.ShowCommentView;

class NewCommentPraiseClickListener implements OnClickListener {
   final NewsDetailActivity activity;
   private final ShowCommentView way;

   NewCommentPraiseClickListener(NewsDetailActivity a, ShowCommentView w) { activity = a; way = w; }

   @Override
   public void onClick(View v) {
       if (!TextUtils.isEmpty(GobalValues.uid)) {
           activity . sendSpitRequest("http://api.portal.example/index.php/Portal/clientpraise/spitid/"+
                       way.spitid+"/uid/"+GobalValues.uid,way);
       } else {
           Intent intent = new Intent();
           activity.startActivity(intent.setClass(activity, LoginActivity.class));
       }
   }
}
