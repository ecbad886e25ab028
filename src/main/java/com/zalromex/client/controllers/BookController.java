/*
 * Runs four order operations against appContext (add, pay, cancel and push to union) and reports
 * each one's progress to listeners as events tagged by operation. Each public start method first
 * sends code 1 on the caller's thread and then hands off to a @Background method that calls the
 * service. That method passes the response to a @UiThread handler, which sends 3 when IsSuccess is
 * true and 4 for a false or null response; an exception from the service call sends 2 instead. A
 * successful push also stores its Result in union. Two static helpers fill an order's details and
 * amounts, and per-order union strings are kept in preferences.
 */
package com.zalromex.client.controllers;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGArrayOfOrderDetail;
import com.dorvevex.server.JDGConsumeItem;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderDetail;
import com.dorvevex.server.JDGOrderPay;
import com.dorvevex.server.JDGServiceResponse1;
import com.dorvevex.server.JDGServiceResponseBase;
import com.dorvevex.server.JDGVipCoupon;

import java.math.BigDecimal;
import java.util.List;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean(scope = EBean.Scope.Singleton)
public class BookController extends BaseController {
	/**
	 * These tags go in the second argument of every Event.create call, so listeners can tell which
	 * operation an event belongs to; the first argument is the phase code 1 to 4.
	 */
	public static final byte TAG_ADD_ORDER = 1;
	public static final byte TAG_PAY_ORDER = 2;
	public static final byte TAG_CANCEL_ORDER = 3;
	public static final byte TAG_PUSH_TO_UNION = 4;

	@App
	AppContext appContext;

	/**
	 * The start event is sent before the work is queued, so listeners get it even when order is
	 * null; in that case the background step returns at once and no further event follows.
	 */
	public void startToAddOrder(JDGOrder order) {
		notifyAllEventListener(Event.create((byte) 1, TAG_ADD_ORDER));
		_startToAddOrder(order);
	}

	@Background
	void _startToAddOrder(JDGOrder order) {
		if (order == null) {
			return;
		}
		try {
			// The response goes to onAddOrderFinished on the UI thread; only an exception thrown
			// by addOrder leads to onAddOrderError.
			onAddOrderFinished(appContext.addOrder(order));
		} catch (Exception e) {
			e.printStackTrace();
			onAddOrderError();
		}
	}

	@UiThread
	void onAddOrderError() {
		notifyAllEventListener(Event.create((byte) 2, TAG_ADD_ORDER));
	}

	@UiThread
	void onAddOrderFinished(JDGServiceResponse1 res) {
		// A false IsSuccess and a null response both send code 4, but only the non-null case
		// attaches the response.
		if (res != null) {
			if (res.IsSuccess) {
				notifyAllEventListener(Event.create((byte) 3, TAG_ADD_ORDER, res));
			} else {
				notifyAllEventListener(Event.create((byte) 4, TAG_ADD_ORDER, res));
			}
		} else {
			notifyAllEventListener(Event.create((byte) 4, TAG_ADD_ORDER));
		}
	}

	// order paying group

	public void startToPayOrder(String orderno, List<JDGOrderPay> payType, String invoiceTitle) {
		// Unlike the other operations, the pay start event carries the payment list; the error
		// event and the null-response event carry it too.
		notifyAllEventListener(Event.create((byte) 1, TAG_PAY_ORDER, payType));
		_startToPayOrder(orderno, payType, invoiceTitle);
	}

	@Background
	void _startToPayOrder(String orderno, List<JDGOrderPay> payType, String invoiceTitle) {
		// A null order number or payment list ends the task after the start event with nothing
		// further sent; invoiceTitle is passed to payOrder unchanged, even when it is null.
		if (orderno == null || payType == null) {
			return;
		}
		try {
			onPayOrderFinished(appContext.payOrder(orderno, invoiceTitle, payType), payType);
		} catch (Exception e) {
			e.printStackTrace();
			onPayOrderError(payType);
		}
	}

	@UiThread
	void onPayOrderError(List<JDGOrderPay> payType) {
		notifyAllEventListener(Event.create((byte) 2, TAG_PAY_ORDER, payType));
	}

	@UiThread
	void onPayOrderFinished(JDGServiceResponseBase res, List<JDGOrderPay> payType) {
		// When there is a response, both the success and the failure events carry res.Message
		// rather than the response; with no response, payType is attached instead.
		if (res != null) {
			if (res.IsSuccess) {
				notifyAllEventListener(Event.create((byte) 3, TAG_PAY_ORDER, res.Message));
			} else {
				notifyAllEventListener(Event.create((byte) 4, TAG_PAY_ORDER, res.Message));
			}
		} else {
			notifyAllEventListener(Event.create((byte) 4, TAG_PAY_ORDER, payType));
		}
	}

	/**
	 * Follows the same start, background, UI-thread pattern as adding an order, and a null order
	 * number likewise stops after the start event.
	 */
	public void startToCancelOrder(String orderno) {
		notifyAllEventListener(Event.create((byte) 1, TAG_CANCEL_ORDER));
		_startToCancelOrder(orderno);
	}

	@Background
	void _startToCancelOrder(String order) {
		if (order == null) {
			return;
		}
		try {
			onCancelOrderFinished(appContext.cancelOrder(order));
		} catch (Exception e) {
			e.printStackTrace();
			onCancelOrderError();
		}
	}

	@UiThread
	void onCancelOrderError() {
		notifyAllEventListener(Event.create((byte) 2, TAG_CANCEL_ORDER));
	}

	@UiThread
	void onCancelOrderFinished(JDGServiceResponseBase res) {
		if (res != null) {
			// Success sends no payload, and failure attaches the service message.
			if (res.IsSuccess) {
				notifyAllEventListener(Event.create((byte) 3, TAG_CANCEL_ORDER));
			} else {
				notifyAllEventListener(Event.create((byte) 4, TAG_CANCEL_ORDER, res.Message));
			}
		} else {
			notifyAllEventListener(Event.create((byte) 4, TAG_CANCEL_ORDER));
		}
	}

	/**
	 * Holds the Result of the last successful push and is set on the UI thread. A failed push does
	 * not clear it, so the earlier value stays.
	 */
	private String union;

	public String getUnion() {
		return union;
	}

	public void setUnion(String union) {
		this.union = union;
	}

	/**
	 * orderno is not checked here, so a null value reaches pushOrderToUnion.
	 */
	public void requestToPushUnion(String orderno, double amt) {
		notifyAllEventListener(Event.create((byte) 1, TAG_PUSH_TO_UNION));
		startToPushUnion(orderno, amt);
	}

	@Background
	void startToPushUnion(String orderno, double amt) {
		try {
			JDGServiceResponse1 res = appContext.pushOrderToUnion(orderno, amt);
			onPushUnionFinished(res);
		} catch (Exception e) {
			e.printStackTrace();
			onPushUnionError();
		}
	}

	@UiThread
	void onPushUnionError() {
		notifyAllEventListener(Event.create((byte) 2, TAG_PUSH_TO_UNION));
	}

	@UiThread
	void onPushUnionFinished(JDGServiceResponse1 res) {
		if (res == null || !res.IsSuccess) {
			notifyAllEventListener(Event.create((byte) 4, TAG_PUSH_TO_UNION));
		} else {
			this.union = res.Result;
			notifyAllEventListener(Event.create((byte) 3, TAG_PUSH_TO_UNION));
		}
	}

	/**
	 * Rebuilds order.ConsumeItems from the selected items, one detail per non-null item, with Amt
	 * and CostAmt both set to its Price, and sets PayAmt and TotalAmt to the sum. For example,
	 * items priced 10.5 and 20 give two details and PayAmt = TotalAmt = 30.5. A null list or null
	 * order leaves the order untouched.
	 */
	public static void setService(List<JDGConsumeItem> service, JDGOrder order) {
		BigDecimal price = BigDecimal.ZERO;
		double originPrice = 0;

		if (service == null || order == null) {
			return;
		}

		// Reuses or creates the detail list and empties it first, so calling again replaces the
		// details instead of appending duplicates.
		if (order.ConsumeItems == null) {
			order.ConsumeItems = new JDGArrayOfOrderDetail();
		} else {
			order.ConsumeItems.clear();
		}

		for (JDGConsumeItem item : service) {
			if (item != null) {
				price = price.add(item.Price);
				originPrice += (item.OrignalPrice == null) ? item.Price.doubleValue() : item.OrignalPrice.doubleValue();

				JDGOrderDetail ser = new JDGOrderDetail();
				ser.Amt = item.Price;
				ser.ConsumeItemID = item.ConsumeItemID;
				ser.CostAmt = item.Price;
				order.ConsumeItems.add(ser);

			}
		}

		if (order.CouponNo == null) {
			// The prices are summed as BigDecimal, so 0.1+0.2 gives 0.3.
			order.PayAmt = price;
		} else {
			order.PayAmt = price;
		}

		order.TotalAmt = price;
	}

	/**
	 * Takes the first detail whose ConsumeItemID matches the coupon's, swaps that detail's amount
	 * for the coupon value, then records the coupon code. For example, PayAmt 100 with a matching
	 * detail Amt 30 and coupon Value 10 gives 100 - 30 + 10 = 80. With no match, PayAmt is
	 * unchanged but CouponNo is still set. It needs PayAmt and ConsumeItems, so it is called after
	 * setService.
	 */
	public static void setCoupon(JDGVipCoupon coupon, JDGOrder order) {
		if (coupon == null || order.PayAmt == null || order.ConsumeItems == null) {
			return;
		}

		for (JDGOrderDetail service : order.ConsumeItems) {
			if (service.ConsumeItemID.equals(coupon.ConsumeItemID)) {
				order.PayAmt = order.PayAmt.subtract(service.Amt).add(coupon.Value);
				break;
			}
		}

		order.CouponNo = coupon.Code;
	}

	// union save load

	public String getUnionIsGetted(String orderno) {
		// Reads the stored union string for one order from preferences under that order's key.
		return PreferenceHelper.getString(appContext, getOrderUnionKey(orderno));
	}

	/**
	 * The key is the order number followed by a fixed suffix, so each order has its own preference
	 * entry.
	 */
	String getOrderUnionKey(String orderno) {
		return orderno + "lkjskdjlf";
	}

	public void saveUnionIsGetted(String orderno, String union) {
		// A null union deletes the order's entry instead of storing a value.
		if (union == null) {
			PreferenceHelper.delete(appContext, getOrderUnionKey(orderno));
		} else {
			PreferenceHelper.setString(appContext, getOrderUnionKey(orderno), union);
		}
	}
}
