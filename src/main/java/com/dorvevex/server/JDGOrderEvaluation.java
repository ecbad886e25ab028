/*
 * Carries an order evaluation (Content, OrderNo, an integer Score and VipId) between a ksoap2
 * SoapObject and public fields. The constructor reads each child that is present. getProperty,
 * getPropertyCount and getPropertyInfo expose four slots after the base class's properties, always
 * in the order Content, OrderNo, Score, VipId.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGOrderEvaluation extends JDGDataContractObject implements KvmSerializable {

	public String Content;
	public String OrderNo;
	public Integer Score;
	public String VipId;

	public JDGOrderEvaluation()
	{
	}

	/**
	 * Null input leaves every field null, and non-null input must be a SoapObject; a missing child
	 * simply leaves its field null.
	 */
	public JDGOrderEvaluation(Object soapObject, JDGExtendedSoapSerializationEnvelope __envelope)
	{
		super(soapObject, __envelope);

		if (soapObject != null)
		{
            SoapObject innerSoap = (SoapObject)soapObject;

			if (innerSoap.hasProperty("Content"))
			{
				java.lang.Object obj = innerSoap.getProperty("Content");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.Content = j.toString();
				}
				else if (obj != null && obj instanceof String)
				{
					this.Content= (String) obj;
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
			if (innerSoap.hasProperty("Score"))
			{
				java.lang.Object obj = innerSoap.getProperty("Score");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					// Integer.parseInt accepts only whole-number text: "4" gives 4, but "4.0"
					// throws NumberFormatException out of the constructor.
					if (j.toString() != null)
					    this.Score = Integer.parseInt(j.toString());
				}
				else if (obj != null && obj instanceof Integer)
				{
					this.Score= (Integer) obj;
				}
				
			}
			if (innerSoap.hasProperty("VipId"))
			{
				java.lang.Object obj = innerSoap.getProperty("VipId");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					    this.VipId = j.toString();
				}
				else if (obj != null && obj instanceof String)
				{
					this.VipId= (String) obj;
				}
				
			}
		}

		

	}

	/**
	 * Score is returned as an Integer object, while the other three slots return strings. Null
	 * fields return SoapPrimitive.NullSkip, and indices outside base+0 to base+3 go to the base
	 * class.
	 */
	public Object getProperty(int propertyIndex)
	{
		
		int i = super.getPropertyCount();
		if (propertyIndex == 0 + i)
		{
			return this.Content != null ? this.Content : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1 + i)
		{
			return this.OrderNo != null ? this.OrderNo : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2 + i)
		{
			return this.Score != null ? this.Score : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3 + i)
		{
			return this.VipId != null ? this.VipId : SoapPrimitive.NullSkip;
		}
		return super.getProperty(propertyIndex);
	}
	public void setProperty(int index, Object o)
	{
	}

	public int getPropertyCount()
	{
		// Four slots; keep this in step with the branches in getProperty and getPropertyInfo.
		return 4 + super.getPropertyCount();
	}

	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{		
		int i = super.getPropertyCount();
		if (index == 0 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Content";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 1 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "OrderNo";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 2 + i)
		{
			// Score alone is declared INTEGER_CLASS, matching the Integer that getProperty returns
			// for this slot.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "Score";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		if (index == 3 + i)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VipId";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";	
		}
		// Called for every index, so slots that belong to the base class are described there.
		super.getPropertyInfo(index, arg1, info);
	}
}
