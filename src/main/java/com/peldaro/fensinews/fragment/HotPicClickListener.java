/*
 * Opens HotPicReviseAcitvity for a tapped picture item. A Bundle carries the item's image URLs
 * rewritten to thumbnail form, along with its state list, title, article id, image count, spit
 * count and link.
 */
package com.peldaro.fensinews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.peldaro.fensinews.activity.HotPicReviseAcitvity;

import java.util.ArrayList;

class HotPicClickListener implements AdapterView.OnItemClickListener {
	final HotPicFragment fragment;

	HotPicClickListener(HotPicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] imageUrls = new String[fragment.items.get(position).imagelist.size()];
		for (int i = 0; i < fragment.items.get(position).imagelist.size(); i++) {
			// Inserts "thumbnail_640x500_" after the first 42 characters, so each image URL must
			// be at least 42 characters long or substring throws; the tail from index 42 onward is
			// kept unchanged.
			imageUrls[i] = fragment.items.get(position).imagelist.get(i).substring(0, 42) + "thumbnail_640x500_"
					+ fragment.items.get(position).imagelist.get(i).substring(42, fragment.items.get(position).imagelist.get(i).length());
		}

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putStringArray("picurl", imageUrls);// 图片的url
		// The cast needs statelist to actually be an ArrayList at runtime; otherwise it throws
		// ClassCastException.
		bundle.putStringArrayList("statelist",
				(ArrayList<String>) fragment.items.get(position).statelist);
		bundle.putString("title", fragment.items.get(position).title);
		bundle.putString("articleid", fragment.items.get(position).articleid);// 文章id
		bundle.putInt("num", fragment.items.get(position).imagelist.size());// 图片数量
		bundle.putString("spitnum", fragment.items.get(position).spitNum);//吐槽数
		bundle.putString("linkurl", fragment.items.get(position).linkurl);//文章url
		intent.putExtras(bundle);
		intent.setClass(fragment.context, HotPicReviseAcitvity.class);
		fragment.context.startActivity(intent);
	}
}
