/*
 * Reads a ksoap2 SoapObject into one nested address object and five text fields, then hands them
 * back to the ksoap2 serializer by index. The constructor handles each named property on its own,
 * so a missing property leaves its field null, and each text field accepts either a SoapPrimitive
 * or a String. On output the six fields follow the parent class's properties at offsets 0 to 5, in
 * the same order in getProperty and getPropertyInfo, and null fields become
 * SoapPrimitive.NullSkip.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGWashPlace extends JDGDataContractObject implements KvmSerializable {
	public JDGAccurateAddress AccurateAddress;
	public String Phone;
	public String PlaceID;
	public String PlaceName;
	public String WorkBegin;
	public String WorkEnd;
	/**
	 * Leaves all six fields null; assigning fields directly afterwards decides which ones
	 * getProperty writes out.
	 */
	public JDGWashPlace () {};
	public JDGWashPlace (Object soapObject, JDGExtendedSoapSerializationEnvelope __envelope) {
		super(soapObject, __envelope);
		// With null input the parent constructor has already run, and every field stays null.
		if (soapObject == null)
			return;
		SoapObject soap =(SoapObject) soapObject;
		Object value;
		SoapPrimitive primitive;
		if (soap.hasProperty("AccurateAddress"))
		{
			value=soap.getProperty("AccurateAddress");
			// Converting the nested value is left to the envelope's get, called with the target
			// class. The result is cast, so whatever get returns must be a JDGAccurateAddress or
			// null.
			this.AccurateAddress = (JDGAccurateAddress)__envelope.get(value,JDGAccurateAddress.class);
		}
		if (soap.hasProperty("Phone"))
		{
			value=soap.getProperty("Phone");
			if (value != null){
				// The same text pattern applies to every string field below: a SoapPrimitive gives
				// its toString text, a plain String is used as is, and any other value type leaves
				// the field null.
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.Phone = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.Phone = (String)value;
				}
			}
		}
		if (soap.hasProperty("PlaceID"))
		{
			value=soap.getProperty("PlaceID");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.PlaceID = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.PlaceID = (String)value;
				}
			}
		}
		if (soap.hasProperty("PlaceName"))
		{
			value=soap.getProperty("PlaceName");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.PlaceName = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.PlaceName = (String)value;
				}
			}
		}
		if (soap.hasProperty("WorkBegin"))
		{
			value=soap.getProperty("WorkBegin");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.WorkBegin = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.WorkBegin = (String)value;
				}
			}
		}
		if (soap.hasProperty("WorkEnd"))
		{
			value=soap.getProperty("WorkEnd");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.WorkEnd = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.WorkEnd = (String)value;
				}
			}
		}
	}
	@Override
	public Object getProperty(int arg0) {
		// Offsets start at the parent's count. With a parent count of 2, index 2 is
		// AccurateAddress and index 7 is WorkEnd, and lower indices go to the parent.
		int cnt=super.getPropertyCount();
		if (arg0 == cnt+0)
		{
			// The address is returned as the object itself, not as text, which matches the class
			// type set for this offset in getPropertyInfo.
			return this.AccurateAddress != null ? this.AccurateAddress : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+1)
		{
			return this.Phone != null ? this.Phone : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+2)
		{
			return this.PlaceID != null ? this.PlaceID : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+3)
		{
			return this.PlaceName != null ? this.PlaceName : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+4)
		{
			return this.WorkBegin != null ? this.WorkBegin : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+5)
		{
			return this.WorkEnd != null ? this.WorkEnd : SoapPrimitive.NullSkip;
		}
		return super.getProperty(arg0);
	}

	@Override
	public int getPropertyCount() {
		// The 6 must match the number of offset branches in getProperty and getPropertyInfo, or
		// later properties shift.
		return super.getPropertyCount()+6;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		int cnt=super.getPropertyCount();
		if (index == cnt+0)
		{
			// Setting the concrete class as the type tells the serializer which class describes
			// this nested property.
			info.type = JDGAccurateAddress.class;
			info.name = "AccurateAddress";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+1)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Phone";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+2)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PlaceID";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+3)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PlaceName";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+4)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "WorkBegin";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == cnt+5)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "WorkEnd";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		// Runs for every index after this class's branches, with the same info object.
		super.getPropertyInfo(index, arg1, info);
	}

	/**
	 * Does nothing, so fields change only through the parsing constructor or direct assignment.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
	}

}
