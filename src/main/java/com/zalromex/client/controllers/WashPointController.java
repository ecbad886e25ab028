/*
 * Keeps per-area lists of wash places and per-place lists of parking levels, loading each on a
 * background thread when it is first asked for. When the result arrives on the UI thread, the
 * returned list is filled in place. Callers get a list at once, empty at first, and learn of
 * progress from event listeners and from observers. Events carry byte 1 before a query, 3 after
 * success and 2 on error, and observers get an ObData carrying a WashPoint or ParkingLevelt. The
 * class also tracks the picked area, taking the first area LocationContoller reports while none
 * has been picked.
 */
package com.zalromex.client.controllers;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.commond.PingYinUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGParkingLevel;
import com.dorvevex.server.JDGSysArea;
import com.dorvevex.server.JDGWashPlace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean(scope = EBean.Scope.Singleton)
public class WashPointController extends BaseController {
	@App
	AppContext appContext;
	@Bean
	LocationContoller locationController;
	public static final byte TAG_LOAD_WASH_POINT = 1;
	public static final byte TAG_CHANGE_CURRENT_AREA = 2;

	public static final byte TAG_LOAD_PARKING_LEVELT = 3;
	private JDGSysArea currentPickArea = WashPointController.ERROR_AREA;
	private Map<String, List<JDGWashPlace>> allPlacesMap;
	/**
	 * An entry is written only when a query for that area completes without throwing. Its
	 * presence, not its age, decides whether getAllPlaces queries again.
	 */
	private Map<String, Long> allPlacesUpdateTime;
	@AfterInject
	void init() {

		locationController.addObserver(new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				if (data instanceof ObData) {
					ObData ob = (ObData) data;
					if (ob.tag()==LocationContoller.TAG_GET_CURRENT_AREA) {
						if (ob.data() instanceof JDGSysArea) {
							// Reference comparison: the reported area is adopted only while
							// currentPickArea is still LocationContoller.ERROR_AREA. An area
							// chosen through setCurrentPickArea is therefore not replaced by a
							// later location update.
							if (currentPickArea == LocationContoller.ERROR_AREA) {
								currentPickArea = (JDGSysArea) ob.data();
							}
						}
					}
				}
			}
		});
		parkingLevelMap = new HashMap<String, List<JDGParkingLevel>>();
		parkingLevelTime = new HashMap<String, Long>();
		currentPickArea = locationController.getCurrentArea() == null ? LocationContoller.ERROR_AREA : locationController.getCurrentArea();
		allPlacesMap = new HashMap<String, List<JDGWashPlace>>();
		allPlacesUpdateTime = new HashMap<String, Long>();
	}

	private Map<String, List<JDGParkingLevel>> parkingLevelMap;

	public class ParkingLevelt {
		public String placeid;
		public List<JDGParkingLevel> list;
	}

	private Map<String, Long> parkingLevelTime;

	/**
	 * The list stays in the map and is filled in place later. Example: the first call for "p1"
	 * stores and returns an empty list and starts a query. A second call before that query ends
	 * finds the list empty with no time stored, so it starts another. After success the time is
	 * stored, and later calls return the cached list without querying.
	 */
	public List<JDGParkingLevel> getParkingLevelList(String placeid) {
		List<JDGParkingLevel> list = parkingLevelMap.get(placeid);
		if (list == null) {
			list = new ArrayList<JDGParkingLevel>();
			parkingLevelMap.put(placeid, list);
			notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_PARKING_LEVELT));
			startToQueryParkingLevel(placeid, list);
		} else {
			Long update = parkingLevelTime.get(placeid);
			if (update == null) {
				if (list.size() == 0) {
					notifyAllEventListener(Event.create((byte) 1,TAG_LOAD_PARKING_LEVELT));
					startToQueryParkingLevel(placeid, list);
				}
			}
		}
		return list;
	}

	@Background
	void startToQueryParkingLevel(String placeid, List<JDGParkingLevel> originList) {
		try {
			List<JDGParkingLevel> res = appContext.queryParkingLevel(placeid);
			onQueryParkingLevelFinished(placeid, res, originList);
		} catch (Exception e) {
			e.printStackTrace();
			onQueryParkingLevelError(placeid);
		}
	}

	@UiThread
	void onQueryParkingLevelFinished(String placeid, List<JDGParkingLevel> res, List<JDGParkingLevel> originList) {
		// Clearing first makes a repeated query replace the contents instead of appending
		// duplicates.
		originList.clear();
		originList.addAll(res);
		ParkingLevelt p = new ParkingLevelt();
		p.placeid = placeid;
		p.list = originList;
		// Storing the time marks the place as loaded, so getParkingLevelList stops querying it.
		parkingLevelTime.put(placeid, now());
		setChanged();
		notifyObservers(ObData.create(TAG_LOAD_PARKING_LEVELT, p));
		notifyAllEventListener(Event.create((byte) 3, TAG_LOAD_PARKING_LEVELT));
	}

	@UiThread
	void onQueryParkingLevelError(String placeid) {
		// Unlike the wash-place error, this event carries the placeid. No time is stored, so the
		// next getParkingLevelList call for the still-empty list retries.
		notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_PARKING_LEVELT, placeid));
	}

	public List<JDGWashPlace> getAllPlaces(String area) {
		List<JDGWashPlace> list = allPlacesMap.get(area);
		if (list == null) {
			list = new ArrayList<JDGWashPlace>();
			allPlacesMap.put(area, list);
			notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_WASH_POINT));
			startToQueryAllPlaces(area, list);
		} else {
			Long update = allPlacesUpdateTime.get(area);
			if (update == null) {
				if (list.size() == 0) {
					notifyAllEventListener(Event.create((byte) 1,TAG_LOAD_WASH_POINT));
					startToQueryAllPlaces(area, list);
				}
			}
		}
		return list;
	}

	/**
	 * 更新
	 *
	 * @param areaid
	 */
	public void refresh(String areaid) {
		// Unlike getAllPlaces, this queries every time, even when a time is already stored. It
		// reuses the cached list, so existing holders see the new contents.
		notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_WASH_POINT));
		List<JDGWashPlace> list = allPlacesMap.get(areaid);
		if (list == null) {
			list = new ArrayList<JDGWashPlace>();
			allPlacesMap.put(areaid, list);
		}
		startToQueryAllPlaces(areaid, list);
	}

	@Background
	void startToQueryAllPlaces(String area, List<JDGWashPlace> originList) {
		try {
			List<JDGWashPlace> res = appContext.queryAllPlaces(area);
			if (res != null) {
				Collections.sort(res, new PinyinComparator());
			}
			onQueryAllPlacesFinished(area, res, originList);
		} catch (Exception e) {
			e.printStackTrace();
			onQueryAllPlacesError();
		}
	}

	@UiThread
	void onQueryAllPlacesError() {
		notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_WASH_POINT));
	}

	@UiThread
	void onQueryAllPlacesFinished(String area, List<JDGWashPlace> res, List<JDGWashPlace> originList) {
		// A null result leaves the list empty but still stores the time below. The area then
		// counts as loaded, and getAllPlaces won't query it again.
		originList.clear();
		if (res != null)
			originList.addAll(res);
		WashPoint p = new WashPoint();
		p.areaid = area;
		p.list = originList;
		allPlacesUpdateTime.put(area, now());
		setChanged();
		notifyObservers(ObData.create(TAG_LOAD_WASH_POINT, p));
		notifyAllEventListener(Event.create((byte) 3, TAG_LOAD_WASH_POINT));
	}

	/**
	 * 排序
	 */
	static class PinyinComparator implements Comparator<JDGWashPlace> {

		/**
		 * Only the first character of each PlaceName is compared, upper-cased and passed through
		 * PingYinUtil.getPingYin. Places sharing it compare equal and, since Collections.sort is
		 * stable, keep the query's order. An empty PlaceName makes substring throw, which
		 * startToQueryAllPlaces catches and reports as an error.
		 */
		public int compare(JDGWashPlace item1, JDGWashPlace item2) {
			String pinyin1 = PingYinUtil.getPingYin(item1.PlaceName.substring(0, 1).toUpperCase());
			String pinyin2 = PingYinUtil.getPingYin(item2.PlaceName.substring(0, 1).toUpperCase());
			return pinyin1.compareTo(pinyin2);
		}

	};

	public class WashPoint {
		public String areaid;
		public List<JDGWashPlace> list;
	}

	public JDGSysArea getCurrentPickArea() {
		return currentPickArea;
	}

	/**
	 * Observers are notified on every call, even when the same area is set again.
	 */
	public void setCurrentPickArea(JDGSysArea currentPickArea) {
		this.currentPickArea = currentPickArea;
		setChanged();
		notifyObservers(ObData.create(TAG_CHANGE_CURRENT_AREA, this.currentPickArea));
	}

	public static final JDGSysArea ERROR_AREA = new JDGSysArea();
	{
		// Set in an instance initializer, so these fields are filled each time an instance is
		// constructed, not when the class loads.
		ERROR_AREA.AreaID = "0";
		ERROR_AREA.AreaName = "未知区域";
		ERROR_AREA.ParentID = "0";
	}

}
