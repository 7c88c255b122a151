/*
 * Push-to-talk for comments on the news detail screen. It shares recordState with
 * RecordTimerRunnable: 1 while recording, 2 once stopped, and 0 after a failed or discarded take.
 * Press starts a new AudioRecorder and the timer thread. Release or cancel stops recording and
 * either drops a short take or submits the file.
 */
package com.peldaro.fensinews.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Toast;

import com.buihha.audiorecorder.AudioRecorder;

import java.io.IOException;

class RecordTouchListener implements OnTouchListener {
   final NewsDetailActivity activity;
   
   RecordTouchListener(NewsDetailActivity activity) { this.activity = activity; }

   @Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.audioButton.setText("松开  结束");
			if (activity.recordState != 1) { // 未在录音时才开始录音
				activity.recordState = 1;
				activity.audioRecorder = new AudioRecorder(activity);
				try {
					activity.audioRecorder.startRecording();
					activity.audioView.setVisibility(View.VISIBLE);
				} catch (IOException e) {
					Toast.makeText(activity.getApplicationContext(), "内存卡不存在或文件路径不能创建",
							Toast.LENGTH_SHORT).show();
					// A failed start resets the state to 0. The timer thread below still starts,
					// but it leaves its loop at once because the state is no longer 1.
					activity.recordState = 0;
				}
				new Thread(new RecordTimerRunnable(this)).start();
			}

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activity.audioView.setVisibility(View.GONE);
			activity.audioButton.setText("按住  说话");
			if (activity.recordState == 1) {
				// Setting state 2 ends the timer loop, so audioSeconds keeps the length of this
				// take.
				activity.recordState = 2;
				try {
					activity.audioRecorder.stopRecording();
					activity.audioDuration = 0;
				} catch (IOException e) {
					e.printStackTrace();
					activity.recordState = 0;
					break;
				}
				// A take of at most 2 seconds (ten 0.2 ticks or fewer) is discarded with a toast.
				// A longer take is submitted from /sdcard/newsapp/Record/ under AudioRecorder's
				// file name.
				if (activity.audioSeconds <= 2) {
					Toast.makeText(activity, "录音时间过短", Toast.LENGTH_SHORT).show();
					activity.recordState = 0;
					activity.audioSeconds = 0;
				} else {
					activity.submitComment("/sdcard/newsapp/Record/" + AudioRecorder.getFileName());
				}
			}
			break;
		}
		// Returning false leaves the event to the button's own touch handling.
		return false;
	}
}
