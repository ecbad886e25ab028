/*
 * Carries a VIP rank as two text values, RankId and RankName, filled from a SOAP reply and exposed
 * to ksoap2 after the base class's properties. The constructor reads both by name. getProperty,
 * getPropertyCount and getPropertyInfo map the two positions after the base count to these fields
 * in the same order.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGVipRank extends JDGDataContractObject implements KvmSerializable{
	public String RankId;
	public String RankName;
	public JDGVipRank()
	{
		
	}
	@SuppressWarnings("rawtypes")
	public JDGVipRank(Object inObj, JDGExtendedSoapSerializationEnvelope envelope){
		// A null inObj leaves both fields null; a non-null one must be a SoapObject or the cast
		// fails.
		super(inObj, envelope);
		if (inObj == null){
			return;
		}
		SoapObject obj = (SoapObject)inObj;
		
		// A missing name, a null value, or a value that is neither exactly a SoapPrimitive nor a
		// String leaves the field null.
		if (obj.hasProperty("RankId")){
			Object _RankId = obj.getProperty("RankId");
			if (_RankId != null && _RankId.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _RankId;
				if(j.toString() != null){
					RankId = j.toString();
				}
			}
			else if (_RankId != null && _RankId instanceof String)
			{
				RankId = (String)_RankId; 
			}
		}
 
		
		if (obj.hasProperty("RankName")){
			Object _RankName = obj.getProperty("RankName");
			if (_RankName != null && _RankName.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) _RankName;
				if(j.toString() != null){
					RankName = j.toString();
				}
			}
			else if (_RankName != null && _RankName instanceof String)
			{
				RankName = (String)_RankName; 
			}
		}
 
	}

	@Override
	public Object getProperty(int index){
		int npc = super.getPropertyCount();
		// With a base count of 4, index 4 yields RankId, 5 yields RankName, and every other index
		// goes to the base class. A null field is returned as SoapPrimitive.NullSkip.
		return index == npc + 0 ? (RankId != null ? RankId : SoapPrimitive.NullSkip) :
		index == npc + 1 ? (RankName != null ? RankName : SoapPrimitive.NullSkip) :
		super.getProperty(index);
	}
	
	@Override
	public int getPropertyCount(){
		// The added 2 must match the two branches in getProperty and getPropertyInfo.
		return super.getPropertyCount() + 2;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info){
		int npc = super.getPropertyCount();
		if (index == npc + 0){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "RankId";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if (index == npc + 1){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "RankName";
			info.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		super.getPropertyInfo(index, table, info);
	}
	@Override // values are only read from the SOAP response in the constructor
	public void setProperty(int arg0, Object arg1) {
		
	}
 
	
 
	
}
