/*
 * Callback that receives the index and the actor of an item selected in the carousel.
 */
package com.prirofen.tuzi3.page.billboard;

public interface CarouselItemListener {
	public void onItemChanged(int index, com.badlogic.gdx.a.a.Actor actor);

}
