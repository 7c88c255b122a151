/*
 * Connects pull-to-refresh gestures on the image list to `HotPicFragment.loadPage`.
 */
package com.peldaro.fensinews.fragment;

import android.widget.ListView;

import com.peldaro.fensinews.view.pullrefreshview.PullToRefreshBase;
import com.peldaro.fensinews.view.pullrefreshview.PullToRefreshBase.OnRefreshListener;

class ImageListRefreshListener implements OnRefreshListener<ListView> {
    private final HotPicFragment owner;

    ImageListRefreshListener(HotPicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts from page 1 of the image list, passing true as the second
        // argument.
        owner.loadPage("http://api.newsapp" +
                ".example/index.php/News/imagelist/page/1", true);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Pull-up continues from whatever URL the fragment holds in `nextUrl`, passing false.
        owner.loadPage(owner.nextUrl,
                false);
    }
}
