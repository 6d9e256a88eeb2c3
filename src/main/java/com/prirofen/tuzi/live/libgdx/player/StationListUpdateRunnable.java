/*
 * Runs on the UI thread and hands the controller's current station list to the channel view
 * controller as its live channels.
 */
package com.prirofen.tuzi.live.libgdx.player;

class StationListUpdateRunnable implements Runnable {

    final StationListCallback callback;

    StationListUpdateRunnable(StationListCallback stationListCallback) {
        this.callback = stationListCallback;
    }

    @Override
    public void run() {
        callback.presenter.channelViewController.setLiveChannels(callback.presenter.stations);
    }
}
