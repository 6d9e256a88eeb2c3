/*
 * Worker thread that loads the station list for the controller and posts the result to the UI
 * thread for the callback. It uses the repository cache when one is present. Otherwise it fetches
 * synchronously and then caches the result on another thread. The controller's loading flag is
 * raised in the constructor and cleared when run finishes.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;

import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;

class StationFetchThread extends Thread {
    final LivePlayerController presenter;

    ResultCallback<StatusModel<PageModel<TVStationModel>>> callback;

    public StationFetchThread(LivePlayerController livePlayerController, ResultCallback callback) {
        this.presenter = livePlayerController;
        this.callback = callback;
        // Set on the creating thread, so the flag is already true before start is called.
        presenter.loading = true;
    }

    @Override
    public void run() {
        if (presenter.dataRepository != null) {
            // Runs before any result is posted to the UI thread.
            presenter.loadLastPlayed();
            // 有缓存时直接使用缓存显示
            StatusModel<PageModel<TVStationModel>> statusModel = presenter.dataRepository.getCachedStations();
            if (statusModel != null) {
                ((Activity) presenter.liveContext).runOnUiThread(new NotifyStatusTaskOne(this, statusModel));
            } else {
                // 无缓存:直接请求后台，显示后再存入缓存
                StatusModel<PageModel<TVStationModel>> response = presenter.dataRepository.fetchStationsSync();
                ((Activity) presenter.liveContext).runOnUiThread(new NotifyStatusTaskTwo(this, response));
                new StationCacheWriter(presenter, response).start();
            }
        }
        // Cleared on every path, including a null repository; the posted callback may run before
        // or after this line.
        presenter.loading = false;
    }
}
