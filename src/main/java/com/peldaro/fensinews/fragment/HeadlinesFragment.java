/*
 * Builds the headlines screen: a pull-to-refresh article list topped by an auto-rolling pager of
 * focus images. onResume first renders any cached JSON and then requests page 1 again.
 * RefreshListener reloads page 1 or requests nextUrl, and ArticleLoadCallback passes each response
 * to parseArticles. parseArticles replaces the list on a refresh and appends to it otherwise,
 * rebuilds the pager, and derives nextUrl from the page numbers. Listeners in this package read
 * items, focusImages, readIds, nextUrl and intent directly.
 */
package com.peldaro.fensinews.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.adapter.ArticleListAdapter;
import com.peldaro.fensinews.bean.ArticleList;
import com.peldaro.fensinews.settings.base.BaseView;
import com.peldaro.fensinews.net.HttpUtils;
import com.peldaro.fensinews.util.DeviceUtils;
import com.peldaro.fensinews.util.SharedPrefs;
import com.peldaro.fensinews.view.RollViewPager;
import com.peldaro.fensinews.view.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HeadlinesFragment extends BaseView {
	private View headerView;
	PullToRefreshListView listView;
	/**
	 * 轮播特效
	 */
	private LinearLayout.LayoutParams dotParams;
	private RollViewPager rollPager;
	private LinearLayout rollContainer;
	private TextView titleView;
	private LinearLayout dotsLayout;
	/**
	 * One indicator view per focus image, handed to RollViewPager together with the focused and
	 * normal drawables.
	 */
	private List<View> dots;
	List<ArticleList.ArticleListImage> focusImages;
	private ArticleList articleList;
	private List<String> imageTitles;
	private List<String> imageUrls;
	private final String listUrl = "http://api.example/index.php/news/articlelist/page/1";


	String nextUrl;
	/**
	 * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps the
	 * same reference.
	 */
	ArrayList<ArticleList.ArticleListItem> items;
	ArticleListAdapter adapter;
	protected Intent intent;
	/**
	 * Article ids opened since the view was created; parseArticles uses them to set each item's
	 * read flag.
	 */
	HashSet<String> readIds;

	public HeadlinesFragment(Context context) {
		super(context);
	}

	/**
	 * Rebuilds the indicators from scratch, each 6 dp square with 5 px side margins and only the
	 * first one highlighted; num 0 leaves the row empty.
	 */
	private void addDots(int num) {
		dots = new ArrayList<View>();
		dotsLayout.removeAllViews();
		for (int i = 0; i < num; i++) {
			dotParams = new LinearLayout.LayoutParams(DeviceUtils.dip2px(context, 6), DeviceUtils.dip2px(context, 6));
			View dot = new View(context);
			dotParams.setMargins(5, 0, 5, 0);
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.dot_focus);
			} else {
				dot.setBackgroundResource(R.drawable.dot_normal);
			}
			dot.setLayoutParams(dotParams);
			dots.add(dot);
			dotsLayout.addView(dot);
		}
	}

	/**
	 * isRefresh is passed through ArticleLoadCallback to parseArticles, where it chooses between
	 * replacing and appending items.
	 */
	void loadPage(final String url, boolean isRefresh) {
		HttpUtils httpUtil = new HttpUtils();
		httpUtil.get(context, url, null);
		httpUtil.setCallback(new ArticleLoadCallback(this, isRefresh));
	}

	@Override
	public View createView(LayoutInflater inflater) {
		readIds = new HashSet<String>();
		items = new ArrayList<ArticleList.ArticleListItem>();

		View view = inflater.inflate(R.layout.content_headlines, null);
		overlay = view.findViewById(R.id.loading_view);

		listView = (PullToRefreshListView) view.findViewById(R.id.lv_headlines);

		headerView = inflater.inflate(R.layout.layout_roll_view, null);
		rollContainer = (LinearLayout) headerView.findViewById(R.id.top_news_viewpager);
		// The pager area keeps a 5:3 ratio to the screen width, so a screen 720 px wide gives a
		// pager 432 px high.
		rollContainer.setLayoutParams(new RelativeLayout.LayoutParams(GobalValues.screenWidth,(int)(GobalValues.screenWidth*0.6)));
		titleView = (TextView) headerView.findViewById(R.id.top_news_title);
		dotsLayout = (LinearLayout) headerView.findViewById(R.id.dots_ll);

		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		listView.getRefreshableView().setOnItemClickListener(new ArticleClickListener(this));
		updateRefreshTime();

		listView.setOnRefreshListener(new RefreshListener(this));
		// Calling onResume here shows cached articles and starts the first request as soon as the
		// view exists.
		onResume();
		return view;
	}

	@Override
	public void onResume() {
		String json = SharedPrefs.getString(context, "articlelist");
		if(!TextUtils.isEmpty(json)){
			parseArticles(true,json);
		}
		loadPage(listUrl, true);
	}

	protected void parseArticles(boolean isRefresh, String response) {
		Gson gson = new Gson();
		try {
			articleList = gson.fromJson(response, ArticleList.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Toast.makeText(context, "网络数据异常", Toast.LENGTH_SHORT).show();
			finishRefresh();
			return;
		}
		// A null body or any ret other than 1 only stops the spinners and leaves the list
		// untouched.
		if (articleList == null || articleList.ret != 1){
			finishRefresh();
			return;
		}
		loading = true;
		if (isRefresh) {
			focusImages = articleList.retinfo.data.focus;
			if (focusImages != null && focusImages.size() > 0) {
				imageTitles = new ArrayList<String>();
				imageUrls = new ArrayList<String>();
				for (ArticleList.ArticleListImage image : focusImages) {
					imageTitles.add(image.title);
					imageUrls.add(image.image);
				}

				addDots(focusImages.size());
				rollPager = new RollViewPager(context, dots, R.drawable.dot_focus, R.drawable.dot_normal, new RollClickListener(this));
				rollPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				rollPager.setTitle(titleView, imageTitles);
				rollPager.setImageUrl(imageUrls);
				rollPager.startRoll();
				rollContainer.removeAllViews();
				rollContainer.addView(rollPager);
				// Only the first refresh that has focus images adds the header; later refreshes
				// reuse it.
				if (listView.getRefreshableView().getHeaderViewsCount() < 1) {
					listView.getRefreshableView().addHeaderView(headerView);
				}
			}
		}
		// nowpage must parse as an integer, so "3" gives page 4. This runs before the list check,
		// so even a page without a list updates nextUrl.
		nextUrl = "http://api.example/index.php/news/articlelist/page/" + (Integer.parseInt(articleList.retinfo.page.nowpage) + 1);
		// The last page leaves nothing more to load.
		if (articleList.retinfo.page.nowpage.equals(articleList.retinfo.page.pages)) {
			nextUrl = "";
		}
		if (articleList.retinfo.data.list == null) {
			finishRefresh();
			return;
		}
		List<ArticleList.ArticleListItem> list = articleList.retinfo.data.list;
		//标记已读文章
		for (ArticleList.ArticleListItem item : list) {
			if (readIds.contains(item.articleid)) {
				item.isRead = true;
			} else {
				item.isRead = false;
			}
		}

		if (isRefresh) {
			items.clear();
			items.addAll(list);
		} else {
			items.addAll(list);
		}
		if (adapter == null) {
			adapter = new ArticleListAdapter<ArticleList.ArticleListItem, Object>(context, items);
			listView.getRefreshableView().setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		finishRefresh();
		// An empty nextUrl tells the list there is no more data to load.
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
	 * Both pull directions are ended, because one path finishes every kind of load.
	 */
	protected void finishRefresh() {
		hideOverlay();
		listView.onPullUpRefreshComplete();
		listView.onPullDownRefreshComplete();
	}
}
