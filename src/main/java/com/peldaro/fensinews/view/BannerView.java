/*
 * Shows a swipeable, auto-advancing image banner on a ViewFlipper. initView does nothing until
 * setOnPagerListener has been called; it then takes the urls from that listener, adds one tagged
 * ImageView per url loaded through Universal Image Loader, and installs the flipper. onTouchEvent
 * feeds a GestureDetector that drives onFling and onSingleTapUp, and the slide animations report
 * to onAnimationEnd. onStart and onStop switch automatic flipping and need initView to have run.
 */
package com.peldaro.fensinews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.util.DeviceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout implements GestureDetector.OnGestureListener,
        Animation.AnimationListener {

    public static final String TAG = BannerView.class.getSimpleName();

    private Context context;
    private ViewFlipper viewFlipper;

    private List<View> dots;
    private String[] bitmapUrls;

    private GestureDetector detector = null;

    private List<ImageView> imageViews;
    private Animation leftInAnimation;
    private Animation leftOutAnimation;
    private Animation rightInAnimation;
    private Animation rightOutAnimation;

    private int oldPosition = 0;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // imageLoader is the ImageLoader singleton, so this init is shared app-wide; its field
        // initializer runs before this constructor body, so the field is already set here.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.headlines_item_default_318x184)
                .showImageForEmptyUri(R.drawable.headlines_item_default_318x184)
                .showImageOnFail(R.drawable.headlines_item_default_318x184).cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    /**
     * Builds one 8dp-square indicator dot with 8dp side margins, converted to pixels for this
     * device, in the normal style.
     */
    private View getDotView(Context context) {
        View view = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DeviceUtils.dip2px(context, 8.0F),
                DeviceUtils.dip2px(context, 8.0F));
        lp.leftMargin = DeviceUtils.dip2px(context, 8.0F);
        lp.rightMargin = DeviceUtils.dip2px(context, 8.0F);
        view.setLayoutParams(lp);
        view.setBackgroundResource(R.drawable.dot_normal);
        return view;
    }

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    private void loadImage(int index) {
        // Loading is asynchronous; the placeholder from options shows until the image arrives, and
        // again if it fails.
        imageLoader.displayImage(bitmapUrls[index], imageViews.get(index), options);
    }

    /** 动画效果停止 */
    @Override
    public void onAnimationEnd(Animation animation) {
        // 恢复原位置
        if (animation.equals(rightOutAnimation) || animation.equals(leftInAnimation)) {
            // Once a left-to-right swipe's animations end, the right-to-left pair is restored so
            // automatic flips keep sliding the default way.
            viewFlipper.setInAnimation(rightInAnimation);
            viewFlipper.setOutAnimation(leftOutAnimation);
        }
        // The tag holds the image index from initView; the placeholder shown for an empty url list
        // has no tag, so this unboxing would fail for it.
        // One flip ends an in and an out animation; the position is reported once, when the in ends.
        if (animation.equals(rightInAnimation) || animation.equals(leftInAnimation)) {
            int position = (Integer) viewFlipper.getCurrentView().getTag();
            onPagerListener.onPosition(position);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Reporting the down as handled lets this view keep receiving the rest of the gesture,
        // which the detector needs to recognise flings and taps.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With zero or one image there is nothing to flip to, so the fling is consumed and
        // ignored.
        if (bitmapUrls.length == 0 || bitmapUrls.length == 1) return true;
        // Horizontal travel over 10 px picks the direction: a down at x=300 and an up at x=120
        // gives 180 > 10, so the next image slides in from the right; within ±10 px the fling is
        // left unhandled.
        if (e1.getX() - e2.getX() > 10) { // 由右向左
            viewFlipper.setInAnimation(rightInAnimation);
            viewFlipper.setOutAnimation(leftOutAnimation);

            viewFlipper.showNext();
        } else if (e1.getX() - e2.getX() < -10) { // 由左向右
            viewFlipper.setInAnimation(leftInAnimation);
            viewFlipper.setOutAnimation(rightOutAnimation);
            viewFlipper.showPrevious();
        } else return false;
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // 获取当前的View
        if (bitmapUrls.length != 0) {
            // This branch is skipped for an empty list, the only case that adds the untagged
            // placeholder, so every child reached here carries an index tag.
            final int position = (Integer) viewFlipper.getCurrentView().getTag();
            if(onItemClickListener != null){
                onItemClickListener.itemClick(position);
            }
        }
        return false;
    }

    public void onStart() {
        // With zero or one image, flipping is stopped and kept off rather than started.
        if (bitmapUrls.length == 0 || bitmapUrls.length == 1) {
            onStop();
        } else {
            // 当viewFlipper不在自动播放的时候
            if (!viewFlipper.isAutoStart()) {
                // isAutoStart is false only after onStop, because initView sets it true, so this
                // restarts flipping that onStop halted.
                viewFlipper.startFlipping();
            }
            if (!viewFlipper.isFlipping()) {
                // Covers flipping that has not begun yet, such as before the view is attached;
                // auto start makes ViewFlipper begin flipping on attach.
                viewFlipper.setAutoStart(true);
            }
        }
    }

    /**
     * 停止自动播放
     */
    public void onStop() {
        // Clearing auto start as well keeps the flipper from restarting itself when it is
        // reattached to a window.
        viewFlipper.stopFlipping();
        viewFlipper.setAutoStart(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public String[] getBitmapUrls() {
        return bitmapUrls;
    }

    public void setBitmapUrls(String[] bitmapUrls) {
        this.bitmapUrls = bitmapUrls;
    }

    public void initView() {
        // The listener supplies the url list and receives positions, so nothing is built without
        // it.
        if(onPagerListener == null) return;
        viewFlipper = new ViewFlipper(context);
        detector = new GestureDetector(this);

        leftInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
        leftInAnimation.setAnimationListener(this);
        leftOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_out);
        leftOutAnimation.setAnimationListener(this);
        rightInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
        rightInAnimation.setAnimationListener(this);
        rightOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
        rightOutAnimation.setAnimationListener(this);

        // Right-to-left is the default pair, the same one onFling uses for showNext; automatic
        // flips come every 5000 ms.
        viewFlipper.setInAnimation(rightInAnimation);
        viewFlipper.setOutAnimation(leftOutAnimation);
        viewFlipper.setFlipInterval(5000);
        viewFlipper.setAutoStart(true);

        bitmapUrls = onPagerListener.getBitmapUrls();

        imageViews = new ArrayList<>();
        dots = new ArrayList<>();

        // An empty list gets one untagged, fit-centered default image with a focused dot, so the
        // banner is not blank; onFling, onSingleTapUp and onStart all skip the empty case.
        if (bitmapUrls.length == 0) {
            // 当长度为0的时候：默认图片
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.banner_default);
            imageViews.add(imageView);
            viewFlipper.addView(imageView);
            View view = getDotView(context);
            view.setBackgroundResource(R.drawable.dot_focused);
            dots.add(view);
        }
        for (int i = 0; i < bitmapUrls.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The tag is the url index that onSingleTapUp and onAnimationEnd read back to identify
            // the visible image.
            imageView.setTag(i);
            imageViews.add(imageView);// 被 viewFlipper 管理使用
            loadImage(i);
            viewFlipper.addView(imageView);

            View view = getDotView(context);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focused);
            }
            dots.add(view);
        }
        this.addView(viewFlipper);
    }

    private OnPagerListener onPagerListener;

    public void setOnPagerListener(OnPagerListener onPagerListener) {
        this.onPagerListener = onPagerListener;
    }

    /**
     * Must be set before initView; getBitmapUrls is called once there, and onPosition after each
     * flip's in-animation ends.
     */
    public interface OnPagerListener {
        String[] getBitmapUrls();

        void onPosition(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the url index of the image showing when a single tap ends.
     */
    public interface OnItemClickListener{
        void itemClick(int position);
    }
}
