/*
 * Recharges the balance by card through RechargeController. Each tap pushes the recharge order to
 * UnionPay, with no trade number kept between taps. A successful push starts the card plugin with
 * the controller's trade number. A "success" result from the plugin starts the recharge with the
 * same order number and price.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.unionpay.UPPayAssistEx;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.controllers.RechargeController;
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
 * Recharges the balance by card: the recharge order is pushed to UnionPay, the card payment runs
 * on the returned trade number, and a paid card payment fills the balance.
 */
@EActivity(R.layout.recharge_pay_activity)
public class RechargePayActivity extends BaseActivity {

	@Extra
	String orderno;

	@Extra
	double price;

	@Bean
	RechargeController rechargeController;

	@ViewById(R.id.recharge_pay_price)
	TextView priceTV;

	ProgressDialog dialog;

	@AfterViews
	void init() {
		priceTV.setText(String.format("￥%.2f元", price));
	}

	@Click(R.id.recharge_pay_ok)
	void onPay() {
		// Every tap sends a new push request, even if an earlier push for this order succeeded.
		rechargeController.requestToPushUnion(orderno, price);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		String result = data.getStringExtra("pay_result");
		// A null pay_result fails both comparisons and is reported as a failed payment.
		if ("success".equalsIgnoreCase(result)) {
			// The amount recharged is the price extra. The last argument is an empty string.
			rechargeController.startToRecharge(orderno, price, JDGEnums.OrderPayType.银联, "");
		} else if ("cancel".equalsIgnoreCase(result)) {
			UI.toast(this, "支付已取消");
		} else {
			UI.toast(this, "支付失败");
		}
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// tag 2: push to UnionPay, tag 1: recharge; types 1 start, 2 exception, 3 success, 4 failure
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		switch (event.type()) {
		case 1:
			dialog = UI.Progress(this, event.tag() == RechargeController.TAG_PUSH_TO_UNION ? "正在提交银联订单，请稍后。" : "正在充值，请稍后。");
			break;
		case 2:
			UI.toast(this, "网络异常，请重试");
			break;
		case 3:
			if (event.tag() == RechargeController.TAG_PUSH_TO_UNION) {
				// getUnion is read only after the push succeeded, when the controller holds the
				// new trade number.
				UPPayAssistEx.startPay(this, null, null, rechargeController.getUnion(), AppContext.UPPAY_MODW);
			} else {
				UI.toast(this, "充值成功");
				// The activity closes only when the recharge itself succeeds.
				finish();
			}
			break;
		case 4:
			if (event.obj() != null && event.obj() instanceof String)
				UI.toast(this, (String) event.obj());
			else
				UI.toast(this, "操作失败");
			break;
		}
	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		rechargeController.addEventListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		rechargeController.removeEventListerner(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2("充值");
	}
}
