/*
 * Writes a TVStationModel's live number and name into LiveInfoView's labels, posted by setStation,
 * which never posts it with a null station.
 */
package com.prirofen.tuzi.live.libgdx.player2;

import android.text.TextUtils;

import com.prirofen.tuzi.live.model.TVStationModel;

class StationNameTask implements Runnable {
    final LiveInfoView owner;
    private final TVStationModel station;

    StationNameTask( LiveInfoView owner,  TVStationModel model) {
        this.owner = owner;
        this.station = model;
    }

    @Override
    public void run() {
        // An empty live number leaves the previous number in place, while the name is always
        // written.
        if (!TextUtils.isEmpty(station.getLiveNumber())) {
        	owner.liveNumberLabel.setText((CharSequence) station.getLiveNumber());
        }
        owner.stationNameLabel.setText((CharSequence) station.getName());
    }
}
