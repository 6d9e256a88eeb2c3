package com.prirofen.tvplayer.base.common;

/**
 * Click listener for the language buttons of the playback UI.
 */
public interface AClickListener {
}
