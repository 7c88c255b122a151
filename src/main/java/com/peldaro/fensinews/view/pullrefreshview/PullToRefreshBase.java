package com.peldaro.fensinews.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldaro.fensinews.util.DeviceUtils;

/**
 * Vertical layout with a refresh header, the refreshable view and a load-more footer, the header
 * and footer built in code. Dragging down while the refreshable view shows its top and letting go
 * after PULL_THRESHOLD_DP of travel starts a refresh; a shorter pull snaps back. Subclasses call
 * loadMore() when their view has been scrolled to its end. Each refresh or load stays pending,
 * and is not started again, until its onPull...RefreshComplete call.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Finger travel, in dp, that a pull must reach for its release to refresh. */
	private static final int PULL_THRESHOLD_DP = 60;

	private final T refreshableView;
	private final TextView headerView;
	private final LinearLayout footerView;
	private final ProgressBar footerProgress;
	private final TextView footerText;
	/**
	 * Movement within the system touch slop stays with the child, so taps and small drags are not
	 * taken as pulls.
	 */
	private final int touchSlop;
	/**
	 * 60 dp is 90 px at density 1.5.
	 */
	private final int pullThreshold;

	private OnRefreshListener<T> refreshListener;
	private CharSequence lastUpdatedLabel;
	/** Pull-up by dragging at the end is not implemented; the flag is only kept. */
	private boolean pullLoadEnabled;
	private boolean scrollLoadEnabled;
	/**
	 * Starts true so scroll loading works before the first setHasMoreData call.
	 */
	private boolean hasMoreData = true;
	private boolean refreshing;
	private boolean loadingMore;
	/** True from the moment a drag is taken as a pull until the finger lifts. */
	private boolean pulling;
	/** Where the pull is measured from: the down point, or the last point before T reached its top. */
	private float startY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = DeviceUtils.dip2px(context, PULL_THRESHOLD_DP);
		int padding = DeviceUtils.dip2px(context, 10);

		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(0, padding, 0, padding);
		// Hidden until a pull starts. showHeader makes it visible.
		headerView.setVisibility(GONE);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Weight 1 lets the refreshable view fill whatever the header and footer leave.
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerText = new TextView(context);
		footerText.setPadding(padding, 0, 0, 0);
		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, padding, 0, padding);
		footerView.addView(footerProgress);
		footerView.addView(footerText);
		// Hidden until updateFooter has a load or an end of data to show.
		footerView.setVisibility(GONE);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Builds the view shown between header and footer; called once, from the constructor. */
	protected abstract T createRefreshableView(Context context);

	/** Whether the refreshable view shows its very top, so that a downward drag pulls. */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
		// The footer is updated at once so it matches the new flag.
		updateFooter();
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		updateFooter();
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
		// While refreshing, the shown header is rewritten with the new label. Otherwise the label
		// is used by the next showHeader.
		if (refreshing) {
			showHeader("正在刷新...", LayoutParams.WRAP_CONTENT);
		}
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	/**
	 * Must follow every refresh. Until then, refreshing blocks new pulls and loadMore.
	 */
	public void onPullDownRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(GONE);
	}

	/**
	 * Must follow every load. Until then, loadMore does nothing.
	 */
	public void onPullUpRefreshComplete() {
		loadingMore = false;
		updateFooter();
	}

	/** Starts loading the next page, unless scroll loading is off, nothing more is expected or a load or refresh is pending. */
	protected void loadMore() {
		if (!scrollLoadEnabled || !hasMoreData || loadingMore || refreshing) {
			return;
		}
		// Set before the listener runs, so a second scroll stop during the load is ignored.
		loadingMore = true;
		updateFooter();
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts unpulled and is measured from its down point.
			startY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			trackPull(ev.getY());
			break;
		default:
			break;
		}
		// Once pulling, the child gets a cancel and the rest of the gesture comes to onTouchEvent.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the down (e.g. on the header, or an empty list): keep the
			// gesture if it may become a pull. startY was set in onInterceptTouchEvent.
			return !refreshing && isReadyForPullDown();
		case MotionEvent.ACTION_MOVE:
			trackPull(event.getY());
			return pulling;
		case MotionEvent.ACTION_UP:
			if (pulling) {
				// Travel is measured from startY. A release short of the threshold hides the
				// header again.
				release(event.getY() - startY);
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				// A cancelled pull never refreshes, since a travel of 0 is below the threshold.
				release(0);
				return true;
			}
			break;
		default:
			break;
		}
		// Anything that is not a pull gets LinearLayout's own handling.
		return super.onTouchEvent(event);
	}

	/**
	 * Starts a pull once the finger has moved down past the touch slop while T shows its top, then
	 * sizes the header to the finger's travel.
	 */
	private void trackPull(float y) {
		if (!pulling) {
			if (refreshing || !isReadyForPullDown()) {
				// The baseline follows the finger until T reaches its top. Scrolling 200 px back
				// to the top and then 10 px more pulls by 10, not 210.
				startY = y;
				return;
			}
			// Downward motion within the slop does nothing, and upward motion never starts a pull.
			if (y - startY <= touchSlop) {
				return;
			}
			pulling = true;
		}
		// Moving back above startY shrinks the header to zero height, never to a negative one.
		int travel = Math.max(0, (int) (y - startY));
		// The label changes at the threshold to show that letting go now will refresh.
		showHeader(travel >= pullThreshold ? "松开刷新" : "下拉刷新", travel);
	}

	/** Ends a pull: past the threshold it shows the refreshing header and tells the listener once. */
	private void release(float travel) {
		pulling = false;
		if (travel >= pullThreshold) {
			// Set before the listener is called, so pulls and loadMore stay blocked until
			// onPullDownRefreshComplete.
			refreshing = true;
			// WRAP_CONTENT replaces the drag height, so the header keeps a fixed size while
			// refreshing.
			showHeader("正在刷新...", LayoutParams.WRAP_CONTENT);
			if (refreshListener != null) {
				refreshListener.onPullDownToRefresh(this);
			}
		} else {
			headerView.setVisibility(GONE);
		}
	}

	/** Shows the header at the given height (a pixel size or WRAP_CONTENT) with the state and last-updated label. */
	private void showHeader(String state, int height) {
		// Without a label only the state shows. With one, the label goes on a second line.
		headerView.setText(lastUpdatedLabel == null ? state : state + "\n最后更新：" + lastUpdatedLabel);
		// Relies on the layout params given to the header in the constructor.
		headerView.getLayoutParams().height = height;
		headerView.setVisibility(VISIBLE);
		headerView.requestLayout();
	}

	private void updateFooter() {
		// The footer shows only with scroll loading on, and only while a load runs (spinner and
		// text) or once there is no more data (text alone).
		if (!scrollLoadEnabled || (hasMoreData && !loadingMore)) {
			footerView.setVisibility(GONE);
			return;
		}
		footerProgress.setVisibility(loadingMore ? VISIBLE : GONE);
		footerText.setText(loadingMore ? "正在加载..." : "没有更多了");
		footerView.setVisibility(VISIBLE);
	}
}
