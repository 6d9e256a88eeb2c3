/*
 * Interface for a view holder that can be shown, hidden and asked for the actor it displays.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

public interface ListItemSource {
	/**
	 * 显示view
	 */
	public void show();

	/**
	 * 隐藏显示的view
	 */
	public void hide();

	/**
	 * 获取要显示的视图
	 */
	public Actor getView();

}
