/*
 * Like button for a comment on the news detail screen. It sends a praise request with the
 * comment's spitid and the user's uid, or opens login when no user is signed in.
 */
package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.ShowCommentView;

class NewCommentPraiseClickListener implements OnClickListener {
   final NewsDetailActivity activity;
   private final ShowCommentView commentView;

   NewCommentPraiseClickListener(NewsDetailActivity activity, ShowCommentView commentView) { this.activity = activity; this.commentView = commentView; }

   @Override
   public void onClick(View v) {
       // TextUtils.isEmpty treats both null and "" as logged out, whereas the picture screen's
       // equals check covers only "".
       if (!TextUtils.isEmpty(GobalValues.uid)) {
           activity . sendPraiseRequest("http://api.portal.example/index.php/Portal/clientpraise/spitid/"+
                       commentView.spitid+"/uid/"+GobalValues.uid,commentView);
       } else {
           activity.startActivity(new Intent().setClass(activity, LoginActivity.class));
       }
   }
}
