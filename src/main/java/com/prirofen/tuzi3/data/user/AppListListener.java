/*
 * Callback that AppListCache.notifyListeners runs on each registered listener, in order.
 */
package com.prirofen.tuzi3.data.user;

public interface AppListListener {
	public void onAppListChanged();
}
