/*
 * Declares the show, hide, reset, index and focus queries that a channel list view offers its
 * callers.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

public interface ChannelViewController {

	public void show();

	public void showAt(int index);

	public void hide();

	public void hideAt(int index);

	public void reset();

	public int getCurrentIndex();

	public boolean hasFocus();
}
