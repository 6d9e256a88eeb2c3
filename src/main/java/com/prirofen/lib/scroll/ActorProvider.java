package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

/**
 * Has one method, so a lambda can implement it where the language level allows.
 */
public interface ActorProvider {
	b_2 getActor();
}
