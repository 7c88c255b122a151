/*
 * Long-press handler for a comment bubble on the hot-picture screen. It reopens the shared popup
 * under the bubble, labels the popup's button by comment ownership, and hands the button a
 * CommentMenuButtonClickListener carrying this comment's spitId and view.
 */
package com.peldaro.fensinews.activity;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.Button;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.view.SpititemView;

class CommentLongClickListener implements OnLongClickListener {
	final HotPicReviseAcitvity activity;
	private final SpititemView spitView;
	private final String uid;
	private final String spitId;

	CommentLongClickListener(HotPicReviseAcitvity activity, SpititemView spitView, String uid,
			String spitId) { 
        this.activity = activity;
        this.spitView = spitView;
        this.uid = uid;
        this.spitId = spitId;
    }

	@Override
	public boolean onLongClick(View v) {

		activity.popupWindow.dismiss();
		activity.popupWindow.showAtLocation(activity.pagerView, Gravity.NO_GRAVITY, 
							(int) spitView.getX()+spitView.ll.getWidth()/2-46,(int) spitView.getY()+30);
		Button btn = (Button) activity.popupView.findViewById(R.id.btn);
		// A comment whose uid equals the logged-in GobalValues.uid gets 删除, and any other comment
		// gets 举报. The button listener later branches on this label.
		if (uid.equals(GobalValues.uid)) { btn.setText("删除"); }
		else { btn.setText("举报"); }

		// The listener is replaced on each long press, so the shared button always acts on the
		// comment pressed last.
		btn.setOnClickListener(new CommentMenuButtonClickListener(this,btn,spitId,spitView));

		return true;
	}
}
