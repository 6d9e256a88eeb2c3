/*
 * Background thread that stores a freshly fetched station status in the controller's data
 * repository through cacheStations.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;

class StationCacheWriter extends Thread {

    final LivePlayerController presenter;
    private StatusModel<PageModel<TVStationModel>> status;

    public StationCacheWriter(LivePlayerController livePlayerController,
                              StatusModel response) {
        this.presenter = livePlayerController;
        this.status = response;
    }

    @Override
    public void run() {
        if (presenter.dataRepository != null) {
            // Failures are printed and dropped so the thread ends quietly; with a null repository
            // nothing is written.
            try {
                presenter.dataRepository.cacheStations(status);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
