/*
 * Carries an image address and a link address read from a received element. The constructor copies
 * each one if it is present. getPropertyCount, getProperty and getPropertyInfo expose them to
 * ksoap2 at offsets 0 and 1 past the base's count.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Image and link address shared by the link contracts, at superCount+0 and +1.
 */
public class JDGLinkHrefBase extends com.dorvevex.server.JDGDataContractObject implements KvmSerializable
{
    public String ImageUrl = null;
    public String URL = null;

    public JDGLinkHrefBase () {};

    /**
     * The base runs first. After that, a null input leaves both fields null.
     */
    public JDGLinkHrefBase (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        super(inObj,__envelope);
        if (inObj == null)
            return;
        SoapObject soapObject=(SoapObject)inObj;
        // Each field accepts either a SoapPrimitive, whose text is taken, or a String. A missing
        // element, a nil value or any other type leaves the field null.
        if (soapObject.hasProperty("ImageUrl"))
        {
            Object j = soapObject.getProperty("ImageUrl");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.ImageUrl = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.ImageUrl = (String)j;
            }
        }
        if (soapObject.hasProperty("URL"))
        {
            Object j = soapObject.getProperty("URL");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.URL = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.URL = (String)j;
            }
        }
    }

    public Object getProperty(int propertyIndex)
    {
        // With the base's count of 0, index 0 is ImageUrl and index 1 is URL. Other indices fall
        // through to the base, which returns null.
        int superCount = super.getPropertyCount();
        if (propertyIndex == 0+superCount){
            // A null field becomes NullSkip, so the element is left out of the output rather than
            // sent as nil.
            return this.ImageUrl != null ? this.ImageUrl : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 1+superCount){
            return this.URL != null ? this.URL : SoapPrimitive.NullSkip;
        }
        return super.getProperty(propertyIndex);
    }

    public int getPropertyCount()
    {
        // 2 plus the base's 0 gives 2 properties.
        int superCount = super.getPropertyCount();
        return 2+superCount;
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        int superCount = super.getPropertyCount();
        if (propertyIndex == 0+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ImageUrl";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 1+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "URL";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        // The base call runs last. For indices 0 and 1, the base shown here leaves the values set
        // above unchanged.
        super.getPropertyInfo(propertyIndex, arg1, info);
    }

    public void setProperty(int arg0, Object arg1)
    {
    }
}
