/*
 * Declares what the player side calls on the barrage layer: preparation with data, layout into a
 * container, the player-ready notice, playback control, seeking and chat hooks.
 */
package com.prirofen.tvplayer.base.barrage;

import android.widget.RelativeLayout;

public interface IBarrageProxy {
    void addBarrage(String data);

    void adjustBarrageProgress(long time);

    void focusPrepare(String data);

    IBarrage getBarrage();

    void hide();

    void layoutSurfaceView(RelativeLayout barrageLayout);

    void onPlayerPrepare();

    void pause();

    void registerChat();

    void release();

    void seekTo(long time);

    /**
     * In DanmakuProxy this decides whether onPlayerPrepare waits for the data to be ready or only
     * seeks.
     */
    void setBarrageNeedToRoload(boolean reload);

    void show();

    void start();

    void unRegisterChat();
}
