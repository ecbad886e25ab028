/*
 * Maps a VIP card record between a ksoap2 SoapObject and three string fields. The two-argument
 * constructor first passes the message to the base contract and then copies CardNumber, Name and
 * Phone out of it. For sending, getPropertyCount, getProperty and getPropertyInfo describe the
 * same three values at indices that start right after the base contract's own count, so all three
 * methods must use the same offset and order.
 */
package com.dorvevex.server;

import java.util.Hashtable;

public class JDGVipCard extends JDGDataContractObject implements org.ksoap2.serialization.KvmSerializable {


	public String CardNumber;
	public String Name;
	public String Phone;
	
	/**
	 * Leaves all three fields null, so getProperty reports each of them as the NullSkip marker.
	 */
	public JDGVipCard() {
		
	}
	
	@SuppressWarnings("unchecked")
	public JDGVipCard(Object message, JDGExtendedSoapSerializationEnvelope envelope) {
		super(message, envelope);
		if (message == null) {
			return;
		}
		// The cast assumes any non-null message is a SoapObject; any other type throws
		// ClassCastException here, after the base constructor has already run.
		org.ksoap2.serialization.SoapObject soapObject = (org.ksoap2.serialization.SoapObject)message;
		Object obj;
		
		// A missing element leaves its field null. A value is taken only when it is exactly a
		// SoapPrimitive, whose text is used, or already a String; any other type, including a
		// subclass of SoapPrimitive, is ignored.
		if (soapObject.hasProperty("CardNumber")) {
			obj = soapObject.getProperty("CardNumber");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        CardNumber = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    CardNumber = (String) obj;
			} 
		}
		
		if (soapObject.hasProperty("Name")) {
			obj = soapObject.getProperty("Name");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        Name = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    Name = (String) obj;
			} 
		}
		
		if (soapObject.hasProperty("Phone")) {
			obj = soapObject.getProperty("Phone");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
			    org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
			    if (primitive.toString() != null) {
			        Phone = primitive.toString();
			    }
			}
			else if (obj!= null && obj instanceof String){
			    Phone = (String) obj;
			} 
		}
		
	}
    @Override
    public Object getProperty(int propertyIndex) {
        // With a base count of 2, index 2 returns CardNumber, 3 returns Name and 4 returns Phone;
        // a null field yields NullSkip instead of null, and any other index is passed to the base
        // class.
        int propertyCount = super.getPropertyCount();
        
        // own properties are indexed after those of the base contract
        return propertyIndex == 0 + propertyCount ? (CardNumber != null ? CardNumber : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 1 + propertyCount ? (Name != null ? Name : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: (propertyIndex == 2 + propertyCount ? (Phone != null ? Phone : org.ksoap2.serialization.SoapPrimitive.NullSkip) 
        		: super.getProperty(propertyIndex)));
    }

    @Override
    public int getPropertyCount() {
        int propertyCount = super.getPropertyCount();
        
        // Must match the branches in getProperty and getPropertyInfo; adding a field means raising
        // this number and adding a branch to both methods.
        return 3 + propertyCount;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties, org.ksoap2.serialization.PropertyInfo info) {
        int propertyCount = super.getPropertyCount();
        
        // Each branch fills in the type, element name and data-contract namespace for one own
        // index; all three own fields are declared as String.
        if (propertyIndex == 0 + propertyCount) { 
            info.type = String.class;
            info.name = "CardNumber";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 1 + propertyCount) { 
            info.type = String.class;
            info.name = "Name";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        if (propertyIndex == 2 + propertyCount) { 
            info.type = String.class;
            info.name = "Phone";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        
        // Runs for every index, own or inherited, after the checks above.
        super.getPropertyInfo(propertyIndex, properties, info);
    }

    @Override
    public void setProperty(int index, Object value) {
        
    }
	
	
}
