/*
 * Maps a parking-spot record between a SOAP object tree and four fields: an indoor flag and three
 * strings. The source constructor reads each field by element name. The positional methods expose
 * the fields after the base class's properties in the order IsInDoor, ParkPlace, PlaceID, Summary,
 * and this order must stay in step with the count of four.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGVipCarPlace extends JDGDataContractObject implements KvmSerializable {

	/// 是否在室内
///// </summary>
public Boolean IsInDoor;

/// <summary>
///停车点描述
/// </summary>
public String ParkPlace;
///// <summary>
///停车点编号
///</summary>
public String PlaceID;
///// <summary>
///停车点描述概述
///</summary>
public String Summary;
	
	public JDGVipCarPlace() {
		super();
	}

	/**
	 * A null source leaves every field null; otherwise the source must be a SoapObject, or the
	 * cast below throws.
	 */
	public JDGVipCarPlace(Object source, JDGExtendedSoapSerializationEnvelope envelope) {
		super(source, envelope);
			if (source == null)
				return;
	
		SoapObject soapObject = (SoapObject)source;
		Object obj;
		if(soapObject.hasProperty("IsInDoor"))
		{
			obj = soapObject.getProperty("IsInDoor");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					// Boolean.parseBoolean is true only for the text true in any letter case, so
					// 1, yes or an empty value all give false rather than null.
					IsInDoor =(Boolean)Boolean.parseBoolean(j.toString());
	                }
			}
			else if (obj!= null && obj instanceof Boolean){
				IsInDoor = (Boolean)obj;
			}
		}
		if(soapObject.hasProperty("ParkPlace"))
		{
			obj = soapObject.getProperty("ParkPlace");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					ParkPlace =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				ParkPlace = (String)obj;
			}
		}
		if(soapObject.hasProperty("PlaceID"))
		{
			obj = soapObject.getProperty("PlaceID");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					PlaceID =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				PlaceID = (String)obj;
			}
		}
		if(soapObject.hasProperty("Summary"))
		{
			obj = soapObject.getProperty("Summary");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					Summary =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				Summary = (String)obj;
			}
		}

	
	}

	@Override
	public Object getProperty(int index) {
		int ancestorPropertyCount = super.getPropertyCount();
		if(index == ancestorPropertyCount+0){
			// IsInDoor is returned as a Boolean object, matching the BOOLEAN_CLASS type declared
			// below, while a null flag becomes NullSkip and is left out.
			return (IsInDoor != null ? IsInDoor : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+1){
			return (ParkPlace != null ? ParkPlace : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+2){
			return (PlaceID != null ? PlaceID : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+3){
			return (Summary != null ? Summary : SoapPrimitive.NullSkip);
		}

		return super.getProperty(index);
	}
	
	@Override
	public int getPropertyCount() {
		// With a base count of 2, indices 2 to 5 belong to this class and the total is 6.
		return super.getPropertyCount() + 4;
	}



	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		int ancestorPropertyCount = super.getPropertyCount();
		if(index == ancestorPropertyCount+0){
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsInDoor";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+1){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ParkPlace";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+2){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PlaceID";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+3){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Summary";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}

		super.getPropertyInfo(index, arg1, info);

	}
	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
