/*
 * Handles the station list result: it stores the stations on the controller, pushes them to the
 * channel view controller on the UI thread, picks a station to start with and plays it. On an
 * error, or a response without data, it shows a toast and finishes the page. The station choice
 * prefers the last played id, then keeps any station that is already current, then falls back to
 * the first entry.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;
import android.text.TextUtils;

import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;

class StationListCallback implements ResultCallback<StatusModel<PageModel<TVStationModel>>> {

    final LivePlayerController presenter;

    StationListCallback(LivePlayerController livePlayerController) {
        this.presenter = livePlayerController;
    }

    @Override
    public void onError(ApiException e) {
        // Both loading markers are cleared before the page is finished.
        presenter.loading = false;
        presenter.setLoading(false);
        Utils.showToast("获取数据失败，退出直播！");
        if (presenter.page != null) {
            presenter.page.finishPage();
        }
        presenter.dismissDialog();
    }

    @Override
    public void onSuccess(Object tag, StatusModel<PageModel<TVStationModel>> response) {
        presenter.loading = false;
        // A null response or null data goes to the failure branch below; a null list inside valid
        // data is stored as null and skips selection.
        if (response != null && response.getData() != null) {
            try {
                if ((response != null) && response.getData() != null) {
                    presenter.stations = response.getData().getList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The UI update is posted only for a non-empty list and an existing channel view
            // controller.
            if (presenter.stations != null && presenter.stations.size() > 0) {
                if (presenter.channelViewController != null) {
                    ((Activity) presenter.liveContext).runOnUiThread(new StationListUpdateRunnable(this));
                }
                Logger.info("tuzilive", "所有的频道数据:" + presenter.stations.toString());
            }
            try {
                if (presenter.stations != null && presenter.stations.size() > 0) {
                    // Example: stations [A, B, C] with lastPlayedLid equal to B's id give
                    // currentStation B and channelIndex 1; the first matching id wins.
                    if (!TextUtils.isEmpty(presenter.lastPlayedLid)) {
                        for (int i = 0; i < presenter.stations.size(); i++) {
                            TVStationModel channelModel = presenter.stations.get(i);
                            if (presenter.lastPlayedLid.equals(channelModel.getId())) {
                                presenter.currentStation = channelModel;
                                presenter.channelIndex = i;
                                Logger.error("播放用户上次播过的频道:" + presenter.currentStation.toString());
                                break;
                            }
                        }
                    }
                    // Reached when nothing matched. A station that is already current is kept, and
                    // only a null one falls back to the first station at index 0.
                    if (presenter.currentStation == null) {
                        Logger.error(" 用户没有播放过视频,默认播放第一个频道的节目" + String.valueOf(presenter.currentStation));
                        Logger.error("播放默认的第一个频道" + String.valueOf(presenter.currentStation));
                        presenter.currentStation = presenter.stations.get(0);
                        presenter.channelIndex = 0;

                    }
                    // Playback starts only when the chosen station has a non-empty id.
                    if (presenter.currentStation == null
                            || TextUtils.isEmpty(presenter.currentStation.getId())) {
                        Logger.log("当前的播放频道为null");
                    } else {
                        Logger.error("当前的播放频道:" + presenter.currentStation.toString());
                        presenter.playCurrentChannel();
                    }
                }
            } catch (Exception e) {
                // Exceptions during selection or playback are printed, and dismissDialog below
                // still runs.
                e.printStackTrace();
            }
            presenter.dismissDialog();
        } else {
            presenter.setLoading(false);
            Utils.showToast("获取数据失败，退出直播！");
            if (presenter.page != null) {
                presenter.page.finishPage();
            }
        }
    }
}
