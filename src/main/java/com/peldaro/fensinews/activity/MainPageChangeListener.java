/*
 * Keeps MainActivity's current page in step with the pager. On each page selection it stores the
 * page from activity.pages, resumes it unless its loading flag is set, and then highlights the tab
 * at the same position; scroll callbacks are ignored.
 */
package com.peldaro.fensinews.activity;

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
    public void onPageSelected(int position) {
        activity.currentPage = activity.pages.get(position);
        if (!activity.currentPage.loading) {
            activity.currentPage.onResume();
        }
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
