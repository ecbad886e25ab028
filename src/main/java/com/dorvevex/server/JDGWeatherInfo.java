/*
 * Reads six text properties from a ksoap2 SoapObject into public String fields and exposes them
 * again by index for ksoap2 serialization. Each property is handled separately: a SoapPrimitive
 * gives its toString text, an already-converted String is kept, and any other value or a missing
 * property leaves the field null. On output the fields sit after the parent's properties at
 * offsets 0 to 5, in the same order in getProperty and getPropertyInfo, and null fields become
 * SoapPrimitive.NullSkip. All six properties are declared with one namespace string, which differs
 * from the one used by the wash classes.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGWeatherInfo extends JDGDataContractObject implements KvmSerializable {
	public String Day;
	public String Img;
	public String Temp;
	public String Weather;
	public String WindDirection;
	public String WindForce;
	/**
	 * Leaves all six fields null, so only fields set afterwards by assignment are written out.
	 */
	public JDGWeatherInfo () {};
	public JDGWeatherInfo (Object soapObject, JDGExtendedSoapSerializationEnvelope __envelope) {
		super(soapObject, __envelope);
		// Null input is accepted: the parent constructor has already run, and every field stays
		// null.
		if (soapObject == null)
			return;
		// Any non-null source that is not a SoapObject makes this cast throw ClassCastException.
		SoapObject soap =(SoapObject) soapObject;
		Object value;
		SoapPrimitive primitive;
		if (soap.hasProperty("Day"))
		{
			value=soap.getProperty("Day");
			if (value != null){
				// The check compares exact classes, so a subclass of SoapPrimitive falls through
				// to the String check and is ignored.
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					// When toString yields null, the field is not assigned and stays null.
					if(primitive.toString() != null)
					{
						this.Day = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.Day = (String)value;
				}
			}
		}
		if (soap.hasProperty("Img"))
		{
			value=soap.getProperty("Img");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.Img = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.Img = (String)value;
				}
			}
		}
		if (soap.hasProperty("Temp"))
		{
			value=soap.getProperty("Temp");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.Temp = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.Temp = (String)value;
				}
			}
		}
		if (soap.hasProperty("Weather"))
		{
			value=soap.getProperty("Weather");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.Weather = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.Weather = (String)value;
				}
			}
		}
		if (soap.hasProperty("WindDirection"))
		{
			value=soap.getProperty("WindDirection");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.WindDirection = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.WindDirection = (String)value;
				}
			}
		}
		if (soap.hasProperty("WindForce"))
		{
			value=soap.getProperty("WindForce");
			if (value != null){
				if (value.getClass().equals(SoapPrimitive.class))
				{
					primitive = (SoapPrimitive)value;
					if(primitive.toString() != null)
					{
						this.WindForce = primitive.toString();
					}
				}
				else 
				if (value.getClass().equals(String.class))
				{
					this.WindForce = (String)value;
				}
			}
		}
	}
	@Override
	public Object getProperty(int arg0) {
		// With a parent count of 4, index 4 returns Day and index 9 returns WindForce, and any
		// other index goes to the parent.
		int cnt=super.getPropertyCount();
		if (arg0 == cnt+0)
		{
			// A null field maps to SoapPrimitive.NullSkip, the marker ksoap2 uses to leave the
			// element out.
			return this.Day != null ? this.Day : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+1)
		{
			return this.Img != null ? this.Img : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+2)
		{
			return this.Temp != null ? this.Temp : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+3)
		{
			return this.Weather != null ? this.Weather : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+4)
		{
			return this.WindDirection != null ? this.WindDirection : SoapPrimitive.NullSkip;
		}
		if (arg0 == cnt+5)
		{
			return this.WindForce != null ? this.WindForce : SoapPrimitive.NullSkip;
		}
		return super.getProperty(arg0);
	}

	@Override
	public int getPropertyCount() {
		// The 6 must stay equal to the number of offset branches in getProperty and
		// getPropertyInfo.
		return super.getPropertyCount()+6;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		int cnt=super.getPropertyCount();
		if (index == cnt+0)
		{
			// Every property here is declared as a string, under the same name the constructor
			// reads it by.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Day";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if (index == cnt+1)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Img";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if (index == cnt+2)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Temp";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if (index == cnt+3)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Weather";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if (index == cnt+4)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "WindDirection";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		if (index == cnt+5)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "WindForce";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
		}
		// Runs for every index after the branches above, with the same info object.
		super.getPropertyInfo(index, arg1, info);
	}

	/**
	 * Does nothing, so only the parsing constructor or direct assignment changes the fields.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
	}

}
