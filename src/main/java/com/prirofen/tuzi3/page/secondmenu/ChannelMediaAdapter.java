/*
 * Adapts a list of ChannelMediaModel entries to SecondMenuItemView rows, reusing the passed-in
 * view when one is given. Each row is tagged with its model's last tag, and the constructor marks
 * the final entry.
 */
package com.prirofen.tuzi3.page.secondmenu;

import android.annotation.SuppressLint;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class ChannelMediaAdapter extends PageItemBase {

	private BasePage2 context;
	private ArrayList<ChannelMediaModel> channels;

	public ChannelMediaAdapter(BasePage2 context,
			ArrayList<ChannelMediaModel> channels) {
		this.context = context;
		this.channels = channels;
		// The list must be non-empty: on an empty list size() - 1 is -1 and get throws. The
		// caller's model object is changed in place.
		this.channels.get(this.channels.size() - 1).setLastTag("LAST_TAG_ID");// 设置最后一个为标记 创建片单
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public com.badlogic.gdx.a.a.Actor getView(int position, com.badlogic.gdx.a.a.Actor convertView) {
		SecondMenuItemView item;
		if (convertView == null) {
			item = new SecondMenuItemView(context);
		} else {
			item = (SecondMenuItemView) convertView;
		}
		item.setModel(channels.get(position));
		// The row's user data is getLastTag(), so the final row carries the marker set in the
		// constructor.
		item.setUserData(channels.get(position).getLastTag());

		return item;
	}
}
