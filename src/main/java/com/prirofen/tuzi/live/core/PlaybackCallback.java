/*
 * Declares no methods; implementing it adds only the type.
 */
package com.prirofen.tuzi.live.core;

public interface PlaybackCallback {
}
