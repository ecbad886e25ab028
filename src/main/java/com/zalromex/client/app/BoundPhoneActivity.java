/*
 * Changes the logged-in user's phone number in two steps. The get-code button asks
 * checkPhoneController to send a code to the typed number and saves that number in preferences
 * under KEY_PHONE. The OK button compares the typed code with the controller's stored code and
 * only then requests the rebind. Results arrive in handlerEvent, which is registered only between
 * onResume and onPause; on success the saved number goes into user.Mobile, userController is
 * notified and the preference is reset to an empty string.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.CheckPhoneController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGVip;

import java.util.Observable;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.bound_phone_activity)
public class BoundPhoneActivity extends BaseActivity {

	public static final String KEY_CODE = "3KKLJJLKSDF9232";
	public static final String KEY_PHONE = "SDFSFKEncnjkdi23d";

	@ViewById(R.id.bound_phone_phone)
	EditText phoneET;
	@ViewById(R.id.bound_phone_code)
	EditText codeEt;
	@ViewById(R.id.bound_phone_get)
	Button getCodeBT;
	@Bean
	CheckPhoneController checkPhoneController;
	@Bean
	UserController userController;
	JDGVip user;

	/**
	 * This runs after the beans are injected. When nobody is logged in the activity closes and
	 * user stays null, so the handlers below depend on a logged-in session.
	 */
	@AfterInject
	void start() {
		if (userController.isLogin()) {
			user = userController.getUser();
		} else {
			finish();
		}
	}

	@Click(R.id.bound_phone_get)
	void onGetCode() {
		String phone = phoneET.getText().toString();
		if (phone.equals("")) {
			UI.toast(this, "请输入正确的手机号");
		} else {
			checkPhoneController.startToCheckPhone(phone, JDGEnums.CheckcodeType.修改密码);
			// The number goes into preferences, not a field, so onOk and the success branch read
			// back the number the code was sent to, even if the text box was edited afterwards.
			PreferenceHelper.setString(this, BoundPhoneActivity.KEY_PHONE, phone);
		}
	}

	@Click(R.id.bound_phone_ok)
	void onOk() {
		String code = codeEt.getText().toString();
		if (code.equals("")) {
			UI.toast(this, "请输入验证码");
		} else if (!code.equals(checkPhoneController.getChangePswCode())) {
			UI.toast(this, "验证码有误");
		} else {
			String phone = PreferenceHelper.getString(this, BoundPhoneActivity.KEY_PHONE);
			checkPhoneController.requestToChangeBoundPhone(user.VipID, phone);
		}
	}

	ProgressDialog dialog;

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// event types: 1 started, 2 network error, 3 succeeded, 4 failed
		if (event.tag() == CheckPhoneController.TAG_GET_CHANGE_PASSWORD_CODE) {
			switch (event.type()) {
			case 1:
				// Disabling the button while the request is pending stops duplicate code requests.
				getCodeBT.setClickable(false);
				break;
			case 2:
				UI.toast(this, "网络异常，请重试。");
				getCodeBT.setClickable(true);
				break;
			case 3:
				UI.toast(this, "获取验证码成功，请稍后等待短信回复。");
				// After a code is sent the button stays locked until tick finishes its countdown.
				getCodeBT.setClickable(false);
				tick();
				break;
			case 4:
				if (event.obj() != null && event.obj() instanceof String) {
					UI.Alert(this, (String) event.obj());
				} else {
					UI.Alert(this, "获取验证码失败。");
				}
				getCodeBT.setClickable(true);
				break;
			default:
				break;
			}
		} else if (event.tag() == CheckPhoneController.TAG_CHANGE_BOUND_PHONE) {
			switch (event.type()) {
			case 1:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				dialog = UI.Progress(this, "正在重新绑定手机，请稍后");
				break;
			case 2:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				break;
			case 3:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				String phone = PreferenceHelper.getString(this, BoundPhoneActivity.KEY_PHONE);
				user.Mobile = phone;
				userController.notifyUserInfoChanged();
				PreferenceHelper.setString(this, BoundPhoneActivity.KEY_PHONE, "");
				UI.toast(this, "绑定手机成功，新手机号为" + phone);
				finish();
				break;
			case 4:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				UI.Alert(this, (event.obj() != null && event.obj() instanceof String) ? (String) event.obj() : "重新绑定手机失败");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {

	}

	int sec = 30;

	// Counts the button label down once per second, then re-enables it
	@UiThread(delay = 1000)
	void tick() {
		// The generated activity runs each call one second after it is made, including the call
		// from inside itself. Starting from 30, calls show 29秒 down to 1秒, and the call that finds
		// sec at 1 restores the label and resets to 30, so the button is locked for about thirty
		// seconds.
		if (sec == 1) {
			sec = 30;
			getCodeBT.setText(getString(R.string.bound_phone_get));
			getCodeBT.setClickable(true);
		} else {
			sec--;
			getCodeBT.setText(new StringBuilder().append(sec).append("秒").toString());
			tick();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Events are handled only while the activity is in the foreground; a result that arrives
		// while it is paused does nothing here.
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
		title2(getString(R.string.bound_phone_title));
	}

}
