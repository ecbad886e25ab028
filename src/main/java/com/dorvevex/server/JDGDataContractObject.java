/*
 * Root of the data contracts. It contributes no properties, so each subclass finds superCount of 0
 * and numbers its own fields from there.
 */
package com.dorvevex.server;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Base of the data contracts. It has no wire fields, so subclasses number theirs from 0.
 */
public class JDGDataContractObject extends AttributeContainer implements KvmSerializable, Serializable
{
    public JDGDataContractObject () {};

    /**
     * The input is ignored; subclasses call this first and then read their own fields.
     */
    public JDGDataContractObject (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
    }

    public Object getProperty(int propertyIndex)
    {
        // Any index reaching this base returns null.
        return null;
    }

    public int getPropertyCount()
    {
        return 0;
    }

    /**
     * Leaves info untouched, so the values a subclass set before calling super remain in place.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
    }

    public void setProperty(int arg0, Object arg1)
    {
    }
}
