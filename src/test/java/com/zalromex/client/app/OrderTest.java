/*
 * Robolectric tests of orders, payment, rating, the wallet, giving coupons and recharge. Each test
 * first registers and logs in a new member with login(), books orders directly through
 * BookController with book(), then builds the screens and taps them. The fields app, user and
 * added are filled by these helpers and read by the tests and by until() conditions. A card
 * payment fails unless UPPayAssistEx.setNextResult("success") is called before the tap, so each
 * paying test taps once to see a failure, then again after setting the result. until() idles the
 * main looper and polls, for at most 10 s.
 */
package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderDesp;
import com.dorvevex.server.JDGServiceResponse1;
import com.dorvevex.server.JDGVip;
import com.dorvevex.server.JDGVipCarPlace;
import com.dorvevex.server.JDGVipCoupon;
import com.unionpay.UPPayAssistEx;
import com.zalromex.client.StandIn;
import com.zalromex.client.adapter.FragmentAdapter;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.AppContext_;
import com.zalromex.client.controllers.BookController;
import com.zalromex.client.controllers.BookController_;
import com.zalromex.client.controllers.OrderController_;
import com.zalromex.client.controllers.ServiceController;
import com.zalromex.client.controllers.ServiceController_;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.controllers.UserController_;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.MyEventListener;

import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders, wallet and recharge, through their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	/**
	 * One day in milliseconds, 86,400,000; book() adds it to the current time, and a negative
	 * value gives a time in the past.
	 */
	static final long DAY = 24 * 3600 * 1000L;

	AppContext app;
	UserController user;
	/**
	 * Set by the listener in book() and read by the until() that waits for it.
	 */
	Event added;

	@BeforeClass
	public static void server() {
		// Runs once, before any test.
		StandIn.start();
	}

	@Test
	public void ordersAreListedShownAndCancelled() throws Exception {
		login();
		// Both are booked a day ahead; the S02 order is the one shown at 45.00.
		String wash = book("S01", DAY), fine = book("S02", DAY);
		OrderDetailActivity_ detail = detail(fine);
		assertEquals("￥45.00元", text(detail.priceTV));
		assertEquals("未支付", text(detail.payType));
		assertEquals(View.VISIBLE, detail.payLayout.getVisibility());

		detail.findViewById(R.id.order_detail_cancel).performClick();
		until(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful cancel also finishes the detail screen.
		assertTrue(detail.isFinishing());
		OrderActivity_ list = Robolectric.buildActivity(OrderActivity_.class).setup().get();
		// A new list is built so it loads from the server after the cancel; only the S01 order is
		// left.
		until(() -> list.orderList.size() == 1);
		assertEquals(wash, list.orderList.get(0).OrderNo);
		assertEquals(JDGEnums.OrderStatus.预约中, list.orderList.get(0).Status);
	}

	@Test
	public void anOrderIsPaidByCardOnceTheCardPaymentSucceeds() throws Exception {
		login();
		String no = book("S02", DAY);
		OrderDetailActivity_ detail = detail(no);
		detail.payBt.performClick();
		// The pay button starts PayActivity_, whose intent is taken from the detail screen.
		PayActivity_ pay = Robolectric.buildActivity(PayActivity_.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals(no, text(pay.ordernoTV));
		assertEquals("￥45.00元", text(pay.priceTV));

		// the payment stand-in answers unpaid: the order stays unpaid
		pay.findViewById(R.id.pay_ok).performClick();
		until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// current() asks the server, so this checks the server's record and not the screen.
		assertEquals(JDGEnums.OrderPayType.未支付, current(no).PayType);

		UPPayAssistEx.setNextResult("success");
		pay.findViewById(R.id.pay_ok).performClick();
		until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(pay.isFinishing());
		assertEquals(JDGEnums.OrderPayType.银联, current(no).PayType);
		assertEquals(JDGEnums.OrderStatus.已接单, current(no).Status);

		// a paid order cannot be cancelled
		OrderDetailActivity_ paid = detail(no);
		assertEquals(View.GONE, paid.payLayout.getVisibility());
		// The cancel is refused once paid, and the order is still among the current ones.
		paid.findViewById(R.id.order_detail_cancel).performClick();
		until(() -> "订单已支付，不能取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(no, current(no).OrderNo);
	}

	@Test
	public void anOrderWithoutAnAmountOpensItsPaymentAtZero() throws Exception {
		login();
		JDGOrder order = new JDGOrder();
		order.OrderNo = "20240101001";
		order.OrderTime = new Date();
		order.UseTime = new Date(System.currentTimeMillis() + DAY);
		// Built without a PayAmt and not on the server, through the generated intent builder with
		// order, service and car extras.
		Intent open = OrderDetailActivity_.intent(app).order(order).serviceDesc("标准洗车").carDesc("沪A12345").get();
		OrderDetailActivity_ detail = Robolectric.buildActivity(OrderDetailActivity_.class, open).setup().get();
		detail.payBt.performClick();
		PayActivity_ pay = Robolectric.buildActivity(PayActivity_.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals("20240101001", text(pay.ordernoTV));
		// The missing amount is shown as zero.
		assertEquals("￥0.00元", text(pay.priceTV));
	}

	@Test
	public void aFinishedOrderIsRatedOnceFromItsMessage() throws Exception {
		login();
		// A new member is expected to hold two coupons, and coupon() below needs the list loaded.
		until(() -> user.getCouponList().size() == 2);
		// a wash due yesterday, its price covered by the free coupon
		String no = book("S01", coupon("S01"), -DAY);
		OrderDetailActivity_ detail = detail(no);
		// With nothing to pay, the pay button carries another label and confirms the order.
		assertEquals("确定", text(detail.payBt));
		detail.payBt.performClick();
		until(() -> "确认订单成功".equals(ShadowToast.getTextOfLatestToast()));

		OrderActivity_ orders = Robolectric.buildActivity(OrderActivity_.class).setup().get();
		// The finished order is listed under the history tab, which the pull below reloads.
		orders.historyRB.performClick();
		pull(orders.orderLV);
		until(() -> find(orders, no) >= 0);
		assertEquals(JDGEnums.OrderStatus.已完成, orders.orderList.get(find(orders, no)).Status);

		MessageActivity_ messages = Robolectric.buildActivity(MessageActivity_.class).setup().get();
		pull(messages.messageLV);
		// The first message must be the finished order's before it is opened.
		until(() -> messages.messageList.size() > 0 && messages.messageList.get(0).Status == JDGEnums.OrderStatus.已完成);
		// Taps position 0; the item listener is called with a null view.
		messages.messageLV.performItemClick(null, 0, 0);
		MessageDetailActivity_ rate = Robolectric.buildActivity(MessageDetailActivity_.class,
				shadowOf(messages).getNextStartedActivity()).setup().get();
		assertEquals("订单号：" + no, text(rate.content));
		assertEquals(View.VISIBLE, rate.ratingLayout.getVisibility());
		// Rated at progress 4 with a note, then submitted.
		rate.ratingBar.setProgress(4);
		rate.otherInfo.setText("很干净");
		rate.findViewById(R.id.message_detail_OK).performClick();
		until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// the second rating of the same order is refused
		rate.findViewById(R.id.message_detail_OK).performClick();
		// The repeated submission ends in an alert rather than a toast.
		assertEquals("该订单已评价", alert());
	}

	@Test
	public void theWalletShowsBalanceAndCouponsAndACouponIsGivenToAMember() throws Exception {
		login();
		WalletActivity_ wallet = Robolectric.buildActivity(WalletActivity_.class).setup().get();
		FragmentAdapter pages = (FragmentAdapter) wallet.viewPager.getAdapter();
		// Items 0 and 1 are the balance page and the coupon page.
		WalletRemainingFragment balance = (WalletRemainingFragment) pages.getItem(0);
		WalletCouponFragment coupons = (WalletCouponFragment) pages.getItem(1);
		// The coupon list is loaded asynchronously and is null until then.
		until(() -> coupons.couponList != null && coupons.couponList.size() == 2);
		assertEquals("￥0.00", text(balance.remainingTV));
		assertEquals(View.VISIBLE, balance.emptyLayout.getVisibility());
		assertEquals("活动券(2)", text(wallet.couponRB));

		// The S04 coupon is given away and the other is used later; if row 0 is S04 the row is 0,
		// otherwise 1.
		int row = coupons.couponList.get(0).ConsumeItemID.equals("S04") ? 0 : 1;
		String code = coupons.couponList.get(row).Code;
		// getView builds a fresh row with the adapter's listeners, so its give button can be
		// tapped off screen.
		coupons.adapter.getView(row, null, coupons.couponLV).findViewById(R.id.coupon_item_give).performClick();
		GiveCouponActivity_ give = Robolectric.buildActivity(GiveCouponActivity_.class,
				shadowOf(wallet).getNextStartedActivity()).setup().get();
		assertEquals(code, text(give.codeTV));
		assertEquals("内饰吸尘免费券", text(give.nameTV));
		give.phoneET.setText("1390000");
		give.findViewById(R.id.give_coupon_ok).performClick();
		// Seven digits fail the length check at once, with a toast and no request.
		assertEquals("请输入11位有效手机号码", ShadowToast.getTextOfLatestToast());
		give.phoneET.setText("13911112222");
		give.findViewById(R.id.give_coupon_ok).performClick();
		// Eleven digits of an unregistered phone reach the server and come back as an alert.
		assertEquals("对方手机号未注册", alert());
		give.phoneET.setText("13900000002");
		give.findViewById(R.id.give_coupon_ok).performClick();
		until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(give.isFinishing());
		// After the gift the list holds one coupon, and the tab count drops with it.
		until(() -> coupons.couponList.size() == 1);
		assertEquals("活动券(1)", text(wallet.couponRB));
		// Logs in directly through the app context to read the other member's coupons.
		JDGVip other = (JDGVip) app.login("13900000002", "123456").Result.get(0);
		boolean got = false;
		for (JDGVipCoupon c : app.queryCoupon(other.VipID))
			got |= c.Code.equals(code);
		assertTrue(got);

		// the other coupon books its service with the coupon applied
		coupons.adapter.getView(0, null, coupons.couponLV).findViewById(R.id.coupon_item_use).performClick();
		Intent booking = shadowOf(wallet).getNextStartedActivity();
		BookActivity_ book = Robolectric.buildActivity(BookActivity_.class, booking).setup().get();
		assertEquals(coupons.couponList.get(0).Code, text(book.favourableTV));
		assertEquals("标准洗车", text(book.serviceTV).trim());
		// The coupon covers the whole price, so the amount to pay is zero.
		assertEquals(0, book.order.PayAmt.signum());
	}

	@Test
	public void aMissingBalanceShowsAsZeroAndTheWalletClosesWhenLoggedOut() throws Exception {
		login();
		// the member's balance is not given
		user.getUser().Amount = null;
		WalletActivity_ wallet = Robolectric.buildActivity(WalletActivity_.class).setup().get();
		WalletRemainingFragment balance = (WalletRemainingFragment) ((FragmentAdapter) wallet.viewPager.getAdapter()).getItem(0);
		assertEquals("￥0.00", text(balance.remainingTV));
		assertEquals(View.VISIBLE, balance.emptyLayout.getVisibility());

		user.quit();
		// Without a login the wallet finishes during setup.
		assertTrue(Robolectric.buildActivity(WalletActivity_.class).setup().get().isFinishing());
	}

	@Test
	public void aRechargePaidByCardFillsTheBalance() throws Exception {
		login();
		RechargeActivity_ recharge = Robolectric.buildActivity(RechargeActivity_.class).setup().get();
		// Three recharge options are expected; the first is tapped.
		until(() -> recharge.rechargeList.size() == 3);
		assertEquals("当前金额：￥0.00", text(recharge.memberMoneyTV));
		recharge.rechargeLV.performItemClick(null, 0, 0);
		RechargeDetailActivity_ detail = Robolectric.buildActivity(RechargeDetailActivity_.class,
				shadowOf(recharge).getNextStartedActivity()).setup().get();
		assertEquals("￥100元", text(detail.priceTV));
		detail.findViewById(R.id.recharge_detail_recharge).performClick();
		RechargePayActivity_ pay = Robolectric.buildActivity(RechargePayActivity_.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		// The pay screen shows the same amount with two decimals.
		assertEquals("￥100.00元", text(pay.priceTV));

		// unpaid by the stand-in: nothing is filled
		pay.findViewById(R.id.recharge_pay_ok).performClick();
		until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		UPPayAssistEx.setNextResult("success");
		pay.findViewById(R.id.recharge_pay_ok).performClick();
		until(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(pay.isFinishing());
		// Waits for the member's amount, as refreshed after the payment, to reach 100.
		until(() -> user.getUser().Amount != null && user.getUser().Amount.intValue() == 100);

		WalletActivity_ wallet = Robolectric.buildActivity(WalletActivity_.class).setup().get();
		WalletRemainingFragment balance = (WalletRemainingFragment) ((FragmentAdapter) wallet.viewPager.getAdapter()).getItem(0);
		assertEquals("￥100.00", text(balance.remainingTV));
		// With a balance above zero the empty layout is hidden.
		assertEquals(View.GONE, balance.emptyLayout.getVisibility());
	}

	// --- helpers

	/** Registers a new member and logs in as that member through UserController. */
	void login() throws Exception {
		app = AppContext_.getInstance();
		user = UserController_.getInstance_(app);
		// The user bean is shared across tests, so a login left over from one is ended first.
		if (user.isLogin())
			user.quit();
		// floorMod keeps the number non-negative and %08d pads it to eight digits: a nanoTime of
		// 1234567 gives 13701234567, eleven digits.
		String phone = String.format("137%08d", Math.floorMod(System.nanoTime(), 100000000L));
		JDGVip vip = new JDGVip();
		vip.Mobile = phone;
		vip.NickName = "orders";
		// The registration record carries the SHA-1 of the password, while the login below passes
		// it as typed.
		vip.Pwd = StringUtil.SHA1("123456");
		vip.Sex = JDGEnums.SexType.女;
		assertTrue(app.register(vip).IsSuccess);
		user.startToLogin(phone, "123456");
		until(() -> user.isLogin());
	}

	/** Books one service at P1001 for a wash due in the given time (negative: in the past), as the booking screens submit it. */
	String book(String item, long in) throws Exception {
		// Books without a coupon.
		return book(item, null, in);
	}

	String book(String item, JDGVipCoupon coupon, long in) throws Exception {
		ServiceController services = ServiceController_.getInstance_(app);
		// fromId needs the service list, so the booking waits for it to load.
		until(services::isServiceLoaded);
		JDGOrder order = new JDGOrder();
		order.VipID = user.getUser().VipID;
		order.CarNumber = "沪A12345";
		order.CarPlace = new JDGVipCarPlace();
		order.CarPlace.PlaceID = "P1001";
		BookController.setService(Arrays.asList(services.fromId(item)), order);
		BookController.setCoupon(coupon, order);
		order.OrderTime = new Date();
		// The wash time is taken from now plus the offset; a negative offset places it in the
		// past.
		order.UseTime = new Date(System.currentTimeMillis() + in);
		BookController book = BookController_.getInstance_(app);
		// Cleared before the request so an event from an earlier booking cannot end the wait.
		added = null;
		MyEventListener l = new MyEventListener() {
			@Override
			public void handlerEvent(Object source, Event e) {
				// Type-1 events are skipped; any other type for the add-order tag ends the wait,
				// and type 3 is then required.
				if (e.tag() == BookController.TAG_ADD_ORDER && e.type() != 1)
					added = e;
			}
		};
		book.addEventListener(l);
		book.startToAddOrder(order);
		until(() -> added != null);
		// Removed so later bookings do not write to added through this listener.
		book.removeEventListerner(l);
		assertEquals(3, added.type());
		// Asks the order controller to refresh its current orders after the booking.
		OrderController_.getInstance_(app).requestToRefreshCurrrentOrder();
		// The response's Result is the new order number.
		return ((JDGServiceResponse1) added.obj()).Result;
	}

	JDGVipCoupon coupon(String item) {
		for (JDGVipCoupon c : user.getCouponList())
			if (c.ConsumeItemID.equals(item))
				return c;
		// Null when the member has no coupon for that item.
		return null;
	}

	/** Opens the order list and taps the order with this number; returns the detail screen. */
	OrderDetailActivity_ detail(String no) throws Exception {
		OrderActivity_ list = Robolectric.buildActivity(OrderActivity_.class).setup().get();
		// A new list loads from the server, so the order is awaited before its row is built.
		until(() -> find(list, no) >= 0);
		// The row is built through the adapter so its own click listener is attached.
		View row = list.adapter.getView(find(list, no), null, list.orderLV);
		row.findViewById(R.id.order_item_layout).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(OrderDetailActivity_.class, next).setup().resume().get();
	}

	/**
	 * A linear search returning the row index, or -1 if the number is not listed.
	 */
	int find(OrderActivity list, String no) {
		for (int i = 0; i < list.orderList.size(); i++)
			if (no.equals(list.orderList.get(i).OrderNo))
				return i;
		return -1;
	}

	/** The order as the server now lists it among the current orders (null: not there). */
	JDGOrderDesp current(String no) throws Exception {
		// Asks the server on each call, so it shows what the server holds now.
		for (JDGOrderDesp o : app.queryCurrentOrder(user.getUser().VipID))
			if (no.equals(o.OrderNo))
				return o;
		return null;
	}

	/** Pulls the list down, as a user asks for a reload. */
	static void pull(View target) {
		// All events share this down time, as one gesture.
		long t = SystemClock.uptimeMillis();
		View root = target.getRootView();
		int[] at = new int[2];
		target.getLocationInWindow(at);
		// The gesture starts 10 pixels inside the target's top-left corner, in window coordinates.
		float x = at[0] + 10, y = at[1] + 10;
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves, 10 ms and 60 pixels apart, drag 600 pixels down in 100 ms.
		for (int i = 1; i <= 10; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
		// Released at the last move's point after 120 ms; dispatched from the root so the views
		// get it as a real touch.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 600, 0));
	}

	static String text(TextView v) {
		return v.getText().toString();
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	/** The message of the alert that follows the progress dialog. */
	static String alert() throws InterruptedException {
		// ProgressDialog is an AlertDialog, so the latest dialog can still be the progress one;
		// the wait is for one that is not.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void until(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// The looper is idled before each check, so tasks already queued can make the
			// condition true without a sleep.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			// Fails with an AssertionError after 10 s of real time.
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}
}
