/*
 * Opens NewsDetailActivity for a tapped focus image, copying its link, client height, spit count,
 * article id and title into the intent.
 */
package com.peldaro.fensinews.fragment;

import android.content.Intent;

import com.peldaro.fensinews.activity.NewsDetailActivity;
import com.peldaro.fensinews.view.RollViewPager.MyOnTouchCllickCallBack;

class RollClickListener implements MyOnTouchCllickCallBack {
	final HeadlinesFragment fragment;

	RollClickListener(HeadlinesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void OnTouchCllick(int index) {
		// index follows the order of focusImages, which parseArticles also used to build the
		// pager's titles and URLs, so it must be below focusImages.size().
		fragment.intent = new Intent(fragment.context, NewsDetailActivity.class);
		fragment.intent.putExtra("url", fragment.focusImages.get(index).linkurl);
		fragment.intent.putExtra("iphoneclientheight", fragment.focusImages.get(index).iphoneclientheight);
		fragment.intent.putExtra("spitNum", fragment.focusImages.get(index).spitNum);// 吐槽数
		fragment.intent.putExtra("articleid", fragment.focusImages.get(index).articleid);// 文章id
		fragment.intent.putExtra("title", fragment.focusImages.get(index).title);
		fragment.context.startActivity(fragment.intent);
	}
}
