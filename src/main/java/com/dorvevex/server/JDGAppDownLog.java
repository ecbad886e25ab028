/*
 * Maps a SOAP object carrying an integer app type and a text download type number onto public
 * fields and back, for ksoap2 serialization. The constructor reads each element when present and
 * parses the integer from its text. getProperty, getPropertyCount and getPropertyInfo list the two
 * fields, in the same order, after the base class's properties.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGAppDownLog extends JDGDataContractObject implements KvmSerializable
{
	public        Integer AppType;
	public        String DownTypeNo;
	

    public JDGAppDownLog()
    {
    	
    }
    
    /**
     * For AppType, a SoapPrimitive is parsed with Integer.parseInt, so the text "3" gives 3.
     * Non-numeric or empty text throws NumberFormatException out of the constructor, and an
     * Integer value is taken as is. A null soapObject leaves both fields null once the base
     * constructor has run.
     */
    public JDGAppDownLog(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope)
    {
    	super(soapObject, envelope);
    	
    	if (soapObject != null)
        {
            SoapObject innerSoap = (SoapObject) soapObject;
            if (innerSoap.hasProperty("AppType"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("AppType");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.AppType = Integer.parseInt(j2.toString());
                    }
                }
                else if (j != null && j instanceof Integer)
                {
                    this.AppType = (Integer) j;
                }
            }
            if (innerSoap.hasProperty("DownTypeNo"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("DownTypeNo");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.DownTypeNo = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.DownTypeNo = (String) j;
                }
            }
        }
    }
    
    /**
     * With a base count of n, index n returns AppType and n+1 returns DownTypeNo. A null field
     * yields SoapPrimitive.NullSkip so that its element is omitted, and every other index goes to
     * the base.
     */
    @Override
    public Object getProperty(int propertyIndex)
    {
    	int count = super.getPropertyCount();
    	if (propertyIndex == count + 0)
        {
            if (this.AppType != null)
            {
                return this.AppType;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 1)
        {
            if (this.DownTypeNo != null)
            {
                return this.DownTypeNo;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	return super.getProperty(propertyIndex);
    }
    

    /**
     * The added 2 must match the two offsets handled in getProperty and getPropertyInfo.
     */
    @Override
    public int getPropertyCount()
    {
        return super.getPropertyCount() + 2;
    }
    
    /**
     * AppType is declared INTEGER_CLASS and DownTypeNo STRING_CLASS, which matches the Integer and
     * String values getProperty returns. The base class still receives the call afterwards for
     * every index.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
    	int count = super.getPropertyCount();
        if (propertyIndex == count + 0)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "AppType";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (propertyIndex == count + 1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "DownTypeNo";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        super.getPropertyInfo(propertyIndex, arg1, info);
    }

    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }


}
