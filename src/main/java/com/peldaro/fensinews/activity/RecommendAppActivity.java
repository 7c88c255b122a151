/*
 * Fetches a list of recommended apps from a fixed endpoint when the screen is created, parses the
 * JSON into RecommendApp and shows the entries in a ListView through AppListAdapter. The back
 * button and the slide-back gesture both finish the activity, and MobclickAgent is told of every
 * pause and resume.
 */
package com.peldaro.fensinews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.adapter.AppListAdapter;
import com.peldaro.fensinews.bean.RecommendApp;
import com.peldaro.fensinews.net.HttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RecommendAppActivity extends BaseSlideActivity implements View.OnClickListener {

	private ListView appListView;
	private ImageButton backButton;
	private List<RecommendApp.AppDataInfo> appList;
	private RecommendApp appData;

	/** 应用推荐请求接口 */
	private void loadAppList(String url) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.get(this, url, null);
		httpUtils.setCallback(new RecommendResponseHandler(this));
	}

	@Override
	public void onSlideBack() {
		finish();
	}

	/**
	 * 显示应用推荐内容
	 */
	protected void showAppList(String s) {
		Gson gson = new Gson();

		try {
			// On a syntax error appData keeps its earlier value, null on the first load, so
			// nothing is shown.
			appData = gson.fromJson(s, RecommendApp.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "网络数据异常", Toast.LENGTH_SHORT).show();
		}

		if (appData != null) {
			// The list is read before ret is checked; when ret is not 1, the server's errormsg is
			// shown instead.
			appList = appData.retinfo.data;
			if (appData.ret == 1) {
				appListView.setAdapter(new AppListAdapter(this, appList));
			} else {
				Toast.makeText(getApplicationContext(), appData.retinfo.errormsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app);
		appListView = (ListView) findViewById(R.id.lv_app_list);
		backButton = (ImageButton) findViewById(R.id.ib_app_goback);
		String url = "http://api.newsapp.example/index.php/News/androidtuijian";
		loadAppList(url);
		backButton.setOnClickListener(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
