package com.prirofen.tuzi.live.event.listener;

/**
 * Requests the live page's controller answers: open the channel list, and let go of what it
 * holds when the page goes away.
 */
public interface LiveEventListener {

	void showChannelList();

	void onDestroyRequested();
}
