/*
 * Feedback screen where the send button reads the contact and content fields and rejects either
 * one being empty with a toast. Otherwise it sends both as parameters of a GET request through
 * HttpUtils. showFeedbackResult parses a JSON reply into FeedBackBean and closes the screen only
 * when ret is 1; otherwise it shows an error toast and stays open. The back button and the slide
 * gesture both finish the activity.
 */
package com.peldaro.fensinews.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.bean.FeedBackBean;
import com.peldaro.fensinews.net.HttpUtils;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

// 反馈意见
public class FeedbackActivity extends BaseSlideActivity implements
		View.OnClickListener {
	private ImageButton goBackButton;// 返回上一个页面
	private TextView sendButton;// 发送
	private EditText emailEdit;// 填写邮箱或电话
	private EditText contentEdit;// 填写意见内容

	private FeedBackBean mFeedBack;

	private void initViews() {
		goBackButton = (ImageButton) findViewById(R.id.ib_feedback_goback);
		sendButton = (TextView) findViewById(R.id.tv_feedback_send);
		emailEdit = (EditText) findViewById(R.id.et_feedback_email);
		contentEdit = (EditText) findViewById(R.id.et_feedback_content);
		goBackButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onSlideBack() {
		finish();
	}

	protected void showFeedbackResult(String json) {
		Gson gson = new Gson();
		try {
			// If the JSON is malformed, the exception skips this assignment, so mFeedBack keeps
			// whatever value it held before and the method returns after the toast.
			mFeedBack = gson.fromJson(json, FeedBackBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Toast.makeText(this, "网络数据异常", Toast.LENGTH_SHORT).show();
			return;
		}
		// Success needs a non-null bean whose ret is exactly 1; any other value, such as 0 or 2,
		// is treated as a failed send.
		if (mFeedBack != null && mFeedBack.ret == 1) {
			Toast.makeText(this, "发送成功，谢谢您的宝贵意见", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_feedback_goback:
			finish();
			break;
		case R.id.tv_feedback_send:
			String email = emailEdit.getText().toString();
			String content = contentEdit.getText().toString();
			// The email is checked before the content, so when both are empty only the email
			// prompt is shown.
			if (TextUtils.isEmpty(email)) {
				Toast.makeText(this, "请输入你的邮箱或电话", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(this, "不能发送空信息", Toast.LENGTH_SHORT).show();
				return;
			}
			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			// The server receives the contact text under the key e_mail and the message under
			// content.
			params.put("e_mail", email);
			params.put("content", content);
			http.get(this,
					"http://api.news.example/index.php/News/feedback", params);
			http.setCallback(new FeedbackResponseHandler(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// initViews must run after setContentView, because findViewById searches the layout that
		// was just set and the listeners are attached to those views.
		initViews();
	}

	/**
	 * umeng数据统计
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * umeng数据统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
