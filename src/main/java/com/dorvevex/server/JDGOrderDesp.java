/*
 * Maps an order summary between a ksoap2 SoapObject and thirteen public fields, alongside whatever
 * properties the JDGDataContractObject base contributes. The reading constructor pulls each named
 * child out of an incoming SoapObject and converts text primitives to BigDecimal, Date or enum
 * values. For writing, getProperty, getPropertyCount and getPropertyInfo expose the same fields to
 * ksoap2. Those three methods share one index layout: this class's fields take the slots just
 * after the base class's properties, in a fixed order that getProperty and getPropertyInfo must
 * agree on.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGOrderDesp extends JDGDataContractObject implements KvmSerializable {

	/**
	 * Read by parsing decimal text and written back as its toString text, so "12.50" keeps scale 2
	 * in both directions.
	 */
	public BigDecimal Amt;
	public String CarCat;
	public String CarColor;
	public String CarNumber;
	public BigDecimal CouponAmt;
	public String Despcription;
	public String FullAddress;
	public String OrderNo;
	/**
	 * OrderTime and UseTime are read through JDGHelper.ConvertFromWebService when they arrive as
	 * text.
	 */
	public Date OrderTime;
	public String ParkPlace;
	/**
	 * PayType and Status are matched from text through their enums' fromString and written out as
	 * toString text.
	 */
	public JDGEnums.OrderPayType PayType;
	public JDGEnums.OrderStatus Status;
	public Date UseTime;

	/**
	 * Leaves every field null for building an object in code, and getProperty writes each null
	 * field as SoapPrimitive.NullSkip.
	 */
	public JDGOrderDesp()
	{
	}

	/**
	 * A null soapObject yields an object with all thirteen fields null after the base constructor
	 * runs; a non-null value must be a SoapObject or the cast throws ClassCastException.
	 */
	public JDGOrderDesp(Object soapObject, JDGExtendedSoapSerializationEnvelope __envelope)
	{
		// Hands the same object to the base constructor before this class reads its own
		// properties.
		super(soapObject, __envelope);

		if (soapObject != null)
		{
            SoapObject innerSoap = (SoapObject)soapObject;

			// Every property below follows one pattern: absent or null leaves the field null, an
			// exact SoapPrimitive is converted from its text, a value already of the field's type
			// is assigned as is, and anything else is ignored.
			if (innerSoap.hasProperty("Amt"))
			{
				java.lang.Object obj = innerSoap.getProperty("Amt");
				// getClass().equals demands exactly SoapPrimitive, so a subclass instance skips
				// this branch and is used only if it is also a BigDecimal.
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					// new BigDecimal("12.50") gives 12.50 with scale 2; text that is not a decimal
					// number throws NumberFormatException out of the constructor, so no object is
					// built.
					if (j.toString() != null)
					    this.Amt = new BigDecimal(j.toString());
				}
				else if (obj != null && obj instanceof java.math.BigDecimal)
				{
					this.Amt= (BigDecimal) obj;
				}
				
			}
			if (innerSoap.hasProperty("CarCat"))
			{
				java.lang.Object obj = innerSoap.getProperty("CarCat");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.CarCat = j.toString();
				}
				else if (obj != null && obj instanceof String)
				{
					this.CarCat= (String) obj;
				}
				
			}
			if (innerSoap.hasProperty("CarColor"))
			{
				java.lang.Object obj = innerSoap.getProperty("CarColor");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.CarColor = j.toString();
				}
				else if (obj != null && obj instanceof String)
				{
					this.CarColor= (String) obj;
				}
				
			}
			if (innerSoap.hasProperty("CarNumber"))
			{
				java.lang.Object obj = innerSoap.getProperty("CarNumber");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.CarNumber = j.toString();
				}
				else if (obj != null && obj instanceof String)
				{
					this.CarNumber= (String) obj;
				}
				
			}
			if (innerSoap.hasProperty("CouponAmt"))
			{
				java.lang.Object obj = innerSoap.getProperty("CouponAmt");
				// CouponAmt uses the same decimal parsing as Amt, with the same exception on
				// non-numeric text.
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.CouponAmt = new BigDecimal(j.toString());
				}
				else if (obj != null && obj instanceof java.math.BigDecimal)
				{
					this.CouponAmt= (BigDecimal) obj;
				}
				
			}
			if (innerSoap.hasProperty("Despcription"))
			{
				java.lang.Object obj = innerSoap.getProperty("Despcription");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.Despcription = j.toString();
				}
				else if (obj != null && obj instanceof String)
				{
					this.Despcription= (String) obj;
				}
				
			}
			if (innerSoap.hasProperty("FullAddress"))
			{
				java.lang.Object obj = innerSoap.getProperty("FullAddress");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.FullAddress = j.toString();
				}
				else if (obj != null && obj instanceof String)
				{
					this.FullAddress= (String) obj;
				}
				
			}
			if (innerSoap.hasProperty("OrderNo"))
			{
				java.lang.Object obj = innerSoap.getProperty("OrderNo");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.OrderNo = j.toString();
				}
				else if (obj != null && obj instanceof String)
				{
					this.OrderNo= (String) obj;
				}
				
			}
			if (innerSoap.hasProperty("OrderTime"))
			{
				java.lang.Object obj = innerSoap.getProperty("OrderTime");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					// Date text goes through JDGHelper.ConvertFromWebService, and UseTime below
					// uses the same conversion.
					if (j.toString() != null)
					    this.OrderTime = JDGHelper.ConvertFromWebService(j.toString());
				}
				else if (obj != null && obj instanceof java.util.Date)
				{
					this.OrderTime= (Date) obj;
				}
				
			}
			if (innerSoap.hasProperty("ParkPlace"))
			{
				java.lang.Object obj = innerSoap.getProperty("ParkPlace");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.ParkPlace = j.toString();
				}
				else if (obj != null && obj instanceof String)
				{
					this.ParkPlace= (String) obj;
				}
				
			}
			if (innerSoap.hasProperty("PayType"))
			{
				java.lang.Object obj = innerSoap.getProperty("PayType");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					// Enum text is matched through OrderPayType.fromString, and Status below does
					// the same with OrderStatus.fromString.
					if (j.toString() != null)
					    this.PayType = JDGEnums.OrderPayType.fromString(j.toString());
				}
				else if (obj != null && obj instanceof JDGEnums.OrderPayType)
				{
					this.PayType= (JDGEnums.OrderPayType) obj;
				}
				
			}
			if (innerSoap.hasProperty("Status"))
			{
				java.lang.Object obj = innerSoap.getProperty("Status");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.Status = JDGEnums.OrderStatus.fromString(j.toString());
				}
				else if (obj != null && obj instanceof JDGEnums.OrderStatus)
				{
					this.Status= (JDGEnums.OrderStatus) obj;
				}
				
			}
			if (innerSoap.hasProperty("UseTime"))
			{
				java.lang.Object obj = innerSoap.getProperty("UseTime");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.UseTime = JDGHelper.ConvertFromWebService(j.toString());
				}
				else if (obj != null && obj instanceof java.util.Date)
				{
					this.UseTime= (Date) obj;
				}
				
			}
		}

		

	}

	/**
	 * Returns the value ksoap2 writes at a slot. Slot base count + n maps to this class's nth
	 * field, and any lower index, or one past the thirteen slots, goes to the base class. With a
	 * base count of 2, index 2 returns Amt and index 14 returns UseTime.
	 */
	public Object getProperty(int propertyIndex)
	{
		
		// Positions are relative to the base count, so a change in the base class's property count
		// shifts every slot here together.
		int i = super.getPropertyCount();
		if (propertyIndex == 0 + i)
		{
			// A null field returns SoapPrimitive.NullSkip rather than null, and decimals go out as
			// their toString text.
			return this.Amt != null ? this.Amt.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1 + i)
		{
			return this.CarCat != null ? this.CarCat : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2 + i)
		{
			return this.CarColor != null ? this.CarColor : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3 + i)
		{
			return this.CarNumber != null ? this.CarNumber : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4 + i)
		{
			return this.CouponAmt != null ? this.CouponAmt.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 5 + i)
		{
			return this.Despcription != null ? this.Despcription : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 6 + i)
		{
			return this.FullAddress != null ? this.FullAddress : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 7 + i)
		{
			return this.OrderNo != null ? this.OrderNo : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 8 + i)
		{
			// OrderTime and UseTime are returned as Date objects, not converted to text here.
			return this.OrderTime != null ? this.OrderTime : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 9 + i)
		{
			return this.ParkPlace != null ? this.ParkPlace : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 10 + i)
		{
			// Enum values are written as their toString text.
			return this.PayType != null ? this.PayType.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 11 + i)
		{
			return this.Status != null ? this.Status.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 12 + i)
		{
			return this.UseTime != null ? this.UseTime : SoapPrimitive.NullSkip;
		}
		return super.getProperty(propertyIndex);
	}
	public void setProperty(int index, Object o)
	{
	}

	/**
	 * Thirteen matches the thirteen branches in getProperty and getPropertyInfo, so adding a field
	 * means updating this count and both methods in the same order.
	 */
	public int getPropertyCount()
	{
		return 13 + super.getPropertyCount();
	}

	/**
	 * Describes a slot for ksoap2: each of this class's slots is named after its field, typed
	 * STRING_CLASS and placed in the same data-contract namespace.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{		
		int i = super.getPropertyCount();
		if (index == 0 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Amt";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 1 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CarCat";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 2 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CarColor";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 3 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CarNumber";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 4 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CouponAmt";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 5 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Despcription";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 6 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FullAddress";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 7 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "OrderNo";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 8 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "OrderTime";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 9 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ParkPlace";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 10 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PayType";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 11 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Status";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 12 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "UseTime";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		// Runs for every index, after any assignment above, so base-class slots are described by
		// the base.
		super.getPropertyInfo(index, arg1, info);
	}
}
