/*
 * Holds two string fields, InvoiceTitleID and TitleDescription, for SOAP exchange on top of
 * JDGDataContractObject. The constructor lets the superclass read its share of the SoapObject,
 * then copies either property if it is present. The three index methods place the two fields right
 * after the superclass's indices, InvoiceTitleID first.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGInvoiceTitle extends JDGDataContractObject implements KvmSerializable 
	{

		public String InvoiceTitleID;
		public String TitleDescription;


	public JDGInvoiceTitle() {}

	public JDGInvoiceTitle(Object soapObject, JDGExtendedSoapSerializationEnvelope envelope) 
			{
			// Called before the null check, so the superclass sees null input too.
			super(soapObject, envelope);
				if (soapObject == null)
				   {
				     return;
		           }
				SoapObject innerSoap = (SoapObject)soapObject;

				    if (innerSoap.hasProperty("InvoiceTitleID"))
				    {
				        Object tempObj = innerSoap.getProperty("InvoiceTitleID");
		          		// Only an exact SoapPrimitive or a String is accepted. Any other value, or
		          		// a missing property, leaves the field null.
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) InvoiceTitleID = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			InvoiceTitleID = (String)tempObj;
		          		}

				    }
				    if (innerSoap.hasProperty("TitleDescription"))
				    {
				        Object tempObj = innerSoap.getProperty("TitleDescription");
		          		if(tempObj != null && tempObj.getClass().equals(SoapPrimitive.class)) {
		          			SoapPrimitive j = (SoapPrimitive) tempObj;
		          			if (j.toString() != null) TitleDescription = j.toString();
		          		} else if(tempObj != null && tempObj instanceof String) {
		          			TitleDescription = (String)tempObj;
		          		}

				    }
		    }


		            @Override
				    public Object getProperty(int arg0) {
				        // With a base count of 2, index 2 returns InvoiceTitleID and index 3
				        // returns TitleDescription.
				        int count = super.getPropertyCount();
				if (arg0 == count + 0) {
				    return InvoiceTitleID != null ? InvoiceTitleID : SoapPrimitive.NullSkip;
				}
				if (arg0 == count + 1) {
				    return TitleDescription != null ? TitleDescription : SoapPrimitive.NullSkip;
				}
				// Indices below count, and any past these two, go to the superclass.
				return super.getProperty(arg0);

				    }

		    @Override
		    public int getPropertyCount() {
		        // Two own fields. This number must match the branches in getProperty and
		        // getPropertyInfo.
		        return super.getPropertyCount() + 2;
		    }


		         @SuppressWarnings("rawtypes")
		         @Override
				    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
				        int count = super.getPropertyCount();
				if (arg0 == count + 0) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "InvoiceTitleID";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				if (arg0 == count + 1) {
				  arg2.type = PropertyInfo.STRING_CLASS;
				  arg2.name = "TitleDescription";
				  arg2.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
				}
				      // Called for every index, so base indices get their info from the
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
