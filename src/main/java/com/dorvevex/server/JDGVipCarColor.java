package com.dorvevex.server;

import org.ksoap2.serialization.KvmSerializable;

/**
 * Contract named only in the envelope's type map; it declares no fields of its own.
 */
public class JDGVipCarColor extends JDGDataContractObject implements KvmSerializable
{
    /**
     * ksoap2 creates mapped types through the no-argument constructor, so this form is needed.
     */
    public JDGVipCarColor () {}

    /**
     * Builds the object from a parsed SOAP value; all reading is done by the base constructor.
     */
    public JDGVipCarColor (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        super(inObj,__envelope);
    }
}
