/*
 * Holds one parking level, with an id, a name and a nested list of child levels, so levels can
 * form a tree. The constructor reads each element from a ksoap2 SoapObject after the base class
 * has read its part, and hands the Childs element to JDGArrayOfParkingLevel. The index methods
 * expose Childs, LevelID and LevelName, in that order, after all base properties.
 */
package com.dorvevex.server;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGParkingLevel extends JDGDataContractObject implements KvmSerializable {
    /**
     * Starts as an empty list, so a level built without SOAP input, or one with no Childs element,
     * still returns a list object from getProperty rather than NullSkip.
     */
    public JDGArrayOfParkingLevel Childs=new JDGArrayOfParkingLevel();
    public Integer LevelID;
    public String LevelName;
    public JDGParkingLevel()
    {
    }
    public JDGParkingLevel(final Object endpoint, JDGExtendedSoapSerializationEnvelope envelope)
    {
        super(endpoint,envelope);
        if(endpoint==null)return;
        SoapObject soapObject=(SoapObject)endpoint;
        Object property;
        SoapPrimitive soapPrimitive;

        if (soapObject.hasProperty("Childs")) {
            property=soapObject.getProperty("Childs");
            // The element is passed on as is and the new array replaces the default one, so
            // JDGArrayOfParkingLevel's handling of a null or empty element decides what Childs
            // holds.
            Childs=new JDGArrayOfParkingLevel(property,envelope);
        }
        if (soapObject.hasProperty("LevelID")) {
            property=soapObject.getProperty("LevelID");
            if(property!=null&&property.getClass().equals(SoapPrimitive.class)) {
                soapPrimitive=(SoapPrimitive)property;
                if (soapPrimitive.toString()!= null) {
                    // Integer.parseInt throws NumberFormatException on text such as 3.0 or B1,
                    // which aborts building the whole object.
                    LevelID = Integer.parseInt(soapPrimitive.toString());
                }

            }
            else if(property!=null&&property instanceof Integer){
                LevelID =(Integer)property;
            }
        }
        if (soapObject.hasProperty("LevelName")) {
            property=soapObject.getProperty("LevelName");
            if(property!=null&&property.getClass().equals(SoapPrimitive.class)) {
                soapPrimitive=(SoapPrimitive)property;
                if (soapPrimitive.toString()!= null) {
                    LevelName = soapPrimitive.toString();
                }

            }
            else if(property!=null&&property instanceof String){
                LevelName =(String)property;
            }
        }
    }
    @Override
    public Object getProperty(int arg0) {
        int count=super.getPropertyCount();
        if(arg0==0+count)return Childs!=null?Childs:SoapPrimitive.NullSkip;
        // LevelID is returned as an Integer, not as text, matching the INTEGER_CLASS type given
        // for this index. If the base reports 0, indexes 0, 1 and 2 are Childs, LevelID and
        // LevelName.
        if(arg0==1+count)return LevelID!=null?LevelID:SoapPrimitive.NullSkip;
        if(arg0==2+count)return LevelName!=null?LevelName:SoapPrimitive.NullSkip;
        return super.getProperty(arg0);
    }
    @Override
    public int getPropertyCount() {
        return super.getPropertyCount()+3;
    }

    @Override
    public void setProperty(int arg0, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        int count=super.getPropertyCount();
        if(index==0+count) {
            // Childs is described as a vector, so ksoap2 treats it as a list of items rather than
            // a single value.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Childs";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if(index==1+count) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "LevelID";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if(index==2+count) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "LevelName";
            info.namespace= "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        super.getPropertyInfo(index,arg1,info);
    }
}
