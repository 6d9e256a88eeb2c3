/*
 * X509 trust manager whose server check defers to the platform's default trust manager. That
 * manager is looked up fresh through TrustManagerFactory on every check.
 */
package com.prirofen.tuzi.live.lib.taobao;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllTrustManager implements X509TrustManager {
	final TrustAllUrlOpener opener;

	TrustAllTrustManager(TrustAllUrlOpener opener) {
		this.opener = opener;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Any CertificateException from the platform manager propagates and aborts the handshake,
		// including a failure to find that manager.
		platformTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	// Server certificates are checked by the platform's default trust manager
	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Passing a null KeyStore makes the factory use the system's default trusted
			// certificates.
			factory.init((KeyStore) null);
			// Returns the first X509 manager the factory offers. If the factory offers none,
			// control falls through to the exception below.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Wraps algorithm or key store errors so that callers see only the
			// CertificateException that checkServerTrusted declares.
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager");
	}

}
