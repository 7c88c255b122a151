/*
 * Checks the recommended-apps screen end to end under Robolectric. The first test covers the list
 * of two apps, with their titles, details and button label. The second follows the download button
 * through a missing SD card, a full download whose progress text passes 100%, the install intent
 * it fires, and a second screen that remembers the finished download. The shared helpers open the
 * screen and read rows by index, so every test relies on the list holding exactly two rows in a
 * fixed order.
 */
package com.peldaro.fensinews.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendAppActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/** Opens the screen and waits for the server's list to be laid out. */
	static RecommendAppActivity open() throws Exception {
		RecommendAppActivity a = Robolectric.buildActivity(RecommendAppActivity.class).setup().get();
		ListView list = a.findViewById(R.id.lv_app_list);
		// The tests index rows 0 and 1 directly, so the list must have laid out exactly two
		// children before they look.
		TestSupport.pumpUntil(() -> list.getChildCount() == 2);
		return a;
	}

	static View item(RecommendAppActivity a, int i) {
		return ((ListView) a.findViewById(R.id.lv_app_list)).getChildAt(i);
	}

	static String text(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsTheServersAppsWithDescriptionsCut() throws Exception {
		RecommendAppActivity a = open();
		View first = item(a, 0), second = item(a, 1);
		ImageView icon = first.findViewById(R.id.iv_app_icon);
		// The icon arrives after the row appears. A change in intrinsic width from the placeholder
		// is the sign that the real picture has loaded.
		int placeholder = a.getDrawable(R.drawable.default_hotpic_bg).getIntrinsicWidth();
		TestSupport.pumpUntil(() -> icon.getDrawable().getIntrinsicWidth() != placeholder);
		assertEquals("芬斯阅读", text(first, R.id.tv_app_title));
		assertEquals("离线阅读新闻，省流量", text(first, R.id.tv_app_detail));
		assertEquals("天气小助手", text(second, R.id.tv_app_title));
		assertEquals("精准预报未来十五天天气，提供空气质量、穿衣指数与出行建议", text(second, R.id.tv_app_detail));
		assertEquals("下载", text(second, R.id.bt_app_tsukkomi));
	}

	@Test
	public void downloadShowsProgressThenInstallsAndLaterInstallsDirectly() throws Exception {
		RecommendAppActivity a = open();
		Button button = item(a, 1).findViewById(R.id.bt_app_tsukkomi);
		// With storage reported as removed, the click only raises a toast. The state is then set
		// back to mounted so that the next click can download.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		button.performClick();
		assertEquals("未发现SD卡", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		List<String> shown = new ArrayList<>();
		// The watcher keeps every label the button passes through. The final text is 完成, so the
		// intermediate "100%" would otherwise be lost.
		button.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
			public void onTextChanged(CharSequence s, int a, int b, int c) {}
			public void afterTextChanged(Editable s) { shown.add(s.toString()); }
		});
		button.performClick();
		TestSupport.pumpUntil(() -> "完成".equals(button.getText().toString()));
		assertTrue(ShadowToast.showedToast("开始下载"));
		assertTrue(shown.contains("100%"));
		// The download ends by starting a VIEW intent typed as an APK. Its data path must lie
		// under external storage and name a non-empty file.
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
		assertTrue(apk.length() > 0);

		// A fresh screen shows 完成 at once, and clicking it installs the same URI. So the finished
		// file is found again after a new launch.
		RecommendAppActivity again = open();
		Button done = item(again, 1).findViewById(R.id.bt_app_tsukkomi);
		assertEquals("完成", done.getText().toString());
		done.performClick();
		assertEquals(install.getData(), shadowOf(again).getNextStartedActivity().getData());
	}
}
