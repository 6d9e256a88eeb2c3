/*
 * Focus listener that SeekBarView registers on its progress indicator. Its body is empty, so focus
 * changes have no effect.
 */
package com.prirofen.tuzi.live.libgdx.ui;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.ActorStateListener;

class SeekStartListener implements ActorStateListener {
    final SeekBarView owner;

    SeekStartListener(SeekBarView seekBar) {
        owner = seekBar;
    }

    @Override
    public void onActorStateChanged(Actor actor, boolean focused) {
    }
}
