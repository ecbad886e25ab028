/*
 * Finishes sign-up for the phone passed in as an extra. The typed SMS code is compared on the
 * device with the code CheckPhoneController holds. Then nickname and password must be non-empty,
 * and UserController registers the account. Only register-tagged events from UserController are
 * handled. Success clears back to the home screen.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.CheckPhoneController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGEnums;

import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Registration step 2: the SMS code sent to the phone, then nickname, password, sex and an
 * optional inviter. A registered user is logged in and goes to the home screen.
 */
@EActivity(R.layout.register_activity)
public class RegisterActivity extends BaseActivity {

	@Extra
	String phone;

	@ViewById(R.id.register_phone)
	TextView phoneTV;
	@ViewById(R.id.register_code)
	EditText codeET;
	@ViewById(R.id.register_nickname)
	EditText nicknameET;
	@ViewById(R.id.register_password)
	EditText passwordET;
	@ViewById(R.id.register_male)
	RadioButton maleRB;
	@ViewById(R.id.register_inviter)
	EditText inviterET;

	@Bean
	CheckPhoneController checkPhoneController;
	@Bean
	UserController userController;

	ProgressDialog dialog;

	@AfterViews
	void init() {
		// The phone comes from the previous step and is shown, not edited, so it is the number
		// that is registered.
		phoneTV.setText(phone);
	}

	@Click(R.id.register_ok)
	void onOk() {
		String code = codeET.getText().toString();
		String nickname = nicknameET.getText().toString();
		String password = passwordET.getText().toString();
		String inviter = inviterET.getText().toString();
		// Checks run in order: code, then nickname, then password. The first failure shows its
		// toast and stops, so later fields are not reported.
		if (!code.equals(checkPhoneController.getRegisterCode())) {
			UI.toast(this, "验证码有误");
		} else if (nickname.equals("")) {
			UI.toast(this, "请输入昵称");
		} else if (password.equals("")) {
			UI.toast(this, "请输入密码");
		} else {
			// Sex comes from the male radio button alone: unchecked means female. An empty inviter
			// field is sent as null rather than an empty string.
			userController.startToRegister(phone, nickname, password,
					maleRB.isChecked() ? JDGEnums.SexType.男 : JDGEnums.SexType.女,
					inviter.equals("") ? null : inviter);
		}
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// tag 2: register; types 1 start, 2 exception, 3 success, 4 failure
		if (event.tag() != UserController.TAG_REGISTER) {
			return;
		}
		// Every handled event closes the previous dialog before its own case runs.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		switch (event.type()) {
		case 1:
			dialog = UI.Progress(this, "正在注册，请稍后。");
			break;
		case 2:
			UI.toast(this, "网络异常，请重试。");
			break;
		case 3:
			UI.toast(this, "注册成功");
			// CLEAR_TOP with SINGLE_TOP brings an existing home screen to the front and removes
			// the screens above it, instead of stacking a new one. finish then closes this screen
			// if it is still open.
			IndexActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
			finish();
			break;
		case 4:
			// The failure text is the event's String when there is one, otherwise a fixed message.
			if (event.obj() != null && event.obj() instanceof String) {
				UI.Alert(this, (String) event.obj());
			} else {
				UI.Alert(this, "注册失败。");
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
		userController.addEventListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		userController.removeEventListerner(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2("注册");
	}
}
