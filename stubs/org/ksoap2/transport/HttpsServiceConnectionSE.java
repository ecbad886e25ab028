// Small working replacement of ksoap2, written for this app: the socket factory an HttpsTransportSE uses for its connections.
package org.ksoap2.transport;

import javax.net.ssl.SSLSocketFactory;

public class HttpsServiceConnectionSE {

	SSLSocketFactory factory;

	public void setSSLSocketFactory(SSLSocketFactory factory) {
		this.factory = factory;
	}
}
