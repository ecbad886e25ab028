/*
 * Maps a SOAP object with seven elements, an enum app type, five text fields and an integer
 * category, onto public fields and back for ksoap2. The constructor copies each element that is
 * present, converting the enum through JDGEnums.AppType.fromString and the category through
 * Integer.parseInt. The KvmSerializable methods list the seven fields at offsets 0 to 6 after the
 * base class's properties, in declaration order. The enum travels as text in both directions:
 * getProperty sends its toString() and getPropertyInfo declares it STRING_CLASS. All three methods
 * must keep the same order and count so the serializer pairs each name with its value.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGBaiduPushUser extends JDGDataContractObject implements KvmSerializable
{
	/**
	 * Stays null if the element is missing or its value is neither an exact SoapPrimitive nor
	 * already a JDGEnums.AppType.
	 */
	public    JDGEnums.AppType AppType;
	public    String AppVersion;
	public    String BaiduUserID;
	public    String ChannelID;
	public    String InnerUserID;
	public    String PhoneVersion;
	/**
	 * Read with Integer.parseInt, so a non-numeric value throws NumberFormatException out of the
	 * constructor rather than leaving this field null.
	 */
	public    Integer UserCat;
	

    public JDGBaiduPushUser()
    {
    	
    }
    
    /**
     * Each element is checked with hasProperty before it is read, so a missing element leaves its
     * field null rather than failing. The blocks can run in any order because each one writes a
     * different field. soapObject must be null or a SoapObject.
     */
    public JDGBaiduPushUser(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope)
    {
    	super(soapObject, envelope);
    	
    	if (soapObject != null)
        {
            SoapObject innerSoap = (SoapObject) soapObject;
            if (innerSoap.hasProperty("AppType"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("AppType");
            	// The text of an exact SoapPrimitive goes through JDGEnums.AppType.fromString, and
            	// a value that is already the enum type is taken directly. Any other type leaves
            	// AppType null.
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.AppType = JDGEnums.AppType.fromString(j2.toString());
                    }
                }
                else if (j != null && j instanceof JDGEnums.AppType)
                {
                    this.AppType = (JDGEnums.AppType) j;
                }
            }
            if (innerSoap.hasProperty("AppVersion"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("AppVersion");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.AppVersion = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.AppVersion = (String) j;
                }
            }
            if (innerSoap.hasProperty("BaiduUserID"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("BaiduUserID");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.BaiduUserID = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.BaiduUserID = (String) j;
                }
            }
            if (innerSoap.hasProperty("ChannelID"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("ChannelID");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.ChannelID = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.ChannelID = (String) j;
                }
            }
            if (innerSoap.hasProperty("InnerUserID"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("InnerUserID");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.InnerUserID = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.InnerUserID = (String) j;
                }
            }
            if (innerSoap.hasProperty("PhoneVersion"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("PhoneVersion");
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.PhoneVersion = j2.toString();
                    }
                }
                else if (j != null && j instanceof String)
                {
                    this.PhoneVersion = (String) j;
                }
            }
            if (innerSoap.hasProperty("UserCat"))
            {
            	Object j = ((SoapObject)soapObject).getProperty("UserCat");
            	// An Integer value is used as is, while a SoapPrimitive such as "2" is parsed to
            	// 2.
            	if (j != null && j.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j2 = (SoapPrimitive) j;
                    if (j2.toString() != null)
                    {
                        this.UserCat = Integer.parseInt(j2.toString());
                    }
                }
                else if (j != null && j instanceof Integer)
                {
                    this.UserCat = (Integer) j;
                }
            }
        }
    }
    
    /**
     * Returns the field for index base count + k, with k running from 0 (AppType) to 6 (UserCat)
     * in declaration order. For example, with a base count of 1, index 4 is ChannelID. Null fields
     * return SoapPrimitive.NullSkip, which ksoap2 skips when writing, and indices below the base
     * count go to the base class.
     */
    @Override
    public Object getProperty(int propertyIndex)
    {
    	int count = super.getPropertyCount();
    	if (propertyIndex == count + 0)
        {
            // The enum is sent as its toString() text, which matches the STRING_CLASS type
            // declared for this index in getPropertyInfo.
            if (this.AppType != null)
            {
                return this.AppType.toString();
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 1)
        {
            if (this.AppVersion != null)
            {
                return this.AppVersion;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 2)
        {
            if (this.BaiduUserID != null)
            {
                return this.BaiduUserID;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 3)
        {
            if (this.ChannelID != null)
            {
                return this.ChannelID;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 4)
        {
            if (this.InnerUserID != null)
            {
                return this.InnerUserID;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 5)
        {
            if (this.PhoneVersion != null)
            {
                return this.PhoneVersion;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	if (propertyIndex == count + 6)
        {
            if (this.UserCat != null)
            {
                // Returned as an Integer, which matches the INTEGER_CLASS type declared for offset
                // 6.
                return this.UserCat;
            }
            else
            {
                return SoapPrimitive.NullSkip;
            }
        }
    	return super.getProperty(propertyIndex);
    }
    

    /**
     * The 7 added here equals the number of offsets, 0 through 6, in getProperty and
     * getPropertyInfo. Adding a field means changing all three methods together.
     */
    @Override
    public int getPropertyCount()
    {
        return super.getPropertyCount() + 7;
    }
    
    /**
     * Sets name, type and namespace for the seven own indices, using the same offsets as
     * getProperty. Only UserCat is declared INTEGER_CLASS; all the others, AppType included, are
     * STRING_CLASS. The base class receives the call for every index afterwards.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
    	int count = super.getPropertyCount();
        if (propertyIndex == count + 0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AppType";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == count + 1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AppVersion";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == count + 2)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "BaiduUserID";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == count + 3)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ChannelID";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == count + 4)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "InnerUserID";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == count + 5)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "PhoneVersion";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == count + 6)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "UserCat";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        super.getPropertyInfo(propertyIndex, arg1, info);
    }

    /**
     * Empty, so writing by index through KvmSerializable changes no field here.
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }


}
