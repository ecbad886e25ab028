/*
 * Describes an area record with three text fields, an identifier, a name and a parent identifier,
 * decoded from a SoapObject and given to the ksoap2 serializer by position. The three fields come
 * after however many properties the data contract superclass reports. For that reason getProperty,
 * getPropertyInfo and getPropertyCount must all use the same offset and the same field order.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGSysArea extends com.dorvevex.server.JDGDataContractObject implements KvmSerializable
{
    public String AreaID = null;
    public String AreaName = null;
    public String ParentID = null;
    
    public JDGSysArea () {};
    
    /**
     * The superclass constructor runs first and decodes its own fields from the same input. This
     * constructor then reads each text element by name, leaves a field null when its element is
     * absent, and returns at once on null input.
     */
    public JDGSysArea (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        super(inObj,__envelope);
        if (inObj == null)
            return;
		SoapObject soapObject=(SoapObject)inObj;
        if (soapObject.hasProperty("AreaID"))
        {
            Object j = soapObject.getProperty("AreaID");
            // A SoapPrimitive element is taken as its text and a value already decoded to String
            // is used as it is. Any other type leaves the field null.
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.AreaID = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.AreaID = (String)j; 
            }
        }
        if (soapObject.hasProperty("AreaName"))
        {
            Object j = soapObject.getProperty("AreaName");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.AreaName = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.AreaName = (String)j; 
            }
        }
        if (soapObject.hasProperty("ParentID"))
        {
            Object j = soapObject.getProperty("ParentID");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.ParentID = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.ParentID = (String)j; 
            }
        }
    }
    
    public Object getProperty(int propertyIndex) 
    {
        // With a superclass count of k, AreaID is at k, AreaName at k+1 and ParentID at k+2. Lower
        // indexes go to the superclass, and an unset field returns NullSkip rather than null.
        int superCount = super.getPropertyCount();
        if (propertyIndex == 0+superCount){
            return this.AreaID != null ? this.AreaID : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 1+superCount){
            return this.AreaName != null ? this.AreaName : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 2+superCount){
            return this.ParentID != null ? this.ParentID : SoapPrimitive.NullSkip;
        }
        
        return super.getProperty(propertyIndex);
    }
    
    public int getPropertyCount() 
    {
        int superCount = super.getPropertyCount();
        return 3+superCount;
    }
    
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
    {
        // The local entry is written first and the superclass is then asked about the same index.
        // The result holds only while the superclass leaves info unchanged for indexes at or past
        // its count.
        int superCount = super.getPropertyCount();
        if (propertyIndex == 0+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AreaID";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 1+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AreaName";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 2+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ParentID";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        super.getPropertyInfo(propertyIndex, arg1, info);
    }
    
    public void setProperty(int arg0, Object arg1) 
    {
   }
}
