/*
 * Drives press-and-hold voice recording through fields shared with the activity: recordState,
 * audioRecorder, audioDialog and audioDuration. RecordingTimer advances audioDuration on its own
 * thread while recordState is 1. On release, the clip is kept only if it lasted over 2 seconds. A
 * kept clip is sent as a new spit view when a user id is set; otherwise the user is sent to
 * LoginActivity.
 */
package com.peldaro.fensinews.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.buihha.audiorecorder.AudioRecorder;
import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.view.DialogAudio;
import com.peldaro.fensinews.view.SpititemView;

import java.io.IOException;
import java.util.Random;

/**
 * Press-and-hold recording: down starts recording, up (or a cancelled touch) stops it and sends the clip or
 * rejects it.
 */
class HotPicRecordTouchListener implements View.OnTouchListener {
	final HotPicReviseAcitvity activity;

	HotPicRecordTouchListener(HotPicReviseAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.voiceSendButton.setText("松开结束");
			activity.audioDialog = new DialogAudio(activity, R.style.GeneralDialog);
			activity.audioDialog.show();
			// recordState 1 means recording is in progress; this guard stops a second down event
			// from starting another recorder and timer.
			if (activity.recordState != 1) {
				activity.recordState = 1;
				activity.audioRecorder = new AudioRecorder(activity);
				try {
					activity.audioRecorder.startRecording();
				} catch (IOException e) {
					Toast.makeText(activity.getApplicationContext(), "内存卡不存在或文件路径不能创建", Toast.LENGTH_SHORT).show();
					// The timer thread below still starts after this failure, but it exits at once
					// because recordState is no longer 1.
					activity.recordState = 0;
				}
				new Thread(new RecordingTimer(this)).start();
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			activity.voiceSendButton.setText("按住说话");
			activity.audioDialog.dismiss();
			if (activity.recordState == 1) {
				// Moving to 2 before stopping makes RecordingTimer leave its loop, which freezes
				// audioDuration at its last 0.2 s step.
				activity.recordState = 2;

				try {
					activity.audioRecorder.stopRecording();
				} catch (IOException e) {
					e.printStackTrace();
					activity.recordState = 0;
					return false;
				}

				// Clips of 2 seconds or less are discarded, and both counters are reset so the
				// next press starts fresh.
				if (activity.audioDuration <= 2) {
					Toast.makeText(activity, "录音时间过短", Toast.LENGTH_SHORT).show();
					activity.recordState = 0;
					activity.audioDuration = 0;
				} else {
					if (!GobalValues.uid.equals("")) {
						// The duration is truncated to whole seconds for the label, so 4.8 becomes
						// "4". The second argument is a random value from 0 to 4.
						SpititemView spitView = activity.createSpitView((int) activity.audioDuration + "", new Random().nextInt(5));
						activity.sendSpit(spitView, true);
					} else {
						activity.startActivity(new Intent().setClass(activity, LoginActivity.class));
					}
				}
			}
		}
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs.
		return false;
	}
}
