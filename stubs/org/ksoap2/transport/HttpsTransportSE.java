// Small working replacement of ksoap2, written for this app: HttpTransportSE over https, with an optional socket factory.
package org.ksoap2.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpsTransportSE extends HttpTransportSE {

	private final HttpsServiceConnectionSE connection = new HttpsServiceConnectionSE();

	public HttpsTransportSE(String host, int port, String file, int timeout) {
		super(urlOf(host, port, file), timeout);
	}

	private static String urlOf(String host, int port, String file) {
		try {
			return new URL("https", host, port, file).toString();
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Returns the settings applied to every connection this transport opens. */
	public Object getServiceConnection() throws IOException {
		return connection;
	}

	protected HttpURLConnection openConnection() throws IOException {
		HttpsURLConnection c = (HttpsURLConnection) super.openConnection();
		if (connection.factory != null)
			c.setSSLSocketFactory(connection.factory);
		return c;
	}
}
