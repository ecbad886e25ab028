/*
 * Groups enumerations used by the data-contract classes in this package; JDGConsumeItem, for one,
 * reads CarSizeType through fromString. Each enum maps its constants to explicit integer codes
 * with getCode, using a switch rather than ordinal(). Each fromString maps the exact constant name
 * back to its constant and returns null for anything else. None of the enums overrides toString,
 * so toString yields the name that fromString accepts, and enum text written out by getProperty
 * parses back on read.
 */
package com.dorvevex.server;

public class JDGEnums {
	
/**
 * Codes follow declaration order, 0 to 2.
 */
public enum CheckcodeType{ 		
		注册,
		修改密码,
		其他,
		;
		
		/**
		 * The initial 0 is always overwritten, because the switch covers every constant. A
		 * constant added without a case would get 0 and collide with 注册.
		 */
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 注册:
				code=0;
				break;
			case 修改密码:
				code=1;
				break;
			case 其他:
				code=2;
				break;
			}
			return code;
		}

		/**
		 * value must be non-null, since value.equals throws NullPointerException on null. This
		 * holds for every fromString in this class. Matching is exact, and unmatched text returns
		 * null.
		 */
		public static CheckcodeType fromString(String value) {
			CheckcodeType t = null;
			
			if (value.equals("注册"))
				t = CheckcodeType.注册;
			else if (value.equals("修改密码"))
				t = CheckcodeType.修改密码;
			else if (value.equals("其他"))
				t = CheckcodeType.其他;
			return t;
		}
	}	 
/**
 * Codes follow declaration order, 0 to 3.
 */
public enum OrderStatus{ 		
		预约中,
		已接单,
		进行中,
		已完成,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 预约中:
				code=0;
				break;
			case 已接单:
				code=1;
				break;
			case 进行中:
				code=2;
				break;
			case 已完成:
				code=3;
				break;
			}
			return code;
		}

		public static OrderStatus fromString(String value) {
			OrderStatus t = null;
			
			if (value.equals("预约中"))
				t = OrderStatus.预约中;
			else if (value.equals("已接单"))
				t = OrderStatus.已接单;
			else if (value.equals("进行中"))
				t = OrderStatus.进行中;
			else if (value.equals("已完成"))
				t = OrderStatus.已完成;
			return t;
		}
	}	 
/**
 * Codes step by ten, from 银联 at 10 to 券 at 40, while 未支付, declared last, has code 0. As a result,
 * getCode and ordinal() differ for every constant: 未支付 has ordinal 4 but code 0.
 */
public enum OrderPayType{ 		
		银联,
		支付宝,
		会员卡,
		券,
		未支付,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 银联:
				code=10;
				break;
			case 支付宝:
				code=20;
				break;
			case 会员卡:
				code=30;
				break;
			case 券:
				code=40;
				break;
			case 未支付:
				code=0;
				break;
			}
			return code;
		}

		public static OrderPayType fromString(String value) {
			OrderPayType t = null;
			
			if (value.equals("银联"))
				t = OrderPayType.银联;
			else if (value.equals("支付宝"))
				t = OrderPayType.支付宝;
			else if (value.equals("会员卡"))
				t = OrderPayType.会员卡;
			else if (value.equals("券"))
				t = OrderPayType.券;
			else if (value.equals("未支付"))
				t = OrderPayType.未支付;
			return t;
		}
	}	 
/**
 * Codes start at 1, so each is one above its ordinal: 订单状态改变 is 1 and 会员资料 is 5.
 */
public enum PushNotifyType{ 		
		订单状态改变,
		有新增的咨讯,
		有新增的券,
		新增促销,
		会员资料,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 订单状态改变:
				code=1;
				break;
			case 有新增的咨讯:
				code=2;
				break;
			case 有新增的券:
				code=3;
				break;
			case 新增促销:
				code=4;
				break;
			case 会员资料:
				code=5;
				break;
			}
			return code;
		}

		public static PushNotifyType fromString(String value) {
			PushNotifyType t = null;
			
			if (value.equals("订单状态改变"))
				t = PushNotifyType.订单状态改变;
			else if (value.equals("有新增的咨讯"))
				t = PushNotifyType.有新增的咨讯;
			else if (value.equals("有新增的券"))
				t = PushNotifyType.有新增的券;
			else if (value.equals("新增促销"))
				t = PushNotifyType.新增促销;
			else if (value.equals("会员资料"))
				t = PushNotifyType.会员资料;
			return t;
		}
	}	 
/**
 * Codes are 1 and 2, one above each ordinal.
 */
public enum WorkSignType{ 		
		签到,
		签退,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 签到:
				code=1;
				break;
			case 签退:
				code=2;
				break;
			}
			return code;
		}

		public static WorkSignType fromString(String value) {
			WorkSignType t = null;
			
			if (value.equals("签到"))
				t = WorkSignType.签到;
			else if (value.equals("签退"))
				t = WorkSignType.签退;
			return t;
		}
	}	 
/**
 * Codes run from 1 to 3, one above each ordinal.
 */
public enum BaiduPushUserType{ 		
		单个人,
		一群人,
		所有人,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 单个人:
				code=1;
				break;
			case 一群人:
				code=2;
				break;
			case 所有人:
				code=3;
				break;
			}
			return code;
		}

		public static BaiduPushUserType fromString(String value) {
			BaiduPushUserType t = null;
			
			if (value.equals("单个人"))
				t = BaiduPushUserType.单个人;
			else if (value.equals("一群人"))
				t = BaiduPushUserType.一群人;
			else if (value.equals("所有人"))
				t = BaiduPushUserType.所有人;
			return t;
		}
	}	 
/**
 * Codes are 1 and 2, one above each ordinal.
 */
public enum FillType{ 		
		刷卡,
		现金,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 刷卡:
				code=1;
				break;
			case 现金:
				code=2;
				break;
			}
			return code;
		}

		public static FillType fromString(String value) {
			FillType t = null;
			
			if (value.equals("刷卡"))
				t = FillType.刷卡;
			else if (value.equals("现金"))
				t = FillType.现金;
			return t;
		}
	}	 
/**
 * Codes step by ten: 苹果 is 10 and 安卓 is 20.
 */
public enum AppType{ 		
		苹果,
		安卓,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 苹果:
				code=10;
				break;
			case 安卓:
				code=20;
				break;
			}
			return code;
		}

		public static AppType fromString(String value) {
			AppType t = null;
			
			if (value.equals("苹果"))
				t = AppType.苹果;
			else if (value.equals("安卓"))
				t = AppType.安卓;
			return t;
		}
	}	 
/**
 * Codes are 1 and 2, one above each ordinal.
 */
public enum UserType{ 		
		员工,
		会员,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 员工:
				code=1;
				break;
			case 会员:
				code=2;
				break;
			}
			return code;
		}

		public static UserType fromString(String value) {
			UserType t = null;
			
			if (value.equals("员工"))
				t = UserType.员工;
			else if (value.equals("会员"))
				t = UserType.会员;
			return t;
		}
	}	 
/**
 * Codes are out of declaration order: 男 is 1, 女 is 0 and 其他 is 2. ordinal() must not be used in
 * place of getCode.
 */
public enum SexType{ 		
		男,
		女,
		其他,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 男:
				code=1;
				break;
			case 女:
				code=0;
				break;
			case 其他:
				code=2;
				break;
			}
			return code;
		}

		public static SexType fromString(String value) {
			SexType t = null;
			
			if (value.equals("男"))
				t = SexType.男;
			else if (value.equals("女"))
				t = SexType.女;
			else if (value.equals("其他"))
				t = SexType.其他;
			return t;
		}
	}	 
/**
 * Codes equal the ordinals, 0 to 2.
 */
public enum FocusFriendDirection{ 		
		我关注朋友,
		朋友关注我,
		所有,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 我关注朋友:
				code=0;
				break;
			case 朋友关注我:
				code=1;
				break;
			case 所有:
				code=2;
				break;
			}
			return code;
		}

		public static FocusFriendDirection fromString(String value) {
			FocusFriendDirection t = null;
			
			if (value.equals("我关注朋友"))
				t = FocusFriendDirection.我关注朋友;
			else if (value.equals("朋友关注我"))
				t = FocusFriendDirection.朋友关注我;
			else if (value.equals("所有"))
				t = FocusFriendDirection.所有;
			return t;
		}
	}	 
/**
 * Codes run from 1 to 6, one above each ordinal.
 */
public enum ExchangeType{ 		
		发布原贴,
		转发,
		评论,
		赞,
		关注,
		回复,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 发布原贴:
				code=1;
				break;
			case 转发:
				code=2;
				break;
			case 评论:
				code=3;
				break;
			case 赞:
				code=4;
				break;
			case 关注:
				code=5;
				break;
			case 回复:
				code=6;
				break;
			}
			return code;
		}

		public static ExchangeType fromString(String value) {
			ExchangeType t = null;
			
			if (value.equals("发布原贴"))
				t = ExchangeType.发布原贴;
			else if (value.equals("转发"))
				t = ExchangeType.转发;
			else if (value.equals("评论"))
				t = ExchangeType.评论;
			else if (value.equals("赞"))
				t = ExchangeType.赞;
			else if (value.equals("关注"))
				t = ExchangeType.关注;
			else if (value.equals("回复"))
				t = ExchangeType.回复;
			return t;
		}
	}	 
/**
 * Codes equal the ordinals, 0 to 2. JDGConsumeItem fills SizeType through fromString with these
 * names.
 */
public enum CarSizeType{ 		
		任意,
		五座以下,
		SUV及五座以上,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case 任意:
				code=0;
				break;
			case 五座以下:
				code=1;
				break;
			case SUV及五座以上:
				code=2;
				break;
			}
			return code;
		}

		public static CarSizeType fromString(String value) {
			CarSizeType t = null;
			
			if (value.equals("任意"))
				t = CarSizeType.任意;
			else if (value.equals("五座以下"))
				t = CarSizeType.五座以下;
			else if (value.equals("SUV及五座以上"))
				t = CarSizeType.SUV及五座以上;
			return t;
		}
	}	 
/**
 * Codes are neither sequential nor in declaration order: Regist 0, Other 1, Order 2, Fill 3,
 * PointExchange 4, BadgeExchange 5, FillVipType 31. A code therefore cannot index values():
 * values()[3] is Order, whose code is 2.
 */
public enum PromotionTriggerType{ 		
		Fill,
		FillVipType,
		Regist,
		Order,
		PointExchange,
		BadgeExchange,
		Other,
		;
		
		public int getCode() {
			int code = 0;
			switch (this) {
			
			case Fill:
				code=3;
				break;
			case FillVipType:
				code=31;
				break;
			case Regist:
				code=0;
				break;
			case Order:
				code=2;
				break;
			case PointExchange:
				code=4;
				break;
			case BadgeExchange:
				code=5;
				break;
			case Other:
				code=1;
				break;
			}
			return code;
		}

		/**
		 * Names here are ASCII, and matching stays exact and case-sensitive, so "fill" returns
		 * null.
		 */
		public static PromotionTriggerType fromString(String value) {
			PromotionTriggerType t = null;
			
			if (value.equals("Fill"))
				t = PromotionTriggerType.Fill;
			else if (value.equals("FillVipType"))
				t = PromotionTriggerType.FillVipType;
			else if (value.equals("Regist"))
				t = PromotionTriggerType.Regist;
			else if (value.equals("Order"))
				t = PromotionTriggerType.Order;
			else if (value.equals("PointExchange"))
				t = PromotionTriggerType.PointExchange;
			else if (value.equals("BadgeExchange"))
				t = PromotionTriggerType.BadgeExchange;
			else if (value.equals("Other"))
				t = PromotionTriggerType.Other;
			return t;
		}
	}}
