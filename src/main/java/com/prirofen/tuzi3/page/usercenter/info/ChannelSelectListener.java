/*
 * Receives the committed channel index from ChannelListGroup; FriendListPage implements it.
 */
package com.prirofen.tuzi3.page.usercenter.info;

public interface ChannelSelectListener {

	public void onChannelSelected(int index);
	
}
