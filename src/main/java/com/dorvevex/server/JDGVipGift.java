/*
 * Maps a VIP gift record, an Integer id and a text name, between a ksoap2 SoapObject and this
 * object. The two-argument constructor reads both elements after the base contract has been given
 * the message. getPropertyCount, getProperty and getPropertyInfo place the two fields at the
 * indices that directly follow the base contract's properties.
 */
package com.dorvevex.server;

import java.util.Hashtable;

public class JDGVipGift extends JDGDataContractObject implements org.ksoap2.serialization.KvmSerializable {


	/**
	 * Parsed with Integer.parseInt from the element text, so "42" becomes 42, and text that is not
	 * an integer throws NumberFormatException out of the constructor.
	 */
	public Integer GiftID;
	public String GiftName;
	
	public JDGVipGift() {
		
	}
	
	@SuppressWarnings("unchecked")
	public JDGVipGift(Object message, JDGExtendedSoapSerializationEnvelope envelope) {
		super(message, envelope);
		if (message == null) {
			return;
		}
		// A non-null message must be a SoapObject, or this cast throws ClassCastException.
		org.ksoap2.serialization.SoapObject soapObject = (org.ksoap2.serialization.SoapObject)message;
		Object obj;
		
		// An absent element, or a value that is neither an exact SoapPrimitive nor an Integer,
		// leaves GiftID null; GiftName follows the same rule with String.
		if (soapObject.hasProperty("GiftID")) {
			obj = soapObject.getProperty("GiftID");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        GiftID = Integer.parseInt(primitive.toString());
			    }
			}
			else if (obj!= null && obj instanceof Integer){
			    GiftID = (Integer) obj;
			} 
		}
		
		if (soapObject.hasProperty("GiftName")) {
			obj = soapObject.getProperty("GiftName");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        GiftName = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    GiftName = (String) obj;
			} 
		}
		
	}
    @Override
    public Object getProperty(int propertyIndex) {
        // Worked case: with a base count of 4, index 4 returns GiftID, 5 returns GiftName and the
        // count becomes 6. A null field yields NullSkip, and any other index goes to the base
        // class.
        int propertyCount = super.getPropertyCount();
        
        // own properties are indexed after those of the base contract
        return propertyIndex == 0 + propertyCount ? (GiftID != null ? GiftID : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 1 + propertyCount ? (GiftName != null ? GiftName : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: super.getProperty(propertyIndex));
    }

    @Override
    public int getPropertyCount() {
        int propertyCount = super.getPropertyCount();
        
        return 2 + propertyCount;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties, org.ksoap2.serialization.PropertyInfo info) {
        int propertyCount = super.getPropertyCount();
        
        // GiftID is declared with INTEGER_CLASS because getProperty hands out the Integer itself,
        // not its text.
        if (propertyIndex == 0 + propertyCount) { 
            info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
            info.name = "GiftID";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 1 + propertyCount) { 
            info.type = String.class;
            info.name = "GiftName";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        // Runs for every index after the two own-index checks.
        super.getPropertyInfo(propertyIndex, properties, info);
    }

    @Override
    public void setProperty(int index, Object value) {
        
    }
	
	
}
