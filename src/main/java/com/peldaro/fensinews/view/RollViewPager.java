/*
 * Shows an auto-advancing image carousel on ViewPager. The five-argument constructor sets up the
 * image loader, the timer task and the page touch listener. After setImageUrl and setTitle,
 * startRoll attaches the adapter once and posts TaskPager 4000 ms later. TaskPager steps
 * currentItem modulo the url count and messages handler, which shows that page and calls startRoll
 * again, so the loop repeats. Touches on a page clear pending posts and restart the loop on
 * release.
 */
package com.peldaro.fensinews.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaro.fensinews.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class RollViewPager extends ViewPager {

	public RollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Handler() binds to the creating thread's looper, the UI thread for a view, so page changes
	 * land there; removeCallbacksAndMessages(null) on it clears both the posted task and these
	 * messages.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			setCurrentItem(currentItem);
			startRoll();
		};
	};
	List<String> imageUrlList;// 图片的路径。
	public boolean hasSetAdapter = false;
	public MyOnTouchCllickCallBack onTouchCllickCallBack;// 单机事件的回调函数

	@Override
	protected void onDetachedFromWindow() {
		// Clears the pending TaskPager post and page messages so the loop stops once the view
		// leaves the window.
		handler.removeCallbacksAndMessages(null);// 移除队列内的消息对象
		super.onDetachedFromWindow();
	}

	// 原来界面里面的文本视图
	TextView top_news_title;

	/** 图片的名字 */
	List<String> titleList;
	/** 当前图片开始的下标 */
	public int currentItem = 0;// 当前第几张图片

	Context context;

	public void setImageUrl(List<String> imageUrlList) {
		this.imageUrlList = imageUrlList;
	}

	public void setTitle(TextView top_news_title, List<String> titleList) {
		this.top_news_title = top_news_title;// 热点新闻上面的文本视图
		this.titleList = titleList;// 文本图片的title

		// The first title is set here at once, since onPageSelected reports only later page
		// changes.
		if (top_news_title != null && titleList != null && titleList.size() > 0) {
			top_news_title.setText(titleList.get(0));// 第一个标题
		}
	}

	public void startRoll() {

		// The adapter and page listener are attached on the first call only; later calls, from the
		// handler and the touch listener, just post the timer again.
		if (!hasSetAdapter) {
			hasSetAdapter = true;
			// 先setListener，
			this.setOnPageChangeListener(new MyOnPageChangeListener(this));
			// 创建adapter
			adapter = new ViewPagerAdatper(this);
			this.setAdapter(adapter);
		}

		// 延时4S
		handler.postDelayed(taskPager, 4000);

	}

	MyOnTouchListener myOnTouchListener;

	public RollViewPager(final Context context, List<View> dotList, int dotFocus,
			int dotNormal, MyOnTouchCllickCallBack onTouchCllickCallBack) {
		super(context);
		this.context = context;
		this.dotList = dotList;
		this.dotFocus = dotFocus;
		this.dotNormal = dotNormal;

		// 使用com.lidroid.xutils.BitmapUtils，初始化
		bitmapUtils = new BitmapUtils(context);
		// 默认的缓存格式
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_4444);

		taskPager = new TaskPager(this);// Runnable
		this.onTouchCllickCallBack = onTouchCllickCallBack;// 图片点击事件的回调函数

		myOnTouchListener = new MyOnTouchListener(this);

	}

	// 一个防止,图片选中后，Dot的焦点样式设置不正确
	public static class MyOnPageChangeListener implements OnPageChangeListener {
		/**
		 * The last selected page, so its dot can be reset; it starts at 0, the page shown first.
		 */
		int oldPositionItem = 0;
		final RollViewPager pager;

		public MyOnPageChangeListener(RollViewPager pager) {
			this.pager = pager;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int currentItem) {
			// Syncing currentItem makes the timer advance from the page the user swiped to, not
			// from the one it last set.
			pager.currentItem = currentItem;
			if (pager.top_news_title != null) {
				pager.top_news_title.setText(pager.titleList.get(currentItem));
			}

			if (pager.dotList != null && pager.dotList.size() > 0) {

				pager.dotList.get(currentItem).setBackgroundResource(
						pager.dotFocus);
				pager.dotList.get(oldPositionItem).setBackgroundResource(
						pager.dotNormal);
			}
			oldPositionItem = currentItem;

		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	};

	/**
	 * 当图片被点击的时候，调用它
	 */

	public static interface MyOnTouchCllickCallBack {
		void OnTouchCllick(int currentItem);
	}

	public static interface OnPagerClickCallBack {
		void pagerClickCallBack(int position);
	}

	public static class MyOnTouchListener implements OnTouchListener {
		final RollViewPager pager;

		public MyOnTouchListener(RollViewPager pager) {
			this.pager = pager;
		}

		// 监听，让按键刚好按下的瞬间就松开的
		private long startTimeMillis;
		private float startx;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			float starty = event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Any drag cancels the queued advance so the carousel does not move under the
				// finger.
				pager.handler.removeCallbacksAndMessages(null);
				break;
			case MotionEvent.ACTION_DOWN:
				startTimeMillis = System.currentTimeMillis();
				startx = event.getX();
				// 用户主动停止轮播
				pager.handler.removeCallbacksAndMessages(null);
				break;
			case MotionEvent.ACTION_UP:

				// Measured from the down's timestamp; for example, a down at 1000 ms and an up at
				// 1300 ms gives 300 ms.
				long useTime = System.currentTimeMillis()
						- startTimeMillis;
				float endx = event.getX();
				// A tap must be under 500 ms with no horizontal movement since the down.
				if (useTime < 500 && endx == startx) {
					// 将当时焦点Item的界面单击事件传到UI界面
					pager.onTouchCllickCallBack.OnTouchCllick(pager.currentItem);
				}
				// 用户主动开始轮播
				pager.startRoll();
				break;

			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture, such as one the parent takes over, still restarts the timer
				// that the down and moves cleared.
				pager.startRoll();
				break;
			}
			return true;
		}
	};

	/** 轮播图像适配器 */
	public static class ViewPagerAdatper extends PagerAdapter {
		final RollViewPager pager;

		public ViewPagerAdatper(RollViewPager pager) {
			this.pager = pager;
		}

		@Override
		public int getCount() {
			// The page count is the title list's size, and instantiateItem reads imageUrlList at
			// each position, so that list needs at least as many entries.
			return pager.titleList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			 ((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			/**
			 * 1.加载条目布局
			 */
			View view = View.inflate(pager.context, R.layout.viewpager_item, null);
			((ViewPager) container).addView(view);// 添加这个条目到viewpager
			/**
			 * 2.set监听，rollViewpager
			 */
			view.setOnTouchListener(pager.myOnTouchListener);
			ImageView image = (ImageView) view.findViewById(R.id.image);
			// BitmapUtils loads the url asynchronously into the page's image view, using the
			// ARGB_4444 default set in the constructor.
			pager.bitmapUtils
					.display(image, pager.imageUrlList.get(position));
			return view;
		}
	}

	private ViewPagerAdatper adapter;
	int dotFocus, dotNormal;
	List<View> dotList;

	BitmapUtils bitmapUtils;
	private TaskPager taskPager;

	/** 定时切换到下一张图片 */
	public static class TaskPager implements Runnable {
		final RollViewPager pager;

		public TaskPager(RollViewPager pager) {
			this.pager = pager;
		}

		@Override
		public void run() {
			// Wraps to 0 after the last image: with 3 urls, 2 becomes (2+1)%3 = 0.
			pager.currentItem = (pager.currentItem + 1) % pager.imageUrlList.size();
			pager.handler.obtainMessage().sendToTarget();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claims the gesture from the start so that a scrolling parent does not take the first
			// moves.
			getParent().requestDisallowInterceptTouchEvent(true);
			mLastMotionX = x;
			mLastMotionY = y;
			break;

		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(x - mLastMotionX);
			float dy = Math.abs(y - mLastMotionY);
			// Distances are from the down point, not from the last move; dx 5 and dy 20 hands the
			// gesture to a vertical parent, while dx 20 and dy 5 keeps it for paging.
			if (dx < dy) {
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Releases the claim so the parent can intercept the next gesture normally.
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		default:
			break;

		}
		return super.dispatchTouchEvent(ev);
	}

	private float mLastMotionX;
	private float mLastMotionY;
}
