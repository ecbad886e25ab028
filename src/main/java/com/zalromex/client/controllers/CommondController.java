/*
 * Keeps the advertisement list, the info list with its pinned entries, and the promotion
 * description, loads each from the server, and announces changes to both Observers and event
 * listeners. The lists start from what CacheManager holds. Getters return the current data and,
 * when isOld judges the last update time stale, start a refresh on a background thread. Results
 * are applied on the UI thread, which stamps the update time with now(), so in this code the
 * fields change only there. Event 1 precedes a request, 2 follows an exception, 3 follows applied
 * data, 4 follows a null result, and 5 or 6 precede an incremental info load.
 */
package com.zalromex.client.controllers;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.CacheManager;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGLinkHref;
import com.dorvevex.server.JDGPromotionDescription;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean(scope = EBean.Scope.Singleton)
public class CommondController extends BaseController {
	public static final byte TAG_LOAD_AD = 1;
	public static final byte TAG_LOAD_INFO = 2;
	public static final byte TAG_LOAD_PROMOTION = 3;

	@App
	AppContext mAppContext;
	@Bean
	CacheManager mCacheManager;

	/**
	 * Returned directly by getAdList and refilled in place, so a caller's reference sees later
	 * updates.
	 */
	private List<JDGLinkHref> adList;

	private List<JDGLinkHref> infoList;
	private List<JDGLinkHref> topInfoList;

	private Promotion promotionDesc;

	/**
	 * Reset to 0 at init and set only when a result is applied; isOld checks them to decide
	 * whether a getter triggers a refresh.
	 */
	private long adListUpdateTime;
	private long infoListUpdateTime;
	private long promotionDescUpdateTime;

	@AfterInject
	void init() {
		adList = mCacheManager.getAdList();
		infoList = mCacheManager.getInfoList();
		topInfoList = mCacheManager.getTopInfoList();
		// A single Promotion instance is kept for the controller's life; updates copy fields into
		// it rather than replacing it.
		promotionDesc = new Promotion();
		adListUpdateTime = 0l;
		infoListUpdateTime = 0l;
		promotionDescUpdateTime = 0l;
	}

	public List<JDGLinkHref> getAdList() {
		onGetAdList();
		return adList;
	}

	void onGetAdList() {
		// Only a stale list triggers a request; otherwise the current list is returned with no
		// notification.
		if (isOld(adListUpdateTime)) {
			notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_AD));
			startToQueryAdList();
		}
	}

	public void requestToGetAdList() {
		notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_AD));
		startToQueryAdList();
	}

	@Background
	void startToQueryAdList() {
		try {
			List<JDGLinkHref> res = mAppContext.queryAdList();
			onQueryAdListFinished(res);
		} catch (Exception e) {
			e.printStackTrace();
			onQueryAdListError(e);
		}
	}

	@UiThread(delay = 5000)
	void onQueryAdListError(Exception ex) {
		notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_AD));
		// retry five seconds after the failure
		requestToGetAdList();
	}

	@UiThread
	void onQueryAdListFinished(List<JDGLinkHref> res) {
		adList.clear();
		adList.addAll(res);
		adListUpdateTime = now();
		// Observable delivers notifications only after setChanged, so this order is required.
		setChanged();
		notifyObservers(TAG_LOAD_AD);
		notifyAllEventListener(Event.create((byte) 3, TAG_LOAD_AD));

	}

	public List<JDGLinkHref> getInfoList() {
		onGetInfoList();
		// Builds a fresh list with pinned entries first: top [T1] and info [I1, I2] give [T1, I1,
		// I2], and changing the result does not touch the stored lists.
		List<JDGLinkHref> res = new ArrayList<JDGLinkHref>(topInfoList);
		res.addAll(infoList);
		return res;
	}

	public void requestToloadMore(boolean isLatest) {
		String baseid;
		// Latest loads anchor on the first info item's ID, older loads on the last. For [A, B, C],
		// isLatest true sends A.ID with event 5, and false sends C.ID with event 6; an empty list
		// falls back to getDefaultBaseId.
		if (isLatest) {
			if (infoList.isEmpty())
				baseid = getDefaultBaseId();
			else
				baseid = infoList.get(0).ID;

			notifyAllEventListener(Event.create((byte) 5, TAG_LOAD_INFO));
		} else {
			if (infoList.isEmpty())
				baseid = getDefaultBaseId();
			else
				baseid = infoList.get(infoList.size() - 1).ID;
			notifyAllEventListener(Event.create((byte) 6, TAG_LOAD_INFO));
		}
		startToQueryInfoList(baseid, isLatest);
	}

	void onGetInfoList() {
		if (isOld(infoListUpdateTime)) {
			notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_INFO));
			startToQueryInfoList(getDefaultBaseId(), true);
		}
	}

	@Background
	void startToQueryInfoList(String baseid, boolean isLatest) {
		try {
			List<JDGLinkHref> res = mAppContext.queryInfoList(baseid, isLatest);
			onQueryInfoFinished(res, baseid, isLatest);
		} catch (Exception e) {
			e.printStackTrace();
			onQueryInfoError(e);
		}
	}

	@UiThread
	void onQueryInfoError(Exception ex) {
		notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_INFO, ex));
	}

	@UiThread
	void onQueryInfoFinished(List<JDGLinkHref> res, String baseid, boolean isLatest) {
		if (res != null) {
			// A null baseid replaces both lists: items whose TopFlg equals 1 go into topInfoList,
			// and the rest, including those with a null TopFlg, go into infoList. Any other baseid
			// merges the page through handleList.
			if (baseid == null) {
				topInfoList.clear();
				infoList.clear();
				for (JDGLinkHref item : res)
					if (item.TopFlg != null && item.TopFlg == 1)
						topInfoList.add(item);
					else
						infoList.add(item);
			} else
				handleList(infoList, res, baseid, isLatest);
			infoListUpdateTime = now();
			List<JDGLinkHref> list = new ArrayList<JDGLinkHref>(topInfoList);
			list.addAll(infoList);
			setChanged();
			// Observers receive a combined copy built the same way as getInfoList.
			notifyObservers(ObData.create(TAG_LOAD_INFO, list));
			notifyAllEventListener(Event.create((byte) 3, TAG_LOAD_INFO));
		} else
			notifyAllEventListener(Event.create((byte) 4, TAG_LOAD_INFO));
	}

	public Promotion getPromotionDesc() {
		onGetPromotionDescription();
		return promotionDesc;
	}

	void onGetPromotionDescription() {
		if (isOld(promotionDescUpdateTime)) {
			notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_PROMOTION));
			startToQueryPromotionDesc();
		}
	}

	public void requestToRefreshPromotionDesc() {
		notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_PROMOTION));
		startToQueryPromotionDesc();
	}

	@Background
	void startToQueryPromotionDesc() {
		try {
			Promotion res = mAppContext.queryPromotionDesc();
			onQueryPromotionDescFinished(res);
		} catch (Exception e) {
			e.printStackTrace();
			onQueryPromotionDescError();
		}
	}

	@UiThread
	void onQueryPromotionDescError() {
		notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_PROMOTION));
	}

	@UiThread
	void onQueryPromotionDescFinished(Promotion res) {
		if (res != null) {
			// Fields are copied into the existing promotionDesc, so references handed out earlier
			// see the new values.
			promotionDesc.loginInfo = res.loginInfo;
			promotionDesc.rechargeInfo = res.rechargeInfo;
			promotionDescUpdateTime = now();
			setChanged();
			notifyObservers(ObData.create(TAG_LOAD_PROMOTION, promotionDesc));
			notifyAllEventListener(Event.create((byte) 3, TAG_LOAD_PROMOTION));
		} else
			notifyAllEventListener(Event.create((byte) 4, TAG_LOAD_PROMOTION));
	}

	public static class Promotion {
		public JDGPromotionDescription loginInfo;
		public JDGPromotionDescription rechargeInfo;
	}
}
