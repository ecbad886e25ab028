/*
 * Maps a VIP coupon record between a ksoap2 SoapObject and eight fields: seven kept as text,
 * including the two validity dates, and a decimal Value. Reading happens once, in the two-argument
 * constructor, after the base contract has received the message. Writing goes through
 * getPropertyCount, getProperty and getPropertyInfo, which number the eight fields in one fixed
 * order starting at the base contract's property count. Value is the only field converted in
 * either direction: it is parsed to BigDecimal on the way in and turned back into its string form
 * on the way out.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Hashtable;

public class JDGVipCoupon extends JDGDataContractObject implements org.ksoap2.serialization.KvmSerializable {


	public String Code;
	public String ConsumeItemID;
	public String CouponID;
	public String Description;
	public String ImageUrl;
	/**
	 * Kept as the raw text received; no date parsing happens in this class, so ValidEndDate is
	 * handled the same way.
	 */
	public String ValidBeginDate;
	public String ValidEndDate;
	/**
	 * Stays null when the message has no Value element or carries it as something other than a
	 * SoapPrimitive or a BigDecimal.
	 */
	public BigDecimal Value;
	
	/**
	 * Creates a coupon whose fields are all null, so every own property is sent as NullSkip until
	 * it is assigned.
	 */
	public JDGVipCoupon() {
		
	}
	
	@SuppressWarnings("unchecked")
	public JDGVipCoupon(Object message, JDGExtendedSoapSerializationEnvelope envelope) {
		super(message, envelope);
		// A null message gives the same empty object as the no-argument constructor, once super
		// has been called with it.
		if (message == null) {
			return;
		}
		// Any non-null message must be a SoapObject; another type throws ClassCastException at
		// this cast.
		org.ksoap2.serialization.SoapObject soapObject = (org.ksoap2.serialization.SoapObject)message;
		Object obj;
		
		// For each of the eight names, a missing element leaves the field null. An exact
		// SoapPrimitive supplies its text, and a value already of the field's type is used as is.
		// Anything else is skipped without error.
		if (soapObject.hasProperty("Code")) {
			obj = soapObject.getProperty("Code");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        Code = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    Code = (String) obj;
			} 
		}
		
		if (soapObject.hasProperty("ConsumeItemID")) {
			obj = soapObject.getProperty("ConsumeItemID");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        ConsumeItemID = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    ConsumeItemID = (String) obj;
			} 
		}
		
		if (soapObject.hasProperty("CouponID")) {
			obj = soapObject.getProperty("CouponID");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        CouponID = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    CouponID = (String) obj;
			} 
		}
		
		if (soapObject.hasProperty("Description")) {
			obj = soapObject.getProperty("Description");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        Description = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    Description = (String) obj;
			} 
		}
		
		if (soapObject.hasProperty("ImageUrl")) {
			obj = soapObject.getProperty("ImageUrl");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        ImageUrl = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    ImageUrl = (String) obj;
			} 
		}
		
		if (soapObject.hasProperty("ValidBeginDate")) {
			obj = soapObject.getProperty("ValidBeginDate");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        ValidBeginDate = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    ValidBeginDate = (String) obj;
			} 
		}
		
		if (soapObject.hasProperty("ValidEndDate")) {
			obj = soapObject.getProperty("ValidEndDate");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        ValidEndDate = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    ValidEndDate = (String) obj;
			} 
		}
		
		if (soapObject.hasProperty("Value")) {
			obj = soapObject.getProperty("Value");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        // new BigDecimal keeps the scale of the text, so "10.50" becomes 10.50 with
			        // scale 2. Text that is not a decimal number, such as "abc", throws
			        // NumberFormatException out of the constructor and leaves the coupon unbuilt.
			        Value = new BigDecimal(primitive.toString());
			    }
			}
			else if (obj!= null && obj instanceof BigDecimal){
			    Value = (BigDecimal) obj;
			} 
		}
		
	}
    @Override
    public Object getProperty(int propertyIndex) {
        // Worked case: with a base count of 0, indices 0 to 7 return Code through Value in field
        // order. With a base count of 3, Value sits at index 10. Any index outside the eight own
        // slots is answered by the base class.
        int propertyCount = super.getPropertyCount();
        
        // own properties are indexed after those of the base contract
        return propertyIndex == 0 + propertyCount ? (Code != null ? Code : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 1 + propertyCount ? (ConsumeItemID != null ? ConsumeItemID : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 2 + propertyCount ? (CouponID != null ? CouponID : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 3 + propertyCount ? (Description != null ? Description : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 4 + propertyCount ? (ImageUrl != null ? ImageUrl : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 5 + propertyCount ? (ValidBeginDate != null ? ValidBeginDate : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 6 + propertyCount ? (ValidEndDate != null ? ValidEndDate : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 7 + propertyCount ? (Value != null ? Value.toString() : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: super.getProperty(propertyIndex))))))));
    }

    @Override
    public int getPropertyCount() {
        int propertyCount = super.getPropertyCount();
        
        // The 8 here, the eight branches in getProperty and the eight in getPropertyInfo must
        // always agree, or values would be written under the wrong element names.
        return 8 + propertyCount;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties, org.ksoap2.serialization.PropertyInfo info) {
        int propertyCount = super.getPropertyCount();
        
        // Every own property, Value included, is declared as String, matching the string form
        // getProperty hands out for each of them.
        if (propertyIndex == 0 + propertyCount) { 
            info.type = String.class;
            info.name = "Code";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 1 + propertyCount) { 
            info.type = String.class;
            info.name = "ConsumeItemID";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 2 + propertyCount) { 
            info.type = String.class;
            info.name = "CouponID";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 3 + propertyCount) { 
            info.type = String.class;
            info.name = "Description";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 4 + propertyCount) { 
            info.type = String.class;
            info.name = "ImageUrl";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 5 + propertyCount) { 
            info.type = String.class;
            info.name = "ValidBeginDate";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 6 + propertyCount) { 
            info.type = String.class;
            info.name = "ValidEndDate";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        // Value is declared String because getProperty sends BigDecimal.toString(); for example,
        // 12.5 goes out as "12.5".
        if (propertyIndex == 7 + propertyCount) { 
            info.type = String.class;
            info.name = "Value";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        // Runs after the own-index checks for every index, own or inherited.
        super.getPropertyInfo(propertyIndex, properties, info);
    }

    @Override
    public void setProperty(int index, Object value) {
        
    }
	
	
}
