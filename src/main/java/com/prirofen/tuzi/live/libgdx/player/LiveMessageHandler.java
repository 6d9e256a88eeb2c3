/*
 * Handler bound to a given looper that acts on the controller's state before normal dispatch.
 * Message 3 turns the typed digits into a channel switch, and message 4 plays the current channel.
 * The work is done in dispatchMessage, so super.dispatchMessage, which reaches handleMessage, runs
 * only after a case that did not return early.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.lib.log.Utils;

class LiveMessageHandler extends Handler {
    final LivePlayerController presenter;

    public LiveMessageHandler(LivePlayerController livePlayerController, Looper looper) {
        super(looper);
        this.presenter = livePlayerController;
    }

    @Override
    public void dispatchMessage(Message msg) {

        switch (msg.what) {
            // 按数字键输入的频道号切换频道
            case 3:
                // An empty digit buffer just restores the current station's number display.
                if (!TextUtils.isEmpty(presenter.digitBuffer.toString())) {
                    int channelNumber = -1;
                    try {
                        // On a parse failure, for example digits too long for an int, the display
                        // is restored and the buffer is left as it was.
                        channelNumber = Integer.parseInt(presenter.digitBuffer.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        presenter.showLiveNumber(presenter.currentStation);
                        return;
                    }
                    // The buffer is reset only after a successful parse, so the next digit starts
                    // a new number.
                    presenter.digitBuffer = new StringBuffer();
                    if (presenter.stations != null && presenter.stations.size() > 0) {
                        TVStationModel findChannelModel = null;
                        int findChannelIndex = 0;
                        // Linear search by live number compared as an int, so buffer "07" matches
                        // a station numbered "7" or "007". Stations with no number or a
                        // non-numeric number are skipped, and the first match wins.
                        for (int i = 0; i < presenter.stations.size(); i++) {
                            TVStationModel channel = presenter.stations.get(i);
                            if (channel != null) {
                                String channelMark = channel.getLiveNumber();
                                if (TextUtils.isEmpty(channelMark)) {
                                    continue;
                                } else {
                                    try {
                                        if (Integer.parseInt(channelMark) == channelNumber) {
                                            findChannelModel = channel;
                                            findChannelIndex = i;
                                            break;
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }

                        // With no match, the previous station's number is shown again with a
                        // toast, and nothing else changes.
                        if (findChannelModel == null) {
                            presenter.showLiveNumber(presenter.currentStation);
                            Utils.showToast("无此频道!");
                            return;
                        } else {
                            // The station, its index and its default URL are all stored before
                            // refreshInfoBar and playCurrentChannel are called.
                            presenter.currentStation = findChannelModel;
                            presenter.channelIndex = findChannelIndex;
                            presenter.currentUrl = presenter.currentStation.getDefaultUrl();
                            presenter.refreshInfoBar();
                            presenter.playCurrentChannel();
                        }
                    } else {
                        // An empty or missing station list restores the display and returns
                        // without switching.
                        presenter.showLiveNumber(presenter.currentStation);
                        return;
                    }
                } else {
                    presenter.showLiveNumber(presenter.currentStation);
                    return;
                }
                break;
            case 4:
                presenter.playCurrentChannel();
                break;
            default:
                break;
        }
        super.dispatchMessage(msg);
    }
}
