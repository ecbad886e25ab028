/*
 * Holds eleven values read from a SOAP reply (car details, a phone, a name, a date, two flags and
 * a VIP id) and lays them out for ksoap2 serialization after the properties of
 * JDGDataContractObject. The second constructor fills each field from the child of a SoapObject
 * that has the same name, turning text into a Date or a Boolean where the field needs it.
 * getPropertyCount, getProperty and getPropertyInfo share one index scheme. Positions below the
 * base count belong to the base class, and the next eleven map in a fixed order to the fields
 * declared at the end of the class. When a field is added or moved, those three methods must be
 * changed together.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGVipPotensialBase extends com.dorvevex.server.JDGDataContractObject implements KvmSerializable{
	/**
	 * Leaves every field null; since the fields are public, callers can fill them directly.
	 */
	public JDGVipPotensialBase()
	{
		
	}
	@SuppressWarnings("rawtypes")
	public JDGVipPotensialBase(Object inObj, JDGExtendedSoapSerializationEnvelope envelope){
		// The base constructor runs first so inherited properties are filled before these fields;
		// with a null inObj every field stays null.
		super(inObj, envelope);
		if (inObj == null){
			return;
		}
		// Any non-null input must be a SoapObject, or this cast throws ClassCastException.
		SoapObject obj = (SoapObject)inObj;
		
		// Every property is read the same way. An absent name leaves the field null, and an exact
		// SoapPrimitive is read through its text. A value already of the field's type is stored as
		// it is. Any other value type is ignored, including a subclass of SoapPrimitive, because
		// the class test is exact.
		if (obj.hasProperty("CarBrandName")){
			Object _CarBrandName = obj.getProperty("CarBrandName");
			if (_CarBrandName != null && _CarBrandName.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _CarBrandName;
				if(j.toString() != null){
					CarBrandName = j.toString();
				}
			}
			else if (_CarBrandName != null && _CarBrandName instanceof String)
			{
				CarBrandName = (String)_CarBrandName; 
			}
		}
 
		
		if (obj.hasProperty("CarColorDesp")){
			Object _CarColorDesp = obj.getProperty("CarColorDesp");
			if (_CarColorDesp != null && _CarColorDesp.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _CarColorDesp;
				if(j.toString() != null){
					CarColorDesp = j.toString();
				}
			}
			else if (_CarColorDesp != null && _CarColorDesp instanceof String)
			{
				CarColorDesp = (String)_CarColorDesp; 
			}
		}
 
		
		if (obj.hasProperty("CarID")){
			Object _CarID = obj.getProperty("CarID");
			if (_CarID != null && _CarID.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _CarID;
				if(j.toString() != null){
					CarID = j.toString();
				}
			}
			else if (_CarID != null && _CarID instanceof String)
			{
				CarID = (String)_CarID; 
			}
		}
 
		
		if (obj.hasProperty("CarNumber")){
			Object _CarNumber = obj.getProperty("CarNumber");
			if (_CarNumber != null && _CarNumber.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _CarNumber;
				if(j.toString() != null){
					CarNumber = j.toString();
				}
			}
			else if (_CarNumber != null && _CarNumber instanceof String)
			{
				CarNumber = (String)_CarNumber; 
			}
		}
 
		
		if (obj.hasProperty("CarTypeDesp")){
			Object _CarTypeDesp = obj.getProperty("CarTypeDesp");
			if (_CarTypeDesp != null && _CarTypeDesp.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _CarTypeDesp;
				if(j.toString() != null){
					CarTypeDesp = j.toString();
				}
			}
			else if (_CarTypeDesp != null && _CarTypeDesp instanceof String)
			{
				CarTypeDesp = (String)_CarTypeDesp; 
			}
		}
 
		
		if (obj.hasProperty("CellPhone")){
			Object _CellPhone = obj.getProperty("CellPhone");
			if (_CellPhone != null && _CellPhone.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _CellPhone;
				if(j.toString() != null){
					CellPhone = j.toString();
				}
			}
			else if (_CellPhone != null && _CellPhone instanceof String)
			{
				CellPhone = (String)_CellPhone; 
			}
		}
 
		
		if (obj.hasProperty("Date")){
			Object _Date = obj.getProperty("Date");
			if (_Date != null && _Date.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _Date;
				if(j.toString() != null){
					// The text is handed to JDGHelper.ConvertFromWebService, while a value that is
					// already a java.util.Date is kept unchanged.
					Date = JDGHelper.ConvertFromWebService(j.toString());
				}
			}
			else if (_Date != null && _Date instanceof java.util.Date)
			{
				Date = (java.util.Date)_Date; 
			}
		}
 
		
		if (obj.hasProperty("FullName")){
			Object _FullName = obj.getProperty("FullName");
			if (_FullName != null && _FullName.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _FullName;
				if(j.toString() != null){
					FullName = j.toString();
				}
			}
			else if (_FullName != null && _FullName instanceof String)
			{
				FullName = (String)_FullName; 
			}
		}
 
		
		if (obj.hasProperty("IsMySelf")){
			Object _IsMySelf = obj.getProperty("IsMySelf");
			if (_IsMySelf != null && _IsMySelf.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _IsMySelf;
				if(j.toString() != null){
					// new Boolean(String) yields true only for the text "true" in any letter case;
					// "1", "yes" or an empty string all give false rather than an error.
					IsMySelf = new Boolean(j.toString());
				}
			}
			else if (_IsMySelf != null && _IsMySelf instanceof Boolean)
			{
				IsMySelf = (Boolean)_IsMySelf; 
			}
		}
 
		
		if (obj.hasProperty("IsVip")){
			Object _IsVip = obj.getProperty("IsVip");
			if (_IsVip != null && _IsVip.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _IsVip;
				if(j.toString() != null){
					// Same text rule as IsMySelf: only "true", ignoring case, gives true.
					IsVip = new Boolean(j.toString());
				}
			}
			else if (_IsVip != null && _IsVip instanceof Boolean)
			{
				IsVip = (Boolean)_IsVip; 
			}
		}
 
		
		if (obj.hasProperty("VipID")){
			Object _VipID = obj.getProperty("VipID");
			if (_VipID != null && _VipID.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _VipID;
				if(j.toString() != null){
					VipID = j.toString();
				}
			}
			else if (_VipID != null && _VipID instanceof String)
			{
				VipID = (String)_VipID; 
			}
		}
 
	}

	@Override
	public Object getProperty(int index){
		// npc is the number of properties the base class exposes; this class's fields start right
		// after them.
		int npc = super.getPropertyCount();
		// Worked example: if the base reports 3 properties, index 3 gives CarBrandName, 9 gives
		// Date and 13 gives VipID. Indices 0 to 2, and anything from 14 up, go to
		// super.getProperty. A null field yields SoapPrimitive.NullSkip instead of null.
		return index == npc + 0 ? (CarBrandName != null ? CarBrandName : SoapPrimitive.NullSkip) :
		index == npc + 1 ? (CarColorDesp != null ? CarColorDesp : SoapPrimitive.NullSkip) :
		index == npc + 2 ? (CarID != null ? CarID : SoapPrimitive.NullSkip) :
		index == npc + 3 ? (CarNumber != null ? CarNumber : SoapPrimitive.NullSkip) :
		index == npc + 4 ? (CarTypeDesp != null ? CarTypeDesp : SoapPrimitive.NullSkip) :
		index == npc + 5 ? (CellPhone != null ? CellPhone : SoapPrimitive.NullSkip) :
		index == npc + 6 ? (Date != null ? Date : SoapPrimitive.NullSkip) :
		index == npc + 7 ? (FullName != null ? FullName : SoapPrimitive.NullSkip) :
		index == npc + 8 ? (IsMySelf != null ? IsMySelf : SoapPrimitive.NullSkip) :
		index == npc + 9 ? (IsVip != null ? IsVip : SoapPrimitive.NullSkip) :
		index == npc + 10 ? (VipID != null ? VipID : SoapPrimitive.NullSkip) :
		super.getProperty(index);
	}
	
	@Override
	public int getPropertyCount(){
		// The 11 must equal the number of branches in getProperty and getPropertyInfo; a mismatch
		// makes requested indices fall through to the base class.
		return super.getPropertyCount() + 11;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info){
		// Uses the same npc offset as getProperty, so the name and type reported for an index
		// describe the value returned for it.
		int npc = super.getPropertyCount();
		if (index == npc + 0){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CarBrandName";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 1){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CarColorDesp";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 2){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CarID";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 3){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CarNumber";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 4){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CarTypeDesp";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 5){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CellPhone";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 6){
			// Date is declared as a string type here although the field holds a java.util.Date.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Date";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 7){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FullName";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 8){
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsMySelf";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 9){
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsVip";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 10){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VipID";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		// The base call runs for every index, after this class's own settings, so indices below
		// npc are described by the base class.
		super.getPropertyInfo(index, table, info);
	}
	@Override // values are only read from the SOAP response in the constructor
	public void setProperty(int arg0, Object arg1) {
		
	}
 
  
		
	/**
	 * Each field stays null when its property is missing or has an unusable type; getProperty then
	 * returns NullSkip for it.
	 */
	public  String CarBrandName;
	
	
	
	public  String CarColorDesp;
	
	
	
	public  String CarID;
	
	
	
	public  String CarNumber;
	
	
	
	public  String CarTypeDesp;
	
	
	
	public  String CellPhone;
	
	
	
	/**
	 * Unlike the text fields, filled by converting text through JDGHelper.ConvertFromWebService,
	 * or taken directly when the value is already a Date.
	 */
	public  java.util.Date Date;
	
	
	
	public  String FullName;
	
	
	
	/**
	 * Boxed so that null can stand for an absent value, distinct from false.
	 */
	public  Boolean IsMySelf;
	
	
	
	public  Boolean IsVip;
	
	
	
	public  String VipID;
	
	
 
	
}
