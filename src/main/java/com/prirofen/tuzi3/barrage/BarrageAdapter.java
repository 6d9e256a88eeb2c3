/*
 * List adapter that shows a list of strings as BarrageItemView rows, one row per string, with each
 * item's position used as its id.
 */
package com.prirofen.tuzi3.barrage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BarrageAdapter extends BaseAdapter {
	private List<String> items = new ArrayList<String>();
	private final Context context;
	private int pendingCount = 0;

	public BarrageAdapter(Context context, List<String> items) {
		this.context = context;
		// The given list is stored rather than copied, so clear() empties the caller's own list
		// and later changes to it show up after notifyDataSetChanged().
		this.items=items;
	}

	public void clear() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BarrageItemView itemView;
		// A recycled row is reused and only its text is replaced; the cast holds because every
		// view this adapter hands out is a BarrageItemView.
		if (view == null) {
			itemView = new BarrageItemView(context);
		} else {
			itemView = (BarrageItemView) view;
		}
		itemView.setMessage("", items.get(position));
		return itemView;
	}
}
