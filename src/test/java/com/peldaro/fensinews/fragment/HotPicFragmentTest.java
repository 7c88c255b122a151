/*
 * Checks the hot-pictures tab of MainActivity. Each row shows exactly one of four layouts, picked
 * by how many pictures its set holds. Scrolling to the end appends page 2, pulling down reloads
 * page 1, and a tapped row opens HotPicReviseAcitvity with the set's id, count, picture URLs and
 * captions. A failed load, or an answer without data, ends the loading. This list has no header,
 * so positions match sets directly.
 */
package com.peldaro.fensinews.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.TestSupport;
import com.peldaro.fensinews.activity.HotPicReviseAcitvity;
import com.peldaro.fensinews.activity.MainActivity;
import com.peldaro.fensinews.view.pullrefreshview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HotPicFragmentTest {
	/**
	 * The order here, not the id names, fixes the index that layoutShown returns.
	 */
	private static final int[] LAYOUTS = {R.id.ll_hotpic_item_one, R.id.ll_hotpic_item_four, R.id.ll_hotpic_item_two,
			R.id.ll_hotpic_item_three};

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/** The layout a row shows: 0 for one picture, 1 for two, 2 for three, 3 for four or more. */
	private static int layoutShown(View row) {
		int shown = -1;
		for (int i = 0; i < LAYOUTS.length; i++) {
			if (row.findViewById(LAYOUTS[i]).getVisibility() == View.VISIBLE) {
				// Fails if a second layout is also visible. The method returns -1 when none is
				// visible.
				assertEquals(-1, shown);
				shown = i;
			}
		}
		return shown;
	}

	private MainActivity main;
	private PullToRefreshListView pull;
	private ListView list;

	/** Starts the main screen, opens the hot pictures tab and waits for its first page. */
	private void openFirstPage() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rl_hot_pic).performClick();
		pull = main.findViewById(R.id.lv_hotpic);
		list = pull.getRefreshableView();
		TestSupport.pumpUntil(() -> list.getAdapter() != null && list.getCount() == 5);
	}

	@Test
	public void setsShowInTheirLayoutsLoadMoreRefreshAndOpen() throws Exception {
		openFirstPage();
		int[] expected = {0, 1, 2, 3, 3}; // sets 201-205 hold 1, 2, 3, 4 and 5 pictures
		for (int i = 0; i < 5; i++) {
			// A null convertView builds a fresh row each time, so no state from a recycled view
			// leaks into the check.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(expected[i], layoutShown(row));
		}
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("街头小吃一条街", ((TextView) row.findViewById(R.id.tv_hotpic_item_title)).getText());
		assertTrue(((TextView) row.findViewById(R.id.tv_hotpic_item_detail)).getText().toString().startsWith("吐槽("));

		TestSupport.scrollToEnd(list);
		// Page 2 adds one set of two pictures, as the sixth row.
		TestSupport.pumpUntil(() -> list.getCount() == 6);
		assertEquals(1, layoutShown(list.getAdapter().getView(5, null, list)));

		TestSupport.pullDown(pull, list);
		TestSupport.pumpUntil(() -> list.getCount() == 5);

		// Position 3 is set 204, the one with four pictures. Its count, first URL and fourth
		// caption travel as extras.
		list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(HotPicReviseAcitvity.class.getName(), open.getComponent().getClassName());
		assertEquals("204", open.getStringExtra("articleid"));
		assertEquals(4, open.getIntExtra("num", 0));
		assertTrue(open.getStringArrayExtra("picurl")[0].endsWith("/thumbnail_640x500_blue.png"));
		assertEquals("冬：银装素裹", open.getStringArrayListExtra("statelist").get(3));
	}

	@Test
	public void aFailedLoadOrAnAnswerWithoutDataEndsTheLoading() throws Exception {
		openFirstPage();
		HotPicFragment fragment = ((HotPicClickListener) list.getOnItemClickListener()).fragment;
		String next = fragment.nextUrl;
		fragment.nextUrl = "http://api.example/index.php/news/nosuchlist/page/2"; // the server answers 404
		TestSupport.scrollToEnd(list);
		TestSupport.pumpUntil(() -> "请检查你的网络".equals(ShadowToast.getTextOfLatestToast()));
		fragment.nextUrl = next;
		TestSupport.scrollToEnd(list);
		// After restoring nextUrl, the same scroll loads page 2, so the failure did not block
		// further loads.
		TestSupport.pumpUntil(() -> list.getCount() == 6);

		TestSupport.pullDown(pull, list);
		// Child 0 of the pull view is its header, which is visible after the pull.
		View header = pull.getChildAt(0);
		assertEquals(View.VISIBLE, header.getVisibility());
		// Called directly with page data but no list, the handler must still hide the header even
		// though nothing was loaded.
		new ImageListResponseHandler(fragment, true).onSuccess("{\"ret\":1,\"retinfo\":{\"page\":{\"nowpage\":\"1\",\"pages\":\"2\"}}}");
		assertEquals(View.GONE, header.getVisibility());
	}
}
