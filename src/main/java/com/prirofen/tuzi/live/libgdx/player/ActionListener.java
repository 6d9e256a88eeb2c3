/*
 * Single-method callback run when a playback control action occurs.
 */
package com.prirofen.tuzi.live.libgdx.player;

/**
 * 
 * 播放控制监听器接口
 * 
 *
 */
public interface ActionListener {

	void onAction();
}
