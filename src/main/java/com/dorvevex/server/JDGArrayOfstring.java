package com.dorvevex.server;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * List of string items; each item is one property, written as a string element.
 */
public class JDGArrayOfstring extends Vector<String> implements KvmSerializable
{
    public JDGArrayOfstring () {}

    public JDGArrayOfstring (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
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
            // Nil or structured children are dropped, so size() can be below the child count.
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                // An empty item arrives as an empty SoapObject and is skipped.
                add(obj.toString());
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
        // The index is ignored; all items share this name.
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "string";
        info.namespace = "http://schemas.microsoft.com/2003/10/Serialization/Arrays";
    }

    public void setProperty(int arg0, Object arg1)
    {
    }
}
