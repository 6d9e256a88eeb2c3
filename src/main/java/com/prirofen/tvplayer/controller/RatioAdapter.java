package com.prirofen.tvplayer.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirofen.tvplayer.ui.RatioItem;

import java.util.List;

/**
 * Rows of the menu's text columns (language, screen scale, definition): one RatioItem per name.
 */
public class RatioAdapter extends BaseAdapter  {

	final Context context;

	/**
	 * Row index compared with position in getView. It starts at 0.
	 */
	private int selected_id;
	private List<String> mNameList;

	public RatioAdapter(Context context,List<String> nameList) {
		super();
		this.context = context;
		this.mNameList = nameList;
	}

	@Override
	public int getCount() {
		return mNameList.size();
	}

	@Override
	public Object getItem(int position) {
		return mNameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Returns the list this adapter uses, not a copy.
	 */
	public List<String> getList(){
		return this.mNameList;
	}
	/**
	 * Marks the row of the name now in use.
	 */
	public void check(int position) {
		selected_id = position;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RatioItem item;
		if (convertView == null) {
			item = new RatioItem(context);
		} else {
			item = (RatioItem) convertView;
		}
		item.setData(mNameList.get(position), selected_id == position);
		return item;
	}
}
