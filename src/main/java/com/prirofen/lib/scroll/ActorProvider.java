/*
 * Supplies a single Actor on request through getActor().
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

public interface ActorProvider {
	Actor getActor();
}
