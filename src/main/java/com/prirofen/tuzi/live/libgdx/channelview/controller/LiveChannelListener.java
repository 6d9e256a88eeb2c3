package com.prirofen.tuzi.live.libgdx.channelview.controller;

import com.prirofen.tuzi.live.model.ProgramModel;

public interface LiveChannelListener {

	/**
	 * Called when a channel is selected.
	 * @param index The position of the channel in the list
	 */
	void onChannelSelected(int index);
	
	/**
	 * Called after the channel view has been dismissed.
	 */
	void onChannelViewDismissed();
	
	/**
	 * Receives currentChannelIndex when the program tab is clicked in state 131.
	 */
	void onChannelIndexLoaded(int index);
	
	/**
	 * Called with a program whose status is "3" and lookback flag is "1".
	 */
	void onProgramPlay(ProgramModel model);
	
	/**
	 * Receives only non-null models from findCurrentProgramIndex.
	 */
	void onCurrentProgramChanged(ProgramModel program);
}
