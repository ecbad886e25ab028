/*
 * Converts a ksoap2 SoapObject reply into ten typed public fields and gives the same fields back
 * to the ksoap2 serializer by index, so one class handles both reading and writing. The parsing
 * constructor reads each named property on its own, so a missing or unrecognised property leaves
 * that field at its default. For writing, getProperty, getPropertyCount and getPropertyInfo must
 * agree on one order: the ten fields sit right after the parent class's properties, at offsets 0
 * to 9 from super.getPropertyCount(). Text, whole-number and decimal fields are parsed
 * differently, and decimals are written back out as strings.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGWashManWork extends JDGDataContractObject implements KvmSerializable {
	public String CurrentOrderRemainTime;
	/**
	 * Starts as an empty array rather than null, so it stays non-null when the reply lacks this
	 * property or the object is built with no SoapObject.
	 */
	public JDGArrayOfCustomerEvaluation CustomerEvaluation = new JDGArrayOfCustomerEvaluation();
	public String DayPlanFinishRate;
	public String Dedut;
	public String MonthPlanFinishRate;
	public Integer MonthTotalOrder;
	public BigDecimal OnlineHour;
	public BigDecimal Point;
	public BigDecimal Score;
	public Integer TodayTotalOrder;
	/**
	 * Builds an instance whose fields are set by direct assignment; getProperty later writes out
	 * only the fields left non-null.
	 */
	public JDGWashManWork () {};
	public JDGWashManWork (Object soapObject, JDGExtendedSoapSerializationEnvelope __envelope) {
		super(soapObject, __envelope);
		// A null source is accepted: the parent constructor has already run, and this object keeps
		// its defaults, including the empty CustomerEvaluation array.
		if (soapObject == null)
			return;
		// The cast assumes any non-null source is a SoapObject; a value of another type throws
		// ClassCastException here.
		SoapObject soap =(SoapObject) soapObject;
		Object value;
		SoapPrimitive primitive;
		// Each text field accepts either a SoapPrimitive, whose toString gives the element text,
		// or an already-converted String. Any other value type is ignored and the field stays
		// null. The same pattern repeats for DayPlanFinishRate, Dedut and MonthPlanFinishRate.
		if (soap.hasProperty("CurrentOrderRemainTime"))
		{
			value=soap.getProperty("CurrentOrderRemainTime");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					// When toString yields null, the field is not assigned and keeps its null
					// default.
					if(primitive.toString() != null)
					{
						this.CurrentOrderRemainTime = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.CurrentOrderRemainTime = (String)value;
				}
			}
		}
		if (soap.hasProperty("CustomerEvaluation"))
		{
			// The value goes to the array's own constructor unchecked, even when it is null, and
			// the result replaces the initial empty array.
			value=soap.getProperty("CustomerEvaluation");
			this.CustomerEvaluation=new JDGArrayOfCustomerEvaluation(value,__envelope);
		}
		if (soap.hasProperty("DayPlanFinishRate"))
		{
			value=soap.getProperty("DayPlanFinishRate");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.DayPlanFinishRate = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.DayPlanFinishRate = (String)value;
				}
			}
		}
		if (soap.hasProperty("Dedut"))
		{
			value=soap.getProperty("Dedut");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.Dedut = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.Dedut = (String)value;
				}
			}
		}
		if (soap.hasProperty("MonthPlanFinishRate"))
		{
			value=soap.getProperty("MonthPlanFinishRate");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.MonthPlanFinishRate = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.MonthPlanFinishRate = (String)value;
				}
			}
		}
		if (soap.hasProperty("MonthTotalOrder"))
		{
			value=soap.getProperty("MonthTotalOrder");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						// Integer.parseInt throws NumberFormatException for text that is not a
						// plain whole number, such as "12.5" or "". That exception ends the whole
						// constructor.
						this.MonthTotalOrder = Integer.parseInt(primitive.toString());
					}
				}
				else 
				if (value.getClass().equals(Integer.class))
				{
					this.MonthTotalOrder = (Integer)value;
				}
			}
		}
		if (soap.hasProperty("OnlineHour"))
		{
			value=soap.getProperty("OnlineHour");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						// new BigDecimal keeps the exact decimal text, so "7.50" keeps scale 2.
						// Malformed text throws NumberFormatException.
						this.OnlineHour = new BigDecimal(primitive.toString());
					}
				}
				else 
				if (value instanceof BigDecimal)
				{
					this.OnlineHour = (BigDecimal)value;
				}
			}
		}
		if (soap.hasProperty("Point"))
		{
			value=soap.getProperty("Point");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.Point = new BigDecimal(primitive.toString());
					}
				}
				else 
				if (value instanceof BigDecimal)
				{
					this.Point = (BigDecimal)value;
				}
			}
		}
		if (soap.hasProperty("Score"))
		{
			value=soap.getProperty("Score");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.Score = new BigDecimal(primitive.toString());
					}
				}
				else 
				if (value instanceof BigDecimal)
				{
					this.Score = (BigDecimal)value;
				}
			}
		}
		if (soap.hasProperty("TodayTotalOrder"))
		{
			value=soap.getProperty("TodayTotalOrder");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.TodayTotalOrder = Integer.parseInt(primitive.toString());
					}
				}
				else 
				if (value.getClass().equals(Integer.class))
				{
					this.TodayTotalOrder = (Integer)value;
				}
			}
		}
	}
	@Override
	public Object getProperty(int arg0) {
		// This class's properties are numbered after the parent's. With a parent count of 3, index
		// 3 is CurrentOrderRemainTime and index 12 is TodayTotalOrder, and lower indices fall
		// through to the parent.
		int cnt=super.getPropertyCount();
		if (arg0 == cnt+0)
		{
			// A null field maps to SoapPrimitive.NullSkip, the marker ksoap2 uses to leave the
			// element out.
			return this.CurrentOrderRemainTime != null ? this.CurrentOrderRemainTime : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+1)
		{
			return this.CustomerEvaluation!= null ? this.CustomerEvaluation : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+2)
		{
			return this.DayPlanFinishRate != null ? this.DayPlanFinishRate : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+3)
		{
			return this.Dedut != null ? this.Dedut : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+4)
		{
			return this.MonthPlanFinishRate != null ? this.MonthPlanFinishRate : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+5)
		{
			return this.MonthTotalOrder != null ? this.MonthTotalOrder : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+6)
		{
			// Decimals are returned as their toString text, matching the STRING_CLASS type
			// declared for this offset in getPropertyInfo; for example, 7.5 goes out as "7.5".
			return this.OnlineHour != null ? this.OnlineHour.toString() : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+7)
		{
			return this.Point != null ? this.Point.toString() : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+8)
		{
			return this.Score != null ? this.Score.toString() : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+9)
		{
			return this.TodayTotalOrder != null ? this.TodayTotalOrder : SoapPrimitive.NullSkip;
		}
		return super.getProperty(arg0);
	}

	@Override
	public int getPropertyCount() {
		// The 10 must equal the number of offset branches in getProperty and getPropertyInfo.
		// Changing one without the others shifts every later property.
		return super.getPropertyCount()+10;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		int cnt=super.getPropertyCount();
		// Each branch fills type, name and namespace for one offset, and the order of offsets here
		// must match getProperty's order.
		if (index == cnt+0)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CurrentOrderRemainTime";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+1)
		{
			// Declared as a vector type, because the value returned for this offset is the
			// evaluation array object itself.
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "CustomerEvaluation";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+2)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "DayPlanFinishRate";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+3)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Dedut";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+4)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MonthPlanFinishRate";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+5)
		{
			// Declared as an integer, because getProperty returns the Integer unchanged here
			// rather than as text.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "MonthTotalOrder";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+6)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "OnlineHour";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+7)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Point";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+8)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Score";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+9)
		{
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "TodayTotalOrder";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		// Called for every index, after this class's branches have filled info, and the parent
		// receives the same info object.
		super.getPropertyInfo(index, arg1, info);
	}

	/**
	 * Does nothing for any index, so fields change only through the parsing constructor or direct
	 * assignment.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
	}

}
