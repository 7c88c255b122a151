/*
 * Drives a first launch end to end under Robolectric. The splash screen, after its delay, hands
 * over to the guide and finishes. The guide shows its button only on its third page, and that
 * button starts the main screen. A second splash then goes straight to the main screen, so the
 * order matters: the second launch relies on what the first pass through the guide left behind.
 */
package com.peldaro.fensinews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;
import com.peldaro.fensinews.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	@Test
	public void firstRunShowsTheGuideThenTheMainScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the paused main looper by three seconds so the splash's delayed hand-off runs.
		// Without this, no activity would have been started yet.
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuaidActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The guide is built from the very intent the splash sent, so whatever that intent carries
		// reaches the guide as it would in the app.
		GuaidActivity guide = Robolectric.buildActivity(GuaidActivity.class, next).setup().get();
		View button = guide.findViewById(R.id.button);
		assertEquals(View.GONE, button.getVisibility());
		// Page index 2 is the third page, the only one the test expects to reveal the button.
		guide.viewPager.setCurrentItem(2);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// A fresh splash after the guide has been completed must skip the guide, which is the
		// persisted first-run state under test.
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
