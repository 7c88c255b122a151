/*
 * Long-press handler on the hot-picture screen that reopens the shared popup next to a comment. It
 * labels the popup's button 删除 and attaches a DeleteClickListener for that comment.
 */
package com.peldaro.fensinews.activity;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.Button;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.view.SpititemView;

class CommentDeleteLongClickListener implements OnLongClickListener {
	final HotPicReviseAcitvity activity;
	private final SpititemView commentView;
	
	CommentDeleteLongClickListener(HotPicReviseAcitvity activity, SpititemView commentView) { this.activity = activity; this.commentView = commentView; }

	@Override
	public boolean onLongClick(View v) {
		activity.popupWindow.dismiss();
		// The x position is the view's x plus half its body width minus 46, and the y position is
		// 30 below the view's top. For example, x=200 with a 120-pixel body gives 200+60-46=214.
		activity.popupWindow.showAtLocation(activity.pagerView, Gravity.NO_GRAVITY, 
							(int) commentView.getX()+commentView.ll.getWidth()/2-46,(int) commentView.getY()+30);
		Button btn = (Button) activity.popupView.findViewById(R.id.btn);
		btn.setText("删除");
		btn.setOnClickListener(new DeleteClickListener(this,commentView));
		
		// Returning true consumes the long press.
		return true;
	}
}
