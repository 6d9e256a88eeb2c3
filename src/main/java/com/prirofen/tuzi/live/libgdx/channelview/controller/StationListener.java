/*
 * Callback that StationController.onChildAdded invokes with the index of the newly focused
 * station.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

public interface StationListener {
	public void onStationSelected(int position);
}
