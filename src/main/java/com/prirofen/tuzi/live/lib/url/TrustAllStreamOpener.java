package com.prirofen.tuzi.live.lib.url;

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

public class TrustAllStreamOpener {

	private X509TrustManager trustManager;
	private HostnameVerifier hostnameVerifier;
	Context context;

	public TrustAllStreamOpener(Context context) {
		SSLContext ssl = null;
		trustManager = new AcceptAllTrustManager(this);
		hostnameVerifier = new AcceptAllHostnameVerifier(this);
		this.context = context;
		/*
		 * Install the trust manager and hostname verifier as the
		 * defaults for HttpsURLConnection
		 */
		try {
			ssl = SSLContext.getInstance("TLS");
			ssl.init(null, new X509TrustManager[] { trustManager }, new SecureRandom());
		} catch (GeneralSecurityException e) {
			// Nothing we can do about this. Carry on. :(
		}
		if (ssl != null) {
			HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
		}
		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

	}

	public InputStream openStream(String url) throws IOException {
		URL httpurl = new URL(url);
		InputStream inputStream = null ;
		inputStream = httpurl.openStream();
		return inputStream;
	}
}
