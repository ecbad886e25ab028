/*
 * Carries a posted item between a ksoap2 SoapObject and Java fields: text content, an exchange
 * type, a list of binary images and two identifiers. The constructor reads each element after the
 * base class has read its part. The index methods then write the five values back in a fixed order
 * after all base properties. Unlike the WashCar contracts, every element here uses the
 * DataContracts.Commen namespace.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGPress extends JDGDataContractObject implements KvmSerializable {
    public String Content;
    /**
     * Named ExchangeType_2 in Java but read and written under the element name ExchangeType.
     */
    public JDGEnums.ExchangeType ExchangeType_2;
    /**
     * Defaults to an empty array, so getProperty returns a list rather than NullSkip when no
     * Images element was received or the object was built locally.
     */
    public JDGArrayOfbase64Binary Images=new JDGArrayOfbase64Binary();
    public String OriginID;
    public String UserId;
    public JDGPress()
    {
    }
    public JDGPress(final Object endpoint, JDGExtendedSoapSerializationEnvelope envelope)
    {
        super(endpoint,envelope);
        if(endpoint==null)return;
        SoapObject soapObject=(SoapObject)endpoint;
        Object property;
        SoapPrimitive soapPrimitive;

        if (soapObject.hasProperty("Content")) {
            property=soapObject.getProperty("Content");
            // Each string field follows the same rule: exact SoapPrimitive text or a String value
            // is stored, and any other type is ignored. A missing element leaves the field null,
            // and a null field is later returned as NullSkip.
            if(property!=null&&property.getClass().equals(SoapPrimitive.class)) {
                soapPrimitive=(SoapPrimitive)property;
                if (soapPrimitive.toString()!= null) {
                    Content = soapPrimitive.toString();
                }

            }
            else if(property!=null&&property instanceof String){
                Content =(String)property;
            }
        }
        if (soapObject.hasProperty("ExchangeType")) {
            property=soapObject.getProperty("ExchangeType");
            if(property!=null&&property.getClass().equals(SoapPrimitive.class)) {
                soapPrimitive=(SoapPrimitive)property;
                if (soapPrimitive.toString()!= null) {
                    ExchangeType_2 = JDGEnums.ExchangeType.fromString(soapPrimitive.toString());
                }

            }
            else if(property!=null&&property instanceof JDGEnums.ExchangeType){
                ExchangeType_2 =(JDGEnums.ExchangeType)property;
            }
        }
        if (soapObject.hasProperty("Images")) {
            property=soapObject.getProperty("Images");
            // Replaces the default array with one built from the element, whatever that element
            // holds.
            Images=new JDGArrayOfbase64Binary(property,envelope);
        }
        if (soapObject.hasProperty("OriginID")) {
            property=soapObject.getProperty("OriginID");
            if(property!=null&&property.getClass().equals(SoapPrimitive.class)) {
                soapPrimitive=(SoapPrimitive)property;
                if (soapPrimitive.toString()!= null) {
                    OriginID = soapPrimitive.toString();
                }

            }
            else if(property!=null&&property instanceof String){
                OriginID =(String)property;
            }
        }
        if (soapObject.hasProperty("UserId")) {
            property=soapObject.getProperty("UserId");
            if(property!=null&&property.getClass().equals(SoapPrimitive.class)) {
                soapPrimitive=(SoapPrimitive)property;
                if (soapPrimitive.toString()!= null) {
                    UserId = soapPrimitive.toString();
                }

            }
            else if(property!=null&&property instanceof String){
                UserId =(String)property;
            }
        }
    }
    @Override
    public Object getProperty(int arg0) {
        // The five own indexes follow the base count: with a base count of 1, Content is 1,
        // ExchangeType 2, Images 3, OriginID 4 and UserId 5, and getPropertyCount returns 6.
        // Reordering these branches changes the order in which elements are written.
        int count=super.getPropertyCount();
        if(arg0==0+count)return Content!=null?Content:SoapPrimitive.NullSkip;
        if(arg0==1+count)return ExchangeType_2!=null?ExchangeType_2.toString():SoapPrimitive.NullSkip;
        if(arg0==2+count)return Images!=null?Images:SoapPrimitive.NullSkip;
        if(arg0==3+count)return OriginID!=null?OriginID:SoapPrimitive.NullSkip;
        if(arg0==4+count)return UserId!=null?UserId:SoapPrimitive.NullSkip;
        return super.getProperty(arg0);
    }
    @Override
    public int getPropertyCount() {
        // Must equal the five index branches in getProperty and getPropertyInfo.
        return super.getPropertyCount()+5;
    }

    @Override
    public void setProperty(int arg0, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        int count=super.getPropertyCount();
        if(index==0+count) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Content";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if(index==1+count) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ExchangeType";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if(index==2+count) {
            // Images is described as a vector, while ExchangeType goes out as plain text.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Images";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if(index==3+count) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "OriginID";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if(index==4+count) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "UserId";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        // Called for every index after the own cases, so base indexes are described here too.
        super.getPropertyInfo(index,arg1,info);
    }
}
