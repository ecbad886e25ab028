/*
 * Requests verification codes, password changes and bound-phone changes from the server, and
 * reports each step to event listeners. Each public request method first notifies listeners with
 * event 1 and its tag on the caller's thread. It then hands the server call to a @Background
 * method, whose result or exception goes to a @UiThread handler. That handler sends event 3 or 4
 * for a response, or event 2 for an exception. Codes returned for 注册 and 修改密码 are kept in
 * registerCode and changePswCode, and the getters expose them once the matching event 3 has been
 * sent.
 */
package com.zalromex.client.controllers;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGServiceResponse1;
import com.dorvevex.server.JDGServiceResponseBase;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean(scope = EBean.Scope.Singleton)
public class CheckPhoneController extends BaseController {
	/**
	 * Tags sent with every event, so listeners can tell which of the four operations an event
	 * belongs to.
	 */
	public static final byte TAG_GET_REGISTER_PHONE_CODE = 1;
	public static final byte TAG_GET_CHANGE_PASSWORD_CODE = 2;
	public static final byte TAG_CHANGE_PWD = 3;
	public static final byte TAG_CHANGE_BOUND_PHONE=4;

	@App
	AppContext appContext;

	/**
	 * Written only on the UI thread, by onCheckPhoneFinished on a successful response; null until
	 * then.
	 */
	private String registerCode;
	private String changePswCode;

	/**
	 * Only 注册 and 修改密码 are handled; any other type returns without notifying anyone or calling the
	 * server.
	 */
	public void startToCheckPhone(String phone, JDGEnums.CheckcodeType type) {
		if (type.equals(JDGEnums.CheckcodeType.注册)) {
			notifyAllEventListener(Event.create((byte) 1, TAG_GET_REGISTER_PHONE_CODE));
		} else if (type.equals(JDGEnums.CheckcodeType.修改密码)) {
			notifyAllEventListener(Event.create((byte) 1, TAG_GET_CHANGE_PASSWORD_CODE));
		} else {
			return;
		}
		_startToCheckPhone(phone, type);
	}
	@Background
	void _startToCheckPhone(String phone, JDGEnums.CheckcodeType type) {
		try {
			// Blocking server call, kept off the UI thread by @Background; an exception here ends
			// in event 2 for the same type.
			JDGServiceResponse1 res = appContext.getCertificateCodeText(phone, type);
			onCheckPhoneFinished(res, type);
		} catch (Exception e) {
			e.printStackTrace();
			onCheckPhoneError(type);
		}
	}

	@UiThread
	void onCheckPhoneError(JDGEnums.CheckcodeType type) {
		if (type.equals(JDGEnums.CheckcodeType.注册)) {
			notifyAllEventListener(Event.create((byte) 2, TAG_GET_REGISTER_PHONE_CODE));
		} else if (type.equals(JDGEnums.CheckcodeType.修改密码)) {
			notifyAllEventListener(Event.create((byte) 2, TAG_GET_CHANGE_PASSWORD_CODE));
		}
	}

	@UiThread
	void onCheckPhoneFinished(JDGServiceResponse1 res, JDGEnums.CheckcodeType type) {
		// Event 4 carries res.Message for display; event 3 carries nothing, because the code is
		// read back through getRegisterCode or getChangePswCode.
		if (res.IsSuccess) {
			if (type.equals(JDGEnums.CheckcodeType.注册)) {
				registerCode = res.Result;
				notifyAllEventListener(Event.create((byte) 3, TAG_GET_REGISTER_PHONE_CODE));
			} else if (type.equals(JDGEnums.CheckcodeType.修改密码)) {
				changePswCode = res.Result;
				notifyAllEventListener(Event.create((byte) 3, TAG_GET_CHANGE_PASSWORD_CODE));
			}
		} else {
			if (type.equals(JDGEnums.CheckcodeType.注册)) {
				notifyAllEventListener(Event.create((byte) 4, TAG_GET_REGISTER_PHONE_CODE, res.Message));
			} else if (type.equals(JDGEnums.CheckcodeType.修改密码)) {
				notifyAllEventListener(Event.create((byte) 4, TAG_GET_CHANGE_PASSWORD_CODE, res.Message));
			}
		}

	}

	public void requestToChangePwd(String phone, String newpwd) {
		notifyAllEventListener(Event.create((byte) 1, TAG_CHANGE_PWD));
		startToChangePwd(phone, newpwd);
	}

	@Background
	void startToChangePwd(String phone, String newpwd) {
		try {
			JDGServiceResponseBase res = appContext.changePwd(phone, newpwd);
			onChangePwdFinished(res);
		} catch (Exception e) {
			e.printStackTrace();
			onChangePwdError();
		}
	}

	@UiThread
	void onChangePwdError() {
		notifyAllEventListener(Event.create((byte) 2, TAG_CHANGE_PWD));
	}

	@UiThread
	void onChangePwdFinished(JDGServiceResponseBase res) {
		// A null response is treated like a failed one and yields event 4.
		if(res!=null&&res.IsSuccess){
			notifyAllEventListener(Event.create((byte) 3, TAG_CHANGE_PWD));
		}else{
			notifyAllEventListener(Event.create((byte) 4, TAG_CHANGE_PWD));
		}
	}
	public void requestToChangeBoundPhone(String userid,String newPhone) {
		notifyAllEventListener(Event.create((byte) 1, TAG_CHANGE_BOUND_PHONE));
		startToChangePhone(userid,newPhone);
	}
	
	@Background
	void startToChangePhone(String userid,String newPhone) {
		try {
			JDGServiceResponseBase res = appContext.changeBoundPhone(userid,newPhone);
			onChangePhoneFinished(res);
		} catch (Exception e) {
			e.printStackTrace();
			onChangePhoneError();
		}
	}

	@UiThread
	void onChangePhoneError() {
		notifyAllEventListener(Event.create((byte) 2, TAG_CHANGE_BOUND_PHONE));
	}

	@UiThread
	void onChangePhoneFinished(JDGServiceResponseBase res) {
		if(res!=null&&res.IsSuccess){
			notifyAllEventListener(Event.create((byte) 3, TAG_CHANGE_BOUND_PHONE));
		}else{
			notifyAllEventListener(Event.create((byte) 4, TAG_CHANGE_BOUND_PHONE));
		}
	}
	public String getChangePswCode() {
		return changePswCode;
	}

	public String getRegisterCode() {
		return registerCode;
	}
}
