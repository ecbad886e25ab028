/*
 * Controller, kept as a single instance, that caches a user's list of consume items and looks
 * items up by ID. Loading runs startToGetServiceList on a background thread and applies the result
 * on the UI thread. A non-null reply replaces the cached contents, stamps the time, sets
 * isServiceLoaded, notifies observers and sends code 3. A null reply sends code 4, and an
 * exception sends code 2. getServiceList reloads only when isOld judges the timestamp stale, while
 * requestToRefresh always reloads and clears the loaded flag first. The lookups scan the cached
 * list, so until a load completes they find nothing.
 */
package com.zalromex.client.controllers;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGConsumeItem;
import com.dorvevex.server.JDGVip;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

/**
 * 异步获取服务内容
 */
@EBean(scope = EBean.Scope.Singleton)
public class ServiceController extends BaseController {
	@App
	AppContext appContext;

	@Bean
	UserController userController;

	private List<JDGConsumeItem> serviceList;// 列表
	private long serviceUpdateTime;// 服务列表的缓存时间
	public static final byte TAG_SERVICE = 1;// 服务列表请求码
	/**
	 * Set true only by a successful load. It is false after quit() and while a requestToRefresh is
	 * in progress. onGetServiceList leaves it unchanged.
	 */
	private boolean isServiceLoaded = false;//是否已经加载完毕服务列表

	@AfterInject
	void init() {
		serviceList = new ArrayList<JDGConsumeItem>();
		serviceUpdateTime = 0;
		// If a user is already logged in when the bean is injected, a load starts right away with
		// that user's VipID.
		if (userController.isLogin() == true) {// 是否已经登录
			JDGVip user = userController.getUser();
			requestToRefresh(user.VipID);
		}
	}
	
	/**
	 * 是否服务列表加载完毕
	 * @return
	 */
	public boolean isServiceLoaded(){
		return isServiceLoaded;
	}

	/**
	 * 获取服务列表
	 * 
	 * @param userid
	 * @return
	 */
	public List<JDGConsumeItem> getServiceList(String userid) {
		// 是否需要重新获取一把
		onGetServiceList(userid);
		// The current contents are returned without waiting. A stale list triggers a background
		// reload that reports through events and observers.
		return serviceList;
	}

	/**
	 * 当没有登录或退出登录要清楚原有的数据
	 */
	public void quit(){
		// serviceUpdateTime is reset, so the next getter after quit() refetches.
		serviceList.clear();
		isServiceLoaded = false;
		serviceUpdateTime = 0;
	}
	
	/**
	 * 从ID返回描述
	 * @param id
	 * @return
	 */
	public String getDescFromId(String id){
		if (id!=null){
			for(JDGConsumeItem srv : serviceList){
				// The first match is returned. With duplicate IDs, later items are never reached.
				if (srv.ConsumeItemID.equals(id)){
					return srv.ItemDescription;
				}
			}
		}
		// A null id and an unknown id both give an empty string.
		return "";
	}
	
	/**
	 * 从ID返回服务
	 * @param id 单个ID
	 */
	public JDGConsumeItem fromId(String id){
		if (id!=null){
			for(JDGConsumeItem srv : serviceList){
				if (srv.ConsumeItemID.equals(id)){
					return srv;
				}
			}
		}
		// null means no item with this ID is cached, or id was null.
		return null;
	}
	
	/**
	 * 从ID 列表返回服务列表
	 * @param ids
	 * @return
	 */
	public List<JDGConsumeItem> fromIds(String ids){
		// Null input gives null. An unknown single ID gives a one-element list holding null.
		if (ids==null)return null;
		List<JDGConsumeItem> result = null;
		boolean isSeparated = ids.contains("|");
		// Any "|" in the text sends it through StringUtil.spitCount, and each resulting piece is
		// looked up. Text without "|" is looked up as one ID.
		if (isSeparated){
			try {
				String[] idlist = StringUtil.spitCount(ids);
				p(idlist);
				// A null or empty split result leaves result null.
				if (idlist!=null && idlist.length>0){
					result = new ArrayList<JDGConsumeItem>();
					for(String item: idlist){
						// Unknown IDs add null entries, so the list has one entry per ID in the
						// input.
						result.add(fromId(item));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception during splitting or lookup makes the method return null.
				result = null;
			}
		}else{
			try {
				result = new ArrayList<JDGConsumeItem>();
				result.add(fromId(ids));
				
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}

	/**
	 * 获取服务列表
	 * 
	 * @param user
	 */
	void onGetServiceList(String user) {

		// 如果缓存时间到了，需要重新获取
		if (isOld(serviceUpdateTime)) {
			// 先发出一个开始的广播
			this.notifyAllEventListener(Event.create((byte) 1, TAG_SERVICE));
			// The start event is sent before the fetch is queued, so listeners see code 1 before
			// any result code.
			startToGetServiceList(user);
		}
	}
	
	public void requestToRefresh(String user){
		// 先发出开始广播
		this.notifyAllEventListener(Event.create((byte) 1, TAG_SERVICE));
		// The flag is cleared before the fetch, so isServiceLoaded reads false until this reload
		// succeeds.
		isServiceLoaded = false;//如果是刷新的话，就是没有加载好
		startToGetServiceList(user);
	}

	@Background
	void startToGetServiceList(String user) {
		try {
			// The query runs on the background thread. Both outcomes are routed to @UiThread
			// handlers.
			List<JDGConsumeItem> res = appContext.queryAllCosumeItem(user);
			onGetServiceListFinished(res);
		} catch (Exception e) {
			e.printStackTrace();
			onGetServiceListError();
		}
	}

	// 加载错误
	
	@UiThread
	void onGetServiceListError() {
		this.notifyAllEventListener(Event.create((byte) 2, TAG_SERVICE));
	}

	// 加载完毕
	@UiThread
	void onGetServiceListFinished(List<JDGConsumeItem> res) {
		// A null reply leaves the list, timestamp and loaded flag as they were.
		if (res != null) {
			// 设置信息
			serviceList.clear();
			serviceList.addAll(res);
			// 设置取出数据的时间
			serviceUpdateTime = now();
			// 服务器是否加载完毕
			isServiceLoaded = true;
			//数据有更新，并通知更新
			this.setChanged();
			this.notifyObservers(ObData.create(TAG_SERVICE, serviceList));
			// 更新完毕
			this.notifyAllEventListener(Event.create((byte) 3, TAG_SERVICE));
		} else {
			// 加载错误
			this.notifyAllEventListener(Event.create((byte) 4, TAG_SERVICE));
		}
	}

}
