/*
 * Keeps the list of car brands and, for each brand, a list of series. Cached lists are served at
 * once and refreshed from appContext in the background. Lists start from cacheManager's stored
 * data. A getter starts a refresh only when isOld reports its timestamp stale, while the
 * requestRefresh methods always start one. A refresh sends code 1, fetches on a @Background
 * method, then on the UI thread clears and refills the very list callers already hold, records
 * now(), notifies observers with ObData and sends 3. Failures send 2 on an exception or 4 on a
 * missing result.
 */
package com.zalromex.client.controllers;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.commond.PingYinUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.CacheManager;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;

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

@EBean(scope = EBean.Scope.Singleton)
public class CarTypeController extends BaseController {
	/**
	 * These tags are sent both as the event tag and as the ObData tag, so listeners and observers
	 * can tell brand updates from series updates.
	 */
	public static final byte TAG_BRAND_LIST = 1;
	public static final byte TAG_SERIS_LIST = 2;

	@App
	AppContext appContext;

	@Bean
	CacheManager cacheManager;

	/**
	 * The same list object is handed to every caller and refilled in place, so holders see new
	 * contents without asking again.
	 */
	private List<String> carTypeList;
	/**
	 * Time of the last successful brand refresh in now() units; it is 0 until one succeeds.
	 */
	private long carTypeUpdateTime;
	/**
	 * Per-brand series lists and their refresh times, keyed by brand name. Each list object is
	 * kept and refilled in place like carTypeList.
	 */
	private Map<String, List<String>> carSeriseMap;
	private Map<String, Long> carSeriseUpdateTime;

	/**
	 * Runs after injection, because it needs cacheManager to load the stored brand list.
	 */
	@AfterInject
	void init() {
		carTypeList = cacheManager.getCarTypeList();
		carTypeUpdateTime = 0;
		carSeriseMap = new HashMap<>();
		carSeriseUpdateTime = new HashMap<>();
	}

	/**
	 * Returns the current list at once; any refresh this starts fills the same list later.
	 */
	public List<String> getCarTypeList() {
		onGetCarTypeList();
		return carTypeList;
	}

	void onGetCarTypeList() {
		if (isOld(carTypeUpdateTime)) {
			notifyAllEventListener(Event.create((byte) 1, TAG_BRAND_LIST));
			startToGetCarTypeList();
		}
	}
	
	public void requestRefreshCarType(){
		notifyAllEventListener(Event.create((byte) 1, TAG_BRAND_LIST));
		startToGetCarTypeList();
	}

	@Background
	void startToGetCarTypeList() {
		try {
			List<String> res = appContext.queryAllCarType();
			// Sorting happens on the background thread, so the UI-thread step only copies. Any
			// exception, including one from sorting, reports code 2.
			Collections.sort(res, new PinyinComparator());
			onGetCarTypeFinished(res);
		} catch (Exception e) {
			e.printStackTrace();
			onGetCarTypeError();
		}
	}

	@UiThread
	void onGetCarTypeError() {
		notifyAllEventListener(Event.create((byte) 2, TAG_BRAND_LIST));
	}

	@UiThread
	void onGetCarTypeFinished(List<String> res) {
		if (res != null) {
			// Clearing and refilling, rather than assigning a new list, keeps the list identity
			// that earlier callers hold.
			carTypeList.clear();
			carTypeList.addAll(res);
			carTypeUpdateTime = now();
			setChanged();
			notifyObservers(ObData.create(TAG_BRAND_LIST, carTypeList));
			notifyAllEventListener(Event.create((byte) 3, TAG_BRAND_LIST));
		} else {
			notifyAllEventListener(Event.create((byte) 4, TAG_BRAND_LIST));
		}
	}

	/**
	 * Looks for the brand's list in memory, then in cacheManager, and falls back to an empty list,
	 * storing the result so later calls return the same object. A brand seen for the first time
	 * gets timestamp 0 before the staleness check. The list passed to startToGetSerise is this
	 * same object, which the finish step refills.
	 */
	public List<String> getCarSeriseList(String brandName) {
		List<String> list = carSeriseMap.get(brandName);
		if (list == null) {
			list = cacheManager.getCarSeriseList(brandName);
			if (list == null) {
				list = new ArrayList<>();
			}
			carSeriseMap.put(brandName, list);
		}

		Long update = carSeriseUpdateTime.get(brandName);
		if (update == null) {
			update = 0l;
			carSeriseUpdateTime.put(brandName, update);
		}

		if (isOld(update)) {
			notifyAllEventListener(Event.create((byte) 1, TAG_SERIS_LIST));
			startToGetSerise(list, brandName);
		}
		return list;
	}
	
	/**
	 * Uses the same list lookup as getCarSeriseList but always refreshes and creates no timestamp
	 * entry; a successful finish adds one.
	 */
	public void requestRefreshSeirs(String brandName){
		List<String> list = carSeriseMap.get(brandName);
		if (list == null) {
			list = cacheManager.getCarSeriseList(brandName);
			if (list == null) {
				list = new ArrayList<>();
			}
			carSeriseMap.put(brandName, list);
		}
		
		notifyAllEventListener(Event.create((byte) 1, TAG_SERIS_LIST));
		startToGetSerise(list, brandName);
	}

	@Background
	void startToGetSerise(List<String> orgList, String brandName) {
		try {
			List<String> res = appContext.queryAllCarSerise(brandName);
			onGetSeriseFinished(orgList, res, brandName);
		} catch (Exception e) {
			e.printStackTrace();
			onGetSeriseError();
		}
	}

	@UiThread
	void onGetSeriseError() {
		notifyAllEventListener(Event.create((byte) 2, TAG_SERIS_LIST));
	}

	@UiThread
	void onGetSeriseFinished(List<String> orgList, List<String> res, String brandName) {
		// Requires both the original list and a fetched result; a null result sends 4 and leaves
		// the cached list and its timestamp as they were.
		if (orgList != null && res != null) {
			orgList.clear();
			orgList.addAll(res);
			carSeriseUpdateTime.put(brandName, now());
			// The struct carries the brand name with the list, so observers can tell which brand's
			// series changed.
			SeriseStruct struct = new SeriseStruct();
			struct.brandName = brandName;
			struct.serisList = orgList;
			setChanged();
			notifyObservers(ObData.create(TAG_SERIS_LIST, struct));
			notifyAllEventListener(Event.create((byte) 3, TAG_SERIS_LIST));
		} else {
			notifyAllEventListener(Event.create((byte) 4, TAG_SERIS_LIST));
		}
	}

	/**
	 * Orders names by the upper-cased pinyin of their first character only, so names sharing a
	 * first character compare equal. Collections.sort is stable, so such names keep the order the
	 * server returned.
	 */
	static class PinyinComparator implements Comparator<String> {
		@Override
		public int compare(String item1, String item2) {
			// 拼音排序
			String pinyin1 = PingYinUtil.getPingYin(String.valueOf(item1.charAt(0))).toUpperCase();
			String pinyin2 = PingYinUtil.getPingYin(String.valueOf(item2.charAt(0))).toUpperCase();
			return pinyin1.compareTo(pinyin2);

		}
	}

	/**
	 * Payload of the series observer notification, pairing a brand with its refilled list.
	 */
	public static class SeriseStruct {
		public String brandName;
		public List<String> serisList;
	}

}
