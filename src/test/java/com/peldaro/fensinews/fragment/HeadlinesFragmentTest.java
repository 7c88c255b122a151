/*
 * Exercises the headlines tab inside MainActivity. It covers the first page with its banner header
 * and timed page change, and the stored copy shown at creation on the next launch. It also covers
 * load-more on scroll, reload on pull-down, the read colour kept across launches, a banner tap
 * against a long press, retry after a failed load-more, and ArticleLoadCallback fed odd answers
 * directly. launch captures the fragment's list right after create, and the helpers count and
 * index articles past the single banner header row.
 */
package com.peldaro.fensinews.fragment;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;
import com.peldaro.fensinews.activity.MainActivity;
import com.peldaro.fensinews.activity.NewsDetailActivity;
import com.peldaro.fensinews.bean.ArticleList;
import com.peldaro.fensinews.view.pullrefreshview.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesFragmentTest {
	private static final String T101 = "城市地铁新线今日开通试运营", T102 = "本周末全市迎来降温降雨天气";
	private MainActivity main;
	private PullToRefreshListView pull;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/** Starts the main screen; returns how many articles it shows when created, before the looper runs. */
	private int launch() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
		main = c.get();
		// The list is taken straight after create(), before start and resume. That is what lets
		// articles() report what was on screen before any looper task ran.
		Field pages = MainActivity.class.getDeclaredField("pages"); // the pager adds its pages only once shown
		pages.setAccessible(true);
		pull = ((HeadlinesFragment) ((List<?>) pages.get(main)).get(0)).listView;
		list = pull.getRefreshableView();
		// On a first launch this is 0. Once a page has been loaded it is 5, as the first test
		// checks.
		int shown = articles();
		c.start().postCreate(null).resume().visible();
		return shown;
	}

	private void launchAndLoad() throws Exception {
		launch();
		TestSupport.pumpUntil(() -> articles() == 5);
	}

	private int articles() {
		// getCount includes the banner header, so the header is subtracted. A null adapter means
		// nothing has been set yet.
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount();
	}

	private HeadlinesFragment fragment() {
		// Relies on the item click listener being an ArticleClickListener, whose fragment field
		// gives access to nextUrl.
		return ((ArticleClickListener) list.getOnItemClickListener()).fragment;
	}

	private TextView title(int row) {
		// The child index counts the header, so title(1) is the first article's row. Only rows on
		// screen exist as children.
		return list.getChildAt(row).findViewById(R.id.tv_headlines_title);
	}

	private String item(int i) {
		// Position 0 is the banner, so item(0) is the first article.
		return ((ArticleList.ArticleListItem) list.getItemAtPosition(i + 1)).title;
	}

	private Intent opened() {
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void firstPageWithBannerThenCachedCopyFirst() throws Exception {
		assertEquals(0, launch());
		TestSupport.pumpUntil(() -> articles() == 5);
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(T101, ((TextView) list.getChildAt(0).findViewById(R.id.top_news_title)).getText());
		LinearLayout dots = list.findViewById(R.id.dots_ll);
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.dot_focus, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(T101, title(1).getText());
		assertEquals("主队主场三比一逆转取胜", item(4));
		// Advancing the main looper by four seconds moves the banner to its second page, T102, and
		// moves the focus to the second dot.
		ShadowLooper.idleMainLooper(4, SECONDS);
		assertEquals(T102, ((TextView) list.findViewById(R.id.top_news_title)).getText());
		assertEquals(R.drawable.dot_focus, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

		// A second launch in the same test shows five articles at creation, from the copy stored
		// by the first load. The banner is back on T101.
		assertEquals(5, launch());
		assertEquals(T101, ((TextView) list.findViewById(R.id.top_news_title)).getText());
		assertEquals(T101, item(0));
	}

	@Test
	public void scrollToEndAppendsNextPageAndPullDownReloadsPageOne() throws Exception {
		launchAndLoad();
		assertTrue(fragment().nextUrl.endsWith("/articlelist/page/2"));
		// Load-more appends page 2's three articles to the five already shown, giving 8.
		TestSupport.scrollToEnd(list);
		TestSupport.pumpUntil(() -> articles() == 8);
		assertEquals("老城区博物馆免费开放日预约开启", item(5));
		assertEquals("夏季饮食注意事项专家提醒", item(7));
		assertEquals("", fragment().nextUrl); // page 2 was the last

		// Pulling down reloads page 1, replacing the eight rows with five and pointing nextUrl at
		// page 2 again.
		TestSupport.pullDown(pull, list);
		TestSupport.pumpUntil(() -> articles() == 5);
		assertTrue(fragment().nextUrl.endsWith("/articlelist/page/2"));
	}

	@Test
	public void readArticleKeepsTheReadColourAcrossLaunches() throws Exception {
		launchAndLoad();
		int unread = main.getResources().getColor(R.color.news_item_no_read_textcolor);
		int read = main.getResources().getColor(R.color.news_item_has_read_textcolor);
		assertEquals(unread, title(1).getCurrentTextColor());
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Intent next = opened();
		assertEquals("101", next.getStringExtra("articleid"));
		assertEquals(T101, next.getStringExtra("title"));
		assertTrue(next.getStringExtra("url").contains("101"));
		ShadowLooper.idleMainLooper();
		assertEquals(read, title(1).getCurrentTextColor());
		assertEquals(unread, title(2).getCurrentTextColor());

		// A fresh launch still colours article 101 as read, so the read state outlives the
		// activity.
		launch();
		ShadowLooper.idleMainLooper();
		assertEquals(read, title(1).getCurrentTextColor());
		assertEquals(unread, title(2).getCurrentTextColor());
	}

	@Test
	public void bannerTapOpensItsArticleButALongPressDoesNot() throws Exception {
		launchAndLoad();
		// Four seconds put the banner on its second page, so the tap below must open article 102.
		ShadowLooper.idleMainLooper(4, SECONDS);
		View page = ((LinearLayout) list.findViewById(R.id.top_news_viewpager)).getChildAt(0);
		View.OnTouchListener listener = shadowOf(((android.view.ViewGroup) page).getChildAt(0)).getOnTouchListener();
		// A down, 600 ms of real time, then an up counts as a long press and opens nothing. An
		// immediate down and up opens the page's article.
		listener.onTouch(page, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		Thread.sleep(600); // the app reads the host's System.currentTimeMillis()
		listener.onTouch(page, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
		assertNull(shadowOf(main).getNextStartedActivity());
		listener.onTouch(page, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		listener.onTouch(page, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
		Intent next = opened();
		assertEquals("102", next.getStringExtra("articleid"));
		assertEquals(T102, next.getStringExtra("title"));
	}

	@Test
	public void failedLoadMoreCanBeTriedAgain() throws Exception {
		launchAndLoad();
		String next = fragment().nextUrl;
		fragment().nextUrl = "http://api.example/index.php/news/nosuchlist/page/2"; // the server answers 404
		TestSupport.scrollToEnd(list);
		// The 404 only raises the network toast. Restoring nextUrl and scrolling again loads page
		// 2, so a failure leaves load-more usable.
		TestSupport.pumpUntil(() -> "请检查你的网络".equals(ShadowToast.getTextOfLatestToast()));
		fragment().nextUrl = next;
		TestSupport.scrollToEnd(list);
		TestSupport.pumpUntil(() -> articles() == 8);
	}

	@Test
	public void shortImageAddressShowsTheRowWithoutAThumbnail() throws Exception {
		launchAndLoad();
		// With true, the callback replaces the list, so the five rows become the one parsed here.
		// Its image address is short, yet getView still builds the row.
		new ArticleLoadCallback(fragment(), true).onSuccess("{\"ret\":1,\"retinfo\":{\"data\":{\"list\":[{\"articleid\":"
				+ "\"109\",\"title\":\"短地址\",\"digest\":\"\",\"image\":\"http://api.example/a.png\",\"spitNum\":\"0\"}]},"
				+ "\"page\":{\"nowpage\":\"1\",\"pages\":\"1\"}}}");
		assertEquals(1, articles());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("短地址", ((TextView) row.findViewById(R.id.tv_headlines_title)).getText());
	}

	@Test
	public void badAnswerKeepsTheShownList() throws Exception {
		launchAndLoad();
		TestSupport.scrollToEnd(list);
		TestSupport.pumpUntil(() -> articles() == 8);
		TestSupport.pullDown(pull, list);
		// An answer that is not JSON raises a toast and ends the pull. An answer with ret 0,
		// passed with false, then leaves all eight articles and their order untouched.
		new ArticleLoadCallback(fragment(), true).onSuccess("<html>502</html>");
		assertEquals("网络数据异常", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, pull.getChildAt(0).getVisibility()); // the pull has ended
		new ArticleLoadCallback(fragment(), false).onSuccess("{\"ret\":0,\"retinfo\":{\"errormsg\":\"busy\"}}");
		assertEquals(8, articles());
		assertEquals(T101, item(0));
	}
}
