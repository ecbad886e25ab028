/*
 * Controller, kept as a single instance, for two payment calls: recharging an order and pushing an
 * order to the union payment service. Each public request sends event code 1 with its tag, then
 * runs the server call in a @Background method. The reply is handled on the UI thread. It sends
 * code 2 on an exception, 4 on a null or unsuccessful reply and 3 on success. A successful
 * recharge asks userController to log in again. A successful push stores the returned Result in
 * union, which getUnion reads.
 */
package com.zalromex.client.controllers;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGServiceResponse1;
import com.dorvevex.server.JDGServiceResponseBase;
import com.dorvevex.server.JDGVip;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

/**
 * 异步获取充值返回信息
 */
@EBean(scope = EBean.Scope.Singleton)
public class RechargeController extends BaseController {
	@App
	AppContext appContext;

	@Bean
	UserController userController;
	/**
	 * Taken once in init() from userController. Every recharge uses this reference's VipID and
	 * Mobile.
	 */
	JDGVip user;
	public static final byte TAG_RECHARGE = 1;// 充值请求码
	public static final byte TAG_PUSH_TO_UNION = 2;// 推送到银联支付

	@AfterInject
	void init() {
		// 获取用户信息
		user = userController.getUser();
	}
	
	/**
	 * Holds the Result of the last successful push. setUnion can overwrite it.
	 */
	String union;
	
	/**
	 * 开始充值
	 * 
	 * @param amt
	 *            :金额
	 */
	public void startToRecharge(String order, double amt,
			JDGEnums.OrderPayType payType,String invoiceTitle) {
		// 先发出开始广播
		this.notifyAllEventListener(Event.create((byte) 1, TAG_RECHARGE));

		// amt is boxed to Double for the background method, which sends it as text via toString().
		// For example, 100 becomes "100.0".
		_startToRecharge(order, amt, payType,invoiceTitle);
	}

	// 开启异步线程
	@Background
	void _startToRecharge(String order, Double amt, JDGEnums.OrderPayType payType,String invoiceTitle) {
		try {
			// With a null order no call is made, so no completion event follows the start event.
			if (order != null) {
				JDGServiceResponseBase res = appContext.recharge(order, user.VipID,
						user.Mobile, amt.toString(), payType,invoiceTitle);
				onRechargeFinished(res);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			onRechargeError();
		}
		
	}

	// 加载错误
	@UiThread
	void onRechargeError() {
		this.notifyAllEventListener(Event.create((byte) 2, TAG_RECHARGE));
	}

	// 加载完毕
	@UiThread
	void onRechargeFinished(JDGServiceResponseBase res) {
		if (res != null) {
			if (res.IsSuccess) {
				// 重新登录一次
				this.notifyAllEventListener(Event.create((byte) 3, TAG_RECHARGE));
				// Code 3 is sent first, then a relogin is requested through userController.
				userController.requestToRelogin();
			} else {
				// An unsuccessful reply carries the server's Message in the event. A null reply
				// sends code 4 without a message.
				this.notifyAllEventListener(Event.create((byte) 4, TAG_RECHARGE,
						res.Message));
			}
		} else {
			this.notifyAllEventListener(Event.create((byte) 4, TAG_RECHARGE));
		}
	}
	
	/**
	 * 银联匡包校正序号
	 */
	public String getUnion(){
		return union;
	}
	
	/**
	 * 银联匡包校正序号
	 * @param union
	 */
	public void setUnion(String union){
		this.union = union;
	}
	
	/**
	 * 请求推送到银联
	 * @param orderno 匡包单好
	 * @param amt 充值金额
	 */
	public void requestToPushUnion(String orderno,double amt){
		// 先发出开始广播
		this.notifyAllEventListener(Event.create((byte) 1, TAG_PUSH_TO_UNION));
		
		startToPushUnion(orderno, amt);
	}
	
	@Background
	void startToPushUnion(String orderno,double amt) {
		try {
			// The push runs on the background thread, and its reply is handed to the @UiThread
			// handler.
			JDGServiceResponse1 res = appContext.pushOrderToUnion(orderno, amt);
			onPushUnionFinished(res);
		} catch (Exception e) {
			e.printStackTrace();
			onPushUnionError();
		}
		
	}

	// 加载错误
	@UiThread
	void onPushUnionError() {
		this.notifyAllEventListener(Event.create((byte) 2, TAG_PUSH_TO_UNION));
	}

	// 加载完毕
	@UiThread
	void onPushUnionFinished(JDGServiceResponse1 res) {
		if (res != null) {
			if (res.IsSuccess) {
				// union only changes on success. Failures leave the previous value in place.
				union = res.Result;
				this.notifyAllEventListener(Event.create((byte) 3, TAG_PUSH_TO_UNION));
				
			} else {
				this.notifyAllEventListener(Event.create((byte) 4, TAG_PUSH_TO_UNION));
			}
		} else {
			this.notifyAllEventListener(Event.create((byte) 4, TAG_PUSH_TO_UNION));
		}
	}
}
