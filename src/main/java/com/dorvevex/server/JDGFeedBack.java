/*
 * Carries a feedback record, its text content and a user id, between a parsed ksoap2 SoapObject
 * and ksoap2's indexed property view. It appends two properties after those of
 * JDGDataContractObject. The constructor reads each by name, and getProperty, getPropertyInfo and
 * getPropertyCount expose them at the same two indices and must stay in step.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGFeedBack extends JDGDataContractObject implements KvmSerializable {
	public String FbContent;
	public String UserId;
		public JDGFeedBack() { }
		/**
		 * A null inObj leaves both fields null. A non-SoapObject argument fails the cast below.
		 */
		public JDGFeedBack(Object inObj, JDGExtendedSoapSerializationEnvelope  esse)
		{
			super(inObj, esse);
			if (inObj == null)
				return;
			SoapObject soapObject = (SoapObject)inObj;
			java.lang.Object obj;
			// An exact SoapPrimitive supplies its text and a plain String is used as is. Any other
			// value, or a missing property, leaves the field null.
			if (soapObject.hasProperty("FbContent"))
			{
				obj = soapObject.getProperty("FbContent");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
					    SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString() != null)
						{
							this.FbContent = j.toString();
						}
					}
					else if (obj!= null && obj instanceof String){
						this.FbContent =(String)obj;
					}
			}
			if (soapObject.hasProperty("UserId"))
			{
				obj = soapObject.getProperty("UserId");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
					    SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString() != null)
						{
							this.UserId = j.toString();
						}
					}
					else if (obj!= null && obj instanceof String){
						this.UserId =(String)obj;
					}
			}
		}
		/**
		 * With a base count of n, index n is FbContent and n+1 is UserId. Null fields come back as
		 * SoapPrimitive.NullSkip, and other indices go to the base.
		 */
		@Override
		public Object getProperty(int arg0) {
			int cnt = super.getPropertyCount();
			if (arg0 == 0 + cnt)
			{
				return this.FbContent != null ? this.FbContent : SoapPrimitive.NullSkip;
			}
			if (arg0 == 1 + cnt)
			{
				return this.UserId != null ? this.UserId : SoapPrimitive.NullSkip;
			}
			return super.getProperty(arg0);
		}
		@Override
		public int getPropertyCount() {
			return super.getPropertyCount() + 2;
		}
		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo pi) {
			int cnt = super.getPropertyCount();
			if (i == 0 + cnt)
		    {
		    pi.type = PropertyInfo.STRING_CLASS;
		    pi.name = "FbContent";
		    pi.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
			}
		    if (i == 1 + cnt)
		    {
		    pi.type = PropertyInfo.STRING_CLASS;
		    pi.name = "UserId";
		    pi.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
			}
		    // This call runs for every index, including the two set above.
		    super.getPropertyInfo(i, hashtable, pi);
		}

		@Override
		public void setProperty(int i, Object object) {
		}
}
