/*
 * Serves as the app's Application object: on creation it initialises the Baidu Frontia SDK and a
 * lazily built map manager, and after injection it builds two SOAP service bindings that the many
 * remote-call wrappers share. Most wrappers make one blocking call, cast the response, and copy
 * its `Result` array into a typed `ArrayList`. Order and press wrappers also shift time fields
 * between GMT and GMT+8 in place. Remote failures and cast failures are thrown to the caller. It
 * also keeps the screen size in memory backed by preferences, serialises objects to private files,
 * and logs through `p`.
 */
package com.zalromex.client.context;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.zalromex.client.commond.ImageUtil;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.commond.TimeUtil;
import com.zalromex.client.controllers.CommondController;
import com.dorvevex.server.JDGArrayOfDataContractObject;
import com.dorvevex.server.JDGArrayOfOrderPay;
import com.dorvevex.server.JDGArrayOfstring;
import com.dorvevex.server.JDGBaiduPushUser;
import com.dorvevex.server.JDGBasicHttpBinding_IWashCar;
import com.dorvevex.server.JDGBasicHttpBinding_IWashCar1;
import com.dorvevex.server.JDGConsumeItem;
import com.dorvevex.server.JDGDataContractObject;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGFeedBack;
import com.dorvevex.server.JDGFriend;
import com.dorvevex.server.JDGGetuiBindUser;
import com.dorvevex.server.JDGLinkHref;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderDesp;
import com.dorvevex.server.JDGOrderPay;
import com.dorvevex.server.JDGOrderRemindHref;
import com.dorvevex.server.JDGParkingLevel;
import com.dorvevex.server.JDGPress;
import com.dorvevex.server.JDGPress1;
import com.dorvevex.server.JDGPress2;
import com.dorvevex.server.JDGPromotionDescription;
import com.dorvevex.server.JDGServiceResponse1;
import com.dorvevex.server.JDGServiceResponseBase;
import com.dorvevex.server.JDGServiceResponseCollectionOfDataContractObjectNDnmn158;
import com.dorvevex.server.JDGServiceResponseCollectionOfstring;
import com.dorvevex.server.JDGServiceResponseContract;
import com.dorvevex.server.JDGSysArea;
import com.dorvevex.server.JDGVip;
import com.dorvevex.server.JDGVipCar;
import com.dorvevex.server.JDGVipCoupon;
import com.dorvevex.server.JDGWashPlace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EApplication;
import org.kobjects.base64.Base64;

@EApplication
public class AppContext extends FrontiaApplication {
	/**
	 * Log tag for every message written by `p`, including the map listener's error reports.
	 */
	public final static  String TAG = "TEST";
	public final static String UPPAY_MODW = "00";
	public final static String IMAGE_SAVE_PATH = "file:///sdcard/temp.png";
	/**
	 * Binding for most remote calls; it is null until `init` has run, so any wrapper called
	 * earlier fails.
	 */
	JDGBasicHttpBinding_IWashCar _service1 ;
	/**
	 * Second binding, used for car brands and series, press, friends, feedback, phone binding, car
	 * removal, push-client binding and parking levels.
	 */
	JDGBasicHttpBinding_IWashCar1 _service2 ;
	BMapManager mMapManager;
	/**
	 * Zero until `setScreenSize` runs or a getter reloads the value from preferences.
	 */
	private int mScreenWidth;
	private int mScreenHeight;
	/**
	 * Preference keys under which the screen size is saved; the values are used only as keys.
	 */
	public final static String SCREEN_WIDTH="SDLKJkdkweoiiee";
	public final static String SCREEN_HEIGHT = "DSKLCOKOKMSK22";
	@Override
	public void onCreate() {
		// The superclass must run first; Frontia is then initialised before the map manager is
		// created eagerly, so the later `getMapManager` calls return this same instance.
		super.onCreate();
		// 初始化百度开发api
		FrontiaApplication.initFrontiaApplication(this);
		getMapManager();
	}

	public BMapManager getMapManager() {
		// The manager is created once and reused. The listener only reports non-zero status codes
		// through `p` and does not retry or reset the manager.
		if (mMapManager == null) {
			mMapManager = new BMapManager(this);
			mMapManager.init(new MKGeneralListener() {
				@Override
				public void onGetPermissionState(int error) {
					if (error != 0) {
						p("onGetPermissionState 百度地图签名失败 error "+ error);
					}
				}
				@Override
				public void onGetNetworkState(int error) {
					if (error != 0) {
						p("onGetNetworkState 百度地图网络失败 error "+ error);
					}
				}
			});
		}
		return mMapManager;
	}

	@AfterInject
	void init() {
		// Each endpoint goes through `address`, so setting the washcar.server property points both
		// bindings at one host. Every wrapper below depends on these bindings existing.
		_service1 = new JDGBasicHttpBinding_IWashCar(null, address("http://api.carwash.example/soa/WashCarService.svc"));
		_service1.enableLogging = false;
		_service2 = new JDGBasicHttpBinding_IWashCar1(null, address("http://open.carwash.example/soa/WashCarService.svc"));//新的回话
		_service2.enableLogging = false;
		
		CrashHandler.getInstance().init(this);
	}

	/**
	 * With the system property washcar.server set (e.g. http://127.0.0.1:8089), the url's
	 * scheme://host[:port] is replaced by it and path and query are kept; otherwise the url is
	 * returned as it is.
	 */
	public static String address(String url) {
		String server = System.getProperty("washcar.server");
		if (server == null) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	public void setScreenSize(int w,int h){
		// Updates the in-memory cache and the preferences together, so the getters return the new
		// values even after the process restarts.
		mScreenHeight = h;
		mScreenWidth = w;
		PreferenceHelper.setInt(this, SCREEN_WIDTH, mScreenWidth);
		PreferenceHelper.setInt(this, SCREEN_HEIGHT, mScreenHeight);
	}
	
	
	public int getScreenWidth(){
		// Only a positive cached value skips preferences. While the width is zero, every call
		// reads preferences again and caches whatever it gets back.
		if(mScreenWidth>0){
			return mScreenWidth;
		}
		mScreenWidth = PreferenceHelper.getInt(this, SCREEN_WIDTH);
		return mScreenWidth;
	}
	
	public int getScreenHeight(){
		// Same lazy reload as `getScreenWidth`, using the height key.
		if(mScreenHeight>0){
			return mScreenHeight;
		}
		mScreenHeight = PreferenceHelper.getInt(this, SCREEN_HEIGHT);
		return mScreenHeight;
	}
	// 序列化对象
	public boolean saveObject(Serializable ser, String file) {
		// Writes to the app's private storage under the given name, replacing any earlier file. It
		// returns true only if the write and flush finished; any exception is printed and turned
		// into false.
		boolean isSuccess = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = this.openFileOutput(file, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			isSuccess = true;
		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		} finally {
			// Closes are attempted separately, with failures ignored. If opening failed, a stream
			// is still null, and the close error it raises is swallowed too.
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return isSuccess;
	}


	/**
	 * 最低版本要求
	 * 
	 * @param VersionCode
	 * @return  true 达到版本
	 *         ,false 没有达到版本
	 */
	public static boolean isMethodsCompat(int VersionCode) {
		// Example: with SDK_INT 19 and VersionCode 21, 19 >= 21 is false.
		int currentVersion = android.os.Build.VERSION.SDK_INT;
		return currentVersion >= VersionCode;
	}

	/**
	 * 判断缓存数据是否存在
	 * 
	 * @param cachefile
	 * @return
	 */
	private boolean isExistDataCache(String cachefile) {
		boolean exist = false;
		// Looks in the same private directory that `openFileOutput` and `openFileInput` use, so it
		// matches files written by `saveObject`.
		File data = getFileStreamPath(cachefile);
		if (data.exists())
			exist = true;
		return exist;
	}

	// 读取对象
	public Serializable readObject(String file) {
		// A missing file returns null without opening anything. Callers cannot tell a missing
		// cache apart from a read failure, because both give null.
		if (!isExistDataCache(file))
			return null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = this.openFileInput(file);
			ois = new ObjectInputStream(fis);
			// The object is read before the finally block closes the streams. The caller must cast
			// it back to the type that was saved.
			return (Serializable) ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			// 反序列化失败 - 删除缓存文件
			if (e instanceof InvalidClassException) {
				// Only a class-version mismatch deletes the cache, so the next read returns null
				// straight away. Other failures, such as a corrupt stream, leave the file in
				// place.
				File data = getFileStreamPath(file);
				data.delete();
			}
		} finally {
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * 这个方法用于调试
	 */
	public void p(Object obj) {
		// Uses the runtime class's simple name as the message prefix.
		String className = this.getClass().getSimpleName();
		if (obj == null) {
			Log.i(TAG, className + "  ** NULL **");
		} else {

			// Arrays are logged as their length, then one line per element by recursion. An
			// element that is itself an array is passed to `p` as a string and is not expanded
			// further.
			if (obj instanceof Object[]) {

				Object[] array = (Object[]) obj;
				int count = array.length;

				p("array.lenth : " + count);
				for (int i = 0; i < count; i++) {
					p(i + " : " + array[i]);
				}
			} else if (obj instanceof Exception) {
				((Exception) obj).printStackTrace();
			} else {

				Log.i(TAG, className + " " + obj.toString());
			}
		}
	}

	// 查询广告列表
	public List<JDGLinkHref> queryAdList() throws Exception {
		// The response is cast to a collection type. A different response type throws
		// `ClassCastException` to the caller.
		JDGServiceResponseCollectionOfDataContractObjectNDnmn158 res = (JDGServiceResponseCollectionOfDataContractObjectNDnmn158) _service1
				.QueryMainAd();
		JDGArrayOfDataContractObject array = res.Result;
		List<JDGLinkHref> list = new ArrayList<JDGLinkHref>();
		int count = array.getPropertyCount();
		// Index-based copy of every element, each cast to `JDGLinkHref`. An element of another
		// type stops the method with an exception, and no partial list is returned.
		for (int i = 0; i < count; i++) {
			list.add((JDGLinkHref) array.get(i));
		}
		return list;
	}

	// 查询资讯列表
	public List<JDGLinkHref> queryInfoList(String baseid,boolean isLatest) throws Exception {
		// `baseid` and `isLatest` are passed through unchanged to page the results on the server.
		// The copy loop works like the one in `queryAdList`.
		JDGServiceResponseContract res = (JDGServiceResponseContract) _service1
				.QueryCurrentConsult(baseid, isLatest);
		JDGArrayOfDataContractObject array = res.Result;
		List<JDGLinkHref> list = new ArrayList<JDGLinkHref>();
		int count = array.getPropertyCount();
		for (int i = 0; i < count; i++) {
			list.add((JDGLinkHref) array.get(i));
		}
		return list;
	}

	// 查询区域
	public List<JDGSysArea> getArea() throws Exception {
		JDGServiceResponseBase res = _service1
				.GetArea();
		// Here the binding's declared base type is kept, and only the `Result` access casts it.
		JDGArrayOfDataContractObject array = ((JDGServiceResponseCollectionOfDataContractObjectNDnmn158) res).Result;
		List<JDGSysArea> list = new ArrayList<JDGSysArea>();
		int count = array.getPropertyCount();
		for (int i = 0; i < count; i++) {
			list.add((JDGSysArea) array.get(i));
		}
		return list;
	}

	// 登入操作
	public JDGServiceResponseContract login(String username, String psd)
			throws Exception {
		// The password is hashed with SHA-1 before sending, so the server receives only the hash.
		// `changePwd` hashes the same way.
		return (JDGServiceResponseContract) _service1
				.VipLogin(username, StringUtil.SHA1(psd));
	}

	// 注册
	public JDGServiceResponseContract register(JDGVip user) throws Exception {
		return (JDGServiceResponseContract) _service1
				.VipRegistry(user);
	}

	// 查询当前订单 将时间gmt时间改为gmt+8时间
	public List<JDGOrderDesp> queryCurrentOrder(String userid) throws Exception {
		// Each returned order has `OrderTime` and `UseTime` converted in place to GMT+8 before it
		// is added, so callers see local times.
		JDGServiceResponseContract res = (JDGServiceResponseContract) _service1
				.QueryCurrentOrder(userid, JDGEnums.UserType.会员);
		JDGArrayOfDataContractObject array = res.Result;
		List<JDGOrderDesp> list = new ArrayList<JDGOrderDesp>();
		int count = array.getPropertyCount();
		for (int i = 0; i < count; i++) {
			JDGOrderDesp item = (JDGOrderDesp) array.get(i);
			item.OrderTime = TimeUtil.gmtTgmt8( item.OrderTime);
			item.UseTime = TimeUtil.gmtTgmt8(item.UseTime);
			list.add(item);
		}
		return list;
	}

	// 查询历史订单
	public List<JDGOrderDesp> queryHistoryOrder(String userid) throws Exception {
		JDGServiceResponseContract res = (JDGServiceResponseContract) _service1
				.QueryHistoryOrder(userid, "d", JDGEnums.UserType.会员);
		JDGArrayOfDataContractObject array = res.Result;
		List<JDGOrderDesp> list = new ArrayList<JDGOrderDesp>();
		int count = array.getPropertyCount();
		for (int i = 0; i < count; i++) {
			JDGOrderDesp item = (JDGOrderDesp) array.get(i);
			item.OrderTime = TimeUtil.gmtTgmt8( item.OrderTime);
			item.UseTime = TimeUtil.gmtTgmt8(item.UseTime);
			list.add(item);
		}
		return list;
	}

	// 查询洗车站信息
	public List<JDGWashPlace> queryAllPlaces(String areaid) throws Exception {
		// `areaid` is passed through unchanged, and every result is cast to `JDGWashPlace`.
		JDGServiceResponseContract res = (JDGServiceResponseContract) _service1
				.QueryAllPlace(areaid);
		JDGArrayOfDataContractObject array = res.Result;
		List<JDGWashPlace> list = new ArrayList<JDGWashPlace>();
		int count = array.getPropertyCount();
		for (int i = 0; i < count; i++) {
			list.add((JDGWashPlace) array.get(i));
		}
		return list;
	}

	// 提交订单 时间改为gmt
	public JDGServiceResponse1 addOrder(JDGOrder order) throws Exception {
		// Times are converted to GMT only for the request.
		order.UseTime = TimeUtil.gmt8Tgmt( order.UseTime);
		order.OrderTime = TimeUtil.gmt8Tgmt(order.OrderTime);
		JDGServiceResponse1 res;
		try {
			res = (JDGServiceResponse1) _service1.AddOrder(
				order, true);
		} finally {
			// Runs even when the call throws, converting the caller's order object back to GMT+8,
			// so it is never left holding GMT values.
			order.UseTime = TimeUtil.gmtTgmt8( order.UseTime);
			order.OrderTime = TimeUtil.gmtTgmt8(order.OrderTime);
		}
		return res;
	}

	// 支付订单
	public JDGServiceResponseBase payOrder(String orderno,
			String invoiceTitle, List<JDGOrderPay> payType) throws Exception {

		// Null pay types fail before any request. An empty list still sends an empty array.
		if (payType == null) {
			throw new Exception();
		}
		JDGArrayOfOrderPay op = new JDGArrayOfOrderPay();
		// Every pay entry is copied into the service's array type in list order.
		op.addAll(payType);
		JDGServiceResponseBase res =  _service1.PayOrder1(
				orderno, op, invoiceTitle);
		return (JDGServiceResponseBase) res;
	}

	// 查询每个消费项目
	public List<JDGConsumeItem> queryAllCosumeItem(String userid)
			throws Exception {
		JDGServiceResponseContract res = (JDGServiceResponseContract) _service1
				.QueryAllCosumeItem(userid);
		JDGArrayOfDataContractObject array = res.Result;
		List<JDGConsumeItem> list = new ArrayList<JDGConsumeItem>();
		int count = array.getPropertyCount();
		for (int i = 0; i < count; i++) {
			list.add((JDGConsumeItem) array.get(i));
		}
		return list;
	}

	// 查询可用消费券
	public List<JDGVipCoupon> queryCoupon(String userid) throws Exception {
		// "Drawed" is sent as given as the coupon-state filter.
		JDGServiceResponseContract res = (JDGServiceResponseContract) _service1
				.QueryCoupon(userid, "Drawed");
		JDGArrayOfDataContractObject array = res.Result;
		List<JDGVipCoupon> list = new ArrayList<JDGVipCoupon>();
		int count = array.getPropertyCount();
		for (int i = 0; i < count; i++) {
			list.add((JDGVipCoupon) array.get(i));
		}
		return list;
	}

	// 查询促销信息
	public CommondController.Promotion queryPromotionDesc() throws Exception {
		JDGServiceResponseContract contract = (JDGServiceResponseContract) _service1
				.QueryLongPromotionDescription();
		JDGArrayOfDataContractObject array = contract.Result;
		int count = array.getPropertyCount();
		CommondController.Promotion res = new CommondController.Promotion();
		JDGPromotionDescription desc;
		// Only two trigger types are kept. If a type appears more than once, the last one wins,
		// and a type that never appears leaves its field unset on the returned `Promotion`.
		for (int i = 0; i < count; i++) {
			desc = (JDGPromotionDescription) array.get(i);
			if (desc.Type.equals(JDGEnums.PromotionTriggerType.Fill)) {
				res.rechargeInfo = desc;
			} else if (desc.Type.equals(JDGEnums.PromotionTriggerType.Regist)) {
				res.loginInfo = desc;
			}
		}
		return res;
	}

	// 查询车辆列表
	public List<JDGVipCar> queryCars(String userid) throws Exception {
		JDGServiceResponseContract contract = (JDGServiceResponseContract) _service1
				.QueryVipCar(userid);
		JDGArrayOfDataContractObject array = contract.Result;
		List<JDGVipCar> res = new ArrayList<>();
		int count = array.getPropertyCount();
		for (int i = 0; i < count; i++) {
			res.add((JDGVipCar) array.get(i));
		}
		return res;
	}

	// 查询洗车场历史
	public List<JDGWashPlace> queryHistoryPlace(String userid) throws Exception {
		JDGServiceResponseContract contract = (JDGServiceResponseContract) _service1
				.QueryHistoryPlace(userid);
		JDGArrayOfDataContractObject array = contract.Result;
		List<JDGWashPlace> res = new ArrayList<>();
		// Iterates the array directly instead of by index, with the same per-element cast.
		for (JDGDataContractObject obj : array) {
			res.add((JDGWashPlace) obj);
		}
		return res;
	}

	// 查询车品牌列表
	public List<String> queryAllCarType() throws Exception {
		JDGServiceResponseCollectionOfstring contract = (JDGServiceResponseCollectionOfstring) _service2
				.QueryCarBrand();
		JDGArrayOfstring array = contract.Result;
		List<String> res = new ArrayList<>();
		// Copies the returned strings into a new list, so the caller does not hold the service's
		// array object.
		res.addAll(array);
		return res;
	}

	// 查询车型系列列表
	public List<String> queryAllCarSerise(String brandName) throws Exception {
		JDGServiceResponseCollectionOfstring contract = (JDGServiceResponseCollectionOfstring) _service2
				.QueryCarSeries(brandName);
		JDGArrayOfstring array = contract.Result;
		List<String> res = new ArrayList<>();
		res.addAll(array);
		return res;
	}

	// 取消订单
	public JDGServiceResponseBase cancelOrder(String orderno) throws Exception {
		return _service1.CancelOrder(orderno);
	}

	// 获取验证码
	public JDGServiceResponse1 getCertificateCodeText(String phone,
			JDGEnums.CheckcodeType type) throws Exception {
		return (JDGServiceResponse1) _service1.GetCertificateCodeText(phone,
				type);
	}

	// 查询订单提醒消息
	public List<JDGOrderRemindHref> queryMessage(String userid)
			throws Exception {
		JDGServiceResponseContract contract = (JDGServiceResponseContract) _service1
				.QueryMessage(userid, JDGEnums.UserType.会员);
		JDGArrayOfDataContractObject array = contract.Result;
		int count = array.getPropertyCount();
		List<JDGOrderRemindHref> res = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			res.add((JDGOrderRemindHref) array.get(i));
		}
		return res;
	}

	// 提交订单评价
	public JDGServiceResponseBase evalutionService(String orderno,
			String userid, String score, String content) throws Exception {
		return _service1.EvaluationService(orderno,
				userid, score, content);
	}

	// 根据条件查询新鲜事列表
	// userid,exchangetype dirent baseid,isatest
	public List<JDGPress1> getTweetPress(String userid, JDGEnums.ExchangeType type,
			JDGEnums.FocusFriendDirection dict, String baseid, boolean isLatest)
			throws Exception {
		// Only `JDGPress1` items are kept, and other kinds in the same result are skipped
		// silently. Each kept item has `PressTime` converted to GMT+8 in place.
		JDGServiceResponseContract contract = (JDGServiceResponseContract) _service2
				.QueryPress(userid, type, dict, baseid, isLatest);
		JDGArrayOfDataContractObject array = contract.Result;
		List<JDGPress1> res = new ArrayList<>();
		for (JDGDataContractObject item : array) {
			if (item instanceof JDGPress1) {
				JDGPress1 p = (JDGPress1) item;
				p.PressTime = TimeUtil.gmtTgmt8(p.PressTime);
				res.add(p);
			}
		}
		return res;
	}

	// 获取打招呼
	public JDGPress2 getDRGPress(String userid, JDGEnums.ExchangeType type,
			JDGEnums.FocusFriendDirection dict, String baseid, boolean isLatest)
			throws Exception {
		// Makes the same remote query as `getTweetPress` but keeps a different item kind.
		JDGServiceResponseContract contract = (JDGServiceResponseContract) _service2
				.QueryPress(userid, type, dict, baseid, isLatest);
		JDGArrayOfDataContractObject array = contract.Result;
		JDGPress2 p2;
		for (JDGDataContractObject item : array) {
			if (!(item instanceof JDGPress2)) {
				continue;
			}
			p2 = (JDGPress2) item;
			// 发布时间gmt修改
			for (JDGPress1 p1 : p2.Child) {
				// Converts the child press times of the first `JDGPress2` to GMT+8, then returns
				// that item. Any later `JDGPress2` items are ignored.
				p1.PressTime  = TimeUtil.gmtTgmt8(p1.PressTime);
			}
			return p2;
		}
		// Reached when the result holds no `JDGPress2`, so callers must handle null.
		return null;
	}

	// 发布新闻或者打招呼
	public JDGServiceResponseBase addPress(JDGPress press) throws Exception {
		return _service2.AddPress(press);
	}

	// 拉取好友列表
	public List<JDGFriend> queryFriend(String userid,
			JDGEnums.FocusFriendDirection direction, String baseId, boolean isLatest)
			throws Exception {
		JDGServiceResponseContract contract = (JDGServiceResponseContract) _service2
				.QueryFriends(userid, direction, baseId, isLatest);
		JDGArrayOfDataContractObject array = contract.Result;
		List<JDGFriend> list = new ArrayList<>();
		for (JDGDataContractObject item : array) {
			list.add((JDGFriend) item);
		}
		return list;
	}

	// 意見反饋
	public JDGServiceResponseBase feedback(String content, String userid)
			throws Exception {
		// Builds a new feedback record holding only the content and user id; other fields keep
		// their defaults.
		JDGFeedBack feedback = new JDGFeedBack();
		feedback.FbContent = content;
		feedback.UserId = userid;
		return _service2.AddFeedback(feedback);

	}

	// 修改用户密码
	public JDGServiceResponseBase changePwd(String phone, String pwd)
			throws Exception {
		return _service1.VipSetPassword(phone, StringUtil.SHA1(pwd));
	}

	// 设置绑定手机号码
	public JDGServiceResponseBase changeBoundPhone(String userID, String newPhone)
			throws Exception {
		// Always binds as the member user type.
		return _service2.BindPhone(userID, newPhone, JDGEnums.UserType.会员);
	}

	// 添加车辆
	public List<JDGVipCar> addCar(String userid, JDGVipCar car)
			throws Exception {
		// The response carries a list of cars, which is copied and returned, so the caller gets
		// the list without a separate query.
		JDGServiceResponseContract contract = (JDGServiceResponseContract) _service1
				.AddCar(userid, car);
		JDGArrayOfDataContractObject array = contract.Result;
		List<JDGVipCar> list = new ArrayList<>();
		for (JDGDataContractObject item : array) {
			list.add((JDGVipCar) item);
		}
		return list;
	}

	// 删除车辆
	public JDGServiceResponseBase deleteCar(String userID, String carNumber) throws Exception {
		// Makes exactly the same call as `removeCar`.
		return _service2.RemoveCar(userID, carNumber);
	}
	// 直接删除车辆信息
	public JDGServiceResponseBase removeCar(String userid, String carNumber) throws Exception {
		return _service2.RemoveCar(userid, carNumber);
	}
	// 百度云绑定
	public JDGServiceResponseBase baiduBindUserId(String userid,
			String channelid, String innerUserid) throws Exception {
		// Fills the bind record from the given ids plus local version data. App type, user
		// category and platform SDK string are set here instead of by the caller.
		JDGBaiduPushUser bp = new JDGBaiduPushUser();
		bp.AppType = JDGEnums.AppType.安卓;
		bp.AppVersion = PreferenceHelper.getVersion(this); // 程序版本
		bp.BaiduUserID = userid;
		bp.ChannelID = channelid;
		bp.InnerUserID = innerUserid;
		bp.PhoneVersion = "Android " + android.os.Build.VERSION.SDK;
		bp.UserCat = 2;
		return _service1.BindBaiduUU(bp);
	}
	/**
	 *  个推云绑定
	 * @param clientid 获取的个推CLIENGID
	 * @param userId 绑定的ID
	 * @return
	 */
	public JDGServiceResponseBase getuiBindClientId(String clientid,String userId) throws Exception {
		// Uses the same version fields as the Baidu binding, but the category values are strings
		// and the call goes to the second binding.
		JDGGetuiBindUser b = new JDGGetuiBindUser();
		b.AppVersion = PreferenceHelper.getVersion(this);
		b.DeviceType = "3";
		b.GetuiClientID = clientid;
		b.InnerUserID =userId;
		b.PhoneVersion = "Android " + android.os.Build.VERSION.SDK;
		b.UserCat = "2";
		return _service2.BindGetui(b);
	}
	// 获取洗车场停车等级
	public List<JDGParkingLevel> queryParkingLevel(String placeid)
			throws Exception {
		// Each item is cast to `JDGParkingLevel` and returned in server order.
		JDGServiceResponseContract contract = (JDGServiceResponseContract) _service2
				.QueryParkingLevel(placeid);
		JDGArrayOfDataContractObject array = contract.Result;
		List<JDGParkingLevel> list = new ArrayList<>();
		for (JDGDataContractObject item : array) {
			list.add((JDGParkingLevel) item);
		}
		return list;
	}

	// 上传图片
	public JDGServiceResponseBase uploadVipHead(String userid, Bitmap bitmap)
			throws Exception {
		// The bitmap is turned into bytes and sent as Base64 text. The file name is built from the
		// user id, e.g. "42.png" for user "42".
		byte[] bt = ImageUtil.getBitmapByte(bitmap);
		return _service1.UploadVipHeadImage(userid, Base64.encode(bt), userid
				+ ".png");
	}

	// 推送订单
	public JDGServiceResponse1 pushOrderToUnion(String orderno, double amt)
			throws Exception {
		JDGServiceResponse1 res = (JDGServiceResponse1) _service1
				.PushOrderToUnion(orderno, new BigDecimal(amt + ""), false);
		return res;
	}

	// 充值操作
	public JDGServiceResponseBase recharge(String orderno, String userid,
			String vipPhone, String amt, JDGEnums.OrderPayType payType, String invoiceTitle)
			throws Exception {
		// The amount is passed as a string exactly as given, and the trailing flag is fixed to
		// false.
		return _service1.Fill(orderno, userid, vipPhone, amt, payType, invoiceTitle,
				false);
	}
	//版本号获取
	public JDGServiceResponse1 getVersion() throws Exception{
		// Asks for the version entry for the Android app and member user type. Callers cast or
		// inspect the fields of the returned response.
		return (JDGServiceResponse1) _service1.GetVersion(JDGEnums.AppType.安卓, JDGEnums.UserType.会员);
	}

	//赠送卡券
	public JDGServiceResponseBase giveCoupon(String userid,String couponNo,String aimPhone ) throws Exception{
		// Forwards the coupon number and target phone unchanged, and returns the raw response for
		// the caller to check.
		return _service1.GiveCoupon(userid, couponNo, aimPhone);
	}
}
