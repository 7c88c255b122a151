package com.peldaro.fensinews.activity;

import com.peldaro.fensinews.settings.base.BaseView;
import com.peldaro.fensinews.view.LazyViewPager;

class MainPageChangeListener implements LazyViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.currentPage = (BaseView) activity.pages.get(arg0);
        if (!activity.currentPage.loading) {
            activity.currentPage.onResume();
        }
        activity.selectTab(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
