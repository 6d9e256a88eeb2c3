/*
 * Hostname verifier that passes every check to the platform default, which is read once when the
 * class loads.
 */
package com.prirofen.tuzi.live.lib.taobao;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
	// Captured before an opener replaces the default verifier
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
	final TrustAllUrlOpener opener;

	TrustAllHostnameVerifier(TrustAllUrlOpener opener) {
		this.opener = opener;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		// The static copy is used rather than the default at call time, because once an instance
		// of this class is installed as the default, reading it here would make verify call
		// itself.
		return PLATFORM_VERIFIER.verify(hostname, session);
	}
}
