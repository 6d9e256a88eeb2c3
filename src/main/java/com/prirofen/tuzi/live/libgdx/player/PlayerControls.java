package com.prirofen.tuzi.live.libgdx.player;

/**
 * What the info bar asks for on the menu, up, centre and down keys.
 */
public interface PlayerControls {
	void showSourceMenu();
	void volumeUp();
	void openChannelList();
	void volumeDown();
}
