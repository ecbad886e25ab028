// Small working replacement of ksoap2, written for this app: writes a SOAP request from KvmSerializable objects and reads the reply into SoapObject/SoapPrimitive trees.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a SOAP request from KvmSerializable objects and reads the reply into SoapObject and
 * SoapPrimitive trees; the class mappings and marshals serve writing only.
 */
public class SoapSerializationEnvelope {

	public static final int VER11 = 110;
	public static final int VER12 = 120;

	public int version;
	public String env;
	public String enc;
	public String xsi = "http://www.w3.org/2001/XMLSchema-instance";
	public String xsd = "http://www.w3.org/2001/XMLSchema";
	public boolean implicitTypes;
	public boolean addAdornments = true;
	public Object bodyIn;
	public Object bodyOut;
	/** Class to {namespace, type name, id, marshal}. */
	private final Map<Object, Object[]> classToQName = new HashMap<Object, Object[]>();

	public SoapSerializationEnvelope(int version) {
		this.version = version;
		env = version >= VER12 ? "http://www.w3.org/2003/05/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/";
		enc = version >= VER12 ? "http://www.w3.org/2003/05/soap-encoding" : "http://schemas.xmlsoap.org/soap/encoding/";
		Marshal text = new Marshal() {
			public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
					throws IOException, XmlPullParserException {
				String s = parser.nextText();
				return name.equals("int") ? Integer.valueOf(s) : name.equals("long") ? Long.valueOf(s)
						: name.equals("boolean") ? Boolean.valueOf(s) : s;
			}

			public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
				writer.text(instance.toString());
			}

			public void register(SoapSerializationEnvelope envelope) {
			}
		};
		addMapping(xsd, "string", String.class, text);
		addMapping(xsd, "int", Integer.class, text);
		addMapping(xsd, "long", Long.class, text);
		addMapping(xsd, "boolean", Boolean.class, text);
	}

	public void setAddAdornments(boolean addAdornments) {
		this.addAdornments = addAdornments;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public void addMapping(String namespace, String name, Class clazz) {
		addMapping(namespace, name, clazz, null);
	}

	public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
		classToQName.put(clazz, new Object[] { namespace, name, null, marshal });
	}

	/** Returns {namespace, type name, id, marshal} for a type, or for the instance's class when type is null. */
	public Object[] getInfo(Object type, Object instance) {
		if (type == null)
			type = instance instanceof SoapObject ? instance : instance.getClass();
		if (type instanceof SoapObject)
			return new Object[] { ((SoapObject) type).getNamespace(), ((SoapObject) type).getName(), null, null };
		Object[] info = classToQName.get(type);
		return info != null ? info : new Object[] { xsd, "anyType", null, null };
	}

	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("i", xsi);
		writer.setPrefix("d", xsd);
		writer.setPrefix("c", enc);
		writer.setPrefix("v", env);
		writer.startTag(env, "Envelope");
		writer.startTag(env, "Body");
		Object[] qName = getInfo(null, bodyOut);
		writer.startTag((String) qName[0], (String) qName[1]);
		// With adornments this stub writes only the root attribute, while ksoap2 also writes an id
		// attribute on the body element.
		if (addAdornments)
			writer.attribute(enc, "root", "1");
		writeElement(writer, bodyOut, null, qName[3]);
		writer.endTag((String) qName[0], (String) qName[1]);
		writer.endTag(env, "Body");
		writer.endTag(env, "Envelope");
	}

	protected void writeProperty(XmlSerializer writer, Object obj, PropertyInfo type) throws IOException {
		if (obj == null || obj == SoapPrimitive.NullNilElement) {
			writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
			return;
		}
		Object[] qName = getInfo(null, obj);
		if (!implicitTypes || obj.getClass() != type.type)
			writer.attribute(xsi, "type", writer.getPrefix((String) qName[0], true) + ":" + qName[1]);
		writeElement(writer, obj, type, qName[3]);
	}

	protected void writeElement(XmlSerializer writer, Object element, PropertyInfo type, Object marshal) throws IOException {
		// A Vector reaches the exception here, while ksoap2 writes it as a SOAP array.
		if (marshal != null)
			((Marshal) marshal).writeInstance(writer, element);
		else if (element instanceof KvmSerializable)
			writeObjectBody(writer, (KvmSerializable) element);
		else
			throw new RuntimeException("Cannot serialize: " + element);
	}

	/** Writes each property that is not NullSkip as a child element, through the overridable writeProperty. */
	public void writeObjectBody(XmlSerializer writer, KvmSerializable obj) throws IOException {
		for (int i = 0; i < obj.getPropertyCount(); i++) {
			Object value = obj.getProperty(i);
			if (value == SoapPrimitive.NullSkip)
				continue;
			PropertyInfo info = new PropertyInfo();
			obj.getPropertyInfo(i, null, info);
			writer.startTag(info.namespace, info.name);
			writeProperty(writer, value, info);
			writer.endTag(info.namespace, info.name);
		}
	}

	/** Reads a reply: bodyIn becomes the first Body child, or a SoapFault for a Fault. */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, env, "Envelope");
		while (parser.nextTag() == XmlPullParser.START_TAG && !parser.getName().equals("Body"))
			read(parser, null, null);
		parser.require(XmlPullParser.START_TAG, env, "Body");
		bodyIn = null;
		// Only the first Body child is read, unlike ksoap2, which reads each one and keeps the one
		// marked root.
		if (parser.nextTag() != XmlPullParser.START_TAG)
			return;
		if (parser.getName().equals("Fault") && env.equals(parser.getNamespace())) {
			// Only faultstring is kept, while ksoap2 also reads faultcode, faultactor and detail.
			SoapFault fault = new SoapFault();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				boolean isString = parser.getName().equals("faultstring");
				Object value = read(parser, null, null);
				if (isString && value != null)
					fault.faultstring = value.toString();
			}
			bodyIn = fault;
		} else {
			bodyIn = read(parser, parser.getNamespace(), parser.getName());
		}
	}

	/** Reads the child elements of the current element into obj. */
	protected void readSerializable(XmlPullParser parser, SoapObject obj) throws IOException, XmlPullParserException {
		while (parser.nextTag() == XmlPullParser.START_TAG)
			readChild(parser, obj);
	}

	private void readChild(XmlPullParser parser, SoapObject obj) throws IOException, XmlPullParserException {
		PropertyInfo info = new PropertyInfo();
		info.name = parser.getName();
		info.namespace = parser.getNamespace();
		info.setValue(read(parser, xsd, "anyType"));
		obj.addProperty(info);
	}

	/**
	 * Reads the current element. Its type is its xsi:type QName, else the given one; nil gives null, text gives a
	 * SoapPrimitive, children or no content give a SoapObject.
	 */
	private Object read(XmlPullParser parser, String namespace, String name) throws IOException, XmlPullParserException {
		boolean nil = "true".equals(parser.getAttributeValue(xsi, "nil")) || "true".equals(parser.getAttributeValue(xsi, "null"));
		String type = parser.getAttributeValue(xsi, "type");
		if (type != null) {
			int colon = type.indexOf(':');
			namespace = parser.getNamespace(colon < 0 ? null : type.substring(0, colon));
			name = type.substring(colon + 1);
		}
		SoapObject obj = new SoapObject(namespace, name);
		StringBuilder text = new StringBuilder();
		for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
			if (event == XmlPullParser.START_TAG)
				readChild(parser, obj);
			else if (event == XmlPullParser.TEXT)
				text.append(parser.getText());
			else
				throw new XmlPullParserException("Unexpected end of document", parser, null);
		}
		if (nil)
			return null;
		// Mappings and marshals are not consulted when reading, so element text always becomes a
		// SoapPrimitive, while ksoap2 would give, say, an Integer for an xsi:type of int.
		return obj.getPropertyCount() > 0 || text.length() == 0 ? obj : new SoapPrimitive(namespace, name, text.toString());
	}
}
