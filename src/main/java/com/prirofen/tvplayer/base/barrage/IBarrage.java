/*
 * Declares the barrage layer contract: adding items singly or from a JSON response, playback
 * control and seeking, visibility, and access to the underlying view and its SurfaceView.
 */
package com.prirofen.tvplayer.base.barrage;

import android.view.SurfaceView;

/**
 * 弹幕功能接口类
 */

public interface IBarrage {
    /**
     *
     * @param data 添加弹幕文本信息
     * @param startTime 弹幕开始时间
     */
    void addBarrage(String data,long startTime);

    void addBarrageFromWebData(String data);

    void enableDanmakuDrawingCache(boolean enable);

    /**
     * DanmakuProxy casts this result to DanmakuSurfaceView.
     */
    Object getBarrage();

    SurfaceView getSurfaceView();

    void hide();

    boolean isPlaying();

    boolean isStart();

    void pause();

    void release();

    void resume();

    void seekTo(long timer);

    void show();

    void start();

    void stop();




}
