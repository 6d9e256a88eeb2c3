/*
 * Callback that MarketReceiver runs with the download progress from each market broadcast.
 */
package com.prirofen.tuzi3.data.user;

public interface MarketProgressListener {
	public void onProgress(String packageName,String appId, int now, int total);
}
