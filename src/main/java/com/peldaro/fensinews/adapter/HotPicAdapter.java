/*
 * Adapts picture items to recycled rows that each hold four alternative layouts, one each for one,
 * two, three, or four or more images. getView picks the layout by the size of the item's image
 * list, shows it and hides the other three through showLayout. It then loads each image URL with a
 * size-specific thumbnail prefix inserted at index 42. Recycled rows reuse the holder stored as
 * the view tag.
 */
package com.peldaro.fensinews.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.bean.ImageList.ImgDataItem;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class HotPicAdapter<T, Q> extends BaseItemAdapter<T, Q> {

	private List<ImgDataItem> imageItems;
	private BitmapUtils bitmapUtils;

	public HotPicAdapter(Context context, List<ImgDataItem> imageItems) {
		super(context, (List<T>) imageItems);

		this.imageItems = imageItems;

		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HotPicViewHolder holder = null;
		if (convertView == null) {

			holder = new HotPicViewHolder(this);

			convertView = View.inflate(context, R.layout.hotpic_item,
					null);
			 
			// Row height is 0.6 of the screen width, cast to int: a 720-pixel-wide screen gives a
			// 720 by 432 row.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(GobalValues.screenWidth, (int) (GobalValues.screenWidth*0.6));
			convertView.setLayoutParams(params);
			
			holder.layoutOne = (LinearLayout) convertView
					.findViewById(R.id.ll_hotpic_item_one);
			 

			holder.layoutTwo = (LinearLayout) convertView
					.findViewById(R.id.ll_hotpic_item_two);
			holder.layoutThree = (LinearLayout) convertView
					.findViewById(R.id.ll_hotpic_item_three);
			holder.layoutFour = (LinearLayout) convertView
					.findViewById(R.id.ll_hotpic_item_four);

			holder.imageOne = (ImageView) convertView
					.findViewById(R.id.iv_hotpic_item_one);

			holder.imageFourOne = (ImageView) convertView
					.findViewById(R.id.iv_hotpic_item_four_one);
			holder.imageFourTwo = (ImageView) convertView
					.findViewById(R.id.iv_hotpic_item_four_two);

			holder.imageTwoOne = (ImageView) convertView
					.findViewById(R.id.iv_hotpic_item_two_one);
			holder.imageTwoTwo = (ImageView) convertView
					.findViewById(R.id.iv_hotpic_item_two_two);
			holder.imageTwoThree = (ImageView) convertView
					.findViewById(R.id.iv_hotpic_item_two_three);

			holder.imageThreeOne = (ImageView) convertView
					.findViewById(R.id.iv_hotpic_item_three_one);
			holder.imageThreeTwo = (ImageView) convertView
					.findViewById(R.id.iv_hotpic_item_three_two);
			holder.imageThreeThree = (ImageView) convertView
					.findViewById(R.id.iv_hotpic_item_three_three);
			holder.imageThreeFour = (ImageView) convertView
					.findViewById(R.id.iv_hotpic_item_three_four);

			holder.detailText = (TextView) convertView
					.findViewById(R.id.tv_hotpic_item_detail);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_hotpic_item_title);

			convertView.setTag(holder);

		} else {

			holder = (HotPicViewHolder) convertView.getTag();
		}
		// The load-failed placeholder is set on the shared BitmapUtils before any display call for
		// this row.
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_hotpic_bg);
		// Each of the four checks below matches a distinct size, so at most one runs; an empty
		// image list matches none, leaving a recycled row's previous layout and images in place.
		if (imageItems.get(position).imagelist.size() == 1) {

			showLayout(holder.layoutOne, holder.layoutTwo, holder.layoutThree,
					holder.layoutFour);

			String first = imageItems.get(position).imagelist.get(0);
			// The single image uses the 640x394 thumbnail; every URL in these branches must have
			// at least 42 characters for substring(0, 42).
			bitmapUtils.display(holder.imageOne, first.substring(0, 42) + "thumbnail_640x394_" + first.substring(42));

		}
		if (imageItems.get(position).imagelist.size() == 2) {

			// Two images fill the layout named four with two 318x368 thumbnails.
			showLayout(holder.layoutFour, holder.layoutTwo, holder.layoutOne,
					holder.layoutThree);

			String first = imageItems.get(position).imagelist.get(0);
			bitmapUtils.display(holder.imageFourOne, first.substring(0, 42) + "thumbnail_318x368_" + first.substring(42));

			String second = imageItems.get(position).imagelist.get(1);
			bitmapUtils.display(holder.imageFourTwo, second.substring(0, 42) + "thumbnail_318x368_" + second.substring(42));

		}
		if (imageItems.get(position).imagelist.size() == 3) {

			// Three images use one tall 318x368 thumbnail and two 318x184 ones.
			showLayout(holder.layoutTwo, holder.layoutOne, holder.layoutThree,
					holder.layoutFour);

			String first = imageItems.get(position).imagelist.get(0);
			bitmapUtils.display(holder.imageTwoOne, first.substring(0, 42) + "thumbnail_318x368_" + first.substring(42));

			String second = imageItems.get(position).imagelist.get(1);
			bitmapUtils.display(holder.imageTwoTwo, second.substring(0, 42) + "thumbnail_318x184_" + second.substring(42));

			String third = imageItems.get(position).imagelist.get(2);
			bitmapUtils.display(holder.imageTwoThree, third.substring(0, 42) + "thumbnail_318x184_" + third.substring(42));

		}
		// Four or more images show the first four as 318x184 thumbnails; images past the fourth
		// are not displayed.
		if (imageItems.get(position).imagelist.size() >= 4) {

			showLayout(holder.layoutThree, holder.layoutTwo, holder.layoutOne,
					holder.layoutFour);

			String first = imageItems.get(position).imagelist.get(0);
			bitmapUtils.display(holder.imageThreeOne, first.substring(0, 42) + "thumbnail_318x184_" + first.substring(42));

			String second = imageItems.get(position).imagelist.get(1);
			bitmapUtils.display(holder.imageThreeTwo, second.substring(0, 42) + "thumbnail_318x184_" + second.substring(42));

			String third = imageItems.get(position).imagelist.get(2);
			bitmapUtils.display(holder.imageThreeThree, third.substring(0, 42) + "thumbnail_318x184_" + third.substring(42));

			String fourth = imageItems.get(position).imagelist.get(3);
			// Only the fourth image is displayed with an explicit new BitmapDisplayConfig instead
			// of the default one.
			bitmapUtils.display(holder.imageThreeFour, fourth.substring(0, 42) + "thumbnail_318x184_" + fourth.substring(42),
					new BitmapDisplayConfig());

		}

		// The label and title are set after the image branches for every size, including an empty
		// list.
		holder.detailText.setText("吐槽(" + imageItems.get(position).spitNum + ")");
		holder.titleText.setText(imageItems.get(position).title);
		// 返回条目View显示对象
		return convertView;
	}

	/**
	 * Makes the first argument visible and sets the other three to GONE; the order of the hidden
	 * ones does not matter, so callers list them in any order.
	 */
	private void showLayout(LinearLayout shown, LinearLayout firstHidden,
			LinearLayout secondHidden, LinearLayout thirdHidden) {

		shown.setVisibility(View.VISIBLE);
		firstHidden.setVisibility(View.GONE);
		secondHidden.setVisibility(View.GONE);
		thirdHidden.setVisibility(View.GONE);
	}

}
