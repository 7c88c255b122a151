package com.peldaro.fensinews.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.view.ShowCommentView;

class CommentMenuClickListener implements OnClickListener {
	final NewsDetailActivity activity;
	private final int action;
	private final ShowCommentView way;

	CommentMenuClickListener(NewsDetailActivity a,int i,ShowCommentView w) { activity = a; action = i; way = w; }

	@Override
	public void onClick(View v) {
		switch (action) {
		case 1:
			// 删除
			activity.postCommentRequest("http://api.portal.example/index.php/Portal/clientdel/spitid/"+
                    way.spitid+"/articleid/"+activity.articleId, "删除", way);
			activity.popupWindow.dismiss();
			break;
		case 2:
			// 举报
			activity.postCommentRequest("http://api.portal.example/index.php/Portal/lientreport/spitid/"
                    + way.spitid + "/uid/" + GobalValues.uid, "举报", null);
			activity.popupWindow.dismiss();
			break;
		}
	}
}
