/*
 * Receives a click on an actor together with its index.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.a.a.Actor;

public interface ItemClickListener {
	public void onItemClick(Actor actor, int index);
}
