/*
 * Guide screen that shows three images as backgrounds in a ViewPager through ViewPagerAdapter, in
 * the order they are added to the list. The third image gets a GuideEnterClickListener built with
 * this activity. Page changes go to a GuidePageChangeListener that is also given this activity.
 */
package com.peldaro.fensinews.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuaidActivity extends Activity {

	ViewPager viewPager;
	Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guaid);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		button = (Button) findViewById(R.id.button);
		List<View> views = new ArrayList<View>();
		// 把引导图片加入集合
		ImageView view1 = new ImageView(this);
		view1.setBackgroundResource(R.drawable.peldaro_guide_1);
		ImageView view2 = new ImageView(this);
		view2.setBackgroundResource(R.drawable.peldaro_guide_2);
		ImageView view3 = new ImageView(this);
		view3.setBackgroundResource(R.drawable.peldaro_guide_3);
		// Only the last page gets a click listener; tapping the first two images does nothing.
		view3.setOnClickListener(new GuideEnterClickListener(this));
		views.add(view1);
		views.add(view2);
		views.add(view3);
		// 初始化适配器
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
}
