/*
 * Holds five fields of a friend record for SOAP exchange with ksoap2, on top of
 * JDGDataContractObject. The constructor lets the superclass read its part of the SoapObject
 * first, then copies each of its own properties that is present. getPropertyCount, getProperty and
 * getPropertyInfo expose these fields to the serializer as indices placed after the superclass's
 * indices. All three must use the same offset and the same order: ImageUrl, NickName, Phone, VFID,
 * VipID.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGFriend extends JDGDataContractObject implements KvmSerializable 
	{

		public String ImageUrl;
		public String NickName;
		public String Phone;
		/**
		 * Boxed so that an absent value stays null and maps to NullSkip in getProperty.
		 */
		public Long VFID;
		public String VipID;


	public JDGFriend() {}

	/**
	 * The superclass constructor runs before the null check, so base fields are handled the same
	 * way even for null input.
	 */
	public JDGFriend(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope) 
			{
			super(soapObject, envelope);
				if (soapObject == null)
				   {
				     return;
		           }
				// A non-null argument that is not a SoapObject makes this cast throw
				// ClassCastException.
				SoapObject innerSoap = (SoapObject)soapObject;

				    if (innerSoap.hasProperty("ImageUrl"))
				    {
				        Object tempObj = innerSoap.getProperty("ImageUrl");
		          		// The class must match SoapPrimitive exactly, so a SoapPrimitive subclass
		          		// fails both tests. Such a value, any non-String value, or a missing
		          		// property leaves the field null.
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) ImageUrl = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			ImageUrl = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("NickName"))
				    {
				        Object tempObj = innerSoap.getProperty("NickName");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) NickName = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			NickName = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("Phone"))
				    {
				        Object tempObj = innerSoap.getProperty("Phone");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) Phone = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			Phone = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("VFID"))
				    {
				        Object tempObj = innerSoap.getProperty("VFID");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			// Text such as "42" becomes 42L. Non-numeric text makes Long.valueOf
		          			// throw NumberFormatException out of the constructor.
		          			if (j.toString() != null) VFID = Long.valueOf(j.toString());
		          		} else if(tempObj != null && tempObj instanceof Long) {
		          			VFID = (Long)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("VipID"))
				    {
				        Object tempObj = innerSoap.getProperty("VipID");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) VipID = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			VipID = (String)tempObj;
		          		}

				    }
		    }


		            @Override
				    public Object getProperty(int arg0) {
				        // Own fields follow the base ones. With a base count of 3, index 3 is
				        // ImageUrl and index 6 is VFID.
				        int count = super.getPropertyCount();
				if (arg0 == count + 0) {
				    // A null field yields the SoapPrimitive.NullSkip marker instead of null.
				    return ImageUrl != null ? ImageUrl : SoapPrimitive.NullSkip;
				}
				if (arg0 == count + 1) {
				    return NickName != null ? NickName : SoapPrimitive.NullSkip;
				}
				if (arg0 == count + 2) {
				    return Phone != null ? Phone : SoapPrimitive.NullSkip;
				}
				if (arg0 == count + 3) {
				    return VFID != null ? VFID : SoapPrimitive.NullSkip;
				}
				if (arg0 == count + 4) {
				    return VipID != null ? VipID : SoapPrimitive.NullSkip;
				}
				// Any other index, including every index below count, is answered by the
				// superclass.
				return super.getProperty(arg0);

				    }

		    @Override
		    public int getPropertyCount() {
		        // Adds five own fields to whatever the superclass reports. This number must match
		        // the branches in getProperty and getPropertyInfo.
		        return super.getPropertyCount() + 5;
		    }


		         @SuppressWarnings("rawtypes")
		         @Override
				    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
				        int count = super.getPropertyCount();
				if (arg0 == count + 0) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "ImageUrl";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == count + 1) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "NickName";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == count + 2) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "Phone";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == count + 3) {
				  // LONG_CLASS matches the Long field and the Long.valueOf parse in the
				  // constructor.
				  arg2.type = PropertyInfo.LONG_CLASS;
				  arg2.name = "VFID";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == count + 4) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "VipID";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				      // Runs for every index, including the five set above, so indices below count
				      // get their info from the superclass.
				      super.getPropertyInfo(arg0,arg1,arg2);

				   }

				      /**
				       * Empty, so values reach the fields only through the SoapObject constructor.
				       */
				      @Override
				   public void setProperty(int arg0, Object arg1) {
				   }
			}
