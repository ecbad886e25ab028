/*
 * Shows one order passed in as intent extras and lets the user cancel or pay for it. init() fills
 * the text views and shows the pay area only for unpaid orders. onCancel and zero-amount payments
 * go to BookController, whose events, told apart by tag, drive one progress dialog and the result
 * toasts. On success the current order list is reloaded through OrderController. A cancel then
 * closes this screen, and a payment opens IndexActivity_. Amounts above zero are paid in
 * PayActivity_ instead.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.BookController;
import com.zalromex.client.controllers.OrderController;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderPay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.order_detail_activity)
public class OrderDetailActivity extends BaseActivity {

	@Extra
	JDGOrder order;

	@Extra
	String carDesc;

	@Extra
	String placeDesc;

	@Extra
	String serviceDesc;

	@Bean
	BookController bookController;

	@Bean
	OrderController orderController;

	@ViewById(R.id.order_desc)
	TextView descTV;

	@ViewById(R.id.order_car)
	TextView carTV;

	@ViewById(R.id.order_price)
	TextView priceTV;

	@ViewById(R.id.order_pay_type)
	TextView payType;

	@ViewById(R.id.order_place)
	TextView placeTV;

	// 预约时间，就是下单时间
	@ViewById(R.id.order_order_time)
	TextView orderTimeTV;

	// 预计完成时间，
	@ViewById(R.id.order_finish_time)
	TextView finishTimeTV;

	@ViewById(R.id.order_detail_pay_layout)
	View payLayout;

	@ViewById(R.id.order_detail_pay)
	Button payBt;
	
	@ViewById(R.id.order_pay_type_layout)
	View payTypeLayout;

	ProgressDialog dialog;

	@AfterViews
	void init() {

		// order, serviceDesc and carDesc are required, and the screen closes without them;
		// placeDesc is not checked.
		if (order == null || serviceDesc == null || this.carDesc == null) {
			this.finish();
			return;
		}

		descTV.setText(serviceDesc);

		// Both times use this year-month-day pattern with Chinese unit characters and a 24-hour
		// clock.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

		orderTimeTV.setText(sdf.format(order.OrderTime));

		carTV.setText(carDesc);
		placeTV.setText(placeDesc);
		finishTimeTV.setText(sdf.format(order.UseTime));

		// Two decimals, so 12.5 shows as ￥12.50元.
		priceTV.setText(String.format("￥%.2f元", order.PayAmt));
		
		// The pay area appears only when the order has no pay type or is 未支付. An amount of exactly
		// zero relabels the button 确定, which matches onPay's direct settlement.
		if (order.PayType == null || order.PayType.equals(JDGEnums.OrderPayType.未支付)) {
			payLayout.setVisibility(View.VISIBLE);
			if (order.PayAmt != null && order.PayAmt.doubleValue() == 0)
				payBt.setText("确定");
		} else
			payLayout.setVisibility(View.GONE);

		payTypeLayout.setVisibility(View.VISIBLE);//付费方式一直显示
		payType.setText(order.PayType == null ? "未支付" : order.PayType.name());

	}

	@Click(R.id.order_detail_cancel)
	void onCancel() {
		// The result arrives later through handlerEvent with tag TAG_CANCEL_ORDER.
		bookController.startToCancelOrder(order.OrderNo);
	}

	@Click(R.id.order_detail_pay)
	void onPay() {

		// A zero-amount order skips PayActivity and is settled at once as one payment line: 券 when
		// a CouponNo is set, otherwise 会员卡. Any other amount opens PayActivity with the price (0
		// when the amount is missing).
		if (order.PayAmt != null && order.PayAmt.doubleValue() == 0) {
			List<JDGOrderPay> payList = new ArrayList<JDGOrderPay>();
			JDGOrderPay p = new JDGOrderPay();
			p.Amount = order.PayAmt;
			if (order.CouponNo == null)
				p.OrderPayType_2 = JDGEnums.OrderPayType.会员卡;
			else
				p.OrderPayType_2 = JDGEnums.OrderPayType.券;
			payList.add(p);
			bookController.startToPayOrder(order.OrderNo, payList, "");
		} else
			PayActivity_.intent(this).price(order.PayAmt == null ? 0 : order.PayAmt.doubleValue())
					.orderno(order.OrderNo).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered only while visible, so bookController events after onPause do not reach this
		// screen.
		bookController.addEventListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		bookController.removeEventListerner(this);
	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// Each case first dismisses any open dialog, so dialog holds at most one ProgressDialog.
		// Type 1 opens a new one, 2 reports a network error, 3 is success, and 4 shows the event's
		// String message or a generic failure.
		if (event.tag() == BookController.TAG_CANCEL_ORDER) {
			switch (event.type()) {
			case 1:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}

				dialog = UI.Progress(this, "正在取消订单，请稍后。");
				break;
			case 2:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				UI.toast(this, "网络异常，取消失败");
				break;
			case 3:

				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}

				UI.toast(this, "订单取消成功");

				// Asks OrderController to reload the current order list before this screen closes.
				orderController.requestToRefreshCurrrentOrder();

				this.finish();

				break;
			case 4:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}

				if (event.obj() != null && event.obj() instanceof String)
					UI.toast(this, (String) event.obj());
				else
					UI.toast(this, "操作失败");
				break;
			}
		} else if (event.tag() == BookController.TAG_PAY_ORDER) {
			switch (event.type()) {
			case 1:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}

				dialog = UI.Progress(this, "正在确认订单，请稍后。");

				break;
			case 2:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}

				UI.toast(this, "网络异常，请重试");

				break;
			case 3:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}

				UI.toast(this, "确认订单成功");

				orderController.requestToRefreshCurrrentOrder();

				// After paying, the app goes to IndexActivity_ rather than back; this screen is
				// not finished here.
				IndexActivity_.intent(this).start();
				break;
			case 4:

				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}

				if (event.obj() != null && event.obj() instanceof String)
					UI.toast(this, (String) event.obj());
				else
					UI.toast(this, "操作失败");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.title2(getString(R.string.order_detail_title));
	}
	
	

}
