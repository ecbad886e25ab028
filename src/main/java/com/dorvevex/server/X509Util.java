/*
 * Builds an SSL socket factory from a PKCS12 keystore read out of the app assets and installs it
 * on a ksoap2 HTTPS transport. Callers get an instance through create, which loads the keystore
 * with the "BC" provider. They then call certificateTransport, which builds a new factory from
 * that keystore on each call.
 */
package com.dorvevex.server;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.ksoap2.transport.HttpsServiceConnectionSE;
import org.ksoap2.transport.Transport;

public class X509Util {
	private KeyStore keyStore;

	private X509Util(KeyStore keyStore) {
		this.keyStore = keyStore;
	}

	/**
	 * Installs an SSL socket factory backed by the keystore on the transport's HTTPS connection.
	 */
	public void certificateTransport(Transport transport) throws Exception {
		((HttpsServiceConnectionSE) transport.getServiceConnection()).setSSLSocketFactory(getSSLSocketFactory());
	}

	private SSLSocketFactory getSSLSocketFactory() throws KeyStoreException, NoSuchAlgorithmException,
			KeyManagementException {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The loaded keystore is the trust source: its certificates decide which server
		// certificates are accepted.
		tmf.init(keyStore);
		TrustManager[] trustManagers = tmf.getTrustManagers();
		for (int i = 0; i < trustManagers.length; i++) {
			if (trustManagers[i] instanceof X509TrustManager) {
				X509TrustManager tm = (X509TrustManager) trustManagers[i];
			}
		}
		SSLContext sc = SSLContext.getInstance("SSL");
		// Key managers and the random source are passed as null, so the keystore feeds only the
		// trust side here.
		sc.init(null, tmf.getTrustManagers(), null);
		return sc.getSocketFactory();
	}

	/**
	 * Loads the PKCS12 client keystore from the app assets.
	 */
	public static X509Util create(Context context) throws Exception {
		KeyStore clientKeyStore = KeyStore.getInstance("PKCS12", "BC");

		clientKeyStore.load(context.getAssets().open("TestClient.pfx"), "KEYSTORE_PASSWORD".toCharArray());
		return new X509Util(clientKeyStore);
	}
}
