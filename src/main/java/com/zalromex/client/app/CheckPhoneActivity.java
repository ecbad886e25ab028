/*
 * Starts registration by checking a phone number and asking checkPhoneController for a
 * registration code; on success RegisterActivity_ opens with that number. Controller events reach
 * handlerEvent only between onResume and onPause, and a progress dialog covers the request while
 * it is pending.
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

@EActivity(R.layout.check_phone)
public class CheckPhoneActivity extends BaseActivity {

	@ViewById(R.id.check_phone_number)
	EditText phoneNumber;
	@Bean
	CheckPhoneController checkPhoneController;
	ProgressDialog dialog;
	String phone;
	@Click(R.id.check_ok_bt)
	void onOK() {
		// The number is kept in a field because the success branch of handlerEvent passes it to
		// the next screen.
		phone = phoneNumber.getText().toString();
		// Only the length is checked: "1234567890a" passes, while a ten-digit number is rejected.
		if (phone.length() != 11) {
			UI.toast(this, "请输入11位有效手机号码");
		} else {
			checkPhoneController.startToCheckPhone(phone, JDGEnums.CheckcodeType.注册);
		}
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// event types: 1 started, 2 network error, 3 succeeded, 4 failed
		if (event.tag() == CheckPhoneController.TAG_GET_REGISTER_PHONE_CODE) {
			switch (event.type()) {
			case 1:
				// Dismissing any leftover dialog first means dialog always refers to the only one
				// on screen.
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				dialog = UI.Progress(this, "正在获取验证码，请稍后。");
				break;
			case 2:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				UI.toast(this, "网络异常，请重试。");
				break;
			case 3:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				UI.toast(this, "获取验证码成功，请稍后等待短信回复。");
				// This branch does not call finish, so this activity stays on the back stack under
				// the register screen.
				RegisterActivity_.intent(this).phone(phone).start();
				break;
			case 4:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				if (event.obj() != null && event.obj() instanceof String) {
					UI.Alert(this, (String) event.obj());
				} else {
					UI.Alert(this, "获取验证码失败。");
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.check_phone_title));
	}
	@Override
	protected void onResume() {
		super.onResume();
		checkPhoneController.addEventListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		checkPhoneController.removeEventListerner(this);
	}

}
