/*
 * Adapts a list of recommended apps to rows showing icon, title, a shortened description and an
 * action button. Each row's button gets a DownloadClickListener bound to its position. That
 * listener drives the download and install, and a stored SharedPrefs value under the app title
 * switches the button to "完成".
 */
package com.peldaro.fensinews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.bean.RecommendApp.AppDataInfo;
import com.peldaro.fensinews.util.SharedPrefs;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class AppListAdapter<Q, T> extends BaseItemAdapter<T, Q> {

	List<AppDataInfo> appList;
	private BitmapUtils bitmapUtils;

	public AppListAdapter(Context context, List<AppDataInfo> appList) {
		super(context, (List<T>) appList);

		this.appList = appList;
		// 获取显示图片加载需要实体对象
		bitmapUtils = new BitmapUtils(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 每次都重新创建条目View
		AppViewHolder holder = new AppViewHolder(this);
		View view = View.inflate(context, R.layout.app_list_item, null);

		holder.icon = (ImageView) view.findViewById(R.id.iv_app_icon);
		holder.title = (TextView) view.findViewById(R.id.tv_app_title);

		holder.detail = (TextView) view.findViewById(R.id.tv_app_detail);
		holder.actionButton = (Button) view
				.findViewById(R.id.bt_app_tsukkomi);

		bitmapUtils.display(holder.icon, appList.get(position).image);
		holder.title.setText(appList.get(position).title);

		// Descriptions longer than 28 characters are cut to their first 28: a 40-character text
		// shows characters 0 to 27, and a 28-character one shows whole.
		if (appList.get(position).redescribe.length() > 28) {
			holder.detail.setText(appList.get(position).redescribe.substring(0, 28));
		} else {
			holder.detail.setText(appList.get(position).redescribe);
		}
		// A non-empty value under the title key is the APK path saved by DownloadCallback, so the
		// row starts in install mode.
		if (!TextUtils.isEmpty(SharedPrefs.getString(context,
				appList.get(position).title))) {
			holder.actionButton.setText("完成");
		}
		holder.actionButton.setOnClickListener(new DownloadClickListener(this,
				position));

		// 返回条目View显示对象
		return view;
	}

}
