/*
 * Receives the chosen button and an action string such as "play" or "fav".
 */
package com.prirofen.tuzi3.page.billboard;

public interface ItemActionListener {
	void onAction(com.badlogic.gdx.a.a.Actor actor, String type);
}
