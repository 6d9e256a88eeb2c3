/*
 * Commits ChannelListGroup's cursor as selectedIndex, passes false to setItemSelected for that row
 * and notifies the listener if one is set. These are the steps of ChannelListGroup.H, run after
 * the delay.
 */
package com.prirofen.tuzi3.page.usercenter.info;

class ChannelFocusRunnable implements Runnable {
	final ChannelFocusHandler handler;

	ChannelFocusRunnable(ChannelFocusHandler channelFocusHandler) {
		handler = channelFocusHandler;
	}

	@Override
	public void run() {
		handler.channelList.selectedIndex = handler.channelList.cursorIndex;
		handler.channelList.setItemSelected(handler.channelList.selectedIndex, false);
		if (handler.channelList.selectionListener != null) {
			handler.channelList.selectionListener.onChannelSelected(handler.channelList.selectedIndex);
		}
	}
}
