/*
 * On the render thread, wraps the controller's current stations in a new StationAdapter and
 * installs it on the station grid. The list is read when the task runs, not when it is posted.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import com.prirofen.tuzi.live.libgdx.channelview.adapter.StationAdapter;

class StationLoadTask implements Runnable {
	final StationController stationController;

	StationLoadTask(final StationController stationController) {
		this.stationController = stationController;
	}

	@Override
	public void run() {
		StationAdapter adapter = new StationAdapter(this.stationController.page, this.stationController.stations);
		this.stationController.channelView.getCategoryView().setAdapter(adapter);
	}
}
