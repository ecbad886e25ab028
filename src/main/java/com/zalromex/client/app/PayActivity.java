/*
 * Pays one order by card. A UnionPay trade number is fetched the first time and saved per order,
 * so a later tap skips the push and goes straight to the card plugin. The plugin's result is read
 * in onActivityResult. A "success" result pays the order with a single UnionPay entry for the full
 * price. Progress, failure and success messages come from BookController events, filtered to the
 * push and pay tags.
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
import com.zalromex.client.controllers.BookController;
import com.zalromex.client.controllers.OrderController;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrderPay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Pays an order by card: the order is pushed to UnionPay once (its trade number is kept per
 * order), the card payment runs on that trade number, and a paid card payment pays the order.
 */
@EActivity(R.layout.pay_activity)
public class PayActivity extends BaseActivity {

	@Extra
	double price;

	@Extra
	String orderno;

	@Bean
	BookController bookController;

	@Bean
	OrderController orderController;

	@ViewById(R.id.pay_orderno)
	TextView ordernoTV;

	@ViewById(R.id.pay_price)
	TextView priceTV;

	ProgressDialog dialog;

	@AfterViews
	void init() {
		ordernoTV.setText(orderno);
		priceTV.setText(String.format("￥%.2f元", price));
	}

	@Click(R.id.pay_ok)
	void onPay() {
		// If nothing is saved for this order, the string is empty and a push is requested. When
		// that push succeeds, the handler starts the plugin. Otherwise the saved trade number is
		// reused.
		String union = bookController.getUnionIsGetted(orderno);
		if (union.equals("")) {
			bookController.requestToPushUnion(orderno, price);
		} else {
			UPPayAssistEx.startPay(this, null, null, union, AppContext.UPPAY_MODW);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent means there is no result to read, so nothing is shown.
		if (data == null) {
			return;
		}
		String result = data.getStringExtra("pay_result");
		// equalsIgnoreCase with a null result is false. A missing pay_result therefore falls
		// through to the failure toast.
		if ("success".equalsIgnoreCase(result)) {
			List<JDGOrderPay> payList = new ArrayList<JDGOrderPay>();
			JDGOrderPay p = new JDGOrderPay();
			// Building through the string form keeps the decimal the user saw. For example, 0.1
			// becomes BigDecimal 0.1 rather than the binary expansion that new BigDecimal(double)
			// gives.
			p.Amount = new BigDecimal(price + "");
			p.OrderPayType_2 = JDGEnums.OrderPayType.银联;
			payList.add(p);
			// The list always holds one entry covering the whole price. The third argument is an
			// empty string.
			bookController.startToPayOrder(orderno, payList, "");
		} else if ("cancel".equalsIgnoreCase(result)) {
			UI.toast(this, "支付已取消");
		} else {
			UI.toast(this, "支付失败");
		}
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// tag 4: push to UnionPay, tag 2: pay the order; types 1 start, 2 exception, 3 success, 4 failure
		if (event.tag() != BookController.TAG_PUSH_TO_UNION && event.tag() != BookController.TAG_PAY_ORDER) {
			return;
		}
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		switch (event.type()) {
		case 1:
			dialog = UI.Progress(this, event.tag() == BookController.TAG_PUSH_TO_UNION ? "正在提交银联订单，请稍后。" : "正在确认订单，请稍后。");
			break;
		case 2:
			UI.toast(this, "网络异常，请重试");
			break;
		case 3:
			if (event.tag() == BookController.TAG_PUSH_TO_UNION) {
				// The trade number is saved before the plugin starts. Any later tap for the same
				// order then reuses it instead of pushing again.
				bookController.saveUnionIsGetted(orderno, bookController.getUnion());
				UPPayAssistEx.startPay(this, null, null, bookController.getUnion(), AppContext.UPPAY_MODW);
			} else {
				UI.toast(this, "支付成功");
				finish();
				// After a paid order, the home screen is opened and the current-order refresh is
				// requested.
				IndexActivity_.intent(this).start();
				orderController.requestToRefreshCurrrentOrder();
			}
			break;
		case 4:
			// A failure event may carry a String message. Any other object, or none, gives the
			// generic toast.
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
		bookController.addEventListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		bookController.removeEventListerner(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2("银联支付");
	}
}
