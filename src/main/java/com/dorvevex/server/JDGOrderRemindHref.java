/*
 * Maps an order reminder link, made of an order number and an order status, between a ksoap2
 * SoapObject and Java fields, on top of what JDGLinkHref reads and writes. The constructor fills
 * the fields from child elements named OrderNo and Status. The index methods write them back after
 * all base properties, in that order.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGOrderRemindHref extends JDGLinkHref implements KvmSerializable {
    public String OrderNo;
    public JDGEnums.OrderStatus Status;
    public JDGOrderRemindHref()
    {
    }
    public JDGOrderRemindHref(final Object endpoint, JDGExtendedSoapSerializationEnvelope envelope)
    {
        super(endpoint,envelope);
        if(endpoint==null)return;
        SoapObject soapObject=(SoapObject)endpoint;
        Object property;
        SoapPrimitive soapPrimitive;

        if (soapObject.hasProperty("OrderNo")) {
            property=soapObject.getProperty("OrderNo");
            // Only an object of exactly class SoapPrimitive is read as text; a String is taken
            // directly, and any other value leaves OrderNo null. An absent element also leaves it
            // null.
            if(property!=null&&property.getClass().equals(SoapPrimitive.class)) {
                soapPrimitive=(SoapPrimitive)property;
                if (soapPrimitive.toString()!= null) {
                    OrderNo = soapPrimitive.toString();
                }

            }
            else if(property!=null&&property instanceof String){
                OrderNo =(String)property;
            }
        }
        if (soapObject.hasProperty("Status")) {
            property=soapObject.getProperty("Status");
            if(property!=null&&property.getClass().equals(SoapPrimitive.class)) {
                soapPrimitive=(SoapPrimitive)property;
                if (soapPrimitive.toString()!= null) {
                    // The status text is converted by JDGEnums.OrderStatus.fromString; the value
                    // goes back out through toString as a string property.
                    Status = JDGEnums.OrderStatus.fromString(soapPrimitive.toString());
                }

            }
            else if(property!=null&&property instanceof JDGEnums.OrderStatus){
                Status =(JDGEnums.OrderStatus)property;
            }
        }
    }
    @Override
    public Object getProperty(int arg0) {
        int count=super.getPropertyCount();
        // With a base count of 2, index 2 is OrderNo and 3 is Status; lower indexes fall through
        // to JDGLinkHref.
        if(arg0==0+count)return OrderNo!=null?OrderNo:SoapPrimitive.NullSkip;
        if(arg0==1+count)return Status!=null?Status.toString():SoapPrimitive.NullSkip;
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
        // Sets name, type and namespace only for this class's two indexes, then calls the base
        // version for every index.
        int count=super.getPropertyCount();
        if(index==0+count) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "OrderNo";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if(index==1+count) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Status";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        super.getPropertyInfo(index,arg1,info);
    }
}
