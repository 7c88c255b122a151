/*
 * Adapts article items to headline rows with thumbnail, title, digest and comment count. Rows are
 * recycled: a new row stores its ArticleViewHolder as the view tag, and a reused convertView hands
 * it back, so every field must be rewritten on each call. Read state comes from the item's flag or
 * from a SharedPrefs entry keyed by article id.
 */
package com.peldaro.fensinews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaro.fensinews.R;
import com.peldaro.fensinews.bean.ArticleList.ArticleListItem;
import com.peldaro.fensinews.util.SharedPrefs;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ArticleListAdapter<T, Q> extends BaseItemAdapter<T, Q> {

	private List<ArticleListItem> articles;
	private BitmapUtils bitmapUtils;

	public ArticleListAdapter(Context context, List<ArticleListItem> articles) {
		super(context, (List<T>) articles);

		this.articles = articles;
		// 获取显示图片加载需要实体对象
		bitmapUtils = new BitmapUtils(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		ArticleViewHolder holder = null;
		if (convertView == null) {
			holder = new ArticleViewHolder(this);
			view = View.inflate(context, R.layout.headlines_item, null);

			holder.icon = (ImageView) view.findViewById(R.id.iv_headlines_item);
			holder.title = (TextView) view.findViewById(R.id.tv_headlines_title);

			holder.detail = (TextView) view
					.findViewById(R.id.tv_headlines_detail);
			holder.spitView = (TextView) view
					.findViewById(R.id.tv_headlines_tsukkomi);

			view.setTag(holder);
		} else {

			view = convertView;
			holder = (ArticleViewHolder) convertView.getTag();
		}

		
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.headlines_item_default_318x184);
		String readMark = SharedPrefs.getString(context,
				articles.get(position).articleid);
		// Both branches set the title color, so a recycled row never keeps the previous item's
		// read color.
		if (articles.get(position).isRead || !TextUtils.isEmpty(readMark)) {
			holder.title.setTextColor(context.getResources().getColor(
					R.color.news_item_has_read_textcolor));

		} else {

			holder.title.setTextColor(context.getResources().getColor(
					R.color.news_item_no_read_textcolor));

		}
		holder.title.setText(articles.get(position).title);
		// Digests over 28 characters are cut to the first 28, so a 35-character digest shows only
		// its first 28.
		if (articles.get(position).digest.length() > 28) {
			holder.detail.setText(articles.get(position).digest.substring(0, 28));
		} else {
			holder.detail.setText(articles.get(position).digest);
		}

		String imageUrl;
		// For URLs of 42 or more characters, "thumbnail_318x184_" is inserted at index 42: a
		// 60-character URL becomes its first 42 characters, the prefix, then its last 18. Shorter
		// URLs give an empty string.
		if (articles.get(position).image.length() >= 42) {
			imageUrl = articles.get(position).image;
			imageUrl = imageUrl.substring(0, 42)
					+ "thumbnail_318x184_"
					+ imageUrl.substring(42, imageUrl.length());
		} else {
			imageUrl = "";
		}
		holder.spitView.setText("吐槽(" + articles.get(position).spitNum + ")");
		bitmapUtils.display(holder.icon, imageUrl);
		// 返回条目View显示对象
		return view;
	}

}
