/*
 * Maps one card-consumption record between a ksoap2 SoapObject and typed Java fields. The
 * two-argument constructor reads incoming SOAP properties by name and converts their text to each
 * field's type. getPropertyCount, getProperty and getPropertyInfo expose the same five fields for
 * serialization, at indexes placed after those of JDGDataContractObject. getProperty and
 * getPropertyInfo must agree on index order: CardId, ConsumeItemName, Amount, BasicUseCount,
 * GiveUseCount.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class JDGConsumeCard extends JDGDataContractObject implements KvmSerializable {
	

	
			public String CardId;
			
			public String ConsumeItemName;
			
			/**
			 * Held as a BigDecimal, but written out as its toString text and described to the
			 * serializer as a string. The constructor parses it back from that text.
			 */
			public BigDecimal Amount;
			
			/**
			 * Null when the response lacks the element. It is written as an Integer and described
			 * as INTEGER_CLASS, as is GiveUseCount.
			 */
			public Integer BasicUseCount;
			
			public Integer GiveUseCount;
			
			
    /**
     * Leaves every field null, to be filled in by hand before serialization.
     */
    public JDGConsumeCard () {
    }
    /**
     * A missing property, a null value, or a value that is neither a SoapPrimitive nor the field's
     * own Java type leaves that field null. Properties are read independently, so their order in
     * the SoapObject does not matter.
     */
    public JDGConsumeCard (Object o, JDGExtendedSoapSerializationEnvelope env) {
        super(o,env);
        Object obj = null;

        if (o == null )
            return;

        // Any non-null o that is not a SoapObject fails here with ClassCastException.
        SoapObject soapObject=(SoapObject)o;

        if (soapObject.hasProperty("CardId")){
            obj = soapObject.getProperty("CardId");
            // The check matches the exact SoapPrimitive class, so an instance of a subclass falls
            // to the instanceof branch and is skipped.
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    CardId = j.toString();

            }
            else if (obj!= null && obj instanceof String){
            	CardId = (java.lang.String) obj;

            }
        }

        if (soapObject.hasProperty("ConsumeItemName")){
            obj = soapObject.getProperty("ConsumeItemName");
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    ConsumeItemName = j.toString();

            }
            else if (obj!= null && obj instanceof String){
            	ConsumeItemName = (java.lang.String) obj;

            }
        }

        if (soapObject.hasProperty("Amount")){
            obj = soapObject.getProperty("Amount");
            // The primitive's text is parsed: "12.50" becomes BigDecimal 12.50 with scale 2.
            // Non-numeric text throws NumberFormatException out of the constructor.
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    Amount = new BigDecimal(j.toString());

            }
            else if (obj!= null && obj instanceof BigDecimal){
            	Amount = (BigDecimal) obj;

            }
        }

        if (soapObject.hasProperty("BasicUseCount")){
            obj = soapObject.getProperty("BasicUseCount");
            // Integer.parseInt accepts only a plain decimal integer: "3" gives 3, while "3.0" or a
            // value beyond the int range throws NumberFormatException.
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    BasicUseCount = Integer.parseInt(j.toString());

            }
            else if (obj!= null && obj instanceof Integer){
            	BasicUseCount = (Integer) obj;

            }
        }

        if (soapObject.hasProperty("GiveUseCount")){
            obj = soapObject.getProperty("GiveUseCount");
            if (obj!= null&& obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString()!= null)
                    GiveUseCount = Integer.parseInt(j.toString());

            }
            else if (obj!= null && obj instanceof Integer){
            	GiveUseCount = (Integer) obj;

            }
        }

    }
    /**
     * Own indexes start at the base class's count. With a base count of 2, index 2 returns CardId
     * and index 4 returns Amount as text; any other index goes to the base class. A null field
     * yields SoapPrimitive.NullSkip, the ksoap2 marker for a property to leave out, instead of
     * null.
     */
    @Override
    public Object getProperty(int arg0) {
        int baseCount = super.getPropertyCount();
        if (arg0==0+baseCount){return this.CardId!=null?this.CardId:SoapPrimitive.NullSkip;}
        else if (arg0==1+baseCount){return this.ConsumeItemName!=null?this.ConsumeItemName:SoapPrimitive.NullSkip;}
        else if (arg0==2+baseCount){return this.Amount!=null?this.Amount.toString():SoapPrimitive.NullSkip;}
        else if (arg0==3+baseCount){return this.BasicUseCount!=null?this.BasicUseCount:SoapPrimitive.NullSkip;}
        else if (arg0==4+baseCount){return this.GiveUseCount!=null?this.GiveUseCount:SoapPrimitive.NullSkip;}
        return super.getProperty(arg0);
    }

	/**
	 * Five own properties on top of the base count. This number and both index chains must change
	 * together when a field is added.
	 */
	@Override
	public int getPropertyCount() {
		return super.getPropertyCount() + 5;
	}

	/**
	 * Fills type, name and namespace for own indexes, in the same order as getProperty. Amount is
	 * declared STRING_CLASS to match the text that getProperty returns for it.
	 */
	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
        int baseCount = super.getPropertyCount();
        if (arg0==0+baseCount){
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "CardId";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (arg0==1+baseCount){
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "ConsumeItemName";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (arg0==2+baseCount){
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "Amount";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (arg0==3+baseCount){
            arg2.type = PropertyInfo.INTEGER_CLASS;
            arg2.name = "BasicUseCount";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
        if (arg0==4+baseCount){
            arg2.type = PropertyInfo.INTEGER_CLASS;
            arg2.name = "GiveUseCount";
            arg2.namespace="http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
        }
		// Called for every index, including this class's own, after the branches above have run.
		super.getPropertyInfo(arg0, arg1, arg2);
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
