/*
 * Receives seek results from SeekBarView: a target in milliseconds, and the direction of each
 * step.
 */
package com.prirofen.tuzi.live.libgdx.ui;

public interface SeekCallback {
    public void onSeekPosition(int position);

    public void onSeekDirection(boolean direction);
}
