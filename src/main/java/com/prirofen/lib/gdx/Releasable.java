/*
 * Single release hook; BasePage2.releaseResources calls it on focusable stage actors.
 */
package com.prirofen.lib.gdx;

public interface Releasable {
	void release();
}
