package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.b_2;

/**
 * Called with the touched actor and touch coordinates.
 */
public interface TouchDownListener {
	public boolean onTouchDown(b_2 actor, int x, int y);
}
