/*
 * Carries one third-party trade record of nine fields of text, numeric, enum and date types, and
 * converts it between a SoapObject and typed Java values. The constructor parses each element by
 * name into its Java type. getProperty and getPropertyInfo give the nine fields to the ksoap2
 * serializer at fixed positions after the superclass's properties. The pay type and the amount are
 * read from text into an enum and a BigDecimal and written back as text.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGThirdTradeSN extends com.dorvevex.server.JDGDataContractObject implements KvmSerializable
{

    /**
     * Read from text through OrderPayType.fromString and written back with toString, so the two
     * must round-trip for a value to survive decoding and re-encoding.
     */
    public JDGEnums.OrderPayType AccountTypeID = null;
    public String AimAccountNo = null;
    /**
     * Held as a BigDecimal, so decimal text such as 12.50 is read without binary rounding and
     * keeps its scale of 2 when written back as text.
     */
    public BigDecimal Amt = null;
    public String BillNo = null;
    /**
     * Parsed with Integer.parseInt, so the element text must be a plain integer. Text such as 1.0,
     * or an empty value, throws NumberFormatException out of the constructor.
     */
    public Integer CosumeFlg = null;
    /**
     * Converted from the service's text form by JDGHelper.ConvertFromWebService. getProperty
     * returns the Date object itself rather than text.
     */
    public Date Date = null;
    public String SourceAcountNo = null;
    public String TransNo = null;
    public String VipId = null;
    
    public JDGThirdTradeSN () {};
    
    /**
     * The superclass constructor decodes its own fields first. This one then fills each of the
     * nine fields only if its element is present, so absent elements leave nulls. A parse failure
     * in any field stops construction, and the fields after it are not read.
     */
    public JDGThirdTradeSN (Object inObj, JDGExtendedSoapSerializationEnvelope __envelope)
    {
        super(inObj,__envelope);
        if (inObj == null)
            return;
		SoapObject soapObject=(SoapObject)inObj;
        if (soapObject.hasProperty("AccountTypeID"))
        {
            Object j = soapObject.getProperty("AccountTypeID");
            // Only an exact SoapPrimitive takes the parse path. An OrderPayType that is already
            // decoded is used directly, and any other value leaves the field null.
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.AccountTypeID = JDGEnums.OrderPayType.fromString(j2.toString());
                }
            }
            else if (j!=null && j instanceof JDGEnums.OrderPayType){
                this.AccountTypeID = (JDGEnums.OrderPayType)j; 
            }
        }
        if (soapObject.hasProperty("AimAccountNo"))
        {
            Object j = soapObject.getProperty("AimAccountNo");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.AimAccountNo = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.AimAccountNo = (String)j; 
            }
        }
        if (soapObject.hasProperty("Amt"))
        {
            Object j = soapObject.getProperty("Amt");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    // BigDecimal(String) throws NumberFormatException on non-numeric text, which
                    // ends construction.
                    this.Amt = new BigDecimal(j2.toString());
                }
            }
            else if (j!=null && j instanceof BigDecimal){
                this.Amt = (BigDecimal)j; 
            }
        }
        if (soapObject.hasProperty("BillNo"))
        {
            Object j = soapObject.getProperty("BillNo");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.BillNo = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.BillNo = (String)j; 
            }
        }
        if (soapObject.hasProperty("CosumeFlg"))
        {
            Object j = soapObject.getProperty("CosumeFlg");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.CosumeFlg = Integer.parseInt(j2.toString());
                }
            }
            else if (j!=null && j instanceof Integer){
                this.CosumeFlg = (Integer)j; 
            }
        }
        if (soapObject.hasProperty("Date"))
        {
            Object j = soapObject.getProperty("Date");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.Date = JDGHelper.ConvertFromWebService(j2.toString());
                }
            }
            else if (j!=null && j instanceof Date){
                this.Date = (Date)j; 
            }
        }
        if (soapObject.hasProperty("SourceAcountNo"))
        {
            Object j = soapObject.getProperty("SourceAcountNo");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.SourceAcountNo = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.SourceAcountNo = (String)j; 
            }
        }
        if (soapObject.hasProperty("TransNo"))
        {
            Object j = soapObject.getProperty("TransNo");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.TransNo = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.TransNo = (String)j; 
            }
        }
        if (soapObject.hasProperty("VipId"))
        {
            Object j = soapObject.getProperty("VipId");
            if (j!= null && j.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j2 =(SoapPrimitive) j;
                if(j2.toString()!= null){
                    this.VipId = j2.toString();
                }
            }
            else if (j!=null && j instanceof String){
                this.VipId = (String)j; 
            }
        }
    }
    
    /**
     * With a superclass count of k, AccountTypeID is at k and VipId at k+8. AccountTypeID and Amt
     * are returned as text, the integer flag and the date as objects, and an unset field as
     * NullSkip.
     */
    public Object getProperty(int propertyIndex) 
    {
        int superCount = super.getPropertyCount();
        if (propertyIndex == 0+superCount){
            return this.AccountTypeID != null ? this.AccountTypeID.toString() : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 1+superCount){
            return this.AimAccountNo != null ? this.AimAccountNo : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 2+superCount){
            return this.Amt != null ? this.Amt.toString() : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 3+superCount){
            return this.BillNo != null ? this.BillNo : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 4+superCount){
            return this.CosumeFlg != null ? this.CosumeFlg : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 5+superCount){
            return this.Date != null ? this.Date : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 6+superCount){
            return this.SourceAcountNo != null ? this.SourceAcountNo : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 7+superCount){
            return this.TransNo != null ? this.TransNo : SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 8+superCount){
            return this.VipId != null ? this.VipId : SoapPrimitive.NullSkip;
        }
        
        return super.getProperty(propertyIndex);
    }
    
    /**
     * Nine local fields sit on top of the superclass count, so with k inherited properties the
     * valid indexes run from 0 to k+8.
     */
    public int getPropertyCount() 
    {
        int superCount = super.getPropertyCount();
        return 9+superCount;
    }
    
    /**
     * The declared types here follow the wire form rather than the Java field. The amount and the
     * pay type are declared as strings because getProperty sends their text, and only the flag is
     * declared as an integer.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
    {
        int superCount = super.getPropertyCount();
        if (propertyIndex == 0+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AccountTypeID";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 1+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AimAccountNo";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 2+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Amt";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 3+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "BillNo";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 4+superCount){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "CosumeFlg";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 5+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Date";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 6+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SourceAcountNo";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 7+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "TransNo";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        if (propertyIndex == 8+superCount){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "VipId";
            info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
        }
        // Called after the local branches. Indexes below k are resolved by the superclass, and
        // indexes k to k+8 keep the entry set above as long as the superclass does not touch them.
        super.getPropertyInfo(propertyIndex, arg1, info);
    }
    
    public void setProperty(int arg0, Object arg1) 
    {
   }
}
