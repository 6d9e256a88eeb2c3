/*
 * Callback for a tap on a list entry, given its position and actor.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

public interface ItemClickListener2 {
    void onItemClick(int i, com.badlogic.gdx.a.a.Actor actor);
}
