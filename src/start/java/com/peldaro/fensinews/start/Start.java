/*
 * Drives the app from launch to its main screen inside a Robolectric host. After the shared setup
 * it runs the splash and follows its next intent, passing through the guide when the guide was
 * chosen. It then opens the main screen with that intent and waits for the headlines list to fill.
 * Finally it prints the tab names, the banner title and the visible headline titles, and renders
 * the window into a PNG.
 */
package com.peldaro.fensinews.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;
import com.peldaro.fensinews.activity.GuaidActivity;
import com.peldaro.fensinews.activity.MainActivity;
import com.peldaro.fensinews.activity.SplashActivity;
import com.peldaro.fensinews.view.pullrefreshview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start, not a test: runs the app as a phone would, under Robolectric as its host, against the stub server:
 * the launcher, the guide, the main screen. Prints what the main screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class Start {

	@Test
	public void run() throws Exception {
		TestSupport.setUp();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash posts its next step 2000 ms after creation, so idling the looper for 3
		// seconds runs it and records the intent it started.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		if (next.getComponent().getClassName().equals(GuaidActivity.class.getName())) {
			GuaidActivity guide = Robolectric.buildActivity(GuaidActivity.class, next).setup().get();
			android.support.v4.view.ViewPager pager = guide.findViewById(R.id.view_pager);
			// Selecting each page in turn fires the guide's page listener, which shows the enter
			// button only once the last page is selected.
			for (int page = 1; page < pager.getAdapter().getCount(); page++) {
				pager.setCurrentItem(page);
			}
			guide.findViewById(R.id.button).performClick();
			next = shadowOf(guide).getNextStartedActivity();
		}
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		MainActivity main = controller.get();
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_headlines)).getRefreshableView();
		// Pumps the looper, so that replies are handled, until the adapter reports more than one
		// row. The further 2 s idle runs delayed posts before the screen is read.
		TestSupport.pumpUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		System.out.println("Tabs: " + text(main, R.id.tv_bottom_headlines_name) + " | "
				+ text(main, R.id.tv_bottom_hotpic_name) + " | " + text(main, R.id.tv_bottom_setting_name));
		System.out.println("Banner: " + text(main, R.id.top_news_title));
		// Starts after the ListView's header views, and skips rows that have no headline title
		// view.
		for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
			TextView title = list.getChildAt(i).findViewById(R.id.tv_headlines_title);
			if (title != null) {
				System.out.println("Headline: " + title.getText());
			}
		}
		View screen = main.getWindow().getDecorView();
		// setup() has already laid out the decor view, so its size covers the whole window, and
		// native graphics mode makes draw() produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static CharSequence text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText();
	}
}
