/*
 * Represents a result contract that adds no elements of its own. Reading, counting and describing
 * properties all defer to JDGDataContractObject, so its SOAP form is exactly the base class's.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class JDGOrderResult extends JDGDataContractObject implements KvmSerializable {
    public JDGOrderResult()
    {
    }
    public JDGOrderResult(final Object endpoint, JDGExtendedSoapSerializationEnvelope envelope)
    {
        super(endpoint,envelope);
        if(endpoint==null)return;
        // A non-SoapObject endpoint still throws ClassCastException here, even though no fields
        // are read from it.
        SoapObject soapObject=(SoapObject)endpoint;
    }
    @Override
    public Object getProperty(int arg0) {
        super.getPropertyCount();
        return super.getProperty(arg0);
    }
    @Override
    public int getPropertyCount() {
        return super.getPropertyCount()+0;
    }

    @Override
    public void setProperty(int arg0, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        super.getPropertyCount();
        super.getPropertyInfo(index,arg1,info);
    }
}
