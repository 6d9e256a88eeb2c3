/*
 * Callbacks for program focus moves and program list rebuilds.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

public interface ProgramListListener {
	
	void onItemFocusChanged(int index);
	
	void onItemsChanged();
}
