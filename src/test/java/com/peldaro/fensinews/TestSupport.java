package com.peldaro.fensinews;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.peldaro.fensinews.util.SharedPrefs;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** The tests' shared part: the stub server, the host's parts and the reset of static state. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts stubs/server when nothing answers on 127.0.0.1:80, then sets the host up as a phone. */
	public static void setUp() throws Exception {
		// A server already answering on port 80 is reused, and no stub is started then.
		if (!serverAnswers()) {
			File log = new File("target/stub-server.log");
			// Runs the stub's single source file with the current JVM and sends all its output to
			// the log.
			Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"stubs/server/StubServer.java").redirectErrorStream(true).redirectOutput(log).start();
			// The stub process ends when the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			// Waits up to 60 s, and fails at once if the process dies.
			long deadline = System.nanoTime() + 60_000_000_000L;
			while (!serverAnswers()) {
				if (System.nanoTime() > deadline || !server.isAlive()) {
					fail("the stub server did not start: see " + log);
				}
				Thread.sleep(100);
			}
		}
		// External storage is reported as mounted for code that checks for a card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every played source reports a length of 3000 ms and prepares without delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// Static user state carries over between tests in one JVM, so it is cleared here.
		GobalValues.versionName = "";
		GobalValues.deviceId = "";
		GobalValues.uid = "";
		GobalValues.username = "";
		GobalValues.nickname = "";
		GobalValues.userIcon = "";
		// Drops the cached preferences object, so the next call does not reuse one from an earlier
		// test.
		Field preferences = SharedPrefs.class.getDeclaredField("preferences");
		preferences.setAccessible(true);
		preferences.set(null, null);
	}

	private static boolean serverAnswers() {
		try (Socket socket = new Socket()) {
			// Each probe waits at most 500 ms to connect.
			socket.connect(new InetSocketAddress("127.0.0.1", 80), 500);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper until the condition holds (a server answer has arrived), or fails after 20 s. */
	public static void pumpUntil(BooleanSupplier condition) throws InterruptedException {
		// A 20 s deadline. Queued main-looper work runs before each check.
		long deadline = System.nanoTime() + 20_000_000_000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.nanoTime() > deadline) {
				fail("timed out waiting for the app");
			}
			Thread.sleep(10);
		}
	}

	/** Scrolls a list to its last row and lets it come to rest, as a user's fling does. */
	public static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The idle scroll state is delivered by hand. That is what makes PullToRefreshListView
		// load more.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Scrolls a pull-to-refresh list to its top, pulls it down and lets go. */
	public static void pullDown(View pull, ListView list) {
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// From y 100 the finger moves 30 px, then 200 px down. At hdpi, 30 px passes the 12 px
		// slop and 200 px passes the 90 px threshold.
		int[][] moves = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 130}, {MotionEvent.ACTION_MOVE, 300},
				{MotionEvent.ACTION_UP, 300}};
		for (int[] move : moves) {
			// Dispatched to the pull view so its onInterceptTouchEvent sees each event before the
			// list does.
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
		}
	}
}
