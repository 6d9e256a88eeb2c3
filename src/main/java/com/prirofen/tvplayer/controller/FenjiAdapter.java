/*
 * Adapts a list of Fenji entries to FenjiItem rows and marks one position as checked. Rows are
 * reused from convertView when available, and every getView call sets both the data and the
 * checked flag.
 */
package com.prirofen.tvplayer.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.ui.FenjiItem;

import java.util.List;

public class FenjiAdapter extends BaseAdapter  {

	final Context context;
	
	List<Fenji> mList;

	/**
	 * Starts at 0, so the first row shows as checked until check is called.
	 */
	int checkedPostion = 0;
	
	public FenjiAdapter(Context context, List<Fenji> list) {
		super();
		this.context = context;
		this.mList = list;
	}
	/**
	 * 对某项设定选择状态
	 * 
	 * @param position
	 *            ，要设定状态的position
	 */
	public void check(int position) {
		// Negative positions are ignored and keep the previous choice; larger values are stored,
		// and then no row matches.
		if(position>=0){
			checkedPostion = position;
			notifyDataSetChanged();
		}
	}
	/**
	 * 获取当前选中项的position
	 */
	public int getCheckedPosition() {
		return checkedPostion;
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FenjiItem item;
		if (convertView == null) {
			item = new FenjiItem(context);
		} else {
			item = (FenjiItem) convertView;
		}
		// The checked flag must be set on every call, because a reused row still carries the old
		// state.
		item.setData(mList.get(position), checkedPostion == position);
		return item;
	}

	/**
	 * Only swaps the list; views do not refresh until notifyDataSetChanged is called.
	 */
	public void updateList(List<Fenji> list) {
		this.mList = list;
	}

}
