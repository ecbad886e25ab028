package com.dorvevex.server;

import org.ksoap2.serialization.KvmSerializable;

/**
 * Contract named only in the envelope's type map; it declares no fields of its own.
 */
public class JDGVipInvoiceTitle extends JDGDataContractObject implements KvmSerializable
{
    /**
     * ksoap2 creates mapped types through the no-argument constructor, so this form is needed.
     */
    public JDGVipInvoiceTitle () {}

    /**
     * Builds the object from a parsed SOAP value; all reading is done by the base constructor.
     */
    public JDGVipInvoiceTitle (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        super(inObj,__envelope);
    }
}
