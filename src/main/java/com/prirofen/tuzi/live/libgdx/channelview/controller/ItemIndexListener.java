/*
 * Single-method callback that receives an int position through onIndexChanged.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

public interface ItemIndexListener {
	public void onIndexChanged(int position);
}
