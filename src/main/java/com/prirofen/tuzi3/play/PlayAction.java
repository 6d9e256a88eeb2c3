package com.prirofen.tuzi3.play;

/**
 * 播放动作
 * 
 */
public interface PlayAction {

	/**
	 * 真正播放的方法
	 * 
	 */
	public void launch();
}
