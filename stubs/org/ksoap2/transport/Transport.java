// Small working replacement of ksoap2, written for this app: base of the HTTP transports.
package org.ksoap2.transport;

import java.io.IOException;
import java.util.List;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public abstract class Transport {

	public boolean debug;
	public String requestDump;
	public String responseDump;

	/** Sends the envelope's request and reads the reply into its bodyIn. */
	public abstract List call(String soapAction, SoapSerializationEnvelope envelope, List headers)
			throws IOException, XmlPullParserException;

	public abstract Object getServiceConnection() throws IOException;
}
