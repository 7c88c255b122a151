/*
 * Tests the article screen against a live spit server. open builds the screen from intent extras,
 * and the helpers read the server's spit lists directly over HTTP to compare with what the screen
 * shows. Spits appear as ShowCommentView bubbles added as children of the WebView, so most waits
 * poll its child count through TestSupport.pumpUntil. Every spit sent through send is recorded in
 * posted and deleted from the server after the test, so article 101 keeps the spits the other
 * tests count on. The screen-size globals match the configured 480 by 800 qualifiers, and the
 * expected bubble positions are scaled from them.
 */
package com.peldaro.fensinews.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;
import com.peldaro.fensinews.bean.SpitlistBean;
import com.peldaro.fensinews.view.ShowCommentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** The article screen, its sharing and the spits on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class NewsDetailActivityTest {
	/**
	 * Base of the news API; endpoint names and path-style key/value parameters are appended to it.
	 */
	static final String API = "http://api.example/index.php/News/";
	ActivityController<NewsDetailActivity> c;
	NewsDetailActivity a;
	WebView web;
	/**
	 * Ids of spits created through send, collected for deletePosted to remove from the server
	 * after each test.
	 */
	final List<String> posted = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
		// as MainActivity sets them at start
		GobalValues.screenWidth = 480;
		// The expected x positions below are derived from this 480 px width.
		GobalValues.screenHeight = 800;
		GobalValues.statusBarHeight = 0;
	}

	@After
	public void deletePosted() throws Exception {
		// Each id is deleted under article 101, the article every sending test opens.
		for (String id : posted) {
			get(API + "clientdel/spitid/" + id + "/articleid/101");
		}
	}

	/**
	 * Robolectric's WebView loads nothing, so when finished is true, page completion is simulated
	 * by calling the client's onPageFinished with the last loaded URL.
	 */
	private void open(String id, String height, boolean finished) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
				.putExtra("url", "http://api.example/html/article/" + id + ".html").putExtra("spitNum", "7")
				.putExtra("title", "城市地铁新线今日开通试运营").putExtra("articleid", id)
				.putExtra("iphoneclientheight", height);
		// a phone opened by touch
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// Calling open again replaces c, a and web with a new screen, as the single-page test does
		// for its second article.
		c = Robolectric.buildActivity(NewsDetailActivity.class, i).setup();
		a = c.get();
		web = a.findViewById(R.id.wv_news_detail);
		if (finished) {
			shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		}
	}

	private static String get(String url) throws Exception {
		try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// response body as one token.
			return s.useDelimiter("\\A").next();
		}
	}

	private static SpitlistBean spits(int page) throws Exception {
		// Pages are numbered from 1, which is where serverSpit starts.
		return new Gson().fromJson(get(API + "spitlist/articleid/101/page/" + page), SpitlistBean.class);
	}

	/** The server's record of a spit of article 101, or null. */
	private static SpitlistBean.SpitData serverSpit(String id) throws Exception {
		// Walks pages from 1 and stops at a ret other than 1 or an empty page. A spit on page 3
		// costs three requests, while a missing spit costs one request more than there are pages.
		for (int p = 1;; p++) {
			SpitlistBean b = spits(p);
			if (b.ret != 1 || b.retinfo.data.isEmpty()) {
				return null;
			}
			for (SpitlistBean.SpitData d : b.retinfo.data) {
				if (d.spitid.equals(id)) {
					return d;
				}
			}
		}
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private int res(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	private void click(int id) {
		// Activity.getCurrentFocus() as Android answers it, the window's focused view; Robolectric keeps its own
		shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus());
		a.findViewById(id).performClick();
	}

	private void touch(View v, int action, float x, float y) {
		// Down and event times are both 0, so only the action and coordinates differ between
		// events; durations such as the voice hold come from real sleeps between calls.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void showSpits() throws Exception {
		click(R.id.ll_comment_visible);
		// Five bubbles is the size of article 101's first page as the tests below expect it.
		TestSupport.pumpUntil(() -> web.getChildCount() >= 5);
	}

	/** Clicks a paging arrow and waits for the other page. */
	private void turn(View arrow) throws Exception {
		// Keeps the first bubble's id so the wait ends only once the page's content has been
		// replaced. The child-count guard stops bubble(0) from being read as null while the
		// children are swapped.
		String first = bubble(0).spitid;
		arrow.performClick();
		TestSupport.pumpUntil(() -> web.getChildCount() > 0 && !bubble(0).spitid.equals(first));
	}

	private ShowCommentView bubble(int i) {
		return (ShowCommentView) web.getChildAt(i);
	}

	private ShowCommentView type(String content) throws Exception {
		// Leaves voice mode first when the hold button is showing, so the text field is the input
		// in use.
		if (voiceMode()) {
			click(R.id.ib_detail_voice);
		}
		TextView input = a.findViewById(R.id.et_detail_comment);
		input.requestFocus(); // as the user's tap does
		input.setText(content);
		return send();
	}

	/** Sends (text or voice) and waits for the new bubble. */
	private ShowCommentView send(Runnable action) throws Exception {
		// n is taken before the action, so the new bubble is the one appended at index n. Its id
		// is stored for cleanup before it is returned.
		int n = web.getChildCount();
		action.run();
		TestSupport.pumpUntil(() -> web.getChildCount() > n);
		posted.add(bubble(n).spitid);
		return bubble(n);
	}

	/** Holds the voice button for 2.6 s, long enough to be sent. */
	private ShowCommentView record() throws Exception {
		if (!voiceMode()) {
			click(R.id.ib_detail_voice);
		}
		View hold = a.findViewById(R.id.btn_audio);
		return send(() -> {
			touch(hold, MotionEvent.ACTION_DOWN, 10, 10);
			try {
				// 2.6 s of real time is long enough for the recording to be accepted, while the 1
				// s hold in the voice test is refused as too short.
				Thread.sleep(2600);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			touch(hold, MotionEvent.ACTION_UP, 10, 10);
		});
	}

	private boolean voiceMode() {
		// Voice mode is read from the hold button's visibility, the state the voice toggle
		// switches.
		return a.findViewById(R.id.btn_audio).getVisibility() == View.VISIBLE;
	}

	private ShowCommentView send() throws Exception {
		return send(() -> click(R.id.tv_send_spit));
	}

	private int count() throws Exception {
		// Takes the total from the first record of page 1. With no spits, get(0) would throw, so
		// this is used only on article 101.
		return Integer.parseInt(spits(1).retinfo.data.get(0).spitNum);
	}

	private void assertStarted(Class<?> c) {
		assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void articlePageLoadsWithSpitCountAndBackCloses() {
		open("101", "1400", false);
		// The screen loads the article URL with a download query appended.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("101.html?download=1"));
		assertEquals("吐槽(7)", text(a.getWindow().getDecorView(), R.id.tv_detail_comments));
		assertEquals(View.VISIBLE, a.findViewById(R.id.loading_view).getVisibility());
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, a.findViewById(R.id.loading_view).getVisibility());

		// While the WebView can go back, the back key steps back in the page history and the
		// activity stays open; the back button closes it regardless.
		shadowOf(web).setCanGoBack(true);
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(a.isFinishing());
		click(R.id.ib_detail_goback);
		assertTrue(a.isFinishing());
		// nothing was played; a device refuses stop() then
		shadowOf(a.audioPlayer.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		c.pause().stop().destroy();
		// Destroying the screen releases the player and clears the field.
		assertNull(a.audioPlayer.player);
	}

	@Test
	public void swipeRightClosesOnlyPastTheThresholds() {
		open("101", "1400", true);
		// dx, dy of swipes that must not close: short, leftward, as vertical as horizontal
		int[][] kept = { { 120, 0 }, { -200, 0 }, { 150, 150 }, { 130, -140 } };
		for (int[] s : kept) {
			touch(web, MotionEvent.ACTION_DOWN, 100, 300);
			touch(web, MotionEvent.ACTION_UP, 100 + s[0], 300 + s[1]);
			assertFalse(s[0] + "," + s[1], a.isFinishing());
		}
		// The closing swipe is dx 121 and dy -120. The kept swipes show the rule: dx must exceed
		// 120 and must exceed the size of dy (130 against -140 and 150 against 150 both fail).
		touch(web, MotionEvent.ACTION_DOWN, 100, 300);
		touch(web, MotionEvent.ACTION_UP, 221, 180);
		assertTrue(a.isFinishing());
	}

	@Test
	public void spitsShowFromTheServersPositionsHideAndPage() throws Exception {
		// User 1001 owns spits 5002 and 5005 in the server's data.
		GobalValues.uid = "1001";
		open("101", "1400", true);
		showSpits();
		assertEquals(5, web.getChildCount());
		assertEquals("隐藏吐槽", text(a.getWindow().getDecorView(), R.id.tv_detail_comment_visable));
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_comment_bar).getVisibility());
		assertEquals("终于等到开通了！", text(bubble(0), R.id.tv_spit_content));
		// centx 30 on the 320-wide reference is x 45 on a 480 px screen
		assertEquals(45, ((AbsoluteLayout.LayoutParams) bubble(0).getLayoutParams()).x);
		ImageView before = a.findViewById(R.id.ll_brfore), after = a.findViewById(R.id.ll_after);
		// On the first page, the previous arrow is disabled and shows no_before, while the next
		// arrow is enabled because more pages exist.
		assertFalse(before.isEnabled());
		assertEquals(R.drawable.no_before, res(before.getDrawable()));
		assertTrue(after.isEnabled());
		assertEquals(R.drawable.after_comment, res(after.getDrawable()));

		// hiding keeps the user's own spits (5002, 5005); showing again adds the others once
		click(R.id.ll_comment_visible);
		assertEquals("显示吐槽", text(a.getWindow().getDecorView(), R.id.tv_detail_comment_visable));
		assertEquals(View.GONE, a.findViewById(R.id.rl_comment_bar).getVisibility());
		assertEquals(2, web.getChildCount());
		// Only the user's own two bubbles stay, and bubble(1) is checked to belong to uid 1001.
		assertEquals("1001", bubble(1).uId);
		showSpits();
		assertEquals(5, web.getChildCount());

		// Pages forward until the next arrow disables on the last page. Each turn waits for new
		// content, so the loop ends only if paging really advances.
		while (after.isEnabled()) {
			turn(after);
		}
		assertEquals(R.drawable.no_after, res(after.getDrawable()));
		assertTrue(before.isEnabled());
		assertEquals(R.drawable.before_comment, res(before.getDrawable()));
		turn(before);
		assertTrue(after.isEnabled());
	}

	@Test
	public void singlePageAndNoSpitsKeepTheArrowsOffOrCloseTheBar() throws Exception {
		// Article 103 is expected to hold a single spit and 104 none, so neither arrow is enabled
		// for 103, and showing 104's spits toasts and closes the bar again.
		open("103", "1000", true);
		click(R.id.ll_comment_visible);
		TestSupport.pumpUntil(() -> web.getChildCount() == 1);
		assertFalse(a.findViewById(R.id.ll_brfore).isEnabled());
		assertFalse(a.findViewById(R.id.ll_after).isEnabled());

		open("104", "1100", true);
		click(R.id.ll_comment_visible);
		TestSupport.pumpUntil(() -> "当前没有吐槽".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, a.findViewById(R.id.rl_comment_bar).getVisibility());
		assertEquals("显示吐槽", text(a.getWindow().getDecorView(), R.id.tv_detail_comment_visable));
	}

	@Test
	public void textSpitNeedsLoginShowsCanBeDraggedAndItsPositionIsSent() throws Exception {
		open("101", "1400", true);
		((TextView) a.findViewById(R.id.et_detail_comment)).setText("早高峰也不挤");
		// With no uid set yet, sending opens the login screen instead of posting.
		click(R.id.tv_send_spit);
		assertStarted(LoginActivity.class);

		GobalValues.uid = "1001";
		// The count is read from the server before sending, so the expected label is that total
		// plus one.
		int n = count();
		ShadowChoreographer.setPaused(true); // frames come only as the clock moves: the entry animation takes its 2 s
		ShowCommentView b = send();
		assertEquals("早高峰也不挤", text(b, R.id.tv_spit_content));
		assertEquals("吐槽(" + (n + 1) + ")", text(a.getWindow().getDecorView(), R.id.tv_detail_comments));
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(a.getWindow().getDecorView(), R.id.et_detail_comment));

		// a drag during the entry animation, before any menu has been shown
		assertNull(a.popupWindow);
		touch(b, MotionEvent.ACTION_DOWN, 100, 100);
		touch(b, MotionEvent.ACTION_MOVE, 100, 200);
		ShadowChoreographer.setPaused(false);
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS); // the entry animation
		assertNotNull(a.popupWindow);
		// Dragging to this x leaves the bubble's left edge at 240, so the move handler centres the
		// bubble under the touch. For example, a 100 px wide bubble dragged to x 290 lands with
		// its left at 240.
		int x = 240 + b.getWidth() / 2;
		touch(b, MotionEvent.ACTION_DOWN, 100, 100);
		touch(b, MotionEvent.ACTION_MOVE, x, 200);
		// Dragging hides the long-press menu.
		assertFalse(a.popupWindow.isShowing());
		assertEquals(240, ((AbsoluteLayout.LayoutParams) b.getLayoutParams()).x);
		// Runs pending main-looper work before lifting the finger, so the up handler sees the
		// moved layout.
		ShadowLooper.idleMainLooper();
		touch(b, MotionEvent.ACTION_UP, x, 200);
		// left 240 of 480 px is the middle of the 320-wide reference
		TestSupport.pumpUntil(() -> {
			try {
				return "160".equals(serverSpit(b.spitid).centx);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@Test
	public void emptyTextCannotBeSentAndTheServersRefusalIsShown() throws Exception {
		GobalValues.uid = "1001";
		open("101", "1400", true);
		View sendButton = a.findViewById(R.id.tv_send_spit);
		TextView input = a.findViewById(R.id.et_detail_comment);
		input.setText("x");
		// The send button is enabled only while the field holds some text.
		assertTrue(sendButton.isEnabled());
		input.setText("");
		assertFalse(sendButton.isEnabled());

		// Spaces count as text and enable the button, but the server refuses them; its message is
		// toasted and no bubble is added.
		input.setText("   ");
		click(R.id.tv_send_spit);
		TestSupport.pumpUntil(() -> "content empty".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, web.getChildCount());
	}

	@Test
	public void voiceSpitIsRecordedWhileHeldAndRefusedWhenTooShort() throws Exception {
		GobalValues.uid = "1001";
		open("101", "1400", true);
		click(R.id.ib_detail_voice);
		View hold = a.findViewById(R.id.btn_audio);
		assertEquals(View.VISIBLE, hold.getVisibility());

		touch(hold, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(View.VISIBLE, a.findViewById(R.id.audio_view).getVisibility());
		assertEquals("松开  结束", ((TextView) hold).getText().toString());
		Thread.sleep(1000);
		touch(hold, MotionEvent.ACTION_UP, 10, 10);
		// A 1 s hold is below the minimum, so it gives a toast and no upload; idling the looper
		// shows that no late bubble appears.
		assertEquals("录音时间过短", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.findViewById(R.id.audio_view).getVisibility());
		ShadowLooper.idleMainLooper();
		assertEquals(0, web.getChildCount());

		int n = count();
		ShowCommentView b = record();
		assertEquals(View.VISIBLE, b.findViewById(R.id.ib_spit_audio).getVisibility());
		// the seconds counted while held, as the server keeps them
		assertEquals(serverSpit(b.spitid).audiolength, text(b, R.id.tv_spit_content));
		assertEquals("吐槽(" + (n + 1) + ")", text(a.getWindow().getDecorView(), R.id.tv_detail_comments));
		// The recorded WAV file must be longer than its 44-byte header, so it must contain audio
		// data.
		assertTrue(new File("/sdcard/newsapp/Record/" + com.buihha.audiorecorder.AudioRecorder.getFileName()).length() > 44);
		assertTrue(serverSpit(b.spitid).audiourl.endsWith(".wav"));
	}

	@Test
	public void praiseNeedsLoginAndCountsOncePerUser() throws Exception {
		open("101", "1400", true);
		showSpits();
		View praise = bubble(0).findViewById(R.id.iv_spit_praise);
		praise.performClick();
		assertStarted(LoginActivity.class);

		// Registering a new, unique user (nanoTime makes the name unique) gives someone who has
		// not praised yet. The next click relies on registration leaving that user logged in.
		RegisteActivity register = Robolectric.buildActivity(RegisteActivity.class).setup().get();
		AccountTest.submit(register, R.id.bt_registe_registe, AccountTest.REG, "np" + System.nanoTime(), null,
				"password123", "password123");
		// Read after logging in, so the expected plus one comes from this user's single praise.
		int before = Integer.parseInt(text(bubble(0), R.id.tv_praise_count));
		praise.performClick();
		TestSupport.pumpUntil(() -> text(bubble(0), R.id.tv_praise_count).equals("" + (before + 1)));
		// A second praise by the same user is refused with a toast, and the count stays at before
		// + 1.
		praise.performClick();
		TestSupport.pumpUntil(() -> "已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("" + (before + 1), text(bubble(0), R.id.tv_praise_count));
	}

	@Test
	public void longPressDeletesOwnSpitAndReportsAnothers() throws Exception {
		GobalValues.uid = "1001";
		open("101", "1400", true);
		showSpits();
		bubble(0).performLongClick(); // spit 5001 of user 1002
		TextView button = (TextView) a.popupWindow.getContentView().findViewById(R.id.btn);
		assertEquals("举报", button.getText().toString());
		button.performClick();
		TestSupport.pumpUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
		// Reporting closes the menu popup.
		assertFalse(a.popupWindow.isShowing());

		ShowCommentView mine = type("这条马上删");
		mine.performLongClick();
		button = (TextView) a.popupWindow.getContentView().findViewById(R.id.btn);
		assertEquals("删除", button.getText().toString());
		button.performClick();
		// Deleting removes the bubble from the WebView, and the server then no longer lists the
		// spit.
		TestSupport.pumpUntil(() -> mine.getParent() == null);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(serverSpit(mine.spitid));
	}

	@Test
	public void voiceSpitsPlayOneOrAllInTurnWithProgress() throws Exception {
		GobalValues.uid = "1001";
		open("101", "1400", true);
		showSpits(); // text, text, 5003 (3 s), text, text
		ShowCommentView voice = bubble(2);
		voice.findViewById(R.id.ib_spit_audio).performClick();
		assertTrue(a.audioPlayer.player.isPlaying());
		// Playing one voice spit loads that bubble's own audio URL into the player.
		assertEquals(toDataSource(voice.spitData.audiourl), shadowOf(a.audioPlayer.player).getDataSource());
		// one's own voice spit plays its own clip, also after a text spit was posted
		ShowCommentView mine = record();
		type("听听看");
		mine.findViewById(R.id.ib_spit_audio).performClick();
		assertEquals(toDataSource(mine.spitData.audiourl), shadowOf(a.audioPlayer.player).getDataSource());

		View play = a.findViewById(R.id.ib_play);
		play.performClick();
		// Play-all switches the button to the stop drawable while it runs.
		assertEquals(R.drawable.stop_spit, res(play.getBackground()));
		// Gives the screen's progress updates real time to run before the progress bar is read.
		Thread.sleep(500);
		assertEquals(30, ((android.widget.ProgressBar) a.findViewById(R.id.progress)).getMax());
		assertTrue(((android.widget.ProgressBar) a.findViewById(R.id.progress)).getProgress() > 0);
		List<DataSource> played = new ArrayList<>();
		// The shadow player never completes by itself, so completion is fired by hand. Each pass
		// records the current clip and then ends it, and the loop stops once the button returns to
		// play, with at most 5 passes.
		for (int i = 0; i < 5 && res(play.getBackground()) == R.drawable.stop_spit; i++) {
			played.add(shadowOf(a.audioPlayer.player).getDataSource());
			shadowOf(a.audioPlayer.player).invokeCompletionListener();
		}
		// the text spits are passed over
		assertEquals(Arrays.asList(toDataSource(voice.spitData.audiourl), toDataSource(mine.spitData.audiourl)), played);
		assertEquals(R.drawable.play_spit, res(play.getBackground()));

		// Starting and at once stopping play-all releases the player and restores the play
		// drawable.
		play.performClick();
		play.performClick();
		assertNull(a.audioPlayer.player);
		assertEquals(R.drawable.play_spit, res(play.getBackground()));
	}

	@Test
	public void shareListsPlatformsAfterThePageHasLoaded() {
		open("101", "1400", false);
		click(R.id.ib_detail_share);
		// Before the page has finished loading, sharing shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		click(R.id.ib_detail_share);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// More than one entry means several platforms are offered, not a single fallback.
		assertTrue(dialog.getListView().getCount() > 1);
		// Choosing the first platform reports success through a toast.
		shadowOf(dialog).clickOnItem(0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
