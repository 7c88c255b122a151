/*
 * Holds the views of one HotPicAdapter row, with a reference to its adapter. Its view fields start
 * null, and nothing here assigns them.
 */
package com.peldaro.fensinews.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HotPicViewHolder {
	final HotPicAdapter adapter;
	LinearLayout layoutOne, layoutTwo, layoutThree, layoutFour;
	ImageView imageOne;
	ImageView imageFourOne, imageFourTwo;
	ImageView imageTwoOne, imageTwoTwo, imageTwoThree;
	ImageView imageThreeOne, imageThreeTwo, imageThreeThree, imageThreeFour;
	TextView detailText, titleText;

	HotPicViewHolder(HotPicAdapter hotPicAdapter) {
		this.adapter = hotPicAdapter;
	}
}
