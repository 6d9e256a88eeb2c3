/*
 * Native bindings: two URL-to-string lookups, plus start and stop of an HTTP server run in native
 * code.
 */
package com.prirofen.tuzi.live.lib;

public class UrlParserNative {
	// Implemented in native code
	public native String getLiveUrl(String url);
	public native String getLiveCntvUrl(String url);
	public native void httpserverStart();
	public native void httpserverStop();
}
