/*
 * Maps a SOAP object with three text elements, a full address and two coordinates, onto public
 * string fields and back again. The constructor lets the base class read its part first, then
 * copies each named element that is present. The KvmSerializable methods expose the three fields
 * at indices placed right after the base class's properties, so the serializer can walk base and
 * subclass properties as one list. The coordinates stay strings in both directions and are never
 * parsed as numbers.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGAccurateAddress extends JDGDataContractObject implements KvmSerializable
{
	/**
	 * Each field stays null when its element is absent or holds a value of an unrecognized type,
	 * and a null field is left out when the object is written.
	 */
	public    String FullAddress;
	public    String Latitude;
	public    String Longitude;
	

    public JDGAccurateAddress()
    {
    	
    }
    
    /**
     * soapObject must be null or a SoapObject, since any other type makes the cast below throw
     * ClassCastException. For each field, an exact SoapPrimitive gives its text and a plain String
     * is taken as is. Anything else, such as a nested SoapObject, leaves the field null.
     */
    public JDGAccurateAddress(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope)
    {
    	super(soapObject, envelope);
    	
    	if (soapObject != null)
        {
            SoapObject innerSoap = (SoapObject) soapObject;
            if (innerSoap.hasProperty("FullAddress"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("FullAddress");
            	// getClass().equals matches SoapPrimitive itself but not its subclasses. The null
            	// check must come first because getClass() on null would throw.
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.FullAddress = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.FullAddress = (String) j;
                }
            }
            if (innerSoap.hasProperty("Latitude"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("Latitude");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.Latitude = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.Latitude = (String) j;
                }
            }
            if (innerSoap.hasProperty("Longitude"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("Longitude");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.Longitude = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.Longitude = (String) j;
                }
            }
        }
    }
    
    /**
     * Indices are offsets from the base count. If the base reports 2 properties, index 2 returns
     * FullAddress, 3 returns Latitude and 4 returns Longitude, while 0 and 1 fall through to the
     * base. A null field returns SoapPrimitive.NullSkip instead of null, and ksoap2 omits that
     * element when writing.
     */
    @Override
    public Object getProperty(int propertyIndex)
    {
    	int count = super.getPropertyCount();
    	if (propertyIndex == count + 0)
        {
            if (this.FullAddress != null)
            {
                return this.FullAddress;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 1)
        {
            if (this.Latitude != null)
            {
                return this.Latitude;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 2)
        {
            if (this.Longitude != null)
            {
                return this.Longitude;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	return super.getProperty(propertyIndex);
    }
    

    /**
     * The 3 added here must equal the number of offsets, 0 to 2, that getProperty and
     * getPropertyInfo handle. Otherwise the serializer would ask for indices nobody answers.
     */
    @Override
    public int getPropertyCount()
    {
        return super.getPropertyCount() + 3;
    }
    
    /**
     * Fills in name, string type and namespace for the three own indices, using the same base
     * offset as getProperty so each name and its value share one index. The call is then passed to
     * the base class for every index.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
    	int count = super.getPropertyCount();
        if (propertyIndex == count + 0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "FullAddress";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == count + 1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Latitude";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == count + 2)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Longitude";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        super.getPropertyInfo(propertyIndex, arg1, info);
    }

    /**
     * Does nothing, so a value set by index through this interface is not stored. The fields are
     * filled only by the constructor or by direct assignment.
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }


}
