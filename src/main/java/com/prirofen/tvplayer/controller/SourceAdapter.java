/*
 * Adapts a list of SourceModel entries to SourceItem rows, reusing convertView rows and marking
 * the row whose position equals selected_id. check changes that position and refreshes the list.
 */
package com.prirofen.tvplayer.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirofen.tvplayer.base.model.SourceModel;
import com.prirofen.tvplayer.ui.SourceItem;

import java.util.List;

public class SourceAdapter extends BaseAdapter  {

	final Context context;

	/**
	 * Defaults to 0, so the first source is marked until check is called.
	 */
	private int selected_id;
	private List<SourceModel> mSourceList;

	public SourceAdapter(Context context,List<SourceModel> sourceList) {
		super();
		this.context = context;
		this.mSourceList = sourceList;
	}

	@Override
	public int getCount() {
		return mSourceList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSourceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Returns the adapter's own list, not a copy, so changes to it show on the next refresh.
	 */
	public List<SourceModel> getList(){
		return this.mSourceList;
	}
	/**
	 * Marks the row of the source now playing.
	 */
	public void check(int position) {
		// Any value is accepted; a negative or out-of-range position leaves no row marked.
		selected_id = position;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SourceItem item;
		if (convertView == null) {
			item = new SourceItem(context);
		} else {
			item = (SourceItem) convertView;
		}
		// The selection flag is set on every call, so reused rows drop the old mark.
		item.setData(mSourceList.get(position), selected_id == position);
		return item;
	}
}
