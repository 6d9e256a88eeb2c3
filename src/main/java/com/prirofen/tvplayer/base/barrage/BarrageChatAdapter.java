/*
 * Backs a ListView with ChatModel entries and turns each one into a BarrageChatItemView that shows
 * the entry's cover and text. Callers change the list through addList, clear or updateList and
 * must then trigger notifyDataSetChanged themselves, because only check notifies.
 */
package com.prirofen.tvplayer.base.barrage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirofen.tvplayer.base.model.ChatModel;

import java.util.ArrayList;
import java.util.List;

public class BarrageChatAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The constructor keeps the caller's list by reference, so addList and clear also change that
	 * caller's list.
	 */
	private List<ChatModel> mList = new ArrayList<ChatModel>();
	private int checkedPostion=0;

	public BarrageChatAdapter(Context context, List<ChatModel> lists) {
		this.context = context;
		this.mList = lists;
	}

	public void addList(List<ChatModel> list) {
		this.mList.addAll(list);
	}

	/**
	 * Negative positions are ignored. Any other value is stored and causes a redraw, even one past
	 * the end of the list.
	 */
	public void check(int position) {
		if (position >= 0) {
			this.checkedPostion = position;
			notifyDataSetChanged();
		}

	}

	public void clear() {
		this.mList.clear();
	}

	public int getCheckedPosition() {
		return this.checkedPostion;
	}

	public int getCount() {
		return this.mList.size();
	}

	public Object getItem(int i) {
		return this.mList.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * Reuses the recycled view when the ListView offers one, which assumes every row is a
	 * BarrageChatItemView. It then rebinds that row with the entry's cover and text.
	 */
	public View getView(int i, View view, ViewGroup viewGroup)  {
		BarrageChatItemView itemView;
		if (view == null) {
			itemView = new BarrageChatItemView(this.context);
		} else {
			itemView = (BarrageChatItemView)view;
		}
		itemView.update(mList.get(i).getCover(), mList.get(i).getTxt());
		return itemView;
	}

	public void updateList(List<ChatModel> list) {
		this.mList = list;
	}
}
