/*
 * Carries four string fields on top of JDGDataContractObject. The second constructor fills them
 * from a ksoap2 SoapObject, and ksoap2 serializes them through the indexed property methods. Those
 * methods share an index layout: the superclass keeps indexes below its count, and this class adds
 * Description, ImageUrl, Summary and Value in that order. All four are described under the WashCar
 * data-contract namespace rather than the Commen one.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGPromotionDetail extends JDGDataContractObject implements KvmSerializable
{

	public String Description;
	public String ImageUrl;
	public String Summary;
	public String Value;

	public JDGPromotionDetail()
	{
	}

	/**
	 * Every field is text, so each value is stored straight from SoapPrimitive.toString(), or
	 * taken as an existing String, with no parsing; any other value type leaves the field null. A
	 * missing element also leaves its field null, and a null soapObject returns after the
	 * superclass has read its own part.
	 */
	public JDGPromotionDetail( Object soapObject, JDGExtendedSoapSerializationEnvelope envelope )
	{
		super( soapObject, envelope );
		if ( soapObject == null )
		{
			return;
		}
		SoapObject innerSoap = (SoapObject) soapObject;
		if ( innerSoap.hasProperty( "Description" ) )
		{
			Object obj = innerSoap.getProperty( "Description" );
			// getClass().equals requires exactly SoapPrimitive, so a subclass falls through to the
			// String check.
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.Description = j.toString();
				}
			}
			else if ( obj != null && obj instanceof String )
			{
				this.Description = (String) obj;
			}
		}
		if ( innerSoap.hasProperty( "ImageUrl" ) )
		{
			Object obj = innerSoap.getProperty( "ImageUrl" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.ImageUrl = j.toString();
				}
			}
			else if ( obj != null && obj instanceof String )
			{
				this.ImageUrl = (String) obj;
			}
		}
		if ( innerSoap.hasProperty( "Summary" ) )
		{
			Object obj = innerSoap.getProperty( "Summary" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.Summary = j.toString();
				}
			}
			else if ( obj != null && obj instanceof String )
			{
				this.Summary = (String) obj;
			}
		}
		if ( innerSoap.hasProperty( "Value" ) )
		{
			Object obj = innerSoap.getProperty( "Value" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.Value = j.toString();
				}
			}
			else if ( obj != null && obj instanceof String )
			{
				this.Value = (String) obj;
			}
		}

	}

	@Override
	public Object getProperty( int arg0 )
	{
		// Example: with a superclass count of 1, index 1 returns Description and index 4 returns
		// Value, while index 0 and anything past 4 go to super.getProperty. Null fields come back
		// as SoapPrimitive.NullSkip, so the element is omitted when written.
		int p = super.getPropertyCount();
		if ( arg0 == p + 0 )
		{
			return this.Description != null ? this.Description : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 1 )
		{
			return this.ImageUrl != null ? this.ImageUrl : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 2 )
		{
			return this.Summary != null ? this.Summary : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 3 )
		{
			return this.Value != null ? this.Value : SoapPrimitive.NullSkip;
		}
		return super.getProperty( arg0 );
	}

	@Override
	public int getPropertyCount()
	{
		// Four own properties; this must match the branches in getProperty and getPropertyInfo.
		return 4 + super.getPropertyCount();
	}

	@Override
	public void getPropertyInfo( int index, @SuppressWarnings ( "rawtypes" ) Hashtable arg1, PropertyInfo info )
	{
		// Describes each own index as a string type in the WashCar namespace, at the same offset
		// getProperty uses; super.getPropertyInfo is still invoked for every index, these four
		// included.
		int p = super.getPropertyCount();
		if ( index == p + 0 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Description";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if ( index == p + 1 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ImageUrl";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if ( index == p + 2 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Summary";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if ( index == p + 3 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Value";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		super.getPropertyInfo( index, arg1, info );
	}

	@Override
	public void setProperty( int arg0, Object arg1 )
	{
	}

}
