/*
 * Extends the common response with a Result list of data contract objects. The list is decoded
 * from the Result element and given to the serializer as one vector property placed after the
 * inherited status fields.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGServiceResponseCollectionOfDataContractObjectNDnmn158 extends com.dorvevex.server.JDGServiceResponseBase implements KvmSerializable
{
    /**
     * Starts as an empty list, so a response without a Result element still holds a non-null
     * value.
     */
    public JDGArrayOfDataContractObject Result = new JDGArrayOfDataContractObject ();
    
    public JDGServiceResponseCollectionOfDataContractObjectNDnmn158 () {};
    
    public JDGServiceResponseCollectionOfDataContractObjectNDnmn158 (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        super(inObj,__envelope);
        if (inObj == null)
            return;
		SoapObject soapObject=(SoapObject)inObj;
        if (soapObject.hasProperty("Result"))
        {
            Object j = soapObject.getProperty("Result");
            this.Result = new JDGArrayOfDataContractObject(j, __envelope);
        }
    }
    
    public Object getProperty(int propertyIndex) 
    {
        int superCount = super.getPropertyCount();
        // The base count is 3, so Result is index 3, and indexes 0 to 2 pass through to the base
        // fields.
        if (propertyIndex == 0+superCount){
            return this.Result != null ? this.Result : SoapPrimitive.NullSkip;
        }
        
        return super.getProperty(propertyIndex);
    }
    
    public int getPropertyCount() 
    {
        int superCount = super.getPropertyCount();
        return 1+superCount;
    }
    
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
    {
        int superCount = super.getPropertyCount();
        // The base call that follows matches no branch for index 3, so this entry stays as set
        // here.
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
