/*
 * Maps a SOAP object holding message content, a date-time and a user account onto public fields
 * and back for ksoap2. The constructor reads each element when present and turns date text into a
 * Date through JDGHelper.ConvertFromWebService. The KvmSerializable methods list Content, DateTime
 * and UserAccount, in that order, after the base class's properties, and all three must agree on
 * that order and on the count of three.
 */
package com.dorvevex.server;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGCommunicationMessage extends JDGDataContractObject implements KvmSerializable
{
	public    String Content;
	/**
	 * Null when the element is missing or holds a type other than an exact SoapPrimitive or a
	 * Date.
	 */
	public    Date DateTime;
	public    String UserAccount;
	

    public JDGCommunicationMessage()
    {
    	
    }
    
    /**
     * Only null or a SoapObject is accepted. For each element, an exact SoapPrimitive contributes
     * its text and a value already of the field's Java type is assigned directly.
     */
    public JDGCommunicationMessage(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope)
    {
    	super(soapObject, envelope);
    	
    	if (soapObject != null)
        {
            SoapObject innerSoap = (SoapObject) soapObject;
            if (innerSoap.hasProperty("Content"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("Content");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.Content = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.Content = (String) j;
                }
            }
            if (innerSoap.hasProperty("DateTime"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("DateTime");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        // The date text is converted by JDGHelper.ConvertFromWebService, so the
                        // formats accepted and the handling of bad text are decided there.
                        this.DateTime = JDGHelper.ConvertFromWebService(j2.toString());
                    }
                }
                else if (j != null && j instanceof Date)
                {
                    this.DateTime = (Date) j;
                }
            }
            if (innerSoap.hasProperty("UserAccount"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("UserAccount");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.UserAccount = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.UserAccount = (String) j;
                }
            }
        }
    }
    
    /**
     * For a base count of n, index n gives Content, n+1 gives DateTime and n+2 gives UserAccount;
     * with n = 0, for example, index 1 is DateTime. Unset fields return SoapPrimitive.NullSkip so
     * their elements are skipped, and lower indices go to the base.
     */
    @Override
    public Object getProperty(int propertyIndex)
    {
    	int count = super.getPropertyCount();
    	if (propertyIndex == count + 0)
        {
            if (this.Content != null)
            {
                return this.Content;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 1)
        {
            if (this.DateTime != null)
            {
                // Returned as the Date object itself, with no conversion back to text in this
                // class.
                return this.DateTime;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 2)
        {
            if (this.UserAccount != null)
            {
                return this.UserAccount;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	return super.getProperty(propertyIndex);
    }
    

    /**
     * The 3 must equal the number of own offsets handled in getProperty and getPropertyInfo.
     */
    @Override
    public int getPropertyCount()
    {
        return super.getPropertyCount() + 3;
    }
    
    /**
     * Describes all three own indices, DateTime included, as STRING_CLASS with one shared
     * namespace. The base class is then called for every index.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
    	int count = super.getPropertyCount();
        if (propertyIndex == count + 0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Content";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == count + 1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "DateTime";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == count + 2)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "UserAccount";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        super.getPropertyInfo(propertyIndex, arg1, info);
    }

    /**
     * Empty, so no field changes when a property is set by index.
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }


}
