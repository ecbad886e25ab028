package com.dorvevex.server;

import org.ksoap2.serialization.KvmSerializable;

/**
 * Contract named only in the envelope's type map; it declares no fields of its own.
 */
public class JDGCustomerEvaluation extends JDGDataContractObject implements KvmSerializable
{
    public JDGCustomerEvaluation () {}

    public JDGCustomerEvaluation (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        // All reading is done by the base, since this class adds no fields.
        super(inObj,__envelope);
    }
}
