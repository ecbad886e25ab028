/*
 * Configures a ksoap2 SOAP envelope for the service's data contracts and converts between XML and
 * the JDG contract classes. The constructor fixes the SOAP version and output options and
 * registers marshals for GUIDs, dates and floats. The static classNames table, filled once when
 * the class loads, links each contract's namespace and type name to a Java class. writeProperty
 * consults that table to emit xsi:type on outgoing objects, while get uses it on incoming
 * SoapObjects to choose the concrete class and build it through its (Object, envelope)
 * constructor. GetSoapObject, GetExceptionDetail and GetHeader turn kdom Elements into ksoap2
 * objects by re-parsing them.
 */
package com.dorvevex.server;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Vector;

import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class JDGExtendedSoapSerializationEnvelope extends SoapSerializationEnvelope	{
	
	public JDGExtendedSoapSerializationEnvelope() {
		// The no-argument form uses SOAP 1.1, which makes writeProperty mark null values with
		// xsi:null rather than xsi:nil.
		this(SoapSerializationEnvelope.VER11);
	}

	public JDGExtendedSoapSerializationEnvelope(int soapVersion) {
		super(soapVersion);
		// With implicitTypes set, writeProperty adds xsi:type only in one case. The object's class
		// must differ from the declared property type, the object must not be a Vector, and the
		// property must not be declared as String.
		implicitTypes = true;
		setAddAdornments(false);
		
		// Registration ties each marshal's type to this envelope instance. It is done in the
		// constructor so that the marshals are in place before any read or write.
		new JDGMarshalGuid().register(this);
	    new JDGMarshalDate().register(this);
	    new MarshalFloat().register(this);
	   
	}
	/**
	 * This is the index of the namespace part when a classNames key is split on "^^"; the type
	 * name is at index 1.
	 */
	protected static final int QNAME_NAMESPACE = 0;
	private static final String TYPE_LABEL = "type";
	// Keys are "namespace^^typeName" of the data contracts
	static HashMap<String, Class> classNames = new HashMap<String, Class>();
	static{
		// Each class appears under only one key here, so writeProperty finds a single xsi:type per
		// class. A contract missing from this table is written with its simple class name and is
		// read as whatever class the caller passes to get.
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^ServiceResponseBase", JDGServiceResponseBase.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^ServiceResponse", JDGServiceResponse.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^ServiceResponse1", JDGServiceResponse1.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^ServiceResponseContract", JDGServiceResponseContract.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^ServiceResponseCollectionOfDataContractObjectNDnmn158", JDGServiceResponseCollectionOfDataContractObjectNDnmn158.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^DataContractObject", JDGDataContractObject.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^LinkHrefBase", JDGLinkHrefBase.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^LinkHref", JDGLinkHref.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^WorkSign", JDGWorkSign.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^TextValue", JDGTextValue.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^BaiduPushUser", JDGBaiduPushUser.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^SysArea", JDGSysArea.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^Friend", JDGFriend.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^ThirdTradeSN", JDGThirdTradeSN.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^Press", JDGPress.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^AccurateAddress", JDGAccurateAddress.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^Press2", JDGPress2.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^Press1", JDGPress1.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^CustomerEvaluation", JDGCustomerEvaluation.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^CommunicationMessage", JDGCommunicationMessage.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^WeatherInfo", JDGWeatherInfo.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^InvoiceTitle", JDGInvoiceTitle.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^ServiceResponseCollectionOfstring", JDGServiceResponseCollectionOfstring.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen^^GetuiBindUser", JDGGetuiBindUser.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^ParkingLevel", JDGParkingLevel.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipInvoiceTitle", JDGVipInvoiceTitle.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipPotensialBase", JDGVipPotensialBase.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipPotensial", JDGVipPotensial.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^ConsumeItem", JDGConsumeItem.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipCarColor", JDGVipCarColor.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^OrderDesp", JDGOrderDesp.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^Vip", JDGVip.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipBankAccount", JDGVipBankAccount.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^Order", JDGOrder.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipCarPlace", JDGVipCarPlace.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^OrderDetail", JDGOrderDetail.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^FeedBack", JDGFeedBack.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^WashPlace", JDGWashPlace.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^ConsumeCard", JDGConsumeCard.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^AppDownLog", JDGAppDownLog.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^WashMan", JDGWashMan.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^WashManWork", JDGWashManWork.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^CarType", JDGCarType.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^OrderEvaluation", JDGOrderEvaluation.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^PromotionDescription", JDGPromotionDescription.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^PromotionDetail", JDGPromotionDetail.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipRank", JDGVipRank.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipCard", JDGVipCard.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipCar", JDGVipCar.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipGift", JDGVipGift.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipExpire", JDGVipExpire.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^OrderRemindHref", JDGOrderRemindHref.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^OrderPay", JDGOrderPay.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipType", JDGVipType.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^ExceptWorkSign", JDGExceptWorkSign.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipImage", JDGVipImage.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^VipCoupon", JDGVipCoupon.class);											
		classNames.put("http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar^^OrderResult", JDGOrderResult.class);											
												
	}


   

	/**
	 * Null and NullNilElement values get only an xsi nil attribute set to "true": "nil" under SOAP
	 * 1.2 or later and "null" before it. A value that is not multi-referenced, and whose third
	 * getInfo entry is null, is written here: first the optional xsi:type, then its body through
	 * writeElement with getInfo's fourth entry as the marshal. Every remaining case is left to the
	 * base class.
	 */
	@Override
	protected void writeProperty(XmlSerializer writer, Object obj, org.ksoap2.serialization.PropertyInfo type)
			throws IOException {
		if (obj == null || obj == SoapPrimitive.NullNilElement) {
			writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
			return;
		}

		Object[] qName = getInfo(null, obj);

		if (!type.multiRef && qName[2] == null) {
			// Operator precedence groups this as !implicitTypes || (the three other tests). So a
			// JDGExceptWorkSign held in a property declared as a different class gets a type
			// attribute. A value whose class equals the declared type, any Vector, or any property
			// declared as String does not.
			if (!implicitTypes || obj.getClass() != type.type && !(obj instanceof Vector) && type.type != String.class) {
					// Known contracts get their mapped xsi:type, others fall back to the class name
					String className = JDGHelper.getKeyByValue(classNames, obj.getClass());
					if(className!=null){
						// Example: the key "...WashCar^^ExceptWorkSign" splits into the WashCar
						// namespace and "ExceptWorkSign". getPrefix with true declares a prefix
						// for that namespace if none is bound yet, giving
						// xsi:type="prefix:ExceptWorkSign".
						String[] fullName = className.split("\\^\\^"); 
						String ns = writer.getPrefix(fullName[QNAME_NAMESPACE], true);
						writer.attribute(xsi, TYPE_LABEL, ns + ":" + fullName[1]);
						
					}else {
						// Without a table entry, the declared property's namespace is paired with
						// the runtime class's simple Java name, JDG prefix included.
						String ns = writer.getPrefix(type.namespace, true);
						writer.attribute(xsi, TYPE_LABEL, ns + ":" + obj.getClass().getSimpleName());
					}
			}

			writeElement(writer, obj, type, qName[3]);
		} else {
			super.writeProperty(writer, obj, type);

		}
	}
		/**
		 * Reads the child at index 0 of se, such as the detail of a SOAP fault, and converts it
		 * with GetSoapObject. The result is null if that conversion fails.
		 */
		public SoapObject GetExceptionDetail(Element se) {
			Element errorElement = se.getElement(0);
			SoapObject result = GetSoapObject(errorElement);
			return result;
		}
		
		/**
		 * Round-trips se through text: kdom writes it out, and KXmlParser with namespace
		 * processing reads it back. nextTag moves to the element's start tag, and readSerializable
		 * fills a SoapObject named after se. Any exception is printed and yields null, so callers
		 * must handle a null result.
		 */
		public SoapObject GetSoapObject(Element se){
			SoapObject result = null;
			try{
				XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
				StringWriter writer = new StringWriter();
				serializer.setOutput(writer);
				se.write(serializer);
				serializer.flush();
				XmlPullParser xpp = new KXmlParser();
				xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
				xpp.setInput(new StringReader(writer.toString()));
				xpp.nextTag();
				result = new SoapObject(se.getNamespace(), se.getName());
				
				readSerializable(xpp, result);
			}catch(Exception e){
				e.printStackTrace();
				result = null;
			}
			
			return result;
		}
		
		/**
		 * A header whose first child is text becomes a SoapPrimitive carrying that text. Otherwise
		 * the header is parsed as a structured SoapObject, which can be null on failure.
		 */
		public Object GetHeader(Element se){
			if(se.getText(0) != null){
			SoapPrimitive header = new SoapPrimitive(se.getNamespace(), se.getName(), se.getText(0));
			return header;
			}else {
				return GetSoapObject(se);					
			} 
		}
		/**
		 * Builds a typed contract object from ksoap2 output through cls's public (Object,
		 * JDGExtendedSoapSerializationEnvelope) constructor. getConstructor finds only public
		 * constructors, so a class lacking one makes this method return null.
		 */
		public Object get(Object src, Class cls){
			Object tobj = null;
			if(src==null){
				tobj = null;
			}
			else
			{
				Constructor ctor;
				try{
					if(src instanceof Vector){						
						ctor = cls.getConstructor(Object.class, JDGExtendedSoapSerializationEnvelope.class);
						tobj = ctor.newInstance(src, this);						
					}else{						
						// A SoapObject may override cls. One with the WashCar namespace and the
						// name ExceptWorkSign yields a JDGExceptWorkSign whatever cls was passed,
						// while an unknown pair keeps cls. Other values, such as a SoapPrimitive,
						// use cls as given.
						if(src instanceof SoapObject){
							String clsName = String.format("%s^^%s",((SoapObject) src).getNamespace(),
									((SoapObject) src).getName());
							if(classNames.containsKey(clsName))
								cls = classNames.get(clsName);
						}
						ctor = cls.getConstructor(Object.class, JDGExtendedSoapSerializationEnvelope.class);
						tobj = ctor.newInstance(src, this);
					}	
					
				}catch(Exception e){
					// Reflection failures, and exceptions thrown by the target constructor that
					// newInstance wraps, are printed and give null. That is the same result as a
					// null src.
					e.printStackTrace();
					tobj = null;
				}
			}
			return tobj;
		}		
	}
