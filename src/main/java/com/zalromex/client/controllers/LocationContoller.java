/*
 * Tracks the device position, the list of areas, the user's current area and a weather forecast,
 * reporting progress through events tagged TAG_LOCATE, TAG_LOAD_AREA, TAG_GET_CURRENT_AREA and
 * TAG_WEATHER. Injection starts two flows. One is a background fetch of all areas that builds a
 * province list and a province-to-cities map. The other is a Baidu location request that stops
 * after its first fix and then fetches weather for those coordinates. Whichever flow finishes
 * second resolves the current area by matching the located city name against area names.
 */
package com.zalromex.client.controllers;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zalromex.client.base.BaseController;
import com.zalromex.client.commond.PingYinUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.CacheManager;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dorvevex.server.JDGSysArea;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.json.JSONArray;
import org.json.JSONObject;

@EBean(scope = EBean.Scope.Singleton)
public class LocationContoller extends BaseController{
	
	public static final byte TAG_LOCATE = 1;
	public static final byte TAG_LOAD_AREA = 2;
	public static final byte TAG_GET_CURRENT_AREA = 3;
	public static final byte TAG_WEATHER = 4;
	
	@App
	AppContext appContext;
	
	@Bean 
	CacheManager cacheManager;
	
	/**
	 * ERROR_AREA is static, so every construction rewrites the same shared fallback, an unknown
	 * area whose ids are "0".
	 */
	public LocationContoller(){
		ERROR_AREA.AreaID = "0";
		ERROR_AREA.AreaName = "未知区域";
		ERROR_AREA.ParentID = "0";
	}
	
	/**
	 * Filled by onWeatherSuccess: the Future2 fields come from the forecast's first entry and the
	 * Future3 fields from its second, and each future code keeps only that entry's code1.
	 */
	public static class Weather{
		/**
		天气描述
		天气代码
		温度*/
		public String weatherNow,codeNow,tempNow;
		/**
		天气描述
		天气代码
		温度*/
		public String weatherFuture2,codeFuture2,tempFuture2;
		/**
		天气描述
		天气代码
		温度*/
		public String weatherFuture3,codeFuture3,tempFuture3;
	}
	
	/**
	 * Compares only the pinyin of each name's first character, so names sharing a first character
	 * compare equal; Collections.sort keeps such ties in input order.
	 */
	static class PinyinComparator implements Comparator<JDGSysArea>{
		
		public int compare(JDGSysArea item1, JDGSysArea item2) {
			String pinyin1 = PingYinUtil.getPingYin(item1.AreaName.substring(0, 1).toUpperCase());
			String pinyin2 = PingYinUtil.getPingYin(item2.AreaName.substring(0, 1).toUpperCase());
			return pinyin1.compareTo(pinyin2);
		}
	}
	
	public static final String TEMP_KEY = "YOUR_THINKPAGE_API_KEY";
	/**
	 * The first %f takes latitude and the second longitude, each printed with six decimals, so
	 * 39.9 becomes 39.900000.
	 */
	public static final String TEMP_REQUEST = "http://api.thinkpage.cn/v2/weather/all.json?city=%f:%f&language=zh-chs&unit=c&aqi=city&key=%s";
	public static final String TEMP_REQUEST_BY_NAME = "http://api.thinkpage.cn/v2/weather/all.json?city=%s&language=zh-chs&unit=c&aqi=city&key=%s";
	public static final JDGSysArea ERROR_AREA = new JDGSysArea();
	
	private List<JDGSysArea> provinceList ;
	private Map<String, List<JDGSysArea>> areaMap;
	private List<JDGSysArea> allAreaList;
	
	private double longitude;
	private double latitude;
	private String city;
	private String address;
	private long lastUpdateTime;
	
	/**
	 * initArea overwrites this with whatever the cache holds for the current area.
	 */
	private JDGSysArea currentArea = ERROR_AREA;
	private JDGSysArea parentArea = ERROR_AREA;
	
	private Weather weather;
	
	/**
	 * Set on the first fix and never cleared; requestToRefreshWeather and area resolution both
	 * check it.
	 */
	private boolean isLocationSuc = false;
	
	private LocationClient locClient;
	
	private boolean isGetAllAreaSuc = false;

	/**
	 * weather must exist before initLoc starts locating, because a fix leads to onWeatherSuccess
	 * writing into it.
	 */
	@AfterInject
	void init(){
		weather = new Weather();
		initArea();
		initLoc();
	}
	
	/**
	 * provinceList and areaMap start empty even when the cache holds areas, and only pickingUpArea
	 * fills them. allAreaList and currentArea start from the cache.
	 */
	void initArea(){
		provinceList = new ArrayList<JDGSysArea>();
		areaMap = new HashMap<String, List<JDGSysArea>>();
		allAreaList = cacheManager.getAllArea();
		currentArea = cacheManager.getCurrentArea();
		notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_AREA));
		startToGetArea();
	}
	
	public boolean isLocationSuccess(){
		return isLocationSuc;
	}
	
	public void requestToRefreshAllArea(){
		notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_AREA));
		startToGetArea();
	}
	
	/**
	 * Each call made while the list is empty starts another fetch. The returned list is the same
	 * object that pickingUpArea later fills.
	 */
	public List<JDGSysArea> getProvinceList() {
		if(provinceList.size() < 1)
		{
			notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_AREA));
		startToGetArea();
		}
		return provinceList;
	}

	/**
	 * Returns null for any id that pickingUpArea did not file as a province.
	 */
	public List<JDGSysArea> getCityList(String provinceId) {
		return areaMap.get(provinceId);
	}

	/**
	 * pickingUpArea runs here on the worker thread before onGetAreaFinished is posted, so the
	 * lists are rebuilt before the completion event fires.
	 */
	@Background
	void startToGetArea(){
		try {
			List<JDGSysArea> list = appContext.getArea();
			pickingUpArea(list);
			onGetAreaFinished(list);
		}catch(Exception e){
			e.printStackTrace();
			onGetAreaError();
		}
	}
	
	@UiThread
	void onGetAreaError(){
		notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_AREA));
	}
	
	/**
	 * Does nothing until both the area fetch and the location fix have succeeded; both completion
	 * paths call it, so the later one does the work. The first area whose name contains the city,
	 * or is contained in it, wins, so a city "南京市" matches an area "南京". An area whose ParentID is
	 * "1" becomes its own parent; any other match looks up its parent by AreaID. Only a match
	 * whose parent is found fires the TAG_GET_CURRENT_AREA event.
	 */
	void onGetAreaSucAndLocSuc(){
		if(isGetAllAreaSuc && isLocationSuc){
			currentArea = null;
			if(city != null){
				loop:
				for(JDGSysArea item : allAreaList){
					String s = item.AreaName;
					if(s.contains(city) || city.contains(s)){
						currentArea = item;
						if(item.ParentID.equals("1")){
							// 直辖市
							parentArea = item;
							notifyAllEventListener(Event.create((byte) 3, TAG_GET_CURRENT_AREA));
							return;
						}else{
							// 记录 父区域 id
							String parentId = item.ParentID;
							parentArea = null;
							for(JDGSysArea i : allAreaList){
								if(i.AreaID.equals(parentId)){
									parentArea = i;
									break;
								}
							}
							// With no parent found, the fallback parent is set and the search
							// ends, leaving currentArea as the matched item and sending no event.
							if(parentArea == null){
								parentArea = ERROR_AREA;
								break loop;
							}
							notifyAllEventListener(Event.create((byte) 3, TAG_GET_CURRENT_AREA));
							return;
						}
					}
				}
			}
			// Reached when city is null or no name matched, so currentArea falls back to
			// ERROR_AREA.
			if(currentArea == null){
				currentArea = ERROR_AREA;
			}
		}
	}
	
	/**
	 * Expects input ordered so each province, marked by ParentID "-1", is followed by its own
	 * cities; cities are gathered until the next province closes the group. For [P1, c1, c2, P2,
	 * c3] the map becomes P1 -> [c1, c2] and P2 -> [c3]. Null entries are skipped, and allAreaList
	 * is refilled in place rather than replaced.
	 */
	void pickingUpArea(List<JDGSysArea> list){
		provinceList.clear();
		areaMap.clear();
		if(allAreaList == null){
			allAreaList = new ArrayList<JDGSysArea>();
		}
		allAreaList.clear();
		allAreaList.addAll(list);

		JDGSysArea parent = null;
		List<JDGSysArea> childList = null;
		int i = 0;
		for(JDGSysArea item : list){
			if(item != null){
				if(item.ParentID.equals("-1")){
					provinceList.add(item);
					if(parent != null){
						areaMap.put(parent.AreaID, childList);
					}
					parent = item;
					childList = new ArrayList<JDGSysArea>();
				}else{
					if(childList == null){
						childList = new ArrayList<JDGSysArea>();
					}
					childList.add(item);
				}
				i++;
			}
		}
		// 补充 最后一个 数据
		areaMap.put(parent.AreaID, childList);
		// sort
		Collections.sort(provinceList, new PinyinComparator());
	}
	
	
	/**
	 * Sets the success flag before trying area resolution, which checks it.
	 */
	@UiThread
	void onGetAreaFinished(List<JDGSysArea> res){
		isGetAllAreaSuc = true;
		notifyAllEventListener(Event.create((byte) 3, TAG_LOAD_AREA));
		onGetAreaSucAndLocSuc();
	}
	
	void initLoc(){
		longitude = 0;
		latitude = 0;
		lastUpdateTime = 0;
		city = null;
		address = null;
		
		// Both callbacks lead to the same handling, so a POI result also counts as a location fix.
		BDLocationListener l = new BDLocationListener(){

			public void onReceivePoi(BDLocation location) {
				onReceive(location);
			}

			public void onReceiveLocation(BDLocation location) {
				onReceive(location);
			}
		};
			locClient = new LocationClient(appContext);
			locClient.registerLocationListener(l);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			option.setCoorType("bd09ll");// 设置坐标类型
			// The scan span asks for updates every 5000 ms, but onReceive stops the client after
			// the first fix, so each start yields a single fix.
			option.setScanSpan(5000);// 每5秒更新一次位置
			option.setAddrType("all");
			locClient.setLocOption(option);
			notifyAllEventListener(Event.create((byte) 1, TAG_LOCATE));
			locClient.start();
	}
	
	/**
	 * Ignores null fixes. isLocationSuc is set before requestToRefreshWeather because that method
	 * reports failure without it.
	 */
	void onReceive(BDLocation l){
		if(l != null){
			latitude = l.getLatitude();
			longitude = l.getLongitude();
			city = l.getCity();
			address = l.getAddrStr();
			lastUpdateTime = now();
			if(locClient != null){
				locClient.stop();
			}
			notifyAllEventListener(Event.create((byte) 3, TAG_LOCATE));
			isLocationSuc = true;
			requestToRefreshWeather();
			onGetAreaSucAndLocSuc();
		}
	}
	
	/**
	 * Without a fix it sends the start event and then code 2 at once, with no request. A network
	 * failure also reports code 2, while a response that cannot be parsed reports code 4.
	 */
	public void requestToRefreshWeather(){
		notifyAllEventListener(Event.create((byte) 1, TAG_WEATHER));
		if(!isLocationSuc){
			notifyAllEventListener(Event.create((byte) 2, TAG_WEATHER));
		}else{
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.GET, AppContext.address(String.format(TEMP_REQUEST, latitude, longitude, TEMP_KEY)), new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try{
						onWeatherSuccess(responseInfo.result);
						notifyAllEventListener(Event.create((byte) 3, TAG_WEATHER));
					}catch(Exception e){
						e.printStackTrace();
						notifyAllEventListener(Event.create((byte) 4, TAG_WEATHER));
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					notifyAllEventListener(Event.create((byte) 2, TAG_WEATHER));
				}
			});
		}
	}
	
	/**
	 * Needs no location fix; the area name goes into the city parameter as given.
	 */
	public void requestToRefreshWeatherByName(String areaName){
		notifyAllEventListener(Event.create((byte) 1, TAG_WEATHER));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, AppContext.address(String.format(TEMP_REQUEST_BY_NAME, areaName, TEMP_KEY)), new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try{
					onWeatherSuccess(responseInfo.result);
					notifyAllEventListener(Event.create((byte) 3, TAG_WEATHER));
				}catch(Exception e){
					e.printStackTrace();
					notifyAllEventListener(Event.create((byte) 4, TAG_WEATHER));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				notifyAllEventListener(Event.create((byte) 2, TAG_WEATHER));
			}
		});
	}
	
	/**
	 * Throws on a null body or on any status other than "OK", and any missing JSON key also
	 * throws, so callers report code 4. Only the first weather entry and the first two forecast
	 * entries are read. A forecast high of "20" and low of "12" becomes "20℃ ~ 12℃".
	 */
	void onWeatherSuccess(String res) throws Exception{
		if(res==null){
			throw new Exception();
		}
		JSONObject root = new JSONObject(res);
		String ok = root.getString("status");
		if(ok.equals("OK")){
			JSONObject cweather = root.getJSONArray("weather").getJSONObject(0);
			String _city = cweather.getString("city_name");
			
			JSONObject now = cweather.getJSONObject("now");
			String text = now.getString("text");
			String code = now.getString("code");
			String temperature = now.getString("temperature");
			
			JSONArray future = cweather.getJSONArray("future");
			JSONObject future1 = future.getJSONObject(0);
			String text1 = future1.getString("text");
			String code11 = future1.getString("code1");
			String code12 = future1.getString("code2");
			String high1 = future1.getString("high");
			String low1 = future1.getString("low");
			
			future1 = future.getJSONObject(1);
			String text2 = future1.getString("text");
			String code21 = future1.getString("code1");
			String code22 = future1.getString("code2");
			String high2 = future1.getString("high");
			String low2 = future1.getString("low");
			
			weather.weatherNow = text;
			weather.codeNow = code;
			weather.tempNow = temperature+"℃";
			
			weather.weatherFuture2 = text1;
			weather.codeFuture2 = code11;
			weather.tempFuture2 = high1+"℃ ~ "+low1+"℃";
			
			weather.weatherFuture3 = text2;
			weather.codeFuture3 = code21;
			weather.tempFuture3 = high2+"℃ ~ "+low2+"℃";
			
			// When no fix supplied a city, the service's city name is adopted and resolution is
			// retried; it still runs only if both success flags are set.
			if(city == null){
				city = _city;
				onGetAreaSucAndLocSuc();
			}
		}else{
			throw new Exception();
		}
	}
	
	public double getLongitude(){
		onGetLocation();
		return longitude;
	}
	
	public double getLatitude(){
		onGetLocation();
		return latitude;
	}
	
	public String getCity(){
		onGetLocation();
		return city;
	}
	
	public String getAddress(){
		onGetLocation();
		return address;
	}
	
	/**
	 * Returns at once. When the fix is stale and the client is stopped, it restarts location, so
	 * the caller still gets the old or zero values this time.
	 */
	void onGetLocation(){
		if(isOld(lastUpdateTime)){
			if(!locClient.isStarted()){
				notifyAllEventListener(Event.create((byte) 1, TAG_LOCATE));
				locClient.start();
			}
		}
	}

	public JDGSysArea getCurrentArea() {
		return currentArea;
	}

	/**
	 * Unlike automatic resolution, which only fires an event, a manual choice is sent to observers
	 * as ObData tagged TAG_GET_CURRENT_AREA. parentArea is left unchanged.
	 */
	public void setCurrentArea(JDGSysArea currentArea) {
		this.currentArea = currentArea;
		setChanged();
		notifyObservers(ObData.create(TAG_GET_CURRENT_AREA, this.currentArea));
	}

	public Weather getWeather() {
		return weather;
	}
}
