/*
 * Maps a bank-account record between a SOAP object tree and eight string fields, so the same
 * object can be filled from a response and written into a request. The source constructor pulls
 * each field by element name. getProperty, getPropertyCount and getPropertyInfo expose the same
 * fields by position, after whatever properties the base class already reports. Those three
 * methods share one index layout, from AccountCode first to VipID last, so the order and the count
 * must change together. Fields left unset stay null and are written as a skip marker instead of an
 * element.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The fields are public and are read and written directly; no method here checks their content or
 * format.
 */
public class JDGVipBankAccount extends JDGDataContractObject implements KvmSerializable {

	/// <summary>
///第三方付款账号
/// </summary>
public String AccountCode;

///// <summary>
///账号所属银行类型
///</summary>
public String BankType;
/// <summary>
///身份证号/护照号/军官证号
/// </summary>
public String CertificateCode;
///// <summary>
///证件类型
///</summary>
public String CertificateType;
/// <summary>
///银行账户户主名(姓名)
/// </summary>
public String CustomerName;

///// <summary>
///手机号
///</summary>
public String Mobile;
/// <summary>
///支付密码
/// </summary>
public String Pwd;
/// <summary>
///用户标识
/// </summary>
public String VipID;

	public JDGVipBankAccount() {
		super();
	}

	/**
	 * Accepts either null, which leaves every field null after the base constructor runs, or a
	 * SoapObject; any other non-null type fails at the cast below.
	 */
	public JDGVipBankAccount(Object source, JDGExtendedSoapSerializationEnvelope envelope) {
		super(source, envelope);
			if (source == null)
				return;
	
		SoapObject soapObject = (SoapObject)source;
		// Every block below follows one rule: a missing element leaves the field null, a
		// SoapPrimitive contributes its text, a plain String is taken as is, and a value of any
		// other type also leaves the field null.
		Object obj;
		if(soapObject.hasProperty("AccountCode"))
		{
			obj = soapObject.getProperty("AccountCode");
			// The class test is exact, so an object of a SoapPrimitive subclass does not match
			// here, falls through to the String check and fails there as well.
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					AccountCode =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				AccountCode = (String)obj;
			}
		}
		if(soapObject.hasProperty("BankType"))
		{
			obj = soapObject.getProperty("BankType");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					BankType =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				BankType = (String)obj;
			}
		}
		if(soapObject.hasProperty("CertificateCode"))
		{
			obj = soapObject.getProperty("CertificateCode");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					CertificateCode =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				CertificateCode = (String)obj;
			}
		}
		if(soapObject.hasProperty("CertificateType"))
		{
			obj = soapObject.getProperty("CertificateType");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					CertificateType =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				CertificateType = (String)obj;
			}
		}
		if(soapObject.hasProperty("CustomerName"))
		{
			obj = soapObject.getProperty("CustomerName");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					CustomerName =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				CustomerName = (String)obj;
			}
		}
		if(soapObject.hasProperty("Mobile"))
		{
			obj = soapObject.getProperty("Mobile");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					Mobile =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				Mobile = (String)obj;
			}
		}
		if(soapObject.hasProperty("Pwd"))
		{
			obj = soapObject.getProperty("Pwd");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					Pwd =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				Pwd = (String)obj;
			}
		}
		if(soapObject.hasProperty("VipID"))
		{
			obj = soapObject.getProperty("VipID");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
	                if(j.toString() != null){
					VipID =(String)j.toString();
	                }
			}
			else if (obj!= null && obj instanceof String){
				VipID = (String)obj;
			}
		}

	
	}

	@Override
	public Object getProperty(int index) {
		// This class's properties start right after the ancestor's. If the base reports 2, index 2
		// returns AccountCode, 8 returns Pwd and 9 returns VipID, while indices 0 and 1 fall
		// through to the base class.
		int ancestorPropertyCount = super.getPropertyCount();
		if(index == ancestorPropertyCount+0){
			// A null field becomes SoapPrimitive.NullSkip rather than null, which ksoap2 reads as
			// a cue to leave the element out of the request.
			return (AccountCode != null ? AccountCode : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+1){
			return (BankType != null ? BankType : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+2){
			return (CertificateCode != null ? CertificateCode : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+3){
			return (CertificateType != null ? CertificateType : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+4){
			return (CustomerName != null ? CustomerName : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+5){
			return (Mobile != null ? Mobile : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+6){
			return (Pwd != null ? Pwd : SoapPrimitive.NullSkip);
		}
		if(index == ancestorPropertyCount+7){
			return (VipID != null ? VipID : SoapPrimitive.NullSkip);
		}

		return super.getProperty(index);
	}
	
	@Override
	public int getPropertyCount() {
		// Must equal the number of index slots above. With a base count of 2 this returns 10; a
		// mismatch would drop a field or ask for one that does not exist.
		return super.getPropertyCount() + 8;
	}



	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// Uses the same offset as getProperty, so each index maps to the same name here as there.
		// All eight fields are described as strings in the one data-contract namespace.
		int ancestorPropertyCount = super.getPropertyCount();
		if(index == ancestorPropertyCount+0){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "AccountCode";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+1){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BankType";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+2){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CertificateCode";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+3){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CertificateType";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+4){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CustomerName";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+5){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Mobile";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+6){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Pwd";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}
		if(index == ancestorPropertyCount+7){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VipID";
			info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		}

		super.getPropertyInfo(index, arg1, info);

	}
	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
