/*
 * Maps a vehicle record between a SOAP object tree and nine fields: eight strings and one
 * size-category enum. The source constructor reads each field by element name. getProperty,
 * getPropertyCount and getPropertyInfo expose the same fields by position after the base class's
 * own properties, with BrandName first and TypeDesp last. The enum is the one field that changes
 * form on the way: it is parsed from element text when read and written back in its string form,
 * so every field travels as text. The three positional methods share one order, which must stay in
 * step with the count of nine.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The fields are public and unvalidated; a field the constructor leaves null is left out of any
 * serialised output.
 */
public class JDGVipCar extends JDGDataContractObject implements KvmSerializable {

	/// 车标(品牌)
/// </summary>
public String BrandName;
/// <summary>
/// 车型版本
/// </summary>
public String CarVersion;
/// <summary>
/// 车系
/// </summary>
public String CarYear;
/// <summary>
/// 车牌号
/// </summary>
public String Code;
/// <summary>
/// 车身颜色
/// </summary>
public String ColorDesp;
/// <summary>
/// 排量
/// </summary>
public String Displacement;
/// <summary>
/// 车辆大小分类
/// </summary>
public JDGEnums.CarSizeType SizeType; 
/// <summary>
/// 车辆描述概述
/// </summary>
public String Summary;
/// <summary>
/// 车式系列说明，如:两厢，三厢，SUV等
/// </summary>
public String TypeDesp;
	
	public JDGVipCar() {
		super();
	}

	/**
	 * A null source leaves all fields null after the base constructor; a non-null source must be a
	 * SoapObject, or the cast below throws.
	 */
	public JDGVipCar(Object source, JDGExtendedSoapSerializationEnvelope envelope) {
		super(source, envelope);
			if (source == null)
				return;
	
		SoapObject soapObject = (SoapObject)source;
		// For each name, an absent element or an unexpected type leaves the field null. An exact
		// SoapPrimitive gives its text, and a value already of the field's own type is kept.
		Object obj;
		if(soapObject.hasProperty("BrandName"))
		{
			obj = soapObject.getProperty("BrandName");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					BrandName =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				BrandName = (String)obj;
			}
		}
		if(soapObject.hasProperty("CarVersion"))
		{
			obj = soapObject.getProperty("CarVersion");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					CarVersion =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				CarVersion = (String)obj;
			}
		}
		if(soapObject.hasProperty("CarYear"))
		{
			obj = soapObject.getProperty("CarYear");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					CarYear =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				CarYear = (String)obj;
			}
		}
		if(soapObject.hasProperty("Code"))
		{
			obj = soapObject.getProperty("Code");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					Code =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				Code = (String)obj;
			}
		}
		if(soapObject.hasProperty("ColorDesp"))
		{
			obj = soapObject.getProperty("ColorDesp");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					ColorDesp =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				ColorDesp = (String)obj;
			}
		}
		if(soapObject.hasProperty("Displacement"))
		{
			obj = soapObject.getProperty("Displacement");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					Displacement =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				Displacement = (String)obj;
			}
		}
		if(soapObject.hasProperty("SizeType"))
		{
			obj = soapObject.getProperty("SizeType");
			// SizeType needs a conversion step that the string fields don't; what fromString
			// returns for text it doesn't recognise is decided by the enum, not here.
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					SizeType = JDGEnums.CarSizeType.fromString(j.toString());
	                }
			}
			else if (obj!= null && obj instanceof JDGEnums.CarSizeType){
				SizeType = (JDGEnums.CarSizeType)obj;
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
		if(soapObject.hasProperty("TypeDesp"))
		{
			obj = soapObject.getProperty("TypeDesp");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					TypeDesp =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				TypeDesp = (String)obj;
			}
		}

	
	}

	@Override
	public Object getProperty(int index) {
		// This class's slots follow the ancestor's. With a base count of 3, index 3 is BrandName,
		// 9 is SizeType and 11 is TypeDesp, and anything below 3 goes to the base.
		int ancestorPropertyCount = super.getPropertyCount();
		if(index == ancestorPropertyCount+0){
			// Null fields become NullSkip so that ksoap2 omits the element from the output.
			return (BrandName != null ? BrandName : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+1){
			return (CarVersion != null ? CarVersion : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+2){
			return (CarYear != null ? CarYear : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+3){
			return (Code != null ? Code : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+4){
			return (ColorDesp != null ? ColorDesp : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+5){
			return (Displacement != null ? Displacement : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+6){
			// Sends the enum's string form, which matches the STRING_CLASS type declared for this
			// slot in getPropertyInfo.
			return (SizeType != null ? SizeType.toString() : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+7){
			return (Summary != null ? Summary : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+8){
			return (TypeDesp != null ? TypeDesp : SoapPrimitive.NullSkip);
		}

		return super.getProperty(index);
	}
	
	@Override
	public int getPropertyCount() {
		// Nine matches slots 0 to 8 above; with a base count of 3 this returns 12.
		return super.getPropertyCount() + 9;
	}



	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// Every field, SizeType included, is declared a string in the shared data-contract
		// namespace, in the same index order as getProperty.
		int ancestorPropertyCount = super.getPropertyCount();
		if(index == ancestorPropertyCount+0){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BrandName";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+1){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CarVersion";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+2){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CarYear";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+3){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Code";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+4){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ColorDesp";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+5){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Displacement";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+6){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SizeType";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+7){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Summary";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+8){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TypeDesp";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}

		super.getPropertyInfo(index, arg1, info);

	}
	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
