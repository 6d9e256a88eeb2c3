/*
 * A pair of callbacks that reports a click or a focus on an actor along with its string data.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

public interface ItemListener {
	public void onItemClick(com.badlogic.gdx.a.a.Actor actor,String data);
	public void onItemFocus(com.badlogic.gdx.a.a.Actor actor,String data);
}
