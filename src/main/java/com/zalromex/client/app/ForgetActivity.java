/*
 * Resets the password in two server round trips, both run by CheckPhoneController. The phone that
 * was accepted when the code was requested is stored. The typed code is checked on the device
 * against the code the controller holds, and only then is the change requested for the stored
 * phone. Events arrive only between onResume and onPause. Each event first closes any open
 * progress dialog, so a start event opens a fresh dialog and every other event clears it.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.CheckPhoneController;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGEnums;

import java.util.Observable;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Forgotten password: an SMS code to the phone, then a new password for that phone.
 */
@EActivity(R.layout.forget_activity)
public class ForgetActivity extends BaseActivity {

	@ViewById(R.id.forget_phone)
	EditText phoneET;
	@ViewById(R.id.forget_code)
	EditText codeET;
	@ViewById(R.id.forget_password)
	EditText passwordET;

	@Bean
	CheckPhoneController checkPhoneController;

	ProgressDialog dialog;
	String phone;

	@Click(R.id.forget_get)
	void onGetCode() {
		String number = phoneET.getText().toString();
		// Only the length is tested, so any 11-character input is taken as the phone.
		if (number.length() != 11) {
			UI.toast(this, "请输入11位有效手机号码");
		} else {
			// The stored phone, not the field's current text, is what onOk later sends. Editing
			// the field after requesting a code does not change the target.
			phone = number;
			checkPhoneController.startToCheckPhone(phone, JDGEnums.CheckcodeType.修改密码);
		}
	}

	@Click(R.id.forget_ok)
	void onOk() {
		String code = codeET.getText().toString();
		String password = passwordET.getText().toString();
		// A null phone means no code was ever requested, so this fails before the password is
		// looked at.
		if (phone == null || !code.equals(checkPhoneController.getChangePswCode())) {
			UI.toast(this, "验证码有误");
		} else if (password.equals("")) {
			UI.toast(this, "请输入新密码");
		} else {
			checkPhoneController.requestToChangePwd(phone, password);
		}
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// tag 2: code, tag 3: change password; types 1 start, 2 exception, 3 success, 4 failure
		if (event.tag() != CheckPhoneController.TAG_GET_CHANGE_PASSWORD_CODE && event.tag() != CheckPhoneController.TAG_CHANGE_PWD) {
			return;
		}
		// The dialog is dismissed before the switch. A failure or success event therefore also
		// ends the spinner that its start event opened.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		switch (event.type()) {
		case 1:
			dialog = UI.Progress(this, event.tag() == CheckPhoneController.TAG_GET_CHANGE_PASSWORD_CODE ? "正在获取验证码，请稍后。" : "正在修改密码，请稍后。");
			break;
		case 2:
			UI.toast(this, "网络异常，请重试。");
			break;
		case 3:
			if (event.tag() == CheckPhoneController.TAG_GET_CHANGE_PASSWORD_CODE) {
				UI.toast(this, "获取验证码成功，请稍后等待短信回复。");
			} else {
				UI.toast(this, "密码修改成功，请重新登录");
				// The screen closes only after a password change succeeds. A code success leaves
				// the user on this screen to type the code.
				finish();
			}
			break;
		case 4:
			if (event.obj() != null && event.obj() instanceof String) {
				UI.Alert(this, (String) event.obj());
			} else {
				UI.Alert(this, event.tag() == CheckPhoneController.TAG_GET_CHANGE_PASSWORD_CODE ? "获取验证码失败。" : "修改密码失败。");
			}
			break;
		}
	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is added here and removed in onPause, so events that arrive while the
		// screen is in the background are not handled by it.
		checkPhoneController.addEventListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		checkPhoneController.removeEventListerner(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// title2 stores the title. BaseActivity shows it once the content view exists, so it can
		// be called here before the layout is set.
		title2("找回密码");
	}
}
