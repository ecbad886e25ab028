/*
 * Extends the common response with a Result list of strings. The list is read from the Result
 * element when present and given to the serializer as one vector property after the inherited
 * status fields.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGServiceResponseCollectionOfstring extends com.dorvevex.server.JDGServiceResponseBase implements KvmSerializable
{
    /**
     * Defaults to an empty list, which is kept when the response has no Result element, so
     * getProperty returns NullSkip only if this is set to null.
     */
    public JDGArrayOfstring Result = new JDGArrayOfstring ();
    
    public JDGServiceResponseCollectionOfstring () {};
    
    public JDGServiceResponseCollectionOfstring (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        super(inObj,__envelope);
        if (inObj == null)
            return;
		SoapObject soapObject=(SoapObject)inObj;
        if (soapObject.hasProperty("Result"))
        {
            Object j = soapObject.getProperty("Result");
            this.Result = new JDGArrayOfstring(j, __envelope);
        }
    }
    
    public Object getProperty(int propertyIndex) 
    {
        int superCount = super.getPropertyCount();
        if (propertyIndex == 0+superCount){
            return this.Result != null ? this.Result : SoapPrimitive.NullSkip;
        }
        
        return super.getProperty(propertyIndex);
    }
    
    /**
     * Three inherited fields plus Result give a count of 4.
     */
    public int getPropertyCount() 
    {
        int superCount = super.getPropertyCount();
        return 1+superCount;
    }
    
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
    {
        int superCount = super.getPropertyCount();
        // Written before the base call, which leaves index 3 untouched.
        if (propertyIndex == 0+superCount){
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Result";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        super.getPropertyInfo(propertyIndex, arg1, info);
    }
    
    public void setProperty(int arg0, Object arg1) 
    {
   }
}
