/*
 * Builds the hot-pictures screen as a pull-to-refresh list of picture items. onResume renders any
 * JSON cached under "imagelist" and then requests page 1. ImageListRefreshListener and
 * ImageListResponseHandler drive later loads, and parseImages replaces items on a refresh and
 * appends them otherwise. HotPicClickListener reads items to open a tapped entry.
 */
package com.peldaro.fensinews.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.adapter.HotPicAdapter;
import com.peldaro.fensinews.bean.ImageList;
import com.peldaro.fensinews.bean.ImageList.ImgDataItem;
import com.peldaro.fensinews.settings.base.BaseView;
import com.peldaro.fensinews.net.HttpUtils;
import com.peldaro.fensinews.util.DeviceUtils;
import com.peldaro.fensinews.util.SharedPrefs;
import com.peldaro.fensinews.view.pullrefreshview.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HotPicFragment extends BaseView {
	/**
	 * Backing list handed to the adapter once; it is only cleared and refilled, so the adapter
	 * keeps seeing the same object.
	 */
	ArrayList<ImgDataItem> items;
	private PullToRefreshListView listView;
	private ImageList imageList;
	private HotPicAdapter adapter;
	String nextUrl;

	public HotPicFragment(Context context) {
		super(context);
	}

	/**
	 * A new HttpUtils is made for each load, and isRefresh is handed to ImageListResponseHandler
	 * along with the request.
	 */
	void loadPage(String url, boolean isRefresh) {
		HttpUtils httpUtil = new HttpUtils();
		httpUtil.get(context, url, null);
		httpUtil.setCallback(new ImageListResponseHandler(this, isRefresh));
	}

	@Override
	public View createView(LayoutInflater inflater) {
		items = new ArrayList<ImageList.ImgDataItem>();
		View view = inflater.inflate(R.layout.content_hotpic, null);
		overlay = view.findViewById(R.id.loading_view);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_hotpic);
		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		listView.getRefreshableView().setOnItemClickListener(new HotPicClickListener(this));
		updateRefreshTime();
		listView.setOnRefreshListener(new ImageListRefreshListener(this));
		return view;
	}

	@Override
	public void onResume() {
		String json = SharedPrefs.getString(context, "imagelist");
		if (!TextUtils.isEmpty(json)) {
			parseImages(true, json);
		}
		loadPage("http://api.example/index.php/news/imagelist/page/1", true);
	}

	protected void parseImages(boolean isRefresh, String response) {
		Gson gson = new Gson();
		try {
			imageList = gson.fromJson(response, ImageList.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Toast.makeText(context, "网络数据异常", Toast.LENGTH_SHORT).show();
			finishRefresh();
			return;
		}
		if (imageList == null){
			finishRefresh();
			return;
		}
		// A ret other than 1 shows the server's errormsg from retinfo and ends the refresh without
		// touching the list.
		if (imageList.ret != 1) {
			Toast.makeText(context, imageList.retinfo.errormsg, Toast.LENGTH_SHORT).show();
			finishRefresh();
			return;
		}
		loading = true;
		// nowpage must parse as an integer, so nowpage "2" gives page 3. nextUrl is updated even
		// when the page carries no data.
		nextUrl = "http://api.example/index.php/news/imagelist/page/" + (Integer.parseInt(imageList.retinfo.page.nowpage) + 1);
		// The last page leaves nothing more to load.
		if (imageList.retinfo.page.nowpage.equals(imageList.retinfo.page.pages)) {
			nextUrl = "";
		}
		if (imageList.retinfo.data == null) {
			finishRefresh();
			return;
		}
		List<ImgDataItem> list = imageList.retinfo.data;
		// A refresh, such as a pull-down, replaces the whole list; other loads append the next
		// page below it.
		if (isRefresh) {
			items.clear();
			items.addAll(list);
		} else {
			items.addAll(list);
		}
		// The adapter is created on the first successful parse; later parses only notify it.
		if (adapter == null) {
			adapter = new HotPicAdapter<ImgDataItem, Object>(context, items);
			listView.getRefreshableView().setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		finishRefresh();
		LogUtils.d("moreUrl---" + nextUrl);
		// An empty nextUrl switches off further loading on the list.
		if(TextUtils.isEmpty(nextUrl)){
			listView.setHasMoreData(false);
		}else{
			listView.setHasMoreData(true);
		}
		updateRefreshTime();
	}

	protected void updateRefreshTime() {
		String label = DeviceUtils.getCurrentTime();
		listView.setLastUpdatedLabel(label);
	}

	/**
	 * Hides the loading overlay and ends both pull directions, because one path finishes every
	 * load.
	 */
	protected void finishRefresh() {
		hideOverlay();
		listView.onPullUpRefreshComplete();
		listView.onPullDownRefreshComplete();
	}
}
