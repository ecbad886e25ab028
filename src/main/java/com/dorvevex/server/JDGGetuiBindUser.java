/*
 * Holds six string fields for SOAP exchange without a data-contract base. It extends
 * AttributeContainer directly, so its indices start at 0 rather than after a superclass count. The
 * SoapObject constructor copies each present property into its field. getPropertyCount,
 * getProperty and getPropertyInfo describe the same six fields in a fixed order: AppVersion,
 * DeviceType, GetuiClientID, InnerUserID, PhoneVersion, UserCat. Adding a field means updating the
 * count and both index switches together.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGGetuiBindUser extends AttributeContainer implements KvmSerializable 
	{

		public String AppVersion;
		public String DeviceType;
		public String GetuiClientID;
		public String InnerUserID;
		public String PhoneVersion;
		public String UserCat;


	/**
	 * Leaves every field null, so each one comes back as NullSkip from getProperty.
	 */
	public JDGGetuiBindUser() {}

	/**
	 * Unlike JDGFriend and JDGInvoiceTitle, nothing is handed to a superclass constructor, so only
	 * these six properties are read.
	 */
	public JDGGetuiBindUser(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope) 
			{
			
				// Null input gives an object with all fields null, the same as the no-argument
				// constructor.
				if (soapObject == null)
				   {
				     return;
		           }
				// A non-null argument that is not a SoapObject makes this cast throw
				// ClassCastException.
				SoapObject innerSoap = (SoapObject)soapObject;

				    if (innerSoap.hasProperty("AppVersion"))
				    {
				        Object tempObj = innerSoap.getProperty("AppVersion");
		          		// An exact SoapPrimitive is taken through toString and a plain String is
		          		// copied as is. Any other type, or a missing property, leaves the field
		          		// null.
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) AppVersion = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			AppVersion = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("DeviceType"))
				    {
				        Object tempObj = innerSoap.getProperty("DeviceType");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) DeviceType = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			DeviceType = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("GetuiClientID"))
				    {
				        Object tempObj = innerSoap.getProperty("GetuiClientID");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) GetuiClientID = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			GetuiClientID = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("InnerUserID"))
				    {
				        Object tempObj = innerSoap.getProperty("InnerUserID");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) InnerUserID = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			InnerUserID = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("PhoneVersion"))
				    {
				        Object tempObj = innerSoap.getProperty("PhoneVersion");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) PhoneVersion = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			PhoneVersion = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("UserCat"))
				    {
				        Object tempObj = innerSoap.getProperty("UserCat");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) UserCat = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			UserCat = (String)tempObj;
		          		}

				    }
		    }


		            @Override
				    public Object getProperty(int arg0) {
				         
				// Index 0 is AppVersion. A null field returns the NullSkip marker rather than
				// null.
				if (arg0 == 0) {
				    return AppVersion != null ? AppVersion : SoapPrimitive.NullSkip;
				}
				if (arg0 == 1) {
				    return DeviceType != null ? DeviceType : SoapPrimitive.NullSkip;
				}
				if (arg0 == 2) {
				    return GetuiClientID != null ? GetuiClientID : SoapPrimitive.NullSkip;
				}
				if (arg0 == 3) {
				    return InnerUserID != null ? InnerUserID : SoapPrimitive.NullSkip;
				}
				if (arg0 == 4) {
				    return PhoneVersion != null ? PhoneVersion : SoapPrimitive.NullSkip;
				}
				if (arg0 == 5) {
				    return UserCat != null ? UserCat : SoapPrimitive.NullSkip;
				}
				// Indices outside 0 to 5 return plain null rather than NullSkip.
				return null;

				    }

		    @Override
		    public int getPropertyCount() {
		        // Fixed at six because there is no superclass count to add to.
		        return 6;
		    }


		         @SuppressWarnings("rawtypes")
		         @Override
				    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
				        
				// Every field is declared STRING_CLASS, matching the String fields filled by the
				// constructor.
				if (arg0 == 0) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "AppVersion";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == 1) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "DeviceType";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == 2) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "GetuiClientID";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == 3) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "InnerUserID";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == 4) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "PhoneVersion";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				// For any index past 5, arg2 is left untouched, and no superclass call fills it.
				if (arg0 == 5) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "UserCat";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				      

				   }

				      /**
				       * Empty, so values reach the fields only through the SoapObject constructor.
				       */
				      @Override
				   public void setProperty(int arg0, Object arg1) {
				   }
			}
