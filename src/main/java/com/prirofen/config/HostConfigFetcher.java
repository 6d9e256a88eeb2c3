/*
 * Starts a host configuration request tagged with AppConstants.sysInfo. HostConfigCallback caches
 * a parseable response to disk.
 */
package com.prirofen.config;

import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.data.TuziApiClient;

public class HostConfigFetcher {

	public void fetch(){
		String version = AppConstants.sysInfo;
		TuziApiClient tuziApiClient = new TuziApiClient();
		tuziApiClient.requestHostConfig(version, new HostConfigCallback(this),"");
	}
}
