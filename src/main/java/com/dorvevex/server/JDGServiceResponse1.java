/*
 * Extends JDGServiceResponseBase with three string results, which the second constructor reads
 * from a ksoap2 SoapObject and ksoap2 serialization reads back by index. The base type's
 * properties come first. Result, Result1 and Result2 follow at offsets 0, 1 and 2 from the base
 * count in both getProperty and getPropertyInfo, and getPropertyCount raises that count by three.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGServiceResponse1 extends JDGServiceResponseBase implements KvmSerializable
{

	public String Result;

	public String Result1;

	public String Result2;

	public JDGServiceResponse1()
	{
		super();
	}

	/**
	 * The base response reads its own elements first, and a null soapObject then returns with all
	 * three results null. Each result is kept only when its element is present and is either an
	 * exact SoapPrimitive or a String, so an element of any other type leaves the field null.
	 */
	public JDGServiceResponse1( Object soapObject, JDGExtendedSoapSerializationEnvelope envelope )
	{
		super( soapObject, envelope );
		if ( soapObject == null )
		{
			return;
		}
		SoapObject innerSoap = (SoapObject) soapObject;
		if ( innerSoap.hasProperty( "Result" ) )
		{
			Object obj = innerSoap.getProperty( "Result" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.Result = j.toString();
				}
			}
			else if ( obj != null && obj instanceof String )
			{
				this.Result = (String) obj;
			}
		}
		if ( innerSoap.hasProperty( "Result1" ) )
		{
			Object obj = innerSoap.getProperty( "Result1" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.Result1 = j.toString();
				}
			}
			else if ( obj != null && obj instanceof String )
			{
				this.Result1 = (String) obj;
			}
		}
		if ( innerSoap.hasProperty( "Result2" ) )
		{
			Object obj = innerSoap.getProperty( "Result2" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.Result2 = j.toString();
				}
			}
			else if ( obj != null && obj instanceof String )
			{
				this.Result2 = (String) obj;
			}
		}

	}

	@Override
	public Object getProperty( int arg0 )
	{
		// If the base reports 4 properties, indexes 4, 5 and 6 yield Result, Result1 and Result2.
		// A null one yields SoapPrimitive.NullSkip, so it is not written.
		int p = super.getPropertyCount();
		if ( arg0 == p + 0 )
		{
			return this.Result != null ? this.Result : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 1 )
		{
			return this.Result1 != null ? this.Result1 : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 2 )
		{
			return this.Result2 != null ? this.Result2 : SoapPrimitive.NullSkip;
		}
		return super.getProperty( arg0 );
	}

	@Override
	public int getPropertyCount()
	{
		return 3 + super.getPropertyCount();
	}

	@Override
	public void getPropertyInfo( int index, @SuppressWarnings ( "rawtypes" ) Hashtable arg1, PropertyInfo info )
	{
		// Uses the same base offset as getProperty, so each index gets the name that matches the
		// value returned there.
		int p = super.getPropertyCount();
		if ( index == p + 0 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Result";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 1 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Result1";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 2 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Result2";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		super.getPropertyInfo( index, arg1, info );
	}

	@Override
	public void setProperty( int arg0, Object arg1 )
	{
	}

}
