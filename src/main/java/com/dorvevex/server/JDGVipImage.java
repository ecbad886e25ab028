/*
 * Maps a SOAP record of six string fields to and from a ksoap2 KvmSerializable object. Its
 * properties come after the ones the base class exposes. Index count+0 to count+5, where count is
 * super.getPropertyCount(), belongs to this class, and any other index goes to the base. On
 * output, getProperty supplies each value and getPropertyInfo supplies its name and type. On
 * input, the SOAP constructor lets the base read the object first, then copies each named child
 * element into the matching public field.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGVipImage extends JDGDataContractObject implements KvmSerializable {
    @Override
    public Object getProperty(int propertyIndex) {
        // count is the base class's property total, so this class's indices start right after it;
        // with a base count of 3, index 5 selects Grade (3 + 2).
        int count = super.getPropertyCount();
        // A null field returns SoapPrimitive.NullSkip, the ksoap2 marker that makes the writer
        // leave the element out instead of writing an empty one; indices outside count..count+5
        // fall through to the base.
        return propertyIndex == count + 0 ? (this.BackGroudImage != null ? this.BackGroudImage : SoapPrimitive.NullSkip)
                : propertyIndex == count + 1 ? (this.Badge != null ? this.Badge : SoapPrimitive.NullSkip)
                : propertyIndex == count + 2 ? (this.Grade != null ? this.Grade : SoapPrimitive.NullSkip)
                : propertyIndex == count + 3 ? (this.Head != null ? this.Head : SoapPrimitive.NullSkip)
                : propertyIndex == count + 4 ? (this.ServiceValuation != null ? this.ServiceValuation : SoapPrimitive.NullSkip)
                : propertyIndex == count + 5 ? (this.Sex != null ? this.Sex : SoapPrimitive.NullSkip)
                : super.getProperty(propertyIndex);
    }

    @Override
    public int getPropertyCount() {
        // The 6 must match the six branches in getProperty and getPropertyInfo; adding a field
        // means raising it and adding a branch in both methods, in the same position.
        return super.getPropertyCount() + 6;
    }

    @Override
    public void getPropertyInfo(int idx, Hashtable ht, PropertyInfo propertyInfo) {
        int count = super.getPropertyCount();
        // The branches are separate ifs on distinct offsets, so at most one fills propertyInfo for
        // a given idx; all six are declared as strings in the same namespace.
        if (idx == count + 0) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "BackGroudImage";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 1) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "Badge";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 2) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "Grade";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 3) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "Head";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 4) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "ServiceValuation";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 5) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "Sex";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        // Runs for every index, including the six handled above, so indices below count get their
        // info from the base.
        super.getPropertyInfo(idx, ht, propertyInfo);
    }

    @Override
    public void setProperty(int idx, Object value) {
    }
    public JDGVipImage() {
        super();
    }

    /**
     * These public fields are the only storage; a null value means the element was absent or
     * unreadable, and getProperty then skips it on output.
     */
    public String BackGroudImage;
    public String Badge;
    public String Grade;
    public String Head;
    public String ServiceValuation;
    public String Sex;

    public JDGVipImage(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope) {
        // The base reads its own properties from the same object before this class reads its six.
        super(soapObject, envelope);
        // A null source leaves all six fields null, the same state the no-argument constructor
        // produces.
        if (soapObject == null)
            return;

        // A non-null source that is not a SoapObject throws ClassCastException here.
        SoapObject obj = (SoapObject) soapObject;
        {
            Object innerProperty = null;
            // A missing element leaves the field null rather than setting an empty string.
            if (obj.hasProperty("BackGroudImage")) {
                innerProperty = obj.getProperty("BackGroudImage");
                if (innerProperty != null) {
                    // The check is an exact class match, so a subclass of SoapPrimitive does not
                    // take this branch and falls to the String check below.
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            this.BackGroudImage = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        // An element the envelope already turned into a String is taken as is; any
                        // other type leaves the field null.
                        this.BackGroudImage = (String) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("Badge")) {
                innerProperty = obj.getProperty("Badge");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            this.Badge = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        this.Badge = (String) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("Grade")) {
                innerProperty = obj.getProperty("Grade");
                if (innerProperty != null) {
                    // A primitive whose text is Gold sets Grade to "Gold"; the remaining blocks
                    // follow the same pattern, each on its own element name.
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            this.Grade = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        this.Grade = (String) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("Head")) {
                innerProperty = obj.getProperty("Head");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            this.Head = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        this.Head = (String) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("ServiceValuation")) {
                innerProperty = obj.getProperty("ServiceValuation");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            this.ServiceValuation = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        this.ServiceValuation = (String) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("Sex")) {
                innerProperty = obj.getProperty("Sex");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            this.Sex = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        this.Sex = (String) innerProperty;
                    }
                }
            }
        }
    }

}
