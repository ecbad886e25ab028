/*
 * Adds eleven fields on top of what JDGVipPotensialBase exposes and converts them to and from
 * ksoap2 SOAP objects. It shares the property index space with the base: indices count+0 to
 * count+10, where count is the base total, are handled here in a fixed order, and all other
 * indices are sent to the base. On output, getProperty turns BigDecimal and the sex enum into
 * text, and getPropertyInfo names and types each slot. On input, the SOAP constructor runs after
 * the base has read its part and converts each element's text into a String, BigDecimal, Boolean,
 * Integer or enum value.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGVipPotensial extends JDGVipPotensialBase implements KvmSerializable {
    @Override
    public Object getProperty(int propertyIndex) {
        // With a base count of 4, PlaceID sits at index 10 (4 + 6) and WorkAttitude at 14 (4 +
        // 10).
        int count = super.getPropertyCount();
        // FillAmt and Sex are sent as their toString text, which matches the STRING_CLASS type
        // getPropertyInfo declares for them. Boolean and Integer fields go out as objects, and any
        // null field becomes NullSkip so the element is omitted.
        return propertyIndex == count + 0 ? (this.Address != null ? this.Address : SoapPrimitive.NullSkip)
                : propertyIndex == count + 1 ? (this.Age != null ? this.Age : SoapPrimitive.NullSkip)
                : propertyIndex == count + 2 ? (this.FillAmt != null ? this.FillAmt.toString() : SoapPrimitive.NullSkip)
                : propertyIndex == count + 3 ? (this.Gift != null ? this.Gift : SoapPrimitive.NullSkip)
                : propertyIndex == count + 4 ? (this.IsDownApp != null ? this.IsDownApp : SoapPrimitive.NullSkip)
                : propertyIndex == count + 5 ? (this.IsFocusWechat != null ? this.IsFocusWechat : SoapPrimitive.NullSkip)
                : propertyIndex == count + 6 ? (this.PlaceID != null ? this.PlaceID : SoapPrimitive.NullSkip)
                : propertyIndex == count + 7 ? (this.Sex != null ? this.Sex.toString() : SoapPrimitive.NullSkip)
                : propertyIndex == count + 8 ? (this.StaffID != null ? this.StaffID : SoapPrimitive.NullSkip)
                : propertyIndex == count + 9 ? (this.Summary != null ? this.Summary : SoapPrimitive.NullSkip)
                : propertyIndex == count + 10 ? (this.WorkAttitude != null ? this.WorkAttitude : SoapPrimitive.NullSkip)
                : super.getProperty(propertyIndex);
    }

    @Override
    public int getPropertyCount() {
        // The 11 must match the branch count in getProperty and getPropertyInfo, and the offsets
        // in both methods must list the fields in the same order.
        return super.getPropertyCount() + 11;
    }

    @Override
    public void getPropertyInfo(int idx, Hashtable ht, PropertyInfo propertyInfo) {
        int count = super.getPropertyCount();
        // Each branch is a separate if on a distinct offset, so at most one fills propertyInfo for
        // a given idx.
        if (idx == count + 0) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "Address";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 1) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "Age";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        // FillAmt is declared a string because getProperty sends BigDecimal.toString; a value of
        // 12.50 goes out as "12.50" with its scale kept.
        if (idx == count + 2) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "FillAmt";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";

        }
        if (idx == count + 3) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "Gift";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 4) {
            // The Boolean slots are typed BOOLEAN_CLASS, matching the Boolean objects that
            // getProperty returns for them.
            propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
            propertyInfo.name = "IsDownApp";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 5) {
            propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
            propertyInfo.name = "IsFocusWechat";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 6) {
            // PlaceID and StaffID are typed INTEGER_CLASS, matching the Integer values returned at
            // count+6 and count+8.
            propertyInfo.type = PropertyInfo.INTEGER_CLASS;
            propertyInfo.name = "PlaceID";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 7) {
            // Sex is declared a string, not an enum type, because it is written as the enum's
            // text.
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "Sex";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 8) {
            propertyInfo.type = PropertyInfo.INTEGER_CLASS;
            propertyInfo.name = "StaffID";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 9) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "Summary";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (idx == count + 10) {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "WorkAttitude";
            propertyInfo.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        // Runs for every index, including the eleven just handled, so indices below count are
        // described by the base.
        super.getPropertyInfo(idx, ht, propertyInfo);
    }

    @Override
    public void setProperty(int idx, Object value) {
    }

    public JDGVipPotensial() {
        super();
    }

    /**
     * A null in any of these fields means the element was absent or unreadable, and getProperty
     * then omits it.
     */
    public String Address;
    public String Age;
    /**
     * BigDecimal keeps the decimal text exact both ways, so "0.10" reads and writes back as 0.10
     * without binary rounding.
     */
    public BigDecimal FillAmt;
    public String Gift;
    public Boolean IsDownApp;
    public Boolean IsFocusWechat;
    public Integer PlaceID;
    public JDGEnums.SexType Sex;
    public Integer StaffID;
    public String Summary;
    public String WorkAttitude;

    public JDGVipPotensial(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope) {
        // The base reads its own properties from the same object before the eleven here are read.
        super(soapObject, envelope);
        // A null source leaves every field null, as the no-argument constructor does.
        if (soapObject == null)
            return;

        // A non-null source that is not a SoapObject throws ClassCastException here.
        SoapObject obj = (SoapObject) soapObject;
        {
            Object innerProperty = null;
            if (obj.hasProperty("Address")) {
                innerProperty = obj.getProperty("Address");
                if (innerProperty != null) {
                    // The check is an exact class match, so only a plain SoapPrimitive has its
                    // text converted; other types go to the instanceof branch or are ignored.
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            this.Address = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        this.Address = (String) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("Age")) {
                innerProperty = obj.getProperty("Age");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            // Age is stored as text without parsing, so any value the service
                            // sends is accepted as is.
                            this.Age = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        this.Age = (String) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("FillAmt")) {
                innerProperty = obj.getProperty("FillAmt");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            // new BigDecimal throws NumberFormatException for text that is not a
                            // decimal number, such as empty text, and that exception ends the
                            // whole constructor; "12.50" gives a value with scale 2.
                            this.FillAmt = new BigDecimal(j.toString());
                        }
                    } else if (innerProperty instanceof java.math.BigDecimal) {
                        // A value the envelope has already turned into a BigDecimal is taken
                        // without conversion.
                        this.FillAmt = (BigDecimal) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("Gift")) {
                innerProperty = obj.getProperty("Gift");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            this.Gift = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        this.Gift = (String) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("IsDownApp")) {
                innerProperty = obj.getProperty("IsDownApp");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            // new Boolean(String) is true only for "true" in any letter case; "1",
                            // "yes" or empty text give false, and it never throws.
                            this.IsDownApp = new Boolean(j.toString());
                        }
                    } else if (innerProperty instanceof java.lang.Boolean) {
                        this.IsDownApp = (Boolean) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("IsFocusWechat")) {
                innerProperty = obj.getProperty("IsFocusWechat");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            // Same conversion as IsDownApp, so "TRUE" gives true and "1" gives
                            // false.
                            this.IsFocusWechat = new Boolean(j.toString());
                        }
                    } else if (innerProperty instanceof java.lang.Boolean) {
                        this.IsFocusWechat = (Boolean) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("PlaceID")) {
                innerProperty = obj.getProperty("PlaceID");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            // Integer.parseInt throws NumberFormatException for empty text,
                            // decimal text such as "3.0", or values beyond int range, which ends
                            // construction; "42" gives 42.
                            this.PlaceID = Integer.parseInt(j.toString());
                        }
                    } else if (innerProperty instanceof Integer) {
                        this.PlaceID = (Integer) innerProperty;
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
                            // The text goes through SexType.fromString, while getProperty writes
                            // the enum with toString, so the two must agree for a value to survive
                            // a round trip.
                            this.Sex = JDGEnums.SexType.fromString(j.toString());
                        }
                    } else if (innerProperty instanceof JDGEnums.SexType) {
                        // An element the envelope has already mapped to the enum is used directly.
                        this.Sex = (JDGEnums.SexType) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("StaffID")) {
                innerProperty = obj.getProperty("StaffID");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            // Parsed the same way as PlaceID, so malformed or out-of-range text
                            // throws here and stops the constructor.
                            this.StaffID = Integer.parseInt(j.toString());
                        }
                    } else if (innerProperty instanceof Integer) {
                        this.StaffID = (Integer) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("Summary")) {
                innerProperty = obj.getProperty("Summary");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            // Summary and WorkAttitude are plain text and take the element's text
                            // unchanged.
                            this.Summary = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        this.Summary = (String) innerProperty;
                    }
                }
            }
        }
        {
            Object innerProperty = null;
            if (obj.hasProperty("WorkAttitude")) {
                innerProperty = obj.getProperty("WorkAttitude");
                if (innerProperty != null) {
                    if (innerProperty.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) innerProperty;
                        if (j.toString() != null) {
                            this.WorkAttitude = j.toString();
                        }
                    } else if (innerProperty instanceof String) {
                        // The last block; an element of any other type leaves WorkAttitude null.
                        this.WorkAttitude = (String) innerProperty;
                    }
                }
            }
        }
    }

}
