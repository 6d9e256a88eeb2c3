package com.calmelia.tv.player.interfaces;

/**
 * Stand-in for the vendor TV player SDK's media-controller callback. Only the members the
 * app implements.
 */
public interface ISohuMediaControllerCallback {
	void OnSeekCompleteListener();

	int getBufferPercent();
}
