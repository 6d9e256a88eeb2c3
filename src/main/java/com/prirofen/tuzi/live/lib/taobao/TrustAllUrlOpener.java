/*
 * Opens URL streams after installing process-wide HTTPS defaults. The constructor builds a TLS
 * context around its trust manager. It then replaces HttpsURLConnection's default socket factory
 * and hostname verifier, which affects every later HttpsURLConnection in the process, not just
 * this instance.
 */
package com.prirofen.tuzi.live.lib.taobao;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public class TrustAllUrlOpener {

	private X509TrustManager trustManager;
	private HostnameVerifier hostnameVerifier;
	Context context;

	public TrustAllUrlOpener(Context context) {
		SSLContext sc = null;
		trustManager = new TrustAllTrustManager(this);
		hostnameVerifier = new TrustAllHostnameVerifier(this);
		this.context = context;
		/*
		 * Install the trust manager and hostname verifier as the
		 * defaults for HttpsURLConnection
		 */
		try {
			sc = SSLContext.getInstance("TLS");
			// Null key managers mean that no client certificate is offered.
			sc.init(null, new X509TrustManager[] { trustManager }, new SecureRandom());
		} catch (GeneralSecurityException e) {
			// Nothing we can do about this. Carry on. :(
		}
		// If the TLS context cannot be built, the existing default socket factory stays, but the
		// hostname verifier below is still replaced.
		if (sc != null) {
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		}
		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

	}

	public InputStream openUrlStream(String url) throws IOException {
		URL httpurl = new URL(url);
		InputStream inputStream = null ;
		// For https URLs, openStream uses the installed defaults. The caller owns the stream and
		// must close it.
		inputStream = httpurl.openStream();
		return inputStream;
	}
}
