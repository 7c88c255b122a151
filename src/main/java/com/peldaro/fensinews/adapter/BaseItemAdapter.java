package com.peldaro.fensinews.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base for the list adapters: it keeps the context and item list, and answers count, item and id
 * from that list, using the position itself as id.
 */
public abstract class BaseItemAdapter<T, Q> extends BaseAdapter {

	public Context context;
	public List<T> items;
	

	public BaseItemAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



}
