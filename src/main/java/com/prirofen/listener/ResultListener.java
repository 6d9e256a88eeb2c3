/*
 * Callback that delivers a result as an action name and a data string.
 */
package com.prirofen.listener;

public interface ResultListener {
	public void onResult(String action, String data);
}
