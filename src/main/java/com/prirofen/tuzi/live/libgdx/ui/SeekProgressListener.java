/*
 * When the progress indicator is selected, reports its scroll position as an int to the seek
 * callback, if one is set. SeekBarView.initControls registers it on the indicator.
 */
package com.prirofen.tuzi.live.libgdx.ui;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.ActorSelectListener;

class SeekProgressListener implements ActorSelectListener {
    final SeekBarView owner;

    SeekProgressListener(SeekBarView seekBar) {
        owner = seekBar;
    }

    @Override
    public void onActorSelected(Actor actor) {
        if (owner.seekCallback != null) {
            owner.seekCallback.onSeekPosition((int) owner.progressBar.getScrollX());
        }
    }
}
