/*
 * Gives the coupon passed in as an extra to the phone number the user types, through
 * UserController. It listens only for the give-coupon tag. On success it refreshes the coupon list
 * and closes. On failure it shows the server's message when one is present.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGServiceResponseBase;
import com.dorvevex.server.JDGVipCoupon;

import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Gives one of the user's coupons to another phone number.
 */
@EActivity(R.layout.give_coupon_activity)
public class GiveCouponActivity extends BaseActivity {

	@Extra
	JDGVipCoupon coupon;

	@ViewById(R.id.give_coupon_name)
	TextView nameTV;
	@ViewById(R.id.give_coupon_code)
	TextView codeTV;
	@ViewById(R.id.give_coupon_phone)
	EditText phoneET;

	@Bean
	UserController userController;

	ProgressDialog dialog;

	@AfterViews
	void init() {
		// coupon is an intent extra and must be present, since init reads it directly.
		nameTV.setText(coupon.Description);
		codeTV.setText(coupon.Code);
	}

	@Click(R.id.give_coupon_ok)
	void onGive() {
		String phone = phoneET.getText().toString();
		// Only the length is checked before the request is sent.
		if (phone.length() != 11) {
			UI.toast(this, "请输入11位有效手机号码");
		} else {
			userController.startToGiveCoupon(coupon, phone);
		}
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// tag 12: give coupon; types 1 start, 2 exception, 3 success, 4 failure
		if (event.tag() != UserController.TAG_GIVE_COUPON) {
			return;
		}
		// Dismissing first means only the dialog from a start event survives until the next event.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		switch (event.type()) {
		case 1:
			dialog = UI.Progress(this, "正在赠送，请稍后。");
			break;
		case 2:
			UI.toast(this, "网络异常，请重试。");
			break;
		case 3:
			UI.toast(this, "赠送成功");
			// The refresh is requested before finish. This screen stops listening in onPause, so
			// the refreshed list is left to other listeners.
			userController.requestToRefreshCouponList();
			finish();
			break;
		case 4:
			// A failure event is expected to carry a JDGServiceResponseBase. A null object, or one
			// without a Message, falls back to the fixed text.
			JDGServiceResponseBase res = (JDGServiceResponseBase) event.obj();
			UI.Alert(this, res != null && res.Message != null ? res.Message : "赠送失败。");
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
		title2("赠送活动券");
	}
}
