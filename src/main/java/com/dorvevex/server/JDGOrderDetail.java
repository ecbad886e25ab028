/*
 * Maps an order line item between a ksoap2 SoapObject and three public fields: two decimal amounts
 * and ConsumeItemID. The constructor reads each named child if present. getProperty and
 * getPropertyInfo expose the fields in the slots just after the base class's properties, and
 * getPropertyCount adds 3 to the base count.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGOrderDetail extends JDGDataContractObject implements KvmSerializable {

	public BigDecimal Amt;
	public String ConsumeItemID;
	public BigDecimal CostAmt;

	public JDGOrderDetail()
	{
	}

	/**
	 * Null input leaves all three fields null after the base constructor runs; non-null input must
	 * be a SoapObject.
	 */
	public JDGOrderDetail(Object soapObject, JDGExtendedSoapSerializationEnvelope __envelope)
	{
		super(soapObject, __envelope);

		if (soapObject != null)
		{
            SoapObject innerSoap = (SoapObject)soapObject;

			if (innerSoap.hasProperty("Amt"))
			{
				java.lang.Object obj = innerSoap.getProperty("Amt");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					// Decimal text such as "3.00" becomes 3.00, and non-numeric text throws
					// NumberFormatException from the constructor; CostAmt is read the same way.
					if (j.toString() != null)
					    this.Amt = new BigDecimal(j.toString());
				}
				else if (obj != null && obj instanceof java.math.BigDecimal)
				{
					this.Amt= (BigDecimal) obj;
				}
				
			}
			if (innerSoap.hasProperty("ConsumeItemID"))
			{
				java.lang.Object obj = innerSoap.getProperty("ConsumeItemID");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.ConsumeItemID = j.toString();
				}
				else if (obj != null && obj instanceof String)
				{
					this.ConsumeItemID= (String) obj;
				}
				
			}
			if (innerSoap.hasProperty("CostAmt"))
			{
				java.lang.Object obj = innerSoap.getProperty("CostAmt");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.CostAmt = new BigDecimal(j.toString());
				}
				else if (obj != null && obj instanceof java.math.BigDecimal)
				{
					this.CostAmt= (BigDecimal) obj;
				}
				
			}
		}

		

	}

	/**
	 * Slot base+0 is Amt, base+1 ConsumeItemID and base+2 CostAmt, and any other index goes to the
	 * base class. Null fields come back as SoapPrimitive.NullSkip, and decimals as toString text.
	 */
	public Object getProperty(int propertyIndex)
	{
		
		int i = super.getPropertyCount();
		if (propertyIndex == 0 + i)
		{
			return this.Amt != null ? this.Amt.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1 + i)
		{
			return this.ConsumeItemID != null ? this.ConsumeItemID : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2 + i)
		{
			return this.CostAmt != null ? this.CostAmt.toString() : SoapPrimitive.NullSkip;
		}
		return super.getProperty(propertyIndex);
	}
	public void setProperty(int index, Object o)
	{
	}

	public int getPropertyCount()
	{
		// Must stay equal to the number of slots handled in getProperty and getPropertyInfo.
		return 3 + super.getPropertyCount();
	}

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
			info.name = "ConsumeItemID";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 2 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CostAmt";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		super.getPropertyInfo(index, arg1, info);
	}
}
