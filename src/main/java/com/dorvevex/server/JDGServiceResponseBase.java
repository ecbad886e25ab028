/*
 * Holds the three status fields that service responses share: a boolean shown-message flag, a
 * boolean success flag and a message text. It maps them to and from ksoap2 SOAP objects. The
 * constructor reads each field by element name from a parsed SoapObject, and getProperty,
 * getPropertyInfo and getPropertyCount expose the fields to the serializer at positions 0 to 2.
 * Subclasses add their own fields after these by offsetting their indexes with this class's count,
 * so the order here fixes the position of every derived field.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGServiceResponseBase extends AttributeContainer implements KvmSerializable
{
    public Boolean IsShowMessage = null;
    public Boolean IsSuccess = null;
    public String Message = null;
    
    public JDGServiceResponseBase () {};
    
    /**
     * Fills a field only when its element is present, so missing elements leave it null, and a
     * null input leaves all three null. A non-null input must be a SoapObject, or the cast throws
     * ClassCastException.
     */
    public JDGServiceResponseBase (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        if (inObj == null)
            return;
		SoapObject soapObject=(SoapObject)inObj;
        if (soapObject.hasProperty("IsShowMessage"))
        {
            Object j = soapObject.getProperty("IsShowMessage");
            // The exact-class test sends only a plain SoapPrimitive down the text path.
            // Boolean(String) gives true only for "true" in any letter case, so "True" becomes
            // true and "1" becomes false.
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.IsShowMessage = new Boolean(j2.toString());
                }
            }
            else if (j!=null && j instanceof Boolean){
                this.IsShowMessage = (Boolean)j; 
            }
        }
        if (soapObject.hasProperty("IsSuccess"))
        {
            Object j = soapObject.getProperty("IsSuccess");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.IsSuccess = new Boolean(j2.toString());
                }
            }
            else if (j!=null && j instanceof Boolean){
                this.IsSuccess = (Boolean)j; 
            }
        }
        if (soapObject.hasProperty("Message"))
        {
            Object j = soapObject.getProperty("Message");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.Message = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.Message = (String)j; 
            }
        }
    }
    
    /**
     * Returns the NullSkip marker instead of null for an unset field, and any index outside 0 to 2
     * falls through to null.
     */
    public Object getProperty(int propertyIndex) 
    {
        int superCount = 0;
        if (propertyIndex == 0+superCount){
            return this.IsShowMessage != null ? this.IsShowMessage : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 1+superCount){
            return this.IsSuccess != null ? this.IsSuccess : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 2+superCount){
            return this.Message != null ? this.Message : SoapPrimitive.NullSkip;
        }
        
        return null;
    }
    
    public int getPropertyCount() 
    {
        int superCount = 0;
        return 3+superCount;
    }
    
    /**
     * Sets name, type and namespace for one of the three indexes and leaves info unchanged for any
     * other. Subclasses can therefore call this after writing their own entry without it being
     * overwritten.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
    {
        int superCount = 0;
        if (propertyIndex == 0+superCount){
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "IsShowMessage";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 1+superCount){
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "IsSuccess";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 2+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Message";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
    }
    
    public void setProperty(int arg0, Object arg1) 
    {
   }
}
