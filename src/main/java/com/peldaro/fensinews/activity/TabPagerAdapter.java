/*
 * Adapts the list of BaseView pages to the main pager. Each page's root view is itself the key
 * object returned by instantiateItem, so isViewFromObject is a plain identity check.
 * instantiateItem inserts the root view at index 0 of the container and destroyItem removes it;
 * both cast the container to CustomViewpager.
 */
package com.peldaro.fensinews.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.peldaro.fensinews.settings.base.BaseView;
import com.peldaro.fensinews.view.CustomViewpager;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {
    final MainActivity activity;
    private List<BaseView> pages;

    public TabPagerAdapter(MainActivity activity, List<BaseView> list) {
        this.activity = activity;
        pages = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((CustomViewpager) container).removeView(pages.get(position).getRootView());
    }

    @Override
    public int getCount() {
        // The count follows the list passed in, which is kept by reference, so the pager needs
        // notifyDataSetChanged after that list changes.
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((CustomViewpager) container).addView(pages.get(position).getRootView(), 0);
        return pages.get(position).getRootView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
