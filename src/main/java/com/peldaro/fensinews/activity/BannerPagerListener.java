/*
 * Links the banner pager to the hot-picture screen. It gives the banner the activity's picture URL
 * array, and when a page is selected it refreshes the activity's counter, caption and comment
 * paging.
 */
package com.peldaro.fensinews.activity;

import com.peldaro.fensinews.view.BannerView.OnPagerListener;

class BannerPagerListener implements OnPagerListener {
	final HotPicReviseAcitvity activity;
	
	BannerPagerListener(HotPicReviseAcitvity activity) { this.activity = activity; }
	
	@Override
	public String[] getBitmapUrls() {
		return activity.picUrls;
	}

	@Override
	public void onPosition(int position) {
        activity.popupWindow.dismiss();
        // position is zero-based and imgPage is one-based, so the first picture shows as 1/N.
        // currentPage goes back to 1 so comment loading restarts for the new picture.
        activity.imgPage = position+1;
        activity.currentPage = 1;
        activity.numView.setText(activity.imgPage + "/" + activity.picCountText);

        activity.contentView.setText(activity.stateList.get(activity.imgPage-1)); // 文字
        if (activity.spitVisible) { activity.handler.sendEmptyMessage(0); } // 吐槽
	}

}
