/*
 * Holds one member account record (contact strings, a password string, activity counters, a
 * balance with its validity date, points, and lists of cars, places, bank accounts, coupons and
 * invoice titles) and converts it to and from ksoap2 SOAP objects. The constructor reads each
 * field by name from an incoming SoapObject. getPropertyCount, getProperty and getPropertyInfo
 * describe the same fields to the serializer by index, placed after the base class's own indices.
 * These three methods must list the same 24 fields in the same alphabetical order, or the
 * serializer will pair names with the wrong values.
 */
package com.dorvevex.server;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Extends the base data contract so base properties occupy the low indices and this class's fields
 * are numbered after them.
 */
public class JDGVip extends JDGDataContractObject implements KvmSerializable {
  /**
   * Scalar fields use boxed types so that null can mean the value was not received; getProperty
   * turns null into SoapPrimitive.NullSkip instead of a value.
   */
  public Integer BadgeNumber;
  public String Mobile;
  // 昵称
  public String NickName;
  /**
   * Kept as a plain String in both directions: read directly from the primitive text and returned
   * unchanged by getProperty.
   */
  public String Pwd;
  public String Referee;
  /**
   * Parsed from the primitive text with SexType.fromString and sent back as Sex.toString(), so
   * those two conversions must agree.
   */
  public JDGEnums.SexType Sex;
  public String VipID;

  // 优惠券张数
  public Integer CouponCn;
  // 车列表
  public JDGArrayOfVipCar Cars = new JDGArrayOfVipCar();
  // 粉丝数
  public Integer FenSiNumber;
  // 关注数
  public Integer FollowNumber;
  // 发布数
  public Integer PublishNumber;
  // 点赞数
  public Integer PraiseNumber;
  // 账户余额
  public BigDecimal Amount;
  // 账户余额有限期
  public Date AmountValidDate;
  // 积分数
  public BigDecimal Point;
  // 车友类型
  public String TypeName;
  // 车友类型简述
  public JDGArrayOfstring TypeSummarys = new JDGArrayOfstring();
  // 距离天数
  public Integer DistanceDay;

  // 头像信息
  public JDGVipImage Images;
  // 发票抬头列表
  public JDGArrayOfstring InvoiceTitles = new JDGArrayOfstring();
  // 车位列表
  public JDGArrayOfVipCarPlace Places = new JDGArrayOfVipCarPlace();
  // 银行卡列表
  public JDGArrayOfVipBankAccount BankAccounts = new JDGArrayOfVipBankAccount();
  // 优惠券列表
  public JDGArrayOfVipCoupon Coupons = new JDGArrayOfVipCoupon();

  /**
   * Leaves every scalar field null and each list field as the empty wrapper created by its
   * initializer, so a fresh object serializes with empty lists rather than skipped ones.
   */
  public JDGVip() {
  }

  /**
   * Fills fields from a SoapObject by property name, so the order of elements in the message does
   * not matter. A field whose property is absent keeps its default: null for scalars, an empty
   * wrapper for lists. Each scalar is either parsed from a SoapPrimitive's text or, if the
   * envelope already produced a typed object, assigned directly. A value of any other type is
   * ignored.
   */
  @SuppressWarnings("rawtypes")
  public JDGVip(Object inObj, JDGExtendedSoapSerializationEnvelope SoapEnv) {
    // Calls the base constructor first so inherited fields are read even when inObj is null, which
    // returns right after.
    super(inObj, SoapEnv);
    if (inObj == null)
      return;
    // Throws ClassCastException if a non-null inObj is not a SoapObject.
    SoapObject soapObj = (SoapObject) inObj;
    if (soapObj.hasProperty("Amount")) {
      Object j = soapObj.getProperty("Amount");
      // Checks the exact class, so a subclass of SoapPrimitive falls through to the instanceof
      // branch and is not parsed.
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        // new BigDecimal keeps the text's scale, so "12.50" stays 12.50 with scale 2. Text that is
        // not a number throws NumberFormatException and stops the whole constructor.
        if (primitive.toString() != null)
          this.Amount = new BigDecimal(primitive.toString());
      } else if ((j != null) && ((j instanceof BigDecimal)))
        this.Amount = ((BigDecimal) j);
    }
    if (soapObj.hasProperty("AmountValidDate")) {
      Object j = soapObj.getProperty("AmountValidDate");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.AmountValidDate = JDGHelper.ConvertFromWebService(primitive.toString());
      } else if ((j != null) && ((j instanceof Date)))
        this.AmountValidDate = ((Date) j);
    }
    if (soapObj.hasProperty("BadgeNumber")) {
      Object j = soapObj.getProperty("BadgeNumber");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        // Integer.parseInt turns "7" into 7. Empty text, decimals such as "7.0", or values above
        // 2147483647 throw NumberFormatException and abort construction.
        if (primitive.toString() != null)
          this.BadgeNumber = Integer.parseInt(primitive.toString());
      } else if ((j != null) && ((j instanceof Integer)))
        this.BadgeNumber = ((Integer) j);
    }
    if (soapObj.hasProperty("BankAccounts")) {
      Object j = soapObj.getProperty("BankAccounts");
      // When the property is present, the list wrapper is always replaced with a new one built
      // from the raw value, even if that value is null. What an empty or null value yields is
      // decided by the wrapper's constructor.
      this.BankAccounts = new JDGArrayOfVipBankAccount(j, SoapEnv);
    }
    if (soapObj.hasProperty("Cars")) {
      Object j = soapObj.getProperty("Cars");
      this.Cars = new JDGArrayOfVipCar(j, SoapEnv);
    }
    if (soapObj.hasProperty("CouponCn")) {
      Object j = soapObj.getProperty("CouponCn");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.CouponCn = Integer.parseInt(primitive.toString());
      } else if ((j != null) && ((j instanceof Integer)))
        this.CouponCn = ((Integer) j);
    }
    if (soapObj.hasProperty("Coupons")) {
      Object j = soapObj.getProperty("Coupons");
      this.Coupons = new JDGArrayOfVipCoupon(j, SoapEnv);
    }
    if (soapObj.hasProperty("DistanceDay")) {
      Object j = soapObj.getProperty("DistanceDay");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.DistanceDay = Integer.parseInt(primitive.toString());
      } else if ((j != null) && ((j instanceof Integer)))
        this.DistanceDay = ((Integer) j);
    }
    if (soapObj.hasProperty("FenSiNumber")) {
      Object j = soapObj.getProperty("FenSiNumber");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.FenSiNumber = Integer.parseInt(primitive.toString());
      } else if ((j != null) && ((j instanceof Integer)))
        this.FenSiNumber = ((Integer) j);
    }
    if (soapObj.hasProperty("FollowNumber")) {
      Object j = soapObj.getProperty("FollowNumber");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.FollowNumber = Integer.parseInt(primitive.toString());
      } else if ((j != null) && ((j instanceof Integer)))
        this.FollowNumber = ((Integer) j);
    }
    if (soapObj.hasProperty("Images")) {
      Object j = soapObj.getProperty("Images");
      // The nested image object is resolved through the envelope's get method and cast. A value
      // the envelope maps to another class would throw ClassCastException here.
      this.Images = ((JDGVipImage) SoapEnv.get(j, JDGVipImage.class));
    }

    if (soapObj.hasProperty("InvoiceTitles")) {
      Object j = soapObj.getProperty("InvoiceTitles");
      this.InvoiceTitles = new JDGArrayOfstring(j, SoapEnv);
    }
    if (soapObj.hasProperty("Mobile")) {
      Object j = soapObj.getProperty("Mobile");
      // String fields take the primitive's text as is, with no trimming.
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.Mobile = primitive.toString();
      } else if ((j != null) && ((j instanceof String)))
        this.Mobile = ((String) j);
    }
    if (soapObj.hasProperty("NickName")) {
      Object j = soapObj.getProperty("NickName");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.NickName = primitive.toString();
      } else if ((j != null) && ((j instanceof String)))
        this.NickName = ((String) j);
    }
    if (soapObj.hasProperty("Places")) {
      Object j = soapObj.getProperty("Places");
      this.Places = new JDGArrayOfVipCarPlace(j, SoapEnv);
    }
    if (soapObj.hasProperty("Point")) {
      Object j = soapObj.getProperty("Point");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        // Point uses the same BigDecimal parsing as Amount, so "100" gives scale 0 and "100.0"
        // gives scale 1.
        if (primitive.toString() != null)
          this.Point = new BigDecimal(primitive.toString());
      } else if ((j != null) && ((j instanceof BigDecimal)))
        this.Point = ((BigDecimal) j);
    }
    if (soapObj.hasProperty("PraiseNumber")) {
      Object j = soapObj.getProperty("PraiseNumber");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.PraiseNumber = Integer.parseInt(primitive.toString());
      } else if ((j != null) && ((j instanceof Integer)))
        this.PraiseNumber = ((Integer) j);
    }
    if (soapObj.hasProperty("PublishNumber")) {
      Object j = soapObj.getProperty("PublishNumber");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.PublishNumber = Integer.parseInt(primitive.toString());
      } else if ((j != null) && ((j instanceof Integer)))
        this.PublishNumber = ((Integer) j);
    }
    if (soapObj.hasProperty("Pwd")) {
      Object j = soapObj.getProperty("Pwd");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.Pwd = primitive.toString();
      } else if ((j != null) && ((j instanceof String)))
        this.Pwd = ((String) j);
    }
    if (soapObj.hasProperty("Referee")) {
      Object j = soapObj.getProperty("Referee");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.Referee = primitive.toString();
      } else if ((j != null) && ((j instanceof String)))
        this.Referee = ((String) j);
    }
    if (soapObj.hasProperty("Sex")) {
      Object j = soapObj.getProperty("Sex");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        // An unrecognised sex string is handled entirely by fromString; this code adds no
        // fallback.
        if (primitive.toString() != null)
          this.Sex = JDGEnums.SexType.fromString(primitive.toString());
      } else if ((j != null) && ((j instanceof JDGEnums.SexType)))
        this.Sex = ((JDGEnums.SexType) j);
    }
    if (soapObj.hasProperty("TypeName")) {
      Object j = soapObj.getProperty("TypeName");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.TypeName = primitive.toString();
      } else if ((j != null) && ((j instanceof String)))
        this.TypeName = ((String) j);
    }
    if (soapObj.hasProperty("TypeSummarys")) {
      Object j = soapObj.getProperty("TypeSummarys");
      this.TypeSummarys = new JDGArrayOfstring(j, SoapEnv);
    }
    if (soapObj.hasProperty("VipID")) {
      Object j = soapObj.getProperty("VipID");
      if ((j != null) && (j.getClass().equals(SoapPrimitive.class))) {
        SoapPrimitive primitive = (SoapPrimitive) j;
        if (primitive.toString() != null)
          this.VipID = primitive.toString();
      } else if ((j != null) && ((j instanceof String)))
        this.VipID = ((String) j);
    }
  }

  /**
   * Maps a serializer index to a value. Indices from pCount to pCount+23 are this class's fields
   * in alphabetical order, and lower indices go to the base class. For example, if the base
   * reports 2 properties, index 2 returns Amount, index 25 returns VipID, and index 1 is delegated
   * to super.
   */
  public Object getProperty(int index) {
    // Recomputed on every call so the offsets follow the base class's count.
    int pCount = super.getPropertyCount();
    // Amount, Point and Sex are returned as strings to match their STRING_CLASS entries in
    // getPropertyInfo. Numbers and lists are returned as objects.
    if (index == (pCount + 0))
      return this.Amount != null ? this.Amount.toString() : SoapPrimitive.NullSkip;
    else if (index == (pCount + 1))
      return this.AmountValidDate != null ? this.AmountValidDate
          : SoapPrimitive.NullSkip;
    else if (index == (pCount + 2))
      return this.BadgeNumber != null ? this.BadgeNumber : SoapPrimitive.NullSkip;
    else if (index == (pCount + 3))
      return this.BankAccounts != null ? this.BankAccounts
          : SoapPrimitive.NullSkip;
    else if (index == (pCount + 4))
      return this.Cars != null ? this.Cars : SoapPrimitive.NullSkip;
    else if (index == (pCount + 5))
      return this.CouponCn != null ? this.CouponCn : SoapPrimitive.NullSkip;
    else if (index == (pCount + 6))
      return this.Coupons != null ? this.Coupons : SoapPrimitive.NullSkip;
    else if (index == (pCount + 7))
      return this.DistanceDay != null ? this.DistanceDay : SoapPrimitive.NullSkip;
    else if (index == (pCount + 8))
      return this.FenSiNumber != null ? this.FenSiNumber
          : SoapPrimitive.NullSkip;
    else if (index == (pCount + 9))
      return this.FollowNumber != null ? this.FollowNumber
          : SoapPrimitive.NullSkip;
    else if (index == (pCount + 10))
      return this.Images != null ? this.Images : SoapPrimitive.NullSkip;
    else if (index == (pCount + 11))
      return this.InvoiceTitles != null ? this.InvoiceTitles
          : SoapPrimitive.NullSkip;
    else if (index == (pCount + 12))
      return this.Mobile != null ? this.Mobile : SoapPrimitive.NullSkip;
    else if (index == (pCount + 13))
      return this.NickName != null ? this.NickName : SoapPrimitive.NullSkip;
    else if (index == (pCount + 14))
      return this.Places != null ? this.Places : SoapPrimitive.NullSkip;
    else if (index == (pCount + 15))
      return this.Point != null ? this.Point.toString() : SoapPrimitive.NullSkip;
    else if (index == (pCount + 16))
      return this.PraiseNumber != null ? this.PraiseNumber
          : SoapPrimitive.NullSkip;
    else if (index == (pCount + 17))
      return this.PublishNumber != null ? this.PublishNumber
          : SoapPrimitive.NullSkip;
    else if (index == (pCount + 18))
      return this.Pwd != null ? this.Pwd : SoapPrimitive.NullSkip;
    else if (index == (pCount + 19))
      return this.Referee != null ? this.Referee : SoapPrimitive.NullSkip;
    else if (index == (pCount + 20))
      return this.Sex != null ? this.Sex.toString() : SoapPrimitive.NullSkip;
    else if (index == (pCount + 21))
      return this.TypeName != null ? this.TypeName : SoapPrimitive.NullSkip;
    else if (index == (pCount + 22))
      return this.TypeSummarys != null ? this.TypeSummarys
          : SoapPrimitive.NullSkip;
    else if (index == (pCount + 23))
      return this.VipID != null ? this.VipID : SoapPrimitive.NullSkip;
    // Reached for indices below pCount, and also for any index past this class's 24 entries.
    return super.getProperty(index);
  }

  /**
   * Reports the base count plus this class's fields, so each new field needs a new index in
   * getProperty and getPropertyInfo as well as a higher constant here.
   */
  public int getPropertyCount() {
    // 24 is the count of indices pCount+0 through pCount+23 handled in both getProperty and
    // getPropertyInfo.
    return super.getPropertyCount() + 24;
  }

  /**
   * Fills in the type, element name and namespace for the field at an index, using the same
   * numbering as getProperty. All entries share one data contract namespace, so an element name
   * alone identifies each field.
   */
  @SuppressWarnings("rawtypes")
  public void getPropertyInfo(int index, Hashtable table,
      PropertyInfo info) {
    // Uses the base count, not this class's getPropertyCount, so offsets start right after the
    // inherited properties.
    int pCount = super.getPropertyCount();
    if (index == (pCount + 0)) {
      // Amount is declared a string because getProperty sends its toString() form rather than the
      // BigDecimal.
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Amount";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 1)) {
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "AmountValidDate";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 2)) {
      info.type = PropertyInfo.INTEGER_CLASS;
      info.name = "BadgeNumber";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 3)) {
      // List wrappers are declared as VECTOR_CLASS so the serializer writes them as repeated child
      // elements.
      info.type = PropertyInfo.VECTOR_CLASS;
      info.name = "BankAccounts";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 4)) {
      info.type = PropertyInfo.VECTOR_CLASS;
      info.name = "Cars";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 5)) {
      info.type = PropertyInfo.INTEGER_CLASS;
      info.name = "CouponCn";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 6)) {
      info.type = PropertyInfo.VECTOR_CLASS;
      info.name = "Coupons";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 7)) {
      info.type = PropertyInfo.INTEGER_CLASS;
      info.name = "DistanceDay";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 8)) {
      info.type = PropertyInfo.INTEGER_CLASS;
      info.name = "FenSiNumber";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 9)) {
      info.type = PropertyInfo.INTEGER_CLASS;
      info.name = "FollowNumber";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 10)) {
      // Images is the only entry typed by a concrete class, so the serializer handles it as a
      // nested complex object.
      info.type = JDGVipImage.class;
      info.name = "Images";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 11)) {
      info.type = PropertyInfo.VECTOR_CLASS;
      info.name = "InvoiceTitles";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 12)) {
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Mobile";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 13)) {
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "NickName";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 14)) {
      info.type = PropertyInfo.VECTOR_CLASS;
      info.name = "Places";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 15)) {
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Point";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 16)) {
      info.type = PropertyInfo.INTEGER_CLASS;
      info.name = "PraiseNumber";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 17)) {
      info.type = PropertyInfo.INTEGER_CLASS;
      info.name = "PublishNumber";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 18)) {
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Pwd";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 19)) {
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Referee";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 20)) {
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Sex";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 21)) {
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "TypeName";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 22)) {
      info.type = PropertyInfo.VECTOR_CLASS;
      info.name = "TypeSummarys";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    if (index == (pCount + 23)) {
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "VipID";
      info.namespace = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
    }
    // Runs for every index, including this class's own, after the matching block above has set the
    // info fields.
    super.getPropertyInfo(index, table, info);
  }

  /**
   * Accepts an index and value but assigns nothing, so fields are populated only by the parsing
   * constructor or by direct assignment.
   */
  public void setProperty(int index, Object value) {
 
  }
}
