/*
 * Checks the main screen's bottom bar and its back-key handling. The five arrays are parallel by
 * tab position, so entry i of each belongs to the same tab, and assertSelected checks the pager
 * page, every icon's drawable and every label's colour against them together. The back test needs
 * two presses more than two seconds apart, each giving the exit toast. It then makes a quick third
 * press, which makes the activity call System.exit; a temporary security manager turns that call
 * into an exception.
 */
package com.peldaro.fensinews.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;
import com.peldaro.fensinews.view.CustomViewpager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final int[] TABS = {R.id.rl_headlines, R.id.rl_hot_pic, R.id.rl_setting};
	private static final int[] ICONS = {R.id.iv_bottom_headlines, R.id.iv_bottom_hotpic, R.id.iv_bottom_setting};
	private static final int[] TEXTS = {R.id.tv_bottom_headlines_name, R.id.tv_bottom_hotpic_name,
			R.id.tv_bottom_setting_name};
	private static final int[] PRESSED = {R.drawable.headlines_press, R.drawable.hot_pic_press, R.drawable.setting_press};
	private static final int[] DEFAULT = {R.drawable.headlines_default, R.drawable.hot_pic_default,
			R.drawable.setting_default};
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Only the selected tab may show its pressed drawable and the highlight colour; the other two
	 * must show their default drawables and the grey colour. For example, with tab 1, index 1
	 * expects hot_pic_press and #ce0d3f, while indices 0 and 2 expect their default drawables and
	 * #68595d.
	 */
	private void assertSelected(int tab) {
		assertEquals(tab, ((CustomViewpager) main.findViewById(R.id.viewpager)).getCurrentItem());
		for (int i = 0; i < 3; i++) {
			ImageView icon = main.findViewById(ICONS[i]);
			assertEquals((i == tab ? PRESSED : DEFAULT)[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			assertEquals(Color.parseColor(i == tab ? "#ce0d3f" : "#68595d"),
					((TextView) main.findViewById(TEXTS[i])).getCurrentTextColor());
		}
	}

	@Test
	public void bottomBarSwitchesAndHighlightsTheTab() {
		assertSelected(0);
		// The order 1, 2, 0 ends back on the first tab, so switching away from the start tab and
		// back to it are both covered.
		for (int tab : new int[] {1, 2, 0}) {
			main.findViewById(TABS[tab]).performClick();
			assertSelected(tab);
		}
	}

	private boolean back() {
		return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		assertTrue(back());
		assertEquals("再按一次退出明星神吐槽", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// Sleeping past two seconds of real time makes the next press count as a first press
		// again, so it gives the same toast and does not finish.
		Thread.sleep(2100); // the app reads the host's System.currentTimeMillis()
		back();
		assertEquals("再按一次退出明星神吐槽", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// checkExit throws so that System.exit returns control to the test instead of ending the
		// JVM. checkPermission is overridden empty so every other permission check passes while
		// this manager is installed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			back();
			fail("no System.exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so later tests in the same JVM run without the manager even if
			// the assertion fails.
			System.setSecurityManager(null);
		}
		// This is checked after the exit attempt threw, so the activity must have called finish
		// before System.exit(0).
		assertTrue(main.isFinishing());
	}
}
