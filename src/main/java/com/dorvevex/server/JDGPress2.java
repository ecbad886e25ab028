/*
 * Holds a nested Child array and three integer counters on top of JDGDataContractObject's fields.
 * The second constructor fills them from a ksoap2 SoapObject, and ksoap2's indexed property
 * interface writes them back. getPropertyCount, getProperty and getPropertyInfo share one layout:
 * the superclass owns indexes below its count, and this class adds four after it, Child first and
 * ZfCn last. Reordering one method means reordering all three.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGPress2 extends JDGDataContractObject implements KvmSerializable
{
	/**
	 * Empty by default, so a missing Child element still leaves a usable array object.
	 */
	public JDGArrayOfPress1 Child = new JDGArrayOfPress1();
	public Integer CommentCn;
	public Integer ZanCn;
	public Integer ZfCn;

	public JDGPress2()
	{
	}

	/**
	 * Copies each element only when it is present. A null soapObject returns right after the
	 * superclass has read its part, leaving all four fields at their defaults. The counters go
	 * through Integer.parseInt, so text like "12" becomes 12, while "" or "1.5" throws
	 * NumberFormatException.
	 */
	public JDGPress2( Object soapObject, JDGExtendedSoapSerializationEnvelope envelope )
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
		if ( innerSoap.hasProperty( "CommentCn" ) )
		{
			Object obj = innerSoap.getProperty( "CommentCn" );
			// Only an exact SoapPrimitive is parsed from text; a value that is already an Integer
			// is taken directly, and any other type leaves the counter null.
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.CommentCn = Integer.parseInt( j.toString() );
				}
			}
			else if ( obj != null && obj instanceof Integer )
			{
				this.CommentCn = (Integer) obj;
			}
		}
		if ( innerSoap.hasProperty( "ZanCn" ) )
		{
			Object obj = innerSoap.getProperty( "ZanCn" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.ZanCn = Integer.parseInt( j.toString() );
				}
			}
			else if ( obj != null && obj instanceof Integer )
			{
				this.ZanCn = (Integer) obj;
			}
		}
		if ( innerSoap.hasProperty( "ZfCn" ) )
		{
			Object obj = innerSoap.getProperty( "ZfCn" );
			if ( obj != null && obj.getClass().equals( SoapPrimitive.class ) )
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				if ( j.toString() != null )
				{
					this.ZfCn = Integer.parseInt( j.toString() );
				}
			}
			else if ( obj != null && obj instanceof Integer )
			{
				this.ZfCn = (Integer) obj;
			}
		}

	}

	@Override
	public Object getProperty( int arg0 )
	{
		// With a superclass count of 3, for instance, indexes 3 to 6 map to Child, CommentCn,
		// ZanCn and ZfCn. A null counter comes back as NullSkip, so its element is left out.
		int p = super.getPropertyCount();
		if ( arg0 == p + 0 )
		{
			return this.Child != null ? this.Child : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 1 )
		{
			return this.CommentCn != null ? this.CommentCn : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 2 )
		{
			return this.ZanCn != null ? this.ZanCn : SoapPrimitive.NullSkip;
		}
		if ( arg0 == p + 3 )
		{
			return this.ZfCn != null ? this.ZfCn : SoapPrimitive.NullSkip;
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
		int p = super.getPropertyCount();
		if ( index == p + 0 )
		{
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "Child";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 1 )
		{
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "CommentCn";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 2 )
		{
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ZanCn";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if ( index == p + 3 )
		{
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ZfCn";
			info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		super.getPropertyInfo( index, arg1, info );
	}

	@Override
	public void setProperty( int arg0, Object arg1 )
	{
	}
}
