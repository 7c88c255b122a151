/*
 * Like button for a comment bubble on the hot-picture screen. It sends a praise request through
 * the activity, or opens login when no user is signed in.
 */
package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.SpititemView;

class HotPicPraiseClickListener implements OnClickListener {
	final HotPicReviseAcitvity activity;
	private final SpititemView commentView;
	
	HotPicPraiseClickListener(HotPicReviseAcitvity activity, SpititemView commentView) { this.activity = activity; this.commentView = commentView; }
	
	@Override
	public void onClick(View v) {
		// An empty uid routes to LoginActivity. Otherwise the URL carries the comment's spitId and
		// the current uid, and the bubble view is passed along to sendPraiseRequest.
		if (!GobalValues.uid.equals("")) {
            activity . sendPraiseRequest
                    ("http://api.portal.example/index.php/Portal/clientpraise/spitid/"+
                            commentView.spitId+"/uid/"+GobalValues.uid,commentView);
		} else {
			activity.startActivity(new Intent().setClass(activity, LoginActivity.class));
		}
	}

}
