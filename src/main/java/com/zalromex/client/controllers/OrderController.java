/*
 * Controller, kept as a single instance, that caches the logged-in user's current orders and
 * history orders and refreshes them from appContext. The getters return the held list at once and
 * start a refresh only when isOld judges its timestamp stale. The request methods always refresh.
 * Each fetch sends event code 1 with the list's tag, queries on a @Background thread and reports
 * on the UI thread. It sends code 2 on an exception or a null VipID and code 4 on a null reply.
 * Otherwise it replaces the list, stamps the time, notifies observers and sends code 3. quit()
 * empties both lists and resets both timestamps to 0, their value after init.
 */
package com.zalromex.client.controllers;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.CacheManager;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGOrderDesp;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

/**
 * 异步获取当前订单和历史订单
 */
@EBean(scope = EBean.Scope.Singleton)
public class OrderController extends BaseController {
	@App
	AppContext appContext;
	@Bean
	UserController userController;
	@Bean
	CacheManager cacheManager;

	/**
	 * The same list object is kept for the controller's lifetime. Refreshes clear and refill it,
	 * so references already returned by the getter see the new contents.
	 */
	private List<JDGOrderDesp> currentOrderList;// 当前订单
	/**
	 * Set from now() only after a successful load. It is 0 after init or quit().
	 */
	private long currentOrderUpdateTime;// 当前订单列表的缓存时间
	private List<JDGOrderDesp> historyOrderList;// 历史订单
	private long historyOrderUpdateTime;// 历史订单列表的缓存时间
	/**
	 * These tags travel in every Event and ObData, so one listener can tell which of the two lists
	 * a notification concerns.
	 */
	public static final byte TAG_CURRENT_ORDER_LIST = 1;
	public static final byte TAG_HISTORY_ORDER_LIST = 2;

	@AfterInject
	void init() {
		currentOrderList = new ArrayList<JDGOrderDesp>();
		historyOrderList = new ArrayList<JDGOrderDesp>();
		currentOrderUpdateTime = 0;
		historyOrderUpdateTime = 0;
	}

	/**
	 * 退出登录：清空订单列表
	 */
	public void quit() {
		currentOrderList.clear();
		currentOrderUpdateTime = 0;
		historyOrderList.clear();
		historyOrderUpdateTime = 0;
	}

	/**
	 * 获取当前订单列表
	 * 
	 * @return
	 */
	public List<JDGOrderDesp> getCurrentOrderList() {
		// 是否需要重新获取一把
		onGetCurrentOrderList();
		// The current contents are returned without waiting. If a refresh was started, its result
		// arrives later through events and observers.
		return currentOrderList;
	}
	
	
	


	/**
	 * 请求刷新当前订单
	 */
	public void requestToRefreshCurrrentOrder() {
		// 先发出一个开始的广播
		this.notifyAllEventListener(Event.create((byte) 1, TAG_CURRENT_ORDER_LIST));

		_startToGetCurrentOrderList();
	}
	
	
	
	/**
	 * 请求刷新历史订单
	 */
	public void requestToRefreshHistoryOrder(){
		this.notifyAllEventListener(Event.create((byte)1, TAG_HISTORY_ORDER_LIST));
		_startToGetHistoryOrderList();
	}

	/**
	 * 获取当前订单列表
	 */
	void onGetCurrentOrderList() {
		// 如果缓存时间到了，需要重新获取
		if (isOld(currentOrderUpdateTime)) {
			// 先发出一个开始的广播
			this.notifyAllEventListener(Event.create((byte) 1, TAG_CURRENT_ORDER_LIST));
			_startToGetCurrentOrderList();
		}
	}

	@Background
	void _startToGetCurrentOrderList() {
		// The user's VipID is read here. If it is null, the error path (code 2) is taken without
		// querying.
		String userid = userController.getUser().VipID;
		if (userid == null) {
			onGetCurrentOrderListError();
		} else {
			try {
				// The query runs on the background thread. The result goes to a @UiThread method,
				// so the list itself is only changed on the main thread.
				List<JDGOrderDesp> res = appContext.queryCurrentOrder(userid);
				onGetCurrentOrderListFinished(res);
			} catch (Exception e) {
				e.printStackTrace();
				onGetCurrentOrderListError();
			}
		}
	}

	@UiThread
	void onGetCurrentOrderListError() {
		// 加载失败
		this.notifyAllEventListener(Event.create((byte) 2, TAG_CURRENT_ORDER_LIST));
	}

	/**
	 * 获取当前订单列表，完成
	 * 
	 * @param res
	 */
	@UiThread
	void onGetCurrentOrderListFinished(List<JDGOrderDesp> res) {
		// A null reply is reported as code 4, apart from code 2 for exceptions. The cached list
		// and its timestamp keep their old values.
		if (res == null) {
			// 加载失败
			this.notifyAllEventListener(Event.create((byte) 4, TAG_CURRENT_ORDER_LIST));
		} else {
			// The list is refilled in place rather than reassigned, which keeps references
			// returned earlier valid.
			this.currentOrderUpdateTime = now();
			currentOrderList.clear();
			currentOrderList.addAll(res);
			// 设置本类被修改，即有数据改变，并通知监听者
			this.setChanged();
			// Observers receive the live list together with TAG_CURRENT_ORDER_LIST, so they can
			// tell it from a history update.
			this.notifyObservers(ObData.create(TAG_CURRENT_ORDER_LIST, currentOrderList));
			// 加载成功
			this.notifyAllEventListener(Event.create((byte) 3, TAG_CURRENT_ORDER_LIST));
		}
	}
	
	/**
	 * 获取历史订单
	 * @return
	 */
	public List<JDGOrderDesp> getHistoryOrderList(){
		onGetHistoryOrderList();
		return historyOrderList;
	}
	
	/**
	 * Follows the same staleness check as onGetCurrentOrderList, using the history timestamp.
	 */
	void onGetHistoryOrderList(){
		// 如果缓存时间到了，需要重新获取
		if (isOld(historyOrderUpdateTime)) {
			// 先发出一个开始的广播
			this.notifyAllEventListener(Event.create((byte) 1, TAG_HISTORY_ORDER_LIST));
			_startToGetHistoryOrderList();
		}
	}

	@Background
	void _startToGetHistoryOrderList() {
		// Same null-VipID guard as the current-order fetch.
		String userid = userController.getUser().VipID;
		if (userid == null) {
			onGetHistoryOrderListError();
		} else {
			try {
				List<JDGOrderDesp> res = appContext.queryHistoryOrder(userid);
				onGetHistoryOrderListFinished(res);
			} catch (Exception e) {
				e.printStackTrace();
				onGetHistoryOrderListError();
			}
		}
	}

	@UiThread
	void onGetHistoryOrderListError() {
		// 加载失败
		this.notifyAllEventListener(Event.create((byte) 2, TAG_HISTORY_ORDER_LIST));
	}

	@UiThread
	void onGetHistoryOrderListFinished(List<JDGOrderDesp> res) {
		// Same outcomes as the current-order handler. A null reply gives code 4. Otherwise the
		// list, time and observers are updated and code 3 follows.
		if (res == null) {
			// 加载失败
			this.notifyAllEventListener(Event.create((byte) 4, TAG_HISTORY_ORDER_LIST));
		} else {
			historyOrderUpdateTime = now();
			historyOrderList.clear();
			historyOrderList.addAll(res);
			// 设置本类被修改，即有数据改变，并通知监听者
			this.setChanged();
			this.notifyObservers(ObData.create(TAG_HISTORY_ORDER_LIST, historyOrderList));
			// 加载成功
			this.notifyAllEventListener(Event.create((byte) 3, TAG_HISTORY_ORDER_LIST));
		}
	}
}
