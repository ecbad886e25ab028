/*
 * Maps an order between Java fields and a SOAP data contract through ksoap2's KvmSerializable
 * interface. The parsing constructor reads its fields from a SoapObject, converting text
 * primitives by field type. For sending, getPropertyCount, getProperty and getPropertyInfo expose
 * fourteen fields placed after the base class's properties. All three use the same offset,
 * super.getPropertyCount(), so one index names the same field in each. ksoap2 walks the indices
 * below getPropertyCount(), taking the name and type of each from getPropertyInfo and the value
 * from getProperty.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * 下单请求
 */
public class JDGOrder extends JDGDataContractObject implements KvmSerializable{
	
	/**
	 * Plain field with no part in the parsing constructor or the indexed properties, so this class
	 * neither reads it from nor writes it to the SOAP message.
	 */
	public JDGVipCar vipCar;// 车辆对象
	/**
	 * Leaves every field at its default, with ConsumeItems as an empty array from its initializer.
	 */
	public JDGOrder(){
		
	}
	/**
	 * Builds an order from a parsed SOAP reply. A null inObj leaves every field at its default,
	 * and ConsumeItems stays an empty array. Field initializers run after super() and before the
	 * rest of this body, so values parsed below are not overwritten by them.
	 */
	public JDGOrder(java.lang.Object inObj, JDGExtendedSoapSerializationEnvelope envelope) { 
		// Runs before the null check, so the base constructor also receives a null inObj.
		super(inObj,envelope);
		    if (inObj == null) 
		        return; 
		    // inObj must be a SoapObject here, or the cast throws ClassCastException.
		    SoapObject soapObject=(SoapObject)inObj;
		    // One holder reused for each property value in turn.
		    java.lang.Object obj;
		    if (soapObject.hasProperty("CarNumber")) { 
		        obj = soapObject.getProperty("CarNumber"); 
		        // The exact class test means only a plain SoapPrimitive takes this branch; any
		        // other object is kept only if it is already a String.
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            // SoapPrimitive.toString() gives the element text; when that is null,
		            // CarNumber keeps its previous value.
		            if(j.toString()!=null) {
		            	 CarNumber = j.toString();
		            } 
		        } else if (obj!= null && obj instanceof String) { 
		        	 CarNumber = (String) obj; 
		        }  
		    } 
		    if (soapObject.hasProperty("CarPlace")) { 
		        obj = soapObject.getProperty("CarPlace");
		         // The envelope's get converts the element into a JDGVipCarPlace, and whatever it
		         // returns, null included, replaces the field.
		         CarPlace=(JDGVipCarPlace)envelope.get(obj, JDGVipCarPlace.class);
		    } 
		    if (soapObject.hasProperty("ConsumeItems")) { 
		        obj = soapObject.getProperty("ConsumeItems");
		        // Replaces the empty array from the field initializer with a new one built from
		        // the element.
		        ConsumeItems=new JDGArrayOfOrderDetail(obj,envelope);
		    } 
		    if (soapObject.hasProperty("CouponNo")) { 
		        obj = soapObject.getProperty("CouponNo"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 CouponNo = j.toString();
		            } 
		        } else if (obj!= null && obj instanceof String) { 
		        	 CouponNo = (String) obj; 
		        }  
		    }
		    if (soapObject.hasProperty("InvoiceTitle")) { 
		        obj = soapObject.getProperty("InvoiceTitle"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 InvoiceTitle = j.toString();
		            } 
		        } else if (obj!= null && obj instanceof String) { 
		        	 InvoiceTitle = (String) obj; 
		        }  
		    } 
		    if (soapObject.hasProperty("OrderNo")) { 
		        obj = soapObject.getProperty("OrderNo"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 OrderNo = j.toString();
		            } 
		        } else if (obj!= null && obj instanceof String) { 
		        	 OrderNo = (String) obj; 
		        }  
		    } 
		    if (soapObject.hasProperty("OrderTime")) { 
		        obj = soapObject.getProperty("OrderTime"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 // Date text is converted by JDGHelper.ConvertFromWebService; a value that
		            	 // is already a Date is taken by the else branch.
		            	 OrderTime = JDGHelper.ConvertFromWebService(j.toString());
		            } 
		        } else if (obj!= null && obj instanceof Date) { 
		        	 OrderTime = (Date) obj; 
		        }  
		    } 
		    if (soapObject.hasProperty("PayAccount")) { 
		        obj = soapObject.getProperty("PayAccount"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 PayAccount = j.toString();
		            } 
		        } else if (obj!= null && obj instanceof String) { 
		        	 PayAccount = (String) obj; 
		        }  
		    } 
		    if (soapObject.hasProperty("PayAmt")) { 
		        obj = soapObject.getProperty("PayAmt"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 // Text like "12.50" becomes 12.50 with scale 2; text that is not a
		            	 // decimal number throws NumberFormatException out of the constructor,
		            	 // leaving the later fields unread.
		            	 PayAmt = new BigDecimal(j.toString());
		            } 
		        } else if (obj!= null && obj instanceof BigDecimal) { 
		        	 PayAmt = (BigDecimal) obj; 
		        }  
		    } 
		    if (soapObject.hasProperty("PayPwd")) { 
		        obj = soapObject.getProperty("PayPwd"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 PayPwd = j.toString();
		            } 
		        } else if (obj!= null && obj instanceof String) { 
		        	 PayPwd = (String) obj; 
		        }  
		    }
		    if (soapObject.hasProperty("PayType")) { 
		        obj = soapObject.getProperty("PayType"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 // The enum is looked up from the element text by OrderPayType.fromString.
		            	 PayType = JDGEnums.OrderPayType.fromString(j.toString());
		            } 
		        } else if (obj!= null && obj instanceof JDGEnums.OrderPayType) { 
		        	 PayType = (JDGEnums.OrderPayType) obj; 
		        }  
		    }
		    if (soapObject.hasProperty("TotalAmt")) { 
		        obj = soapObject.getProperty("TotalAmt"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 // Same conversion as PayAmt, so non-numeric text throws
		            	 // NumberFormatException here too.
		            	 TotalAmt = new BigDecimal(j.toString());
		            } 
		        } else if (obj!= null && obj instanceof BigDecimal) { 
		        	 TotalAmt = (BigDecimal) obj; 
		        }  
		    } 
		    if (soapObject.hasProperty("UseTime")) { 
		        obj = soapObject.getProperty("UseTime"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 // Same Date handling as OrderTime.
		            	 UseTime = JDGHelper.ConvertFromWebService(j.toString());
		            } 
		        } else if (obj!= null && obj instanceof Date) { 
		        	 UseTime = (Date) obj; 
		        }  
		    }
		    if (soapObject.hasProperty("VipID")) { 
		        obj = soapObject.getProperty("VipID"); 
		        if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
		            SoapPrimitive j =(SoapPrimitive) obj; 
		            if(j.toString()!=null) {
		            	 VipID = j.toString();
		            } 
		        } else if (obj!= null && obj instanceof String) { 
		        	  VipID = (String) obj; 
		        }  
		    }
	}
	public String CarNumber;// 车牌号码
	public JDGVipCarPlace CarPlace;// 停车位置
	public JDGEnums.OrderPayType PayType;// 支付方式
	/**
	 * Starts as an empty array, so on an order built with the no-arg constructor getProperty
	 * returns this object rather than the skip marker.
	 */
	public JDGArrayOfOrderDetail ConsumeItems = new JDGArrayOfOrderDetail();// 消费内容
	public String OrderNo;// 订单编号
	public Date UseTime;// 到店时间
	public String PayAccount;
	public BigDecimal PayAmt;
	public String PayPwd;
	public BigDecimal TotalAmt;
	public String VipID;
	public Date OrderTime;
	public String CouponNo;// 赠送券Key
	public String InvoiceTitle; // 发票抬头
	
	/**
	 * Index k maps to the field at offset k minus the base count, in the order used by
	 * getPropertyInfo. With 2 base properties, for example, index 2 is CarNumber and index 15 is
	 * VipID. Indices below the base count or beyond offset 13 fall through to super.getProperty.
	 * Null fields come back as SoapPrimitive.NullSkip.
	 */
	public java.lang.Object getProperty(int propertyIndex) { 
		int fCount=super.getPropertyCount();
	        if(propertyIndex==fCount+0){
	            return CarNumber!=null?CarNumber:SoapPrimitive.NullSkip;
	        } 
	        if(propertyIndex==fCount+1){
	            return CarPlace!=null?CarPlace:SoapPrimitive.NullSkip;
	        } 
	        if(propertyIndex==fCount+2){
	            return ConsumeItems!=null?ConsumeItems:SoapPrimitive.NullSkip;
	        } 
	        if(propertyIndex==fCount+3){
	            return CouponNo!=null?CouponNo:SoapPrimitive.NullSkip;
	        } 
	        if(propertyIndex==fCount+4){
	            return InvoiceTitle!=null?InvoiceTitle:SoapPrimitive.NullSkip;
	        } 
	        if(propertyIndex==fCount+5){
	            return OrderNo!=null?OrderNo:SoapPrimitive.NullSkip;
	        } 
	        if(propertyIndex==fCount+6){
	            // Dates are returned as Date objects, not text, so their text form is left to the
	            // serializer.
	            return OrderTime!=null?OrderTime:SoapPrimitive.NullSkip;
	        } 
	        if(propertyIndex==fCount+7){
	            return PayAccount!=null?PayAccount:SoapPrimitive.NullSkip;
	        } 
	        if(propertyIndex==fCount+8){
	            // Amounts and the pay type are sent as toString text, matching the string type
	            // given in getPropertyInfo. 12.50 is sent as "12.50", but a BigDecimal with
	            // negative scale prints in exponent form, such as "1E+3".
	            return PayAmt!=null?PayAmt.toString():SoapPrimitive.NullSkip;
	        } 
	        if(propertyIndex==fCount+9){
	            return PayPwd!=null?PayPwd:SoapPrimitive.NullSkip;
	        }
	        if(propertyIndex==fCount+10){
	            return PayType!=null?PayType.toString():SoapPrimitive.NullSkip;
	        }
	        if(propertyIndex==fCount+11){
	            return TotalAmt!=null?TotalAmt.toString():SoapPrimitive.NullSkip;
	        } 
	        if(propertyIndex==fCount+12){
	            return UseTime!=null?UseTime:SoapPrimitive.NullSkip;
	        }
	        if(propertyIndex==fCount+13){
	            return VipID!=null?VipID:SoapPrimitive.NullSkip;
	        } 
	        
	        return super.getProperty(propertyIndex);
	} 

	public int getPropertyCount() { 
	    // Fourteen is the number of offsets, 0 to 13, handled in getProperty and getPropertyInfo,
	    // and it has to change together with them.
	    return super.getPropertyCount()+14; 
	} 

	@SuppressWarnings({ "rawtypes" })
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
	{ 
		// Each if stands alone with no else, and only the matching offset fills info.
		int fCount=super.getPropertyCount();
	    if (propertyIndex==fCount+0) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "CarNumber"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    } 
	    if (propertyIndex==fCount+1) { 
	        info.type = JDGVipCarPlace.class;
	        info.name = "CarPlace"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    } 
	    if (propertyIndex==fCount+2) { 
	        // ConsumeItems is declared with the vector type, while getProperty hands over the
	        // JDGArrayOfOrderDetail object itself.
	        info.type = PropertyInfo.VECTOR_CLASS;
	        info.name = "ConsumeItems"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    } 
	    if (propertyIndex==fCount+3) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "CouponNo"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    }
	    if (propertyIndex==fCount+4) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "InvoiceTitle"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    } 
	    if (propertyIndex==fCount+5) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "OrderNo"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    } 
	    if (propertyIndex==fCount+6) { 
	        // OrderTime is declared with the string type, while getProperty returns a Date for it.
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "OrderTime"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    } 
	    if (propertyIndex==fCount+7) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "PayAccount"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    } 
	    if (propertyIndex==fCount+8) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "PayAmt"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    }
	    if (propertyIndex==fCount+9) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "PayPwd"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    } 
	    if (propertyIndex==fCount+10) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "PayType"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    }
	    if (propertyIndex==fCount+11) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "TotalAmt"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    } 
	    if (propertyIndex==fCount+12) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "UseTime"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    }
	    if (propertyIndex==fCount+13) { 
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "VipID"; 
	        info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar"; 
	    } 
	    // Called for every index, including the fourteen filled above, so the base class also sees
	    // each request; indices below fCount are filled only there.
	    super.getPropertyInfo(propertyIndex, arg1, info);
	} 

	/**
	 * Ignores every call, so incoming values reach this class only through the parsing
	 * constructor.
	 */
	public void setProperty(int arg0, java.lang.Object arg1) { 
		
	}
}
