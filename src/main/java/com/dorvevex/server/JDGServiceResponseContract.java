/*
 * Names a response that carries a list of data contract objects and adds no fields of its own.
 * Every decoding and serialization step goes to the parent, and the property count stays at the
 * parent's 4, indexes 0 to 3.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class JDGServiceResponseContract extends com.dorvevex.server.JDGServiceResponseCollectionOfDataContractObjectNDnmn158 implements KvmSerializable
{
    
    public JDGServiceResponseContract () {};
    
    /**
     * All decoding happens in the parent constructor; nothing more is read from the input here.
     */
    public JDGServiceResponseContract (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        super(inObj,__envelope);
        if (inObj == null)
            return;
		SoapObject soapObject=(SoapObject)inObj;
    }
    
    public Object getProperty(int propertyIndex) 
    {
        int superCount = super.getPropertyCount();
        
        return super.getProperty(propertyIndex);
    }
    
    public int getPropertyCount() 
    {
        int superCount = super.getPropertyCount();
        return 0+superCount;
    }
    
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
    {
        int superCount = super.getPropertyCount();
        super.getPropertyInfo(propertyIndex, arg1, info);
    }
    
    public void setProperty(int arg0, Object arg1) 
    {
   }
}
