/*
 * Maps a SOAP data-contract record with nine fields on top of those of JDGDataContractObject. The
 * second constructor reads these fields from a ksoap2 SoapObject, and ksoap2 serialization reads
 * them back out through an index scheme. getPropertyCount, getProperty and getPropertyInfo share
 * one layout: indexes below the superclass count belong to the superclass, and the next nine map
 * in a fixed order from Child through VPID. Moving a field's position means changing all three
 * methods together, or names, types and values stop lining up when the object is written.
 */
package com.dorvevex.server;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGPress1 extends JDGDataContractObject implements KvmSerializable
{
	/**
	 * Starts as an empty array, so a response without a Child element still leaves a non-null
	 * array object; the parsing constructor replaces it only when the element is present.
	 */
	public JDGArrayOfPress1 Child = new JDGArrayOfPress1();
	public String HeadImageUrl;

	/**
	 * Also starts empty, and is replaced by the constructor only when an ImageUrl element exists.
	 */
	public JDGArrayOfstring ImageUrl = new JDGArrayOfstring();

	public Integer IsZan;

	public String NickName;

	public Integer OriginVPID;

	public String PressContent;

	public Date PressTime;

	public Integer VPID;

	public JDGPress1()
	{
	}

	/**
	 * Builds the object from a parsed response. The superclass reads its own fields first, then
	 * each known element is copied only if present, so an absent element leaves its field at its
	 * initial value (null, or the empty arrays above). A null soapObject stops right after the
	 * superclass call, and any other non-SoapObject value makes the cast throw ClassCastException.
	 */
	public JDGPress1( Object soapObject, JDGExtendedSoapSerializationEnvelope envelope )
	{
		super( soapObject, envelope );
		if ( soapObject == null )
		{
			return;
		}
		SoapObject innerSoap = (SoapObject) soapObject;
		if ( innerSoap.hasProperty( "Child" ) )
		{
			Object obj = innerSoap.getProperty( "Child" );
			this.Child = new JDGArrayOfPress1( obj, envelope );
		}
		if ( innerSoap.hasProperty( "HeadImageUrl" ) )
		{
			Object obj = innerSoap.getProperty( "HeadImageUrl" );
			// getClass().equals requires exactly SoapPrimitive, not a subclass. The else branch
			// accepts a value that has already become a Java String; any other type leaves the
			// field unset.
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.HeadImageUrl = j.toString();
				}
			}
			else if ( obj != null && obj instanceof String )
			{
				this.HeadImageUrl = (String) obj;
			}
		}
		if ( innerSoap.hasProperty( "ImageUrl" ) )
		{
			Object obj = innerSoap.getProperty( "ImageUrl" );
			this.ImageUrl = new JDGArrayOfstring( obj, envelope );
		}
		if ( innerSoap.hasProperty( "IsZan" ) )
		{
			Object obj = innerSoap.getProperty( "IsZan" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					// Integer.parseInt throws NumberFormatException on text such as "1.0" or an
					// empty element, which aborts the whole constructor.
					this.IsZan = Integer.parseInt( j.toString() );
				}
			}
			else if ( obj != null && obj instanceof Integer )
			{
				this.IsZan = (Integer) obj;
			}
		}
		if ( innerSoap.hasProperty( "NickName" ) )
		{
			Object obj = innerSoap.getProperty( "NickName" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.NickName = j.toString();
				}
			}
			else if ( obj != null && obj instanceof String )
			{
				this.NickName = (String) obj;
			}
		}
		if ( innerSoap.hasProperty( "OriginVPID" ) )
		{
			Object obj = innerSoap.getProperty( "OriginVPID" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.OriginVPID = Integer.parseInt( j.toString() );
				}
			}
			else if ( obj != null && obj instanceof Integer )
			{
				this.OriginVPID = (Integer) obj;
			}
		}
		if ( innerSoap.hasProperty( "PressContent" ) )
		{
			Object obj = innerSoap.getProperty( "PressContent" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.PressContent = j.toString();
				}
			}
			else if ( obj != null && obj instanceof String )
			{
				this.PressContent = (String) obj;
			}
		}
		if ( innerSoap.hasProperty( "PressTime" ) )
		{
			Object obj = innerSoap.getProperty( "PressTime" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					// The text form is converted by JDGHelper.ConvertFromWebService, while a value
					// that is already a Date is taken as is.
					this.PressTime = JDGHelper.ConvertFromWebService( j.toString() );
				}
			}
			else if ( obj != null && obj instanceof Date )
			{
				this.PressTime = (Date) obj;
			}
		}
		if ( innerSoap.hasProperty( "VPID" ) )
		{
			Object obj = innerSoap.getProperty( "VPID" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.VPID = Integer.parseInt( j.toString() );
				}
			}
			else if ( obj != null && obj instanceof Integer )
			{
				this.VPID = (Integer) obj;
			}
		}

	}

	@Override
	public Object getProperty( int arg0 )
	{
		// Index layout example: if the superclass reports 2 properties, p is 2, so index 2 returns
		// Child, 6 NickName and 10 VPID, while indexes 0 and 1 fall through to super.getProperty.
		int p = super.getPropertyCount();
		if ( arg0 == p + 0 )
		{
			// A null field returns SoapPrimitive.NullSkip, the ksoap2 marker that makes the writer
			// leave the element out rather than send an empty one.
			return this.Child != null ? this.Child : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 1 )
		{
			return this.HeadImageUrl != null ? this.HeadImageUrl : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 2 )
		{
			return this.ImageUrl != null ? this.ImageUrl : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 3 )
		{
			return this.IsZan != null ? this.IsZan : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 4 )
		{
			return this.NickName != null ? this.NickName : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 5 )
		{
			return this.OriginVPID != null ? this.OriginVPID : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 6 )
		{
			return this.PressContent != null ? this.PressContent : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 7 )
		{
			return this.PressTime != null ? this.PressTime : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 8 )
		{
			return this.VPID != null ? this.VPID : SoapPrimitive.NullSkip;
		}
		return super.getProperty( arg0 );
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of own branches in getProperty and getPropertyInfo, which is nine.
		return 9 + super.getPropertyCount();
	}

	@Override
	public void getPropertyInfo( int index, @SuppressWarnings ( "rawtypes" ) Hashtable arg1, PropertyInfo info )
	{
		// Fills name, namespace and type for this class's own indexes using the same p offset as
		// getProperty; the superclass call at the end runs for every index, these nine included.
		int p = super.getPropertyCount();
		if ( index == p + 0 )
		{
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "Child";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 1 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "HeadImageUrl";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 2 )
		{
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "ImageUrl";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 3 )
		{
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "IsZan";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 4 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "NickName";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 5 )
		{
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "OriginVPID";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 6 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PressContent";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 7 )
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PressTime";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 8 )
		{
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "VPID";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		super.getPropertyInfo( index, arg1, info );
	}

	@Override
	public void setProperty( int arg0, Object arg1 )
	{
	}
}
