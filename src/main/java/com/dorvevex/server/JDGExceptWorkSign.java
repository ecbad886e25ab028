/*
 * Maps one SOAP data-contract record of six fields (check-in and check-out addresses and times, a
 * day number and a result) between a parsed ksoap2 SoapObject and the indexed property view that
 * ksoap2 uses when serializing. The constructor reads each field by its element name. getProperty,
 * getPropertyInfo and getPropertyCount expose the same six fields at indices placed after those of
 * the JDGDataContractObject base. Those three methods must therefore agree on both the order and
 * the count of the fields.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGExceptWorkSign extends JDGDataContractObject implements KvmSerializable {
	public String CheckInAddress;
	public String CheckInTime;
	public String CheckOutAddress;
	public String CheckOutTime;
	public Integer Day;
	public String Result;
		public JDGExceptWorkSign() { }
		/**
		 * Fills fields from a parsed SoapObject. A null inObj leaves every field null. An
		 * absent or unrecognised property also leaves its field null rather than failing.
		 */
		public JDGExceptWorkSign(Object inObj, JDGExtendedSoapSerializationEnvelope esse)
		{
			super(inObj, esse);
			if (inObj == null)
				return;
			// The cast throws ClassCastException if inObj is not a SoapObject.
			SoapObject soapObject = (SoapObject)inObj;
			java.lang.Object obj;
			// Each text field is read the same way. An exact SoapPrimitive gives its text; a
			// subclass fails the equals check. A plain String is taken as is, and any other value
			// type leaves the field untouched.
			if (soapObject.hasProperty("CheckInAddress"))
			{
				obj = soapObject.getProperty("CheckInAddress");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
					    SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString() != null)
						{
							this.CheckInAddress = j.toString();
						}
					}
					else if (obj!= null && obj instanceof String){
						this.CheckInAddress =(String)obj;
					}
			}
			if (soapObject.hasProperty("CheckInTime"))
			{
				obj = soapObject.getProperty("CheckInTime");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
					    SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString() != null)
						{
							this.CheckInTime = j.toString();
						}
					}
					else if (obj!= null && obj instanceof String){
						this.CheckInTime =(String)obj;
					}
			}
			if (soapObject.hasProperty("CheckOutAddress"))
			{
				obj = soapObject.getProperty("CheckOutAddress");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
					    SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString() != null)
						{
							this.CheckOutAddress = j.toString();
						}
					}
					else if (obj!= null && obj instanceof String){
						this.CheckOutAddress =(String)obj;
					}
			}
			if (soapObject.hasProperty("CheckOutTime"))
			{
				obj = soapObject.getProperty("CheckOutTime");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
					    SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString() != null)
						{
							this.CheckOutTime = j.toString();
						}
					}
					else if (obj!= null && obj instanceof String){
						this.CheckOutTime =(String)obj;
					}
			}
			if (soapObject.hasProperty("Day"))
			{
				obj = soapObject.getProperty("Day");
			
				// Day is numeric, so a SoapPrimitive's text goes through Integer.parseInt. Text
				// "15" gives 15, while non-decimal text throws NumberFormatException out of the
				// constructor. An already boxed Integer is used directly.
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
					    SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString() != null)
						{
							this.Day = Integer.parseInt(j.toString());
						}
					}
					else if (obj!= null && obj instanceof Integer){
						this.Day =(Integer)obj;
					}
		
			}
			if (soapObject.hasProperty("Result"))
			{
				obj = soapObject.getProperty("Result");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
					    SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString() != null)
						{
							this.Result = j.toString();
						}
					}
					else if (obj!= null && obj instanceof String){
						this.Result =(String)obj;
					}
			}
		}
		/**
		 * This class's fields sit right after the base class's properties. With a base count of 2,
		 * index 2 is CheckInAddress and index 7 is Result, and any other index is passed to the
		 * base. A null field comes back as SoapPrimitive.NullSkip instead of null.
		 */
		@Override
		public Object getProperty(int arg0) {
			int cnt = super.getPropertyCount();
			if (arg0 == 0 + cnt)
			{
				return this.CheckInAddress != null ? this.CheckInAddress : SoapPrimitive.NullSkip;
			}
			if (arg0 == 1 + cnt)
			{
				return this.CheckInTime != null ? this.CheckInTime : SoapPrimitive.NullSkip;
			}
			if (arg0 == 2 + cnt)
			{
				return this.CheckOutAddress != null ? this.CheckOutAddress : SoapPrimitive.NullSkip;
			}
			if (arg0 == 3 + cnt)
			{
				return this.CheckOutTime != null ? this.CheckOutTime : SoapPrimitive.NullSkip;
			}
			if (arg0 == 4 + cnt)
			{
				return this.Day != null ? this.Day : SoapPrimitive.NullSkip;
			}
			if (arg0 == 5 + cnt)
			{
				return this.Result != null ? this.Result : SoapPrimitive.NullSkip;
			}
			return super.getProperty(arg0);
		}
		/**
		 * The six must match the number of indices handled in getProperty and getPropertyInfo.
		 * Changing one without the others shifts or drops fields.
		 */
		@Override
		public int getPropertyCount() {
			return super.getPropertyCount() + 6;
		}
		/**
		 * Fills pi with the type, name and WashCar namespace, using the same index layout as
		 * getProperty. Day is INTEGER_CLASS and the other five fields are STRING_CLASS.
		 */
		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo pi) {
			int cnt = super.getPropertyCount();
	    	if (i == 0 + cnt)
		    {
		    pi.type = PropertyInfo.STRING_CLASS;
		    pi.name = "CheckInAddress";
		    pi.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		    	}
		    if (i == 1 + cnt)
		    {
		    pi.type = PropertyInfo.STRING_CLASS;
		    pi.name = "CheckInTime";
		    pi.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		    	}
		    if (i == 2 + cnt)
		    {
		    pi.type = PropertyInfo.STRING_CLASS;
		    pi.name = "CheckOutAddress";
		    pi.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		    	}
		    if (i == 3 + cnt)
		    {
		    pi.type = PropertyInfo.STRING_CLASS;
		    pi.name = "CheckOutTime";
		    pi.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		    	}
		    if (i == 4 + cnt)
		    {
		    pi.type = PropertyInfo.INTEGER_CLASS;
		    pi.name = "Day";
		    pi.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
		    	}
		    if (i == 5 + cnt)
		    {
		    pi.type = PropertyInfo.STRING_CLASS;
		    pi.name = "Result";
		    pi.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
			}
		    // This call runs for every index, this class's own fields included, after the checks
		    // above.
		    super.getPropertyInfo(i, hashtable, pi);
		}
		@Override
		public void setProperty(int i, Object object) {
		}
}
