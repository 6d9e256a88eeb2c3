package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;
import android.text.TextUtils;

import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.tuzi.live.util.Logger;
import com.prirofen.tuzi.live.util.ToastHelper;

class StationListCallback implements ResultCallback<StatusModel<PageModel<TVStationModel>>> {

    final LivePlayerController presenter;

    StationListCallback(LivePlayerController livePlayerController) {
        this.presenter = livePlayerController;
    }

    @Override
    public void onError(ApiException e) {
        presenter.loading = false;
        presenter.setLoading(false);
        ToastHelper.show(presenter.playerContext.getContext(), "获取数据失败，退出直播！");
        if (presenter.gameContext != null) {
            presenter.gameContext.exitLive();
        }
        presenter.showEmptyMessage();
    }

    @Override
    public void onSuccess(Object tag, StatusModel<PageModel<TVStationModel>> response) {
        presenter.loading = false;
        if (response != null && response.getData() != null) {
            try {
                if ((response != null) && response.getData() != null) {
                    presenter.channelList = response.getData().getList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (presenter.channelList != null && presenter.channelList.size() > 0) {
                if (presenter.channelViewController != null) {
                    ((Activity) presenter.playerContext).runOnUiThread(new StationListUpdateRunnable(this));
                }
                Logger.info("tuzilive", "所有的频道数据:" + presenter.channelList.toString());
            }
            try {
                if (presenter.channelList != null && presenter.channelList.size() > 0) {
                    if (!TextUtils.isEmpty(presenter.channelIdCache)) {
                        for (int i = 0; i < presenter.channelList.size(); i++) {
                            TVStationModel channelModel = (TVStationModel) presenter.channelList.get(i);
                            if (presenter.channelIdCache.equals(channelModel.getId())) {
                                presenter.currentChannel = channelModel;
                                presenter.channelIndex = i;
                                Logger.error("播放用户上次播过的频道:" + presenter.currentChannel.toString());
                                break;
                            }
                        }
                    }
                    if (presenter.currentChannel == null) {
                        Logger.error(" 用户没有播放过视频,默认播放第一个频道的节目" + String.valueOf(presenter.currentChannel));
                        Logger.error("播放默认的第一个频道" + String.valueOf(presenter.currentChannel));
                        presenter.currentChannel = (TVStationModel) presenter.channelList.get(0);
                        presenter.channelIndex = 0;

                    }
                    if (presenter.currentChannel == null
                            || TextUtils.isEmpty(presenter.currentChannel.getId())) {
                        Logger.error("当前的播放频道为null");
                    } else {
                        Logger.error("当前的播放频道:" + presenter.currentChannel.toString());
                        presenter.playCurrentChannel();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.showEmptyMessage();
        } else {
            presenter.setLoading(false);
            ToastHelper.show(presenter.playerContext.getContext(), "获取数据失败，退出直播！");
            if (presenter.gameContext != null) {
                presenter.gameContext.exitLive();
            }
        }
    }
}
