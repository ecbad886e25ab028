/*
 * Maps one item record between a ksoap2 SoapObject and typed Java fields: text fields, two prices,
 * a car size category and a nested list of strings. The two-argument constructor reads SOAP
 * properties by name. It turns price text into BigDecimal and size text into a
 * JDGEnums.CarSizeType through fromString, and hands the list element to JDGArrayOfstring.
 * getPropertyCount, getProperty and getPropertyInfo expose seven properties after the base
 * class's, and the last two must keep the same index order, with Summarys at offset 6.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGConsumeItem extends JDGDataContractObject implements KvmSerializable {
	

	
			/**
			 * Kept as one string exactly as received; nothing here splits it.
			 */
			public String BindConsumeItemIDs;
			
			public String ConsumeItemID;
			
			public String ItemDescription;
			
			/**
			 * Starts as a new JDGArrayOfstring, so a response without a Summarys element still
			 * leaves a non-null value for getProperty.
			 */
			public JDGArrayOfstring Summarys = new JDGArrayOfstring ();
			
			/**
			 * Both prices travel as decimal text and are described as STRING_CLASS.
			 */
			public BigDecimal OrignalPrice;
			
			public BigDecimal Price;
			
			/**
			 * Null when the element is missing or its text matches none of the CarSizeType
			 * constant names.
			 */
			public JDGEnums.CarSizeType SizeType;
			
			
    public JDGConsumeItem () {
    }
    /**
     * Reads each scalar field independently. A missing or null property, or a value of another
     * type, leaves that field null. Summarys is read last, and it keeps its initial instance when
     * absent.
     */
    public JDGConsumeItem (Object o, JDGExtendedSoapSerializationEnvelope env) {
        super(o,env);
        Object obj = null;

        if (o == null )
            return;

        // Any non-null o that is not a SoapObject fails here with ClassCastException.
        SoapObject soapObject=(SoapObject)o;

        if (soapObject.hasProperty("BindConsumeItemIDs")){
            obj = soapObject.getProperty("BindConsumeItemIDs");
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    BindConsumeItemIDs = j.toString();

            }
            else if (obj!= null && obj instanceof String){
            	BindConsumeItemIDs = (java.lang.String) obj;

            }
        }

        if (soapObject.hasProperty("ConsumeItemID")){
            obj = soapObject.getProperty("ConsumeItemID");
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    ConsumeItemID = j.toString();

            }
            else if (obj!= null && obj instanceof String){
            	ConsumeItemID = (java.lang.String) obj;

            }
        }

        if (soapObject.hasProperty("ItemDescription")){
            obj = soapObject.getProperty("ItemDescription");
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    ItemDescription = j.toString();

            }
            else if (obj!= null && obj instanceof String){
            	ItemDescription = (java.lang.String) obj;

            }
        }

        // Prices are parsed from text: "30" gives BigDecimal 30 with scale 0. Non-numeric text
        // throws NumberFormatException out of the constructor, so later fields are not read.
        if (soapObject.hasProperty("OrignalPrice")){
            obj = soapObject.getProperty("OrignalPrice");
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    OrignalPrice = new BigDecimal(j.toString());

            }
            else if (obj!= null && obj instanceof BigDecimal){
            	OrignalPrice = (BigDecimal) obj;

            }
        }

        if (soapObject.hasProperty("Price")){
            obj = soapObject.getProperty("Price");
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    Price = new BigDecimal(j.toString());

            }
            else if (obj!= null && obj instanceof BigDecimal){
            	Price = (BigDecimal) obj;

            }
        }

        if (soapObject.hasProperty("SizeType")){
            obj = soapObject.getProperty("SizeType");
            // fromString compares exact text, so "任意" maps to CarSizeType.任意 and any other
            // spelling leaves SizeType null.
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    SizeType = JDGEnums.CarSizeType.fromString(j.toString());

            }
            else if (obj!= null && obj instanceof JDGEnums.CarSizeType){
            	SizeType = (JDGEnums.CarSizeType) obj;

            }
        }

        // Unlike the scalar fields, Summarys is passed whole, whatever its type, to the
        // JDGArrayOfstring constructor, which replaces the default instance. A property present
        // with a null value is passed on as null.
        if (soapObject.hasProperty("Summarys")){
            obj = soapObject.getProperty("Summarys");
            Summarys = new JDGArrayOfstring (obj,env);
        }

    }
    /**
     * With a base count of 0, index 3 returns OrignalPrice as text and index 5 returns the
     * SizeType constant's name through toString, the same text that fromString accepts. Index 6
     * returns the Summarys object itself rather than text. A null field yields
     * SoapPrimitive.NullSkip.
     */
    @Override
    public Object getProperty(int arg0) {
        int baseCount = super.getPropertyCount();
        if (arg0==0+baseCount){return this.BindConsumeItemIDs!=null?this.BindConsumeItemIDs:SoapPrimitive.NullSkip;}
        else if (arg0==1+baseCount){return this.ConsumeItemID!=null?this.ConsumeItemID:SoapPrimitive.NullSkip;}
        else if (arg0==2+baseCount){return this.ItemDescription!=null?this.ItemDescription:SoapPrimitive.NullSkip;}
        else if (arg0==3+baseCount){return this.OrignalPrice!=null?this.OrignalPrice.toString():SoapPrimitive.NullSkip;}
        else if (arg0==4+baseCount){return this.Price!=null?this.Price.toString():SoapPrimitive.NullSkip;}
        else if (arg0==5+baseCount){return this.SizeType!=null?this.SizeType.toString():SoapPrimitive.NullSkip;}
        else if (arg0==6+baseCount){return this.Summarys!=null?this.Summarys:SoapPrimitive.NullSkip;}
        return super.getProperty(arg0);
    }

	/**
	 * Seven own properties. This count and both index chains must change together.
	 */
	@Override
	public int getPropertyCount() {
		return super.getPropertyCount() + 7;
	}

	/**
	 * Both prices and SizeType are declared STRING_CLASS because getProperty returns them as text.
	 * Summarys alone is VECTOR_CLASS.
	 */
	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
        int baseCount = super.getPropertyCount();
        if (arg0==0+baseCount){
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "BindConsumeItemIDs";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (arg0==1+baseCount){
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "ConsumeItemID";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (arg0==2+baseCount){
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "ItemDescription";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (arg0==3+baseCount){
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "OrignalPrice";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (arg0==4+baseCount){
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "Price";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (arg0==5+baseCount){
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "SizeType";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (arg0==6+baseCount){
            arg2.type = PropertyInfo.VECTOR_CLASS;
            arg2.name = "Summarys";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
		// Called for every index after the own branches have run.
		super.getPropertyInfo(arg0, arg1, arg2);
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
