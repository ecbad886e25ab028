/*
 * Maps a payment record between a ksoap2 SoapObject and two fields, an amount and a pay type. The
 * constructor lets the base class read its part first, then reads the Amount and OrderPayType
 * elements. The three index methods expose the same two values for writing, placed after all
 * base-class properties, and must agree on that offset and order.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGOrderPay extends JDGDataContractObject implements KvmSerializable {
    public java.math.BigDecimal Amount;
    public JDGEnums.OrderPayType OrderPayType_2;
    public JDGOrderPay()
    {
    }
    public JDGOrderPay(final Object endpoint, JDGExtendedSoapSerializationEnvelope envelope)
    {
        super(endpoint,envelope);
        // A null endpoint leaves both fields unset; a non-null endpoint that is not a SoapObject
        // makes the cast throw ClassCastException.
        if(endpoint==null)return;
        SoapObject soapObject=(SoapObject)endpoint;
        Object property;
        SoapPrimitive soapPrimitive;

        if (soapObject.hasProperty("Amount")) {
            property=soapObject.getProperty("Amount");
            // Plain SoapPrimitive text is parsed, an already-typed BigDecimal is taken as is, and
            // anything else leaves Amount null. Non-numeric text makes the BigDecimal constructor
            // throw NumberFormatException, which aborts building the whole object.
            if(property!=null&&property.getClass().equals(SoapPrimitive.class)) {
                soapPrimitive=(SoapPrimitive)property;
                if (soapPrimitive.toString()!= null) {
                    Amount = new BigDecimal(soapPrimitive.toString());
                }

            }
            else if(property!=null&&property instanceof java.math.BigDecimal){
                Amount =(java.math.BigDecimal)property;
            }
        }
        if (soapObject.hasProperty("OrderPayType")) {
            property=soapObject.getProperty("OrderPayType");
            if(property!=null&&property.getClass().equals(SoapPrimitive.class)) {
                soapPrimitive=(SoapPrimitive)property;
                if (soapPrimitive.toString()!= null) {
                    OrderPayType_2 = JDGEnums.OrderPayType.fromString(soapPrimitive.toString());
                }

            }
            else if(property!=null&&property instanceof JDGEnums.OrderPayType){
                OrderPayType_2 =(JDGEnums.OrderPayType)property;
            }
        }
    }
    @Override
    public Object getProperty(int arg0) {
        int count=super.getPropertyCount();
        // Own indexes start at the base count: if the base reports 3, index 3 is Amount and 4 is
        // OrderPayType. A null field yields NullSkip instead of a value, and an amount of 12.50 is
        // written as the text 12.50.
        if(arg0==0+count)return Amount!=null?Amount.toString():SoapPrimitive.NullSkip;
        if(arg0==1+count)return OrderPayType_2!=null?OrderPayType_2.toString():SoapPrimitive.NullSkip;
        return super.getProperty(arg0);
    }
    @Override
    public int getPropertyCount() {
        return super.getPropertyCount()+2;
    }

    @Override
    public void setProperty(int arg0, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        int count=super.getPropertyCount();
        if(index==0+count) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Amount";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if(index==1+count) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "OrderPayType";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        super.getPropertyInfo(index,arg1,info);
    }
}
