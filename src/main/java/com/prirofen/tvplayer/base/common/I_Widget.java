package com.prirofen.tvplayer.base.common;

/**
 * Marks the player's own on-screen widgets.
 */
public interface I_Widget {
}
