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

	private Context context3;
	private List<ImgDataItem> items2;
	private BitmapUtils bitmapUtils;

	public HotPicAdapter(Context context, List<ImgDataItem> items2) {
		super(context, (List<T>) items2);

		this.context3 = context;
		this.items2 = items2;

		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HotPicViewHolder holder = null;
		if (convertView == null) {

			holder = new HotPicViewHolder(this);

			convertView = View.inflate(context3, R.layout.hotpic_item,
					null);
			 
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
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_hotpic_bg);
		if (items2.get(position).imagelist.size() == 1) {

			showLayout(holder.layoutOne, holder.layoutTwo, holder.layoutThree,
					holder.layoutFour);
			
			String imageurl=items2.get(position).imagelist.get(0);

			String imageurl1=imageurl.substring(0, 42)+"thumbnail_640x394_"+imageurl.substring(42,imageurl.length());
			
			
			bitmapUtils.display(holder.imageOne, imageurl1);

		}
		if (items2.get(position).imagelist.size() == 2) {

			showLayout(holder.layoutFour, holder.layoutTwo, holder.layoutOne,
					holder.layoutThree);
			
			
			
			String imageurl=items2.get(position).imagelist.get(0);

			String imageurl1=imageurl.substring(0, 42)+"thumbnail_318x368_"+imageurl.substring(42,imageurl.length());
			
			bitmapUtils.display(holder.imageFourOne,
					imageurl1);

			String imageurl2=items2.get(position).imagelist.get(1);

			String imageurl3=imageurl2.substring(0, 42)+"thumbnail_318x368_"+imageurl2.substring(42,imageurl2.length());
			
			
			bitmapUtils.display(holder.imageFourTwo,
					imageurl3);
			
			

		}
		if (items2.get(position).imagelist.size() == 3) {

			showLayout(holder.layoutTwo, holder.layoutOne, holder.layoutThree,
					holder.layoutFour);
			
			
			
			
			String imageurl=items2.get(position).imagelist.get(0);

			String imageurl1=imageurl.substring(0, 42)+"thumbnail_318x368_"+imageurl.substring(42,imageurl.length());
			
			bitmapUtils.display(holder.imageTwoOne,
					imageurl1);

			String imageurl2=items2.get(position).imagelist.get(1);

			String imageurl3=imageurl2.substring(0, 42)+"thumbnail_318x184_"+imageurl2.substring(42,imageurl2.length());
			
			bitmapUtils.display(holder.imageTwoTwo,
					imageurl3);

			String imageurl4=items2.get(position).imagelist.get(2);

			String imageurl5=imageurl4.substring(0, 42)+"thumbnail_318x184_"+imageurl4.substring(42,imageurl4.length());
			
			bitmapUtils.display(holder.imageTwoThree,
					imageurl5);

		}
		if (items2.get(position).imagelist.size() >= 4) {

			showLayout(holder.layoutThree, holder.layoutTwo, holder.layoutOne,
					holder.layoutFour);
			
			

			
			
			String imageurl=items2.get(position).imagelist.get(0);

			String imageurl1=imageurl.substring(0, 42)+"thumbnail_318x184_"+imageurl.substring(42,imageurl.length());
			
			bitmapUtils.display(holder.imageThreeOne,
					imageurl1);

			String imageurl2=items2.get(position).imagelist.get(1);

			String imageurl3=imageurl2.substring(0, 42)+"thumbnail_318x184_"+imageurl2.substring(42,imageurl2.length());
			
			bitmapUtils.display(holder.imageThreeTwo,
					imageurl3);

			String imageurl4=items2.get(position).imagelist.get(2);

			String imageurl5=imageurl4.substring(0, 42)+"thumbnail_318x184_"+imageurl4.substring(42,imageurl4.length());
			
			bitmapUtils.display(holder.imageThreeThree,
					imageurl5);

			String imageurl6=items2.get(position).imagelist.get(3);

			String imageurl7=imageurl6.substring(0, 42)+"thumbnail_318x184_"+imageurl6.substring(42,imageurl6.length());
			bitmapUtils.display(holder.imageThreeFour,
					imageurl7,
					new BitmapDisplayConfig());

		}

		holder.detailText.setText("吐槽(" + items2.get(position).spitNum + ")");
		holder.titleText.setText(items2.get(position).title);
		// 返回条目View显示对象
		return convertView;
	}

	private void showLayout(LinearLayout isEnable, LinearLayout isDiasable,
			LinearLayout isDiasable1, LinearLayout isDiasable2) {

		isEnable.setVisibility(View.VISIBLE);
		isDiasable.setVisibility(View.GONE);
		isDiasable1.setVisibility(View.GONE);
		isDiasable2.setVisibility(View.GONE);
	}

}
