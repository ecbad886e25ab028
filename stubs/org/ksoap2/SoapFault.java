// Small working replacement of ksoap2, written for this app: a SOAP 1.1 Fault read from the reply body.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	/**
	 * Only faultstring is kept here; ksoap2's SoapFault also has faultcode, faultactor and detail.
	 */
	public String faultstring;

	@Override
	public String getMessage() {
		return faultstring;
	}
}
