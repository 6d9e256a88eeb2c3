/*
 * Background thread that gets favourite stations from owner.dataRepository. A non-null cached
 * result is posted to the callback on the UI thread. Otherwise the result of fetchFavorites is
 * posted the same way and also handed to a new StationUpdateThread.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;

import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;

/**
 * Loads the favourite stations, from the cache if present, else from the repository,
 * and delivers them to the callback on the UI thread.
 */
class LoadStationsThread extends Thread {

    final LivePlayerController owner;

    public LoadStationsThread(LivePlayerController owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    ResultCallback<StatusModel<PageModel<TVStationModel>>> callback;

    @Override
    public void run() {
        // With no repository the thread ends without ever calling the callback.
        if (owner.dataRepository != null) {
            StatusModel<PageModel<TVStationModel>> cache = owner.dataRepository.getCachedFavorites();
            if(cache != null){
                ((Activity)owner.liveContext).runOnUiThread(new PostStationsResultRunnable(this,cache));
            }else{
                StatusModel<PageModel<TVStationModel>> statusModel = owner.dataRepository.fetchFavorites();
                ((Activity)owner.liveContext).runOnUiThread(new PostStationsFallbackRunnable(this,statusModel));

                // The UI post is queued before this thread starts; the callback delivery and the
                // update then run independently.
                StationUpdateThread updateThread = new StationUpdateThread(owner,statusModel);
                updateThread.start();
            }

        }
    }
}
