/*
 * Maps a SOAP object with a type ID and a type name, both text, onto two public string fields and
 * back for ksoap2. The constructor copies each element when it is present. The three
 * KvmSerializable methods list TypeId and then TypeName right after the base class's properties.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGCarType extends JDGDataContractObject implements KvmSerializable
{
	/**
	 * Kept as text, not parsed as a number, in both directions.
	 */
	public    String TypeId;
	public    String TypeName;
	

    public JDGCarType()
    {
    	
    }
    
    /**
     * Accepts only null or a SoapObject. A value that is an exact SoapPrimitive is read as its
     * text and a String is taken directly, while any other type leaves the field null.
     */
    public JDGCarType(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope)
    {
    	super(soapObject, envelope);
    	
    	if (soapObject != null)
        {
            SoapObject innerSoap = (SoapObject) soapObject;
            if (innerSoap.hasProperty("TypeId"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("TypeId");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.TypeId = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.TypeId = (String) j;
                }
            }
            if (innerSoap.hasProperty("TypeName"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("TypeName");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.TypeName = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.TypeName = (String) j;
                }
            }
        }
    }
    
    /**
     * With a base count of n, index n gives TypeId and n+1 gives TypeName. A null field returns
     * SoapPrimitive.NullSkip so that ksoap2 omits its element, and any other index is handled by
     * the base class.
     */
    @Override
    public Object getProperty(int propertyIndex)
    {
    	int count = super.getPropertyCount();
    	if (propertyIndex == count + 0)
        {
            if (this.TypeId != null)
            {
                return this.TypeId;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 1)
        {
            if (this.TypeName != null)
            {
                return this.TypeName;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	return super.getProperty(propertyIndex);
    }
    

    /**
     * Adds 2 for the two own fields. This must match the offsets handled in getProperty and
     * getPropertyInfo.
     */
    @Override
    public int getPropertyCount()
    {
        return super.getPropertyCount() + 2;
    }
    
    /**
     * Describes both own indices as STRING_CLASS with one shared namespace, then calls the base
     * class for every index as well.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
    	int count = super.getPropertyCount();
        if (propertyIndex == count + 0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "TypeId";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (propertyIndex == count + 1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "TypeName";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        super.getPropertyInfo(propertyIndex, arg1, info);
    }

    /**
     * Empty, so writing by index changes no field.
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }


}
