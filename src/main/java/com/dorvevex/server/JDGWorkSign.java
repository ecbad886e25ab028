/*
 * Maps five fields (Address, CheckType, Latitude, Longitude, UserId) between ksoap2 SOAP objects
 * and Java. The two-argument constructor reads incoming properties into the public fields after
 * the base class has read its own. getPropertyCount, getProperty and getPropertyInfo expose the
 * same fields for outgoing serialization. They place them after the base class's properties, in
 * one fixed order that all three methods must share.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGWorkSign extends JDGDataContractObject implements KvmSerializable {

    public String Address;
    /**
     * Travels as text: getProperty sends toString() and the constructor parses with
     * WorkSignType.fromString.
     */
    public com.dorvevex.server.JDGEnums.WorkSignType CheckType;
    public String Latitude;
    public String Longitude;
    public String UserId;

    /**
     * Leaves every field null, so all five go out as NullSkip until assigned.
     */
    public JDGWorkSign() {

    }

    /**
     * Reads whichever of the five properties are present; one that is missing, null, or of neither
     * accepted type leaves its field null.
     */
    public JDGWorkSign(Object obj, JDGExtendedSoapSerializationEnvelope __envelope) {
        // The base class reads its own properties from the same object first.
        super(obj, __envelope);
        // With no source object the five fields stay null.
        if (obj == null) {
            return;
        }
        // The cast throws ClassCastException if obj is not a SoapObject.
        SoapObject soapObject = (SoapObject) obj;
        Object property;
        if (soapObject.hasProperty("Address")) {
            property = soapObject.getProperty("Address");
            // Exact class match: only a SoapPrimitive itself takes the text route, while a
            // subclass falls through to the instanceof test below.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                if (j.toString() != null) {
                    Address = j.toString();
                }
            } else if (property != null && property instanceof String) {
                Address = (String) property;
            }
        }

        if (soapObject.hasProperty("CheckType")) {
            property = soapObject.getProperty("CheckType");
            // The enum arrives as text and is converted by WorkSignType.fromString.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                if (j.toString() != null) {
                    CheckType = com.dorvevex.server.JDGEnums.WorkSignType.fromString(j.toString());
                }
            } else if (property != null && property instanceof com.dorvevex.server.JDGEnums.WorkSignType) {
                CheckType = (com.dorvevex.server.JDGEnums.WorkSignType) property;
            }
        }

        if (soapObject.hasProperty("Latitude")) {
            property = soapObject.getProperty("Latitude");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                if (j.toString() != null) {
                    Latitude = j.toString();
                }
            } else if (property != null && property instanceof String) {
                Latitude = (String) property;
            }
        }

        if (soapObject.hasProperty("Longitude")) {
            property = soapObject.getProperty("Longitude");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                if (j.toString() != null) {
                    Longitude = j.toString();
                }
            } else if (property != null && property instanceof String) {
                Longitude = (String) property;
            }
        }

        if (soapObject.hasProperty("UserId")) {
            property = soapObject.getProperty("UserId");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                if (j.toString() != null) {
                    UserId = j.toString();
                }
            } else if (property != null && property instanceof String) {
                UserId = (String) property;
            }
        }

    }

    @Override
    public Object getProperty(int index) {
        // Own fields start right after the base class's properties; e.g. with a base count of 3,
        // index 3 is Address, 4 CheckType, 5 Latitude, 6 Longitude, 7 UserId, and index 2 goes to
        // the base class.
        int count = super.getPropertyCount();
        // A null field is returned as the NullSkip marker instead of null, so the serializer
        // leaves that element out.
        return (index == count + 0 ? Address != null ? Address : SoapPrimitive.NullSkip
                : index == count + 1 ? CheckType != null ? CheckType.toString() : SoapPrimitive.NullSkip
                : index == count + 2 ? Latitude != null ? Latitude : SoapPrimitive.NullSkip
                : index == count + 3 ? Longitude != null ? Longitude : SoapPrimitive.NullSkip
                : index == count + 4 ? UserId != null ? UserId : SoapPrimitive.NullSkip
                : super.getProperty(index));
    }

    @Override
    public int getPropertyCount() {
        // Five own properties on top of the base count; this must stay in step with the index
        // ranges in getProperty and getPropertyInfo.
        return super.getPropertyCount() + 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Same offset scheme as getProperty, so the names set here line up with the values it
        // returns.
        int count = super.getPropertyCount();
        if (index == (count + 0)) {
            // Each own property, the enum CheckType included, is described as a string in the same
            // data-contract namespace.
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Address";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }

        if (index == (count + 1)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CheckType";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (index == (count + 2)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Latitude";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (index == (count + 3)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Longitude";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (index == (count + 4)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "UserId";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        // Runs for every index, including the five handled above, after their info has been filled
        // in.
        super.getPropertyInfo(index, properties, info);
    }

    @Override
    public void setProperty(int index, Object value) {
    }

}
