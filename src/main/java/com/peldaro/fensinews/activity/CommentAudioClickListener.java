/*
 * Click handler for a voice comment's play button. It is created by SendCommentResponseHandler and
 * reaches the activity through that handler.
 */
package com.peldaro.fensinews.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.view.SpititemView;

class CommentAudioClickListener implements OnClickListener {
	final SendCommentResponseHandler parent;
	private final SpititemView commentView;

	CommentAudioClickListener(SendCommentResponseHandler parent, SpititemView commentView) { this.parent = parent; this.commentView = commentView; }

	@Override
	public void onClick(View v) {
		// The background is switched to the playback animation resource before playAudio receives
		// this comment's audioUrl and the same button.
		commentView.btn.setBackgroundResource(R.anim.paly_audio);
		parent.activity.playAudio(commentView.audioUrl,commentView.btn);
	}
}
