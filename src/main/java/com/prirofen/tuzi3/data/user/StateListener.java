/*
 * Receives the boolean that StateNotifier.notifyStateChanged hands to each listener.
 */
package com.prirofen.tuzi3.data.user;

public interface StateListener {
	
	public void onStateChanged(boolean state);

}
