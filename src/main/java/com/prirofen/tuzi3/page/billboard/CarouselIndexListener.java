/*
 * Callback that receives the newly focused carousel index, the item count and the item itself.
 */
package com.prirofen.tuzi3.page.billboard;

public interface CarouselIndexListener {
	public void onIndexChanged(int index, int total, com.badlogic.gdx.a.a.Actor actor);
}
