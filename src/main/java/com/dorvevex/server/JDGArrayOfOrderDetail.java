package com.dorvevex.server;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * List of OrderDetail items; each item is one property, written as a OrderDetail element.
 */
public class JDGArrayOfOrderDetail extends Vector<JDGOrderDetail> implements KvmSerializable
{
    public JDGArrayOfOrderDetail () {}

    public JDGArrayOfOrderDetail (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        // A nil element gives an empty list.
        if (inObj == null)
            return;
        // A non-nil value must be a SoapObject, or the cast throws.
        SoapObject soapObject=(SoapObject)inObj;
        int size = soapObject.getPropertyCount();
        for (int i0=0;i0< size;i0++)
        {
            Object obj = soapObject.getProperty(i0);
            // Other children are dropped, so size() can be smaller than the element's child count.
            if (obj!=null && obj instanceof AttributeContainer)
            {
                // The item's xsi:type may name a subclass, which the envelope builds instead.
                add((JDGOrderDetail)__envelope.get(obj, JDGOrderDetail.class));
            }
        }
    }

    public Object getProperty(int index)
    {
        // A null entry goes out as a nil element, so later items keep their positions.
        return this.get(index) != null ? this.get(index) : SoapPrimitive.NullNilElement;
    }

    public int getPropertyCount()
    {
        return this.size();
    }

    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
    {
        // The index is ignored: every item shares this type, name and namespace.
        info.type = JDGOrderDetail.class;
        info.name = "OrderDetail";
        info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }

    public void setProperty(int arg0, Object arg1)
    {
    }
}
