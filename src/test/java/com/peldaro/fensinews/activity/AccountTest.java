/*
 * Exercises the login, third-party login and registration screens against the stub server. It
 * checks each refusal toast in order, and checks that a success stores the user in GobalValues and
 * SharedPrefs and finishes the screen. Each test starts from the static state cleared by
 * TestSupport.setUp, and submit is also used by other test classes.
 */
package com.peldaro.fensinews.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;
import com.peldaro.fensinews.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/** Fills the fields (null leaves one empty), clicks the button and waits for a new toast. */
	public static String submit(Activity a, int button, int[] ids, String... texts) throws Exception {
		// texts needs at least as many entries as ids; a null entry becomes an empty string, so
		// the screen's empty-field check fires.
		for (int i = 0; i < ids.length; i++) {
			((EditText) a.findViewById(ids[i])).setText(texts[i] == null ? "" : texts[i]);
		}
		// Counting toasts before the click lets the wait tell a new toast from one left by an
		// earlier submit, even when both have the same text.
		int shown = ShadowToast.shownToastCount();
		a.findViewById(button).performClick();
		TestSupport.pumpUntil(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	public static final int[] LOGIN = {R.id.et_login_username, R.id.et_login_password};

	@Test
	public void loginChecksTheFieldsThenKeepsTheUser() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each step fills one more field, so the username check runs before the password check,
		// and only the wrong password reaches the server.
		assertEquals("用户名不能为空", submit(login, R.id.bt_login_login, LOGIN, null, null));
		assertEquals("密码不能为空", submit(login, R.id.bt_login_login, LOGIN, "newsreader1", null));
		assertEquals("登录失败", submit(login, R.id.bt_login_login, LOGIN, "newsreader1", "wrongpass1"));
		assertEquals("", GobalValues.uid);
		assertFalse(login.isFinishing());
		assertEquals("登录成功", submit(login, R.id.bt_login_login, LOGIN, "newsreader1", "password123"));
		assertTrue(login.isFinishing());
		assertEquals("1001", GobalValues.uid);
		assertEquals("1001", SharedPrefs.getString(login, "uid"));
		assertEquals("newsreader1", SharedPrefs.getString(login, "username"));
		assertEquals("新闻读者", SharedPrefs.getString(login, "nikename"));
		assertTrue(SharedPrefs.getString(login, "userIcon").endsWith("purple.png"));

		// Clearing uid before opening the main screen shows that the settings tab restores the
		// user from what the login stored.
		GobalValues.uid = "";
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rl_setting).performClick();
		assertEquals("新闻读者", ((TextView) main.findViewById(R.id.tv_setting_name)).getText().toString());
		assertEquals("1001", GobalValues.uid);
	}

	@Test
	public void thirdPartyLoginGetsTheServersUserAndIsKnownTheSecondTime() throws Exception {
		String answer;
		// Asks the server directly for this third-party user so the expected uid is known. The
		// greedy regex keeps the digits of the last "uid" field; if nothing matches, the whole
		// answer is left unchanged.
		try (InputStream in = new URL("http://mxapi.app.example/index.php/News/user_auths?fromapp=1&openid=QZone-user")
				.openStream()) {
			answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		String uid = answer.replaceAll("(?s).*\"uid\":\"(\\d+)\".*", "$1");
		// In two rounds, the first may create the user and the second must find it, which the
		// existing-user toast checked after the loop confirms.
		for (int round = 0; round < 2; round++) {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			// uid is cleared after each screen is built, so only that round's success can set it.
			GobalValues.uid = "";
			login.findViewById(R.id.ib_login_qq).performClick();
			TestSupport.pumpUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(login.isFinishing());
			assertEquals(uid, GobalValues.uid);
			assertEquals(uid, SharedPrefs.getString(login, "uid"));
		}
		assertTrue(ShadowToast.showedToast("用户信息已存在，正在跳转登录操作…"));

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// An empty reply handed straight to the callback must give the failure toast and keep the
		// screen open.
		new LoginAuthCallback(login).onSuccess(""); // an empty answer
		TestSupport.pumpUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	static final int[] REG = {R.id.et_registe_username, R.id.et_registe_email, R.id.et_registe_password,
			R.id.et_registe_confirm};

	@Test
	public void registerChecksTheFieldsInOrderAndShowsTheServersRefusals() throws Exception {
		RegisteActivity reg = Robolectric.buildActivity(RegisteActivity.class).setup().get();
		int b = R.id.bt_registe_registe;
		// A nanoTime suffix gives a fresh name each run, so the final registration is not refused
		// as a duplicate.
		String name = "reader" + System.nanoTime();
		assertEquals("用户名不能为空", submit(reg, b, REG, null, null, null, null));
		assertEquals("密码不能为空", submit(reg, b, REG, name, null, null, "password123"));
		assertEquals("确认密码不能为空", submit(reg, b, REG, name, null, "password123", null));
		assertEquals("确认密码与密码不一致", submit(reg, b, REG, name, null, "password123", "password124"));
		// A six-letter name fails the format check, as does a four-letter password, and the login
		// test's existing name gets the server's refusal.
		assertEquals("用户名格式为8位以上的英文或数字", submit(reg, b, REG, "reader", null, "password123", "password123"));
		assertEquals("密码格式为8位以上的英文或数字", submit(reg, b, REG, name, null, "pass", "pass"));
		assertEquals("注册信息格式错误，请重新填写", submit(reg, b, REG, "newsreader1", null, "password123", "password123"));
		assertFalse(reg.isFinishing());
		// A successful registration shows its own toast first and ends with the login toast.
		assertEquals("登录成功", submit(reg, b, REG, name, "r@example.com", "password123", "password123"));
		assertTrue(ShadowToast.showedToast("注册成功"));
		assertTrue(reg.isFinishing());
		assertEquals(name, GobalValues.username);
		assertFalse(GobalValues.uid.isEmpty());
		assertEquals(GobalValues.uid, SharedPrefs.getString(reg, "uid"));
		assertEquals(name, SharedPrefs.getString(reg, "username"));
	}
}
