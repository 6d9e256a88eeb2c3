/*
 * Marks one station as checked on the render thread. It clears the flag on every checked station
 * model and unchecks its grid item, then records the position in checkedIndex and flags that
 * model. Finally it unchecks the previously checked view and checks the grid item at the position.
 * Trace logs mark each step.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import com.prirofen.tuzi.live.libgdx.channelview.ChannelView;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.lib.log.Logger;

class StationCheckTask implements Runnable {
	final StationController stationController;
	private final int position;

	StationCheckTask(final StationController stationController, int position) {
		this.stationController = stationController;
		this.position = position;
	}

	public void run() {
		try {
			Logger.trace("alex.log", "channel list setCurrentCheckedView...0");
			// An error in the clearing loop, such as a missing grid item at some index, is
			// printed, and the task still goes on to check the new station.
			try {
				for (int i = 0; i < this.stationController.stations.size(); i++) {
					TVStationModel stationModel = this.stationController.stations.get(i);
					if (stationModel.isIfChecked()) {
						stationModel.setIfChecked(false);
						((ChannelView)this.stationController.channelView.getCategoryView().getItemAt(i)).setChecked(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.trace("alex.log", "channel list setCurrentCheckedView...0.1");
			Logger.trace("alex.log", "channel list setCurrentCheckedView...currentCheckedPosition:" + this.stationController.checkedIndex);
			// checkedIndex changes before the lookup. A position past the end, say 60 with 50
			// stations, leaves it at 60 with the old flags already cleared, and the outer catch
			// then logs the message.
			this.stationController.checkedIndex = this.position;
			this.stationController.stations.get(this.stationController.checkedIndex).setIfChecked(true);
			Logger.trace("alex.log", "channel list setCurrentCheckedView...1");
			if (this.stationController.checkedView != null) {
				Logger.trace("alex.log", "channel list setCurrentCheckedView...2");
				Logger.trace("alex.log", "channel list setCurrentCheckedView...3");
				((ChannelView)this.stationController.checkedView).setChecked(false);
				Logger.trace("alex.log", "channel list setCurrentCheckedView...4");
			}
			this.stationController.checkedView = this.stationController.channelView.getCategoryView().getItemAt(this.position);
			Logger.trace("alex.log", "channel list setCurrentCheckedView...5:" + this.stationController.checkedView);
			((ChannelView)this.stationController.checkedView).setChecked(true);
			Logger.trace("alex.log", "channel list setCurrentCheckedView...6");
			Logger.trace("alex.log", "channel list setCurrentCheckedView...7");
		} catch (Exception e) {
			Logger.trace("alex.log", "time checkedView errot:" + e.getMessage());
		}
	}
}
