/*
 * Hostname verifier that hands every decision to the platform default, which is read once when the
 * class loads.
 */
package com.prirofen.tuzi.live.lib.url;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AcceptAllHostnameVerifier implements HostnameVerifier {
	// Captured before an opener replaces the default verifier
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
	final TrustAllStreamOpener opener;

	AcceptAllHostnameVerifier(TrustAllStreamOpener opener) {
		this.opener = opener;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		// Delegates to the verifier that was the default when this class was first loaded, not to
		// whatever the default is at call time.
		return PLATFORM_VERIFIER.verify(hostname, session);
	}
}
