/*
 * Drives the hot-picture viewer, given four images, four captions and a spit count, against the
 * stub server. It covers flips, spit paging, posting, dragging, praise, report, delete, voice
 * recording, play-all, sharing and swipe-to-close. setUp resets static state and the screen size
 * before building the activity, and deletePosted removes the spits a test left behind. Helpers
 * space touches 20 ms apart, wait for toasts, and read either the spit views in the pager or a
 * spit's record on the server.
 */
package com.peldaro.fensinews.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;
import com.peldaro.fensinews.bean.SpitlistBean;
import com.peldaro.fensinews.view.SpititemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotPicReviseAcitvityTest.RealFlipper.class)
public class HotPicReviseAcitvityTest {
	/** The host's ViewFlipper as Android's: Robolectric's own shadow flips without animations or wrap-around. */
	@Implements(android.widget.ViewAnimator.class)
	public static class RealFlipper extends ShadowViewGroup {
	}

	private HotPicReviseAcitvity a;
	/**
	 * Ids of spits a test posted and did not delete; after each test, deletePosted asks the server
	 * to remove them.
	 */
	private final List<String> posted = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
		// playing is static, so without this reset one test's play-all state would carry into the
		// next.
		HotPicReviseAcitvity.playing = false;
		DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		// The shared setup leaves GobalValues' screen size alone, so it is filled here from the
		// host's display metrics.
		GobalValues.screenWidth = dm.widthPixels;
		GobalValues.screenHeight = dm.heightPixels;
		String u = "http://api.example/uploads/picture/201408/thumbnail_640x500_";
		// The counter runs over the four pictures given here, and the spit count is 6.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), HotPicReviseAcitvity.class)
				.putExtra("picurl", new String[] {u + "blue.png", u + "green.png", u + "orange.png", u + "teal.png"})
				.putStringArrayListExtra("statelist",
						new ArrayList<>(Arrays.asList("春：新绿初绽", "夏：骤雨初歇", "秋：层林尽染", "冬：银装素裹")))
				.putExtra("title", "城市天际线四季").putExtra("articleid", "204").putExtra("num", 4)
				.putExtra("spitnum", "6");
		a = Robolectric.buildActivity(HotPicReviseAcitvity.class, i).setup().get();
	}

	@After
	public void deletePosted() throws Exception {
		for (String id : posted) {
			new URL("http://api.example/index.php/News/clientdel/spitid/" + id + "/articleid/204").openStream().close();
		}
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
	}

	private long time = SystemClock.uptimeMillis();

	/** A touch 20 ms after the previous one, so that a fling has its speed. */
	private boolean touch(View v, int action, float x, float y) {
		// Adding 20 ms to each touch gives moves a speed: a fling from 300 to 100 moves 100 px per
		// 20 ms step, which is 5000 px/s.
		time += 20;
		return v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	private static void toast(String s) throws Exception {
		TestSupport.pumpUntil(() -> s.equals(ShadowToast.getTextOfLatestToast()));
	}

	private void fling(float from, float to) {
		View p = a.pagerView;
		touch(p, MotionEvent.ACTION_DOWN, from, 100);
		touch(p, MotionEvent.ACTION_MOVE, (from + to) / 2, 100);
		touch(p, MotionEvent.ACTION_UP, to, 100);
		// One idle second lets the flip and any work it posted finish before the test reads the
		// screen.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private List<SpititemView> spits() {
		List<SpititemView> l = new ArrayList<>();
		// Only SpititemView children are collected, so the pager's pictures are not counted as
		// spits.
		for (int i = 0; i < a.pagerView.getChildCount(); i++) {
			if (a.pagerView.getChildAt(i) instanceof SpititemView) {
				l.add((SpititemView) a.pagerView.getChildAt(i));
			}
		}
		return l;
	}

	/**
	 * Returns the spit with this id from page 1 of one image's list, or null once it is gone.
	 * imgpage matches the image number the tests use, such as 4 after wrapping back from image 1
	 * and 2 after one forward flip.
	 */
	private static SpitlistBean.SpitData onServer(int imgpage, String spitid) throws Exception {
		try (InputStream in = new URL("http://api.example/index.php/News/spitlist/articleid/204/page/1/imgpage/"
				+ imgpage).openStream()) {
			SpitlistBean b = new Gson().fromJson(new String(in.readAllBytes(), "UTF-8"), SpitlistBean.class);
			return b.retinfo.data.stream().filter(d -> d.spitid.equals(spitid)).findFirst().orElse(null);
		}
	}

	private Button popupButton() {
		// The newest popup's button, which reads report, delete or the drag hint depending on the
		// spit and the user.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn);
	}

	@Test
	public void flipsMoveCaptionAndCounterWrappingAtTheEnds() {
		assertEquals("1/4", text(R.id.tv_num));
		assertEquals("春：新绿初绽", text(R.id.tv_content));
		// A 200 px leftward fling moves to the next image, and a 5 px move does not flip. Two
		// rightward flings from image 2 wrap through image 1 to image 4.
		fling(300, 100);
		assertEquals("2/4", text(R.id.tv_num));
		assertEquals("夏：骤雨初歇", text(R.id.tv_content));
		fling(100, 95);
		assertEquals("2/4", text(R.id.tv_num));
		fling(100, 300);
		fling(100, 300);
		assertEquals("4/4", text(R.id.tv_num));
		assertEquals("冬：银装素裹", text(R.id.tv_content));
	}

	@Test
	public void spitsShowHideAndPageThroughPerImage() throws Exception {
		// Turning spits on loads the first image's five spits and shows the comment bar.
		click(R.id.ib_spit_status);
		TestSupport.pumpUntil(() -> spits().size() == 5);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_comment_bar).getVisibility());
		SpititemView first = spits().get(0);
		assertEquals("春天最好看", first.tv_content.getText().toString());
		assertEquals(20f, first.getX(), 0.5f);
		assertEquals(30f, first.getY(), 0.5f);
		// On the first page, "before" answers at once with a toast. With six spits the second page
		// holds only the sixth, and "after" on it answers with its own toast.
		click(R.id.iv_brfore);
		assertEquals("前面没有更多了", ShadowToast.getTextOfLatestToast());
		click(R.id.iv_after);
		TestSupport.pumpUntil(() -> spits().size() > 0 && !spits().contains(first));
		assertEquals("第六条吐槽", spits().get(0).tv_content.getText().toString());
		click(R.id.iv_after);
		assertEquals("后面没有更多了", ShadowToast.getTextOfLatestToast());
		// Going back shows the five again without waiting for the server.
		click(R.id.iv_brfore);
		assertEquals(5, spits().size());
		click(R.id.ib_spit_status);
		assertEquals(0, spits().size());
		assertEquals(View.GONE, a.findViewById(R.id.rl_comment_bar).getVisibility());
		click(R.id.ib_spit_status);
		fling(300, 100);
		// the second image's spits, each once
		TestSupport.pumpUntil(() -> spits().size() > 0);
		// Half a second more after the first spits appear lets any repeated load land, so the
		// distinct-id check can catch a spit shown twice.
		long settled = System.nanoTime() + 500_000_000L;
		TestSupport.pumpUntil(() -> System.nanoTime() > settled);
		assertEquals(spits().size(), spits().stream().map(s -> s.spitId).distinct().count());
		// The third image has no spits, so a toast appears, no spit views remain and the comment
		// bar hides.
		fling(300, 100);
		toast("当前没有吐槽");
		assertEquals(0, spits().size());
		assertEquals(View.GONE, a.findViewById(R.id.rl_comment_bar).getVisibility());
	}

	@Test
	public void seedSpitsAskForLoginThenReport() throws Exception {
		click(R.id.ib_spit_status);
		TestSupport.pumpUntil(() -> spits().size() == 5);
		SpititemView other = spits().get(0);
		other.tv_num.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.ll.performLongClick());
		assertEquals("举报", popupButton().getText().toString());
		popupButton().performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		GobalValues.uid = "1001";
		GobalValues.username = "newsreader1";
		other.ll.performLongClick();
		popupButton().performClick();
		toast("举报成功");
		spits().get(1).ll.performLongClick();
		assertEquals("删除", popupButton().getText().toString());
	}

	@Test
	public void textSpitPostsDragsTakesOnePraiseAndDeletes() throws Exception {
		assertFalse(a.sendButton.isEnabled());
		a.commentInput.setText("拍得真好");
		assertTrue(a.sendButton.isEnabled());
		shadowOf(a).setCurrentFocus(a.commentInput);
		click(R.id.btn_send);
		// With no user set, sending opens LoginActivity instead of posting.
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		GobalValues.uid = "1001";
		GobalValues.username = "newsreader1";
		// Flinging right from image 1 wraps to image 4, so the spit is posted there and is read
		// back with onServer(4, ...).
		fling(100, 300);
		click(R.id.btn_send);
		TestSupport.pumpUntil(() -> spits().size() == 1);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", a.commentInput.getText().toString());
		SpititemView s = spits().get(0);
		assertEquals("拍得真好", s.tv_content.getText().toString());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("主人快移动我到吐槽点哦！", popupButton().getText().toString());

		touch(s.ll, MotionEvent.ACTION_MOVE, 160, 150 + GobalValues.statusBarHeight);
		// The drag centres the spit on the finger: at x 160 its left edge sits at 160 minus half
		// its width.
		assertEquals(160 - s.ll.getWidth() / 2, s.getX(), 0.5f);
		assertEquals(90 - s.ll.getHeight() / 2, s.getY(), 0.5f);
		touch(s.ll, MotionEvent.ACTION_UP, 160, 150 + GobalValues.statusBarHeight);
		// Waits until the server's centx equals the view's x truncated to an int. The supplier
		// cannot throw checked exceptions, so they are rethrown unchecked.
		TestSupport.pumpUntil(() -> {
			try {
				return ("" + (int) s.getX()).equals(onServer(4, s.spitId).centx);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals("" + (int) s.getY(), onServer(4, s.spitId).centy);

		s.tv_num.performClick();
		TestSupport.pumpUntil(() -> s.tv_num.getText().toString().equals("1"));
		// A second praise from the same user is refused, and the count stays at 1.
		s.tv_num.performClick();
		toast("已经点过赞了");
		assertEquals("1", s.tv_num.getText().toString());

		// The poster's own spit offers delete; afterwards it is gone from both view and server, so
		// it is not added to posted.
		s.ll.performLongClick();
		assertEquals("删除", popupButton().getText().toString());
		popupButton().performClick();
		toast("删除成功");
		assertEquals(0, spits().size());
		assertNull(onServer(4, s.spitId));
	}

	@Test
	public void voiceSpitNeedsMoreThanTwoSecondsAndHidesWithTheOthers() throws Exception {
		GobalValues.uid = "1001";
		GobalValues.username = "newsreader1";
		fling(300, 100);
		click(R.id.ib_spit_status);
		TestSupport.pumpUntil(() -> spits().size() > 0);
		int n = spits().size();
		click(R.id.ib_detail_voice);
		assertEquals(View.VISIBLE, a.voiceSendButton.getVisibility());
		assertEquals(View.GONE, a.commentInput.getVisibility());
		// Pressing changes the button's text. Held for 500 ms, the recording is refused as too
		// short and adds no spit.
		touch(a.voiceSendButton, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals("松开结束", a.voiceSendButton.getText().toString());
		Thread.sleep(500);
		touch(a.voiceSendButton, MotionEvent.ACTION_UP, 10, 10);
		assertEquals("录音时间过短", ShadowToast.getTextOfLatestToast());
		assertEquals(n, spits().size());
		Thread.sleep(300); // a finger lifts and presses again
		touch(a.voiceSendButton, MotionEvent.ACTION_DOWN, 10, 10);
		// A 2.6 s hold posts a voice spit whose length shows as 2 on both the view and the server.
		Thread.sleep(2600);
		touch(a.voiceSendButton, MotionEvent.ACTION_UP, 10, 10);
		TestSupport.pumpUntil(() -> spits().size() == n + 1);
		SpititemView s = spits().get(n);
		posted.add(s.spitId);
		assertEquals(View.VISIBLE, s.btn.getVisibility());
		assertEquals("2", s.tv_content.getText().toString());
		assertEquals("2", onServer(2, s.spitId).audiolength);
		assertNotNull(onServer(2, s.spitId).audiourl);
		click(R.id.ib_spit_status);
		assertEquals(0, spits().size());
	}

	@Test
	public void playAllPlaysThePagesVoiceSpitsAndStops() throws Exception {
		click(R.id.ib_spit_status);
		TestSupport.pumpUntil(() -> spits().size() == 5);
		// Play-all toggles the static playing flag and swaps the button background between stop
		// and play.
		click(R.id.ib_play);
		assertTrue(HotPicReviseAcitvity.playing);
		assertEquals(R.drawable.spit_stop, shadowOf(a.playButton.getBackground()).getCreatedFromResId());
		click(R.id.ib_play);
		assertFalse(HotPicReviseAcitvity.playing);
		assertEquals(R.drawable.spit_play, shadowOf(a.playButton.getBackground()).getCreatedFromResId());
		// a text spit posted here is passed over
		GobalValues.uid = "1001";
		GobalValues.username = "newsreader1";
		a.commentInput.setText("只有文字");
		shadowOf(a).setCurrentFocus(a.commentInput);
		click(R.id.btn_send);
		TestSupport.pumpUntil(() -> spits().size() == 6);
		posted.add(spits().get(5).spitId);
		click(R.id.ib_play);
		// With setUp's 3000 ms media info for every clip, four idle seconds are enough for
		// play-all to end, pass over the text spit and reset its button.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertFalse(HotPicReviseAcitvity.playing);
		assertEquals(R.drawable.spit_play, shadowOf(a.playButton.getBackground()).getCreatedFromResId());
		click(R.id.iv_after);
		TestSupport.pumpUntil(() -> spits().size() > 0 && spits().get(0).tv_content.getText().toString().equals("第六条吐槽"));
		click(R.id.ib_play);
		// The second page has no voice spits, so play-all only shows a toast.
		assertEquals("该页没有语音吐槽", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersThePlatforms() {
		click(R.id.ib_detail_share);
		android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("城市天际线四季", shadowOf(d).getTitle().toString());
		shadowOf(d).clickOnItem(0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void swipeClosesOnlyRightwardOver120AndMoreAcrossThanDown() {
		View v = a.findViewById(R.id.slv_hotpic_content);
		// Each entry is {downX, downY, upX, upY}. Moving exactly 120 right does not close, 150
		// right with 160 down does not, 180 left does not, and 121 right with 120 down does.
		float[][] swipes = {{10, 0, 130, 0}, {10, 0, 160, 160}, {200, 0, 20, 0}, {10, 0, 131, 120}};
		float y = a.pagerView.getHeight() + 10; // below the pictures, which take their own touches
		for (float[] s : swipes) {
			// isFinishing is checked before every swipe, so any close before the last swipe fails
			// the test.
			assertFalse(a.isFinishing());
			touch(v, MotionEvent.ACTION_DOWN, s[0], y + s[1]);
			touch(v, MotionEvent.ACTION_UP, s[2], y + s[3]);
		}
		assertTrue(a.isFinishing());
	}
}
