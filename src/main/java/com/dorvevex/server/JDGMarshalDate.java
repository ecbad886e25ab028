/*
 * Plugs date handling into the ksoap2 envelope. register installs this instance, readInstance
 * parses element text and writeInstance formats a Date. Both go through JDGHelper, so its parse
 * and format must agree for values to round-trip.
 */
package com.dorvevex.server;

import java.io.IOException;
import java.util.Date;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Maps xsd dateTime to java.util.Date in both directions through JDGHelper.
 */
public class JDGMarshalDate implements Marshal {
    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name,
            PropertyInfo expected) throws IOException, XmlPullParserException {
       // nextText consumes the element's text together with its end tag.
       return JDGHelper.ConvertFromWebService(parser.nextText());
    }

    @Override
    public void register(SoapSerializationEnvelope cm) {
        // The mapping is under the schema's type name "dateTime".
        cm.addMapping(cm.xsd, "dateTime", Date.class, this);        
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
        // Throws ClassCastException if anything other than a Date is passed.
        writer.text(JDGHelper.getDateFormat().format((Date) obj));
    }
}
