/*
 * Describes a VIP type read from a SOAP reply: an image address, a minimum balance, a summary, a
 * numeric id, a name and a number, exposed to ksoap2 after the base class's properties. The
 * constructor parses the balance into BigDecimal and the id into Integer, so malformed text there
 * throws instead of leaving the field null. The three accessor methods share the offset npc, taken
 * from the base count, and map the six positions after it to the fields in declaration order.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGVipType extends JDGDataContractObject implements KvmSerializable{
	public JDGVipType()
	{
		
	}
	@SuppressWarnings("rawtypes")
	public JDGVipType(Object inObj, JDGExtendedSoapSerializationEnvelope envelope){
		super(inObj, envelope);
		if (inObj == null){
			return;
		}
		// A non-null input that is not a SoapObject makes this cast throw ClassCastException.
		SoapObject obj = (SoapObject)inObj;
		
		if (obj.hasProperty("VTImageUrl")){
			Object _VTImageUrl = obj.getProperty("VTImageUrl");
			if (_VTImageUrl != null && _VTImageUrl.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _VTImageUrl;
				if(j.toString() != null){
					VTImageUrl = j.toString();
				}
			}
			else if (_VTImageUrl != null && _VTImageUrl instanceof String)
			{
				VTImageUrl = (String)_VTImageUrl; 
			}
		}
 
		
		if (obj.hasProperty("VTMinBalance")){
			Object _VTMinBalance = obj.getProperty("VTMinBalance");
			if (_VTMinBalance != null && _VTMinBalance.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _VTMinBalance;
				if(j.toString() != null){
					// new BigDecimal throws NumberFormatException for text that is not a decimal
					// number, such as an empty string; "12.50" becomes 12.50 with both decimal
					// places kept.
					VTMinBalance = new BigDecimal(j.toString());
				}
			}
			else if (_VTMinBalance != null && _VTMinBalance instanceof BigDecimal)
			{
				VTMinBalance = (BigDecimal)_VTMinBalance; 
			}
		}
 
		
		if (obj.hasProperty("VTSummary")){
			Object _VTSummary = obj.getProperty("VTSummary");
			if (_VTSummary != null && _VTSummary.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _VTSummary;
				if(j.toString() != null){
					VTSummary = j.toString();
				}
			}
			else if (_VTSummary != null && _VTSummary instanceof String)
			{
				VTSummary = (String)_VTSummary; 
			}
		}
 
		
		if (obj.hasProperty("VTypeID")){
			Object _VTypeID = obj.getProperty("VTypeID");
			if (_VTypeID != null && _VTypeID.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _VTypeID;
				if(j.toString() != null){
					// Integer.parseInt accepts only whole-number text: "7" gives 7, while "7.0",
					// an empty string or a value beyond the int range throws NumberFormatException
					// out of the constructor.
					VTypeID = Integer.parseInt(j.toString());
				}
			}
			else if (_VTypeID != null && _VTypeID instanceof Integer)
			{
				VTypeID = (Integer)_VTypeID; 
			}
		}
 
		
		if (obj.hasProperty("VTypeName")){
			Object _VTypeName = obj.getProperty("VTypeName");
			if (_VTypeName != null && _VTypeName.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _VTypeName;
				if(j.toString() != null){
					VTypeName = j.toString();
				}
			}
			else if (_VTypeName != null && _VTypeName instanceof String)
			{
				VTypeName = (String)_VTypeName; 
			}
		}
 
		
		if (obj.hasProperty("VTypeNo")){
			Object _VTypeNo = obj.getProperty("VTypeNo");
			if (_VTypeNo != null && _VTypeNo.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _VTypeNo;
				if(j.toString() != null){
					VTypeNo = j.toString();
				}
			}
			else if (_VTypeNo != null && _VTypeNo instanceof String)
			{
				VTypeNo = (String)_VTypeNo; 
			}
		}
 
	}

	@Override
	public Object getProperty(int index){
		// Indices below npc belong to the base class; npc through npc + 5 map to the six fields in
		// the same order as in getPropertyInfo.
		int npc = super.getPropertyCount();
		// Null fields come back as SoapPrimitive.NullSkip. The balance goes out as its toString
		// text, matching the string type declared for it, while VTypeID is returned as an Integer
		// to match INTEGER_CLASS.
		return index == npc + 0 ? (VTImageUrl != null ? VTImageUrl : SoapPrimitive.NullSkip) :
		index == npc + 1 ? (VTMinBalance != null ? VTMinBalance.toString() : SoapPrimitive.NullSkip) :
		index == npc + 2 ? (VTSummary != null ? VTSummary : SoapPrimitive.NullSkip) :
		index == npc + 3 ? (VTypeID != null ? VTypeID : SoapPrimitive.NullSkip) :
		index == npc + 4 ? (VTypeName != null ? VTypeName : SoapPrimitive.NullSkip) :
		index == npc + 5 ? (VTypeNo != null ? VTypeNo : SoapPrimitive.NullSkip) :
		super.getProperty(index);
	}
	
	@Override
	public int getPropertyCount(){
		// The 6 must equal the branch count in getProperty and getPropertyInfo, or indices will be
		// sent to the base class.
		return super.getPropertyCount() + 6;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info){
		int npc = super.getPropertyCount();
		if (index == npc + 0){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VTImageUrl";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 1){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VTMinBalance";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 2){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VTSummary";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 3){
			// The only entry declared as an integer; every other entry, including the BigDecimal
			// balance, is declared as a string.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "VTypeID";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 4){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VTypeName";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 5){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VTypeNo";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		// Called for every index after this class's own settings, so base-class indices are
		// described by the base.
		super.getPropertyInfo(index, table, info);
	}
	@Override // values are only read from the SOAP response in the constructor
	public void setProperty(int arg0, Object arg1) {
		
	}
 
 
		
	public  String VTImageUrl;
	
	
	
	/**
	 * Stays null when the property is absent; a value that is present but malformed stops
	 * construction with an exception.
	 */
	public  BigDecimal VTMinBalance;
	
	
	
	public  String VTSummary;
	
	
	
	/**
	 * Boxed so that an absent id stays null instead of defaulting to 0.
	 */
	public  Integer VTypeID;
	
	
	
	public  String VTypeName;
	
	
	
	public  String VTypeNo;
	
	
 
	
}
