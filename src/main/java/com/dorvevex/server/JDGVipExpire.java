/*
 * Maps a VIP expiry notice between a ksoap2 SoapObject and six typed fields: a date, a
 * PushNotifyType value, an Integer day count, a nickname, a decimal amount and an identifier. The
 * two-argument constructor converts each element's text into its field type, using JDGHelper for
 * the date and the enum's fromString for the type. getPropertyCount, getProperty and
 * getPropertyInfo then expose the six fields, in that order, at indices after the base contract's
 * own count. The three methods must agree on the offset, order and count, or values would be
 * written under the wrong names.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

public class JDGVipExpire extends JDGDataContractObject implements org.ksoap2.serialization.KvmSerializable {


	/**
	 * Filled from the element text by JDGHelper.ConvertFromWebService, or taken as is when the
	 * envelope already delivers a Date.
	 */
	public Date ExpireDate;
	public JDGEnums.PushNotifyType ExpireType;
	/**
	 * Parsed with Integer.parseInt, so "3" gives 3, while text such as "3.0" throws
	 * NumberFormatException from the constructor.
	 */
	public Integer LeaveDay;
	public String NickName;
	public BigDecimal PrimaryValue;
	public String VipID;
	
	/**
	 * Leaves every field null, so each own property is sent as NullSkip.
	 */
	public JDGVipExpire() {
		
	}
	
	@SuppressWarnings("unchecked")
	public JDGVipExpire(Object message, JDGExtendedSoapSerializationEnvelope envelope) {
		super(message, envelope);
		if (message == null) {
			return;
		}
		// A non-null message that is not a SoapObject throws ClassCastException here, after super
		// has run.
		org.ksoap2.serialization.SoapObject soapObject = (org.ksoap2.serialization.SoapObject)message;
		Object obj;
		
		// Same pattern for all six names: an absent element or an unexpected value type leaves the
		// field null. An exact SoapPrimitive is converted from its text, and a value already of
		// the field's type is assigned directly.
		if (soapObject.hasProperty("ExpireDate")) {
			obj = soapObject.getProperty("ExpireDate");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        ExpireDate = JDGHelper.ConvertFromWebService(primitive.toString());
			    }
			}
			else if (obj!= null && obj instanceof Date){
			    ExpireDate = (Date) obj;
			} 
		}
		
		if (soapObject.hasProperty("ExpireType")) {
			obj = soapObject.getProperty("ExpireType");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        // How unknown text is treated is left entirely to PushNotifyType.fromString.
			        ExpireType = com.dorvevex.server.JDGEnums.PushNotifyType.fromString(primitive.toString());
			    }
			}
			else if (obj!= null && obj instanceof com.dorvevex.server.JDGEnums.PushNotifyType){
			    ExpireType = (com.dorvevex.server.JDGEnums.PushNotifyType) obj;
			} 
		}
		
		if (soapObject.hasProperty("LeaveDay")) {
			obj = soapObject.getProperty("LeaveDay");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        LeaveDay = Integer.parseInt(primitive.toString());
			    }
			}
			else if (obj!= null && obj instanceof Integer){
			    LeaveDay = (Integer) obj;
			} 
		}
		
		if (soapObject.hasProperty("NickName")) {
			obj = soapObject.getProperty("NickName");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        NickName = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    NickName = (String) obj;
			} 
		}
		
		if (soapObject.hasProperty("PrimaryValue")) {
			obj = soapObject.getProperty("PrimaryValue");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        // Text that is not a valid decimal throws NumberFormatException; valid text
			        // keeps its scale, so "5.00" stays 5.00.
			        PrimaryValue = new BigDecimal(primitive.toString());
			    }
			}
			else if (obj!= null && obj instanceof BigDecimal){
			    PrimaryValue = (BigDecimal) obj;
			} 
		}
		
		if (soapObject.hasProperty("VipID")) {
			obj = soapObject.getProperty("VipID");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        VipID = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    VipID = (String) obj;
			} 
		}
		
	}
    @Override
    public Object getProperty(int propertyIndex) {
        // Worked case: with a base count of 1, index 1 returns the Date object, 2 returns
        // ExpireType.toString(), 3 returns the Integer, 4 returns NickName, 5 returns PrimaryValue
        // as text and 6 returns VipID. Null fields give NullSkip, and other indices go to the base
        // class.
        int propertyCount = super.getPropertyCount();
        
        // own properties are indexed after those of the base contract
        return propertyIndex == 0 + propertyCount ? (ExpireDate != null ? ExpireDate : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 1 + propertyCount ? (ExpireType != null ? ExpireType.toString() : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 2 + propertyCount ? (LeaveDay != null ? LeaveDay : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 3 + propertyCount ? (NickName != null ? NickName : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 4 + propertyCount ? (PrimaryValue != null ? PrimaryValue.toString() : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 5 + propertyCount ? (VipID != null ? VipID : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: super.getProperty(propertyIndex))))));
    }

    @Override
    public int getPropertyCount() {
        int propertyCount = super.getPropertyCount();
        
        // Six own properties follow the base ones; this must match the branch counts in
        // getProperty and getPropertyInfo.
        return 6 + propertyCount;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties, org.ksoap2.serialization.PropertyInfo info) {
        int propertyCount = super.getPropertyCount();
        
        if (propertyIndex == 0 + propertyCount) { 
            info.type = String.class;
            info.name = "ExpireDate";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 1 + propertyCount) { 
            info.type = String.class;
            info.name = "ExpireType";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        // LeaveDay is the only own property declared with ksoap2's INTEGER_CLASS. The other five,
        // including the date, the enum and the decimal, are declared as String.
        if (propertyIndex == 2 + propertyCount) { 
            info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
            info.name = "LeaveDay";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 3 + propertyCount) { 
            info.type = String.class;
            info.name = "NickName";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 4 + propertyCount) { 
            info.type = String.class;
            info.name = "PrimaryValue";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 5 + propertyCount) { 
            info.type = String.class;
            info.name = "VipID";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        // Runs for every index once the own-index checks above are done.
        super.getPropertyInfo(propertyIndex, properties, info);
    }

    @Override
    public void setProperty(int index, Object value) {
        
    }
	
	
}
