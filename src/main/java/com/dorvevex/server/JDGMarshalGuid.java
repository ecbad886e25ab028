/*
 * Maps the WCF guid type to java.util.UUID. register must be called on the envelope so that the
 * other two methods are used for that type.
 */
package com.dorvevex.server;

import java.io.IOException;
import java.util.UUID;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Maps the WCF guid type to java.util.UUID in both directions.
 */
public class JDGMarshalGuid implements Marshal {
    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name,
            PropertyInfo expected) throws IOException, XmlPullParserException {
        // The element's text must be a valid UUID string, otherwise UUID.fromString throws
        // IllegalArgumentException.
        return UUID.fromString(parser.nextText());
    }

    @Override
    public void register(SoapSerializationEnvelope cm) {
        cm.addMapping("http://microsoft.com/wsdl/types/", "guid", UUID.class, this);
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
        // UUID.toString writes the standard hyphenated hex form, which is the same form that
        // readInstance parses.
        writer.text(obj.toString());
    }
}
