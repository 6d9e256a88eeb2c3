/*
 * Callback for a change of the selected index, given together with its actor.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.a.a.Actor;

public interface ItemClickListener3 {
    void onIndexChanged(int position, Actor actor);
}
