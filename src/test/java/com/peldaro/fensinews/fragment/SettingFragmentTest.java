/*
 * Covers the settings tab of MainActivity: the version and cache-size text, and the links to the
 * app list and feedback screens. It also covers a confirmation before clearing the cache, the push
 * switch kept in SharedPrefs, and the login state with a confirmed logout. settings() starts a new
 * MainActivity on each call, so reading after it shows what was persisted rather than what one
 * instance still holds. Login goes through AccountTest.submit on a real LoginActivity.
 */
package com.peldaro.fensinews.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.Formatter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;
import com.peldaro.fensinews.activity.AccountTest;
import com.peldaro.fensinews.activity.FeedbackActivity;
import com.peldaro.fensinews.activity.LoginActivity;
import com.peldaro.fensinews.activity.MainActivity;
import com.peldaro.fensinews.activity.RecommendAppActivity;
import com.peldaro.fensinews.util.CacheSizeUtils;
import com.peldaro.fensinews.util.SharedPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	static MainActivity settings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rl_setting).performClick();
		return main;
	}

	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Writes a zero-filled kept.bin of the given size, creating the folder first. A second call on
	 * the same folder replaces the file.
	 */
	static File write(File dir, int bytes) throws Exception {
		dir.mkdirs();
		File f = new File(dir, "kept.bin");
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[bytes]);
		}
		return f;
	}

	/** Answers the latest dialog with the given button. */
	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs whatever the button's handler posted before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showsVersionAndCacheSizeAndOpensTheOtherScreens() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the pictures that the headlines have cached count too; no more are written while the size is taken
		ImageLoader.getInstance().pause();
		Thread.sleep(300);
		// The picture folder is measured before the 3000-byte file is added, so the expected total
		// below is exactly 3000 plus that size.
		long images = CacheSizeUtils.getInstance().calculateSize(new File(main.getCacheDir(), "user_icon"));
		write(main.getCacheDir(), 3000);
		main.findViewById(R.id.rl_setting).performClick();
		assertEquals("1.0", text(main, R.id.tv_setting_version));
		TestSupport.pumpUntil(() -> !text(main, R.id.tv_setting_cache).isEmpty());
		// Comparing against Formatter output keeps the check free of unit and rounding details.
		assertEquals(Formatter.formatFileSize(main, 3000 + images), text(main, R.id.tv_setting_cache));
		// Resumes the loader so that later loads in this run are not left paused.
		ImageLoader.getInstance().resume();

		main.findViewById(R.id.rl_app_list).performClick();
		assertEquals(RecommendAppActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.rl_setting_feedback).performClick();
		assertEquals(FeedbackActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void clearCacheAsksFirst() throws Exception {
		MainActivity main = settings();
		// the image loader's disc cache, which the headlines' pictures fill, is part of the app's cache
		File images = new File(main.getCacheDir(), "user_icon");
		// Waits until the picture cache holds at least one file, so the clear is tested on a
		// non-empty folder.
		TestSupport.pumpUntil(() -> images.list() != null && images.list().length > 0);
		// The record file sits outside the cache folder, on /sdcard, yet clearing is expected to
		// remove it too.
		File cached = write(main.getCacheDir(), 100), record = write(new File("/sdcard/newsapp/Record/"), 10);
		main.findViewById(R.id.rl_setting_cache).performClick();
		// Cancelling must leave both files in place. Confirming must delete them and the whole
		// user_icon folder, show 0.00 B, and close the dialog, which was captured before the click
		// answered it.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(cached.exists() && record.exists());
		main.findViewById(R.id.rl_setting_cache).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(cached.exists() || record.exists() || images.exists());
		assertEquals("0.00 B", text(main, R.id.tv_setting_cache));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void pushSwitchIsKeptForTheNextStart() throws Exception {
		CheckBox push = settings().findViewById(R.id.cb_push);
		// Checked is the default. The click stores false under isCheck, and a new activity reads
		// it back unchecked.
		assertTrue(push.isChecked());
		push.performClick();
		assertFalse(SharedPrefs.getBoolean(push.getContext(), "isCheck", true));
		assertFalse(((CheckBox) settings().findViewById(R.id.cb_push)).isChecked());
	}

	@Test
	public void loginStateShowsAndLogoutAsksFirst() throws Exception {
		MainActivity main = settings();
		assertEquals("用户名", text(main, R.id.tv_setting_name));
		// These are the logged-out labels; the spaces inside the button label are part of the
		// expected text.
		assertEquals("登        录", text(main, R.id.bt_setting_login));
		main.findViewById(R.id.bt_setting_login).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Signs in through the real login screen, so the next settings() picks up the account from
		// shared state.
		AccountTest.submit(login, R.id.bt_login_login, AccountTest.LOGIN, "newsreader1", "password123");

		main = settings();
		assertEquals("新闻读者", text(main, R.id.tv_setting_name));
		assertEquals("退        出", text(main, R.id.bt_setting_login));
		ImageView avatar = main.findViewById(R.id.riv_setting_heads);
		int placeholder = main.getDrawable(R.drawable.tab_profile_normal).getIntrinsicWidth();
		// The avatar loads after the screen shows, detected as a width change from the
		// placeholder.
		TestSupport.pumpUntil(() -> avatar.getDrawable().getIntrinsicWidth() != placeholder);

		main.findViewById(R.id.bt_setting_login).performClick();
		// Cancelling the logout dialog leaves uid 1001 set.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("1001", GobalValues.uid);
		main.findViewById(R.id.bt_setting_login).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
		// Joining the four fields checks that each is the empty string. A null would add the text
		// "null", and any leftover value would show.
		assertEquals("", GobalValues.uid + GobalValues.username + GobalValues.nickname + GobalValues.userIcon);
		assertEquals("", SharedPrefs.getString(main, "uid") + SharedPrefs.getString(main, "nikename"));
		assertEquals("用户名", text(main, R.id.tv_setting_name));
		assertEquals("登        录", text(main, R.id.bt_setting_login));
		// Logout starts no other screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
