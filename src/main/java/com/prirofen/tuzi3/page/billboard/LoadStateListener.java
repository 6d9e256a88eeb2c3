/*
 * Callback carrying a single success flag for a finished load.
 */
package com.prirofen.tuzi3.page.billboard;

public interface LoadStateListener {
	public void onLoadStateChanged(boolean success);
}
