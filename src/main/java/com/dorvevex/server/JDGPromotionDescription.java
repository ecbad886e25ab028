/*
 * Represents one promotion: a list of details, a summary text and a trigger type. The constructor
 * fills each field from the received element when that element is present. Detail is handed off to
 * JDGArrayOfPromotionDetail's parsing, Summary is copied as text, and Type is converted with
 * PromotionTriggerType.fromString. For writing, the three fields sit at indices 0, 1 and 2 after
 * the base's count of 0.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * A promotion: its details, summary text and the event that triggers it, at superCount+0 to +2.
 */
public class JDGPromotionDescription extends com.dorvevex.server.JDGDataContractObject implements KvmSerializable
{
    /**
     * Detail starts as an empty list rather than null, so a default-built object writes an empty
     * Detail element instead of skipping it.
     */
    public JDGArrayOfPromotionDetail Detail = new JDGArrayOfPromotionDetail ();
    public String Summary = null;
    public JDGEnums.PromotionTriggerType Type = null;

    public JDGPromotionDescription () {};

    public JDGPromotionDescription (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        super(inObj,__envelope);
        if (inObj == null)
            return;
        SoapObject soapObject=(SoapObject)inObj;
        if (soapObject.hasProperty("Detail"))
        {
            Object j = soapObject.getProperty("Detail");
            // The value may be null for a nil element, in which case the list constructor returns
            // an empty list.
            this.Detail = new JDGArrayOfPromotionDetail(j, __envelope);
        }
        if (soapObject.hasProperty("Summary"))
        {
            Object j = soapObject.getProperty("Summary");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.Summary = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.Summary = (String)j;
            }
        }
        if (soapObject.hasProperty("Type"))
        {
            Object j = soapObject.getProperty("Type");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    // Text is converted with fromString. The else branch accepts a value the
                    // envelope has already turned into the enum.
                    this.Type = JDGEnums.PromotionTriggerType.fromString(j2.toString());
                }
            }
            else if (j!=null && j instanceof JDGEnums.PromotionTriggerType){
                this.Type = (JDGEnums.PromotionTriggerType)j;
            }
        }
    }

    public Object getProperty(int propertyIndex)
    {
        int superCount = super.getPropertyCount();
        if (propertyIndex == 0+superCount){
            return this.Detail != null ? this.Detail : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 1+superCount){
            return this.Summary != null ? this.Summary : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 2+superCount){
            // Type is sent as its toString text, which matches the STRING_CLASS type reported for
            // index 2.
            return this.Type != null ? this.Type.toString() : SoapPrimitive.NullSkip;
        }
        // Index 3 or higher falls through to the base, which returns null.
        return super.getProperty(propertyIndex);
    }

    public int getPropertyCount()
    {
        int superCount = super.getPropertyCount();
        return 3+superCount;
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        int superCount = super.getPropertyCount();
        if (propertyIndex == 0+superCount){
            // Detail is described as a vector, and the list's own getPropertyInfo names each item
            // inside it.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Detail";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (propertyIndex == 1+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Summary";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (propertyIndex == 2+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Type";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        // The base leaves info untouched, so the values set above are kept.
        super.getPropertyInfo(propertyIndex, arg1, info);
    }

    public void setProperty(int arg0, Object arg1)
    {
    }
}
