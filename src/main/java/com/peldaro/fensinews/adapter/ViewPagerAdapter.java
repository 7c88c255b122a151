package com.peldaro.fensinews.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Serves a fixed list of page views to a ViewPager, adding a page's view to the container when it
 * is needed and removing it when it is destroyed.
 */
public class ViewPagerAdapter extends PagerAdapter {

	// 装着页面View的集合
	private List<View> views;

	// 构造方法，把传递过来的集合赋值给成员属性
	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	} 

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity comparison is
		// enough here.
		return view == object;
	}

	// 销毁position 位置的页面
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// container容器， position 位置， object当前要切换view
		// 从容器中删除view集合中的组件对象
		((ViewPager) container).removeView(views.get(position));
	}



	// 把集合中position位置的View添加到容器中显示
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// 把View 对象添加到容器里面
		((ViewPager) container).addView(views.get(position), 0);
		// The returned view is the key later passed to isViewFromObject and destroyItem.
		return views.get(position);
	}
}
