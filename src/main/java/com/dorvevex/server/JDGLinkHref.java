/*
 * Holds five fields of a link record for SOAP exchange, layered on JDGLinkHrefBase. The
 * constructor passes the SoapObject to the base first, then copies each of the five properties it
 * finds. The serializer-facing methods number these fields after the base's own count, in the
 * order Date, ID, Title, TopFlg, Type. Date is declared and read as plain String text, and TopFlg
 * is the only numeric field.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGLinkHref extends JDGLinkHrefBase implements KvmSerializable 
	{

		/**
		 * Stored as the text received. STRING_CLASS in getPropertyInfo keeps it text when written.
		 */
		public String Date;
		public String ID;
		public String Title;
		/**
		 * Boxed so that an absent flag stays null and maps to NullSkip when written.
		 */
		public Integer TopFlg;
		public String Type;


	public JDGLinkHref() {}

	public JDGLinkHref(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope) 
			{
			// The base class reads its share first, even when soapObject is null.
			super(soapObject, envelope);
				if (soapObject == null)
				   {
				     return;
		           }
				// A non-null argument that is not a SoapObject makes this cast throw
				// ClassCastException.
				SoapObject innerSoap = (SoapObject)soapObject;

				    if (innerSoap.hasProperty("Date"))
				    {
				        Object tempObj = innerSoap.getProperty("Date");
		          		// An exact SoapPrimitive is converted through toString and a String is
		          		// copied. Anything else, or a missing property, leaves the field null.
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) Date = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			Date = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("ID"))
				    {
				        Object tempObj = innerSoap.getProperty("ID");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) ID = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			ID = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("Title"))
				    {
				        Object tempObj = innerSoap.getProperty("Title");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) Title = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			Title = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("TopFlg"))
				    {
				        Object tempObj = innerSoap.getProperty("TopFlg");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			// Text "1" gives 1. Non-numeric text makes Integer.parseInt throw
		          			// NumberFormatException out of the constructor.
		          			if (j.toString() != null) TopFlg = Integer.parseInt(j.toString());
		          		} else if(tempObj != null && tempObj instanceof Integer) {
		          			TopFlg = (Integer)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("Type"))
				    {
				        Object tempObj = innerSoap.getProperty("Type");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) Type = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			Type = (String)tempObj;
		          		}

				    }
		    }


		            @Override
				    public Object getProperty(int arg0) {
				        // With a base count of 4, index 4 is Date and index 7 is TopFlg.
				        int count = super.getPropertyCount();
				if (arg0 == count + 0) {
				    return Date != null ? Date : SoapPrimitive.NullSkip;
				}
				if (arg0 == count + 1) {
				    return ID != null ? ID : SoapPrimitive.NullSkip;
				}
				if (arg0 == count + 2) {
				    return Title != null ? Title : SoapPrimitive.NullSkip;
				}
				if (arg0 == count + 3) {
				    // TopFlg is returned as an Integer, matching INTEGER_CLASS in getPropertyInfo.
				    return TopFlg != null ? TopFlg : SoapPrimitive.NullSkip;
				}
				if (arg0 == count + 4) {
				    return Type != null ? Type : SoapPrimitive.NullSkip;
				}
				// Indices below count, and any past these five, go to JDGLinkHrefBase.
				return super.getProperty(arg0);

				    }

		    @Override
		    public int getPropertyCount() {
		        // Adds five own fields to the base count. Keep this in step with both index
		        // methods.
		        return super.getPropertyCount() + 5;
		    }


		         @SuppressWarnings("rawtypes")
		         @Override
				    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
				        int count = super.getPropertyCount();
				if (arg0 == count + 0) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "Date";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == count + 1) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "ID";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == count + 2) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "Title";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == count + 3) {
				  arg2.type = PropertyInfo.INTEGER_CLASS;
				  arg2.name = "TopFlg";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == count + 4) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "Type";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				      // Runs for every index, so base indices below count are described by the
				      // superclass.
				      super.getPropertyInfo(arg0,arg1,arg2);

				   }

				      /**
				       * Empty, so the fields are filled only by the SoapObject constructor.
				       */
				      @Override
				   public void setProperty(int arg0, Object arg1) {
				   }
			}
