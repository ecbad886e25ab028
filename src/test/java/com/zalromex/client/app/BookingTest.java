/*
 * Robolectric tests that drive the booking screens against the server StandIn starts once for the
 * class. Before each test a fresh user is registered and logged in. A test taps views, opens the
 * screen the tapped view launched with open(), and hands that screen's result back with back() or
 * receiveResult. until() idles the main looper while background requests finish. Every started
 * activity is kept in started, and close() destroys them all after each test.
 */
package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevex.server.JDGConsumeItem;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderDesp;
import com.dorvevex.server.JDGVip;
import com.dorvevex.server.JDGVipCoupon;
import com.dorvevex.server.JDGVipCar;
import com.dorvevex.server.JDGVipCarPlace;
import com.zalromex.client.StandIn;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.AppContext_;
import com.zalromex.client.controllers.BookController;
import com.zalromex.client.controllers.ServiceController;
import com.zalromex.client.controllers.ServiceController_;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.controllers.UserController_;
import com.zalromex.client.event.ObData;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
	/**
	 * Static because the static helpers add to it. start() prunes finished screens from it, and
	 * close() clears it.
	 */
	static final List<ActivityController<?>> started = new ArrayList<>();
	AppContext app;
	UserController users;

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	@Before
	public void login() throws Exception {
		app = AppContext_.getInstance();
		// floorMod keeps the remainder non-negative, and %08d pads it to eight digits. For
		// example, nanoTime 987654321 gives 87654321, so the phone is 13887654321, which keeps
		// register from hitting a number taken by an earlier test.
		String phone = String.format("138%08d", Math.floorMod(System.nanoTime(), 100000000L));
		JDGVip vip = new JDGVip();
		vip.Mobile = phone;
		vip.NickName = "booker";
		vip.Pwd = StringUtil.SHA1("secret1");
		vip.Sex = JDGEnums.SexType.男;
		assertTrue(app.register(vip).IsSuccess);
		users = UserController_.getInstance_(app);
		// Quitting first means isLogin() in the wait below cannot already be true from an earlier
		// login.
		users.quit();
		users.startToLogin(phone, "secret1");
		until(() -> users.isLogin() && ServiceController_.getInstance_(app).isServiceLoaded());
		// A new user is expected to hold two coupons, and the tests read the coupon list only
		// after it has loaded.
		until(() -> users.getCouponList().size() == 2);
	}

	@Test
	public void carsArePickedAddedWithBrandAndSeriesAndDeletedBySwipe() throws Exception {
		BookActivity book = book();
		// The add screen is opened twice, once for each plate, and the car picker is restarted
		// after each save.
		tap(book, R.id.booking_car_text);
		PickCarActivity pick = open(book, PickCarActivity_.class);
		for (String code : new String[] {"沪A12345", "沪B99999"}) {
			tap(pick, R.id.pick_car_addcar);
			AddCarActivity add = open(pick, AddCarActivity_.class);
			// Saving with no plate is refused with a toast.
			tap(add, R.id.title_ok_text);
			assertEquals("请输入车牌号", toast());
			tap(add, R.id.add_car_type);
			PickCarTypeActivity type = open(add, PickCarTypeActivity_.class);
			ListView brands = type.findViewById(R.id.pick_car_type_list);
			until(() -> brands.getAdapter().getCount() == 10);
			click(brands, 1);
			ListView series = type.findViewById(R.id.pick_car_type_seris_list);
			until(() -> series.getAdapter().getCount() == 5);
			click(series, 2);
			back(add, type);
			assertEquals("5系", text(add, R.id.add_car_serise));
			type(add, R.id.add_car_code, code);
			type(add, R.id.add_car_color, "白色");
			tap(add, R.id.title_ok_text);
			until(add::isFinishing);
			// Restarts the picker from its own intent. start() first destroys the AddCarActivity,
			// which has finished.
			pick = start(PickCarActivity_.class, pick.getIntent());
		}
		ListView cars = pick.findViewById(R.id.pick_car_list);
		assertEquals(2, cars.getAdapter().getCount());
		// Deleting row 0 removes 沪A12345, so the one remaining row is 沪B99999.
		cars.getChildAt(0).findViewById(R.id.pick_car_item_delete).performClick();
		until(() -> cars.getAdapter().getCount() == 1 && users.getCarList().size() == 1);
		click(cars, 0);
		back(book, pick);
		assertEquals("沪B99999 宝马 白色", text(book, R.id.booking_car_text));
		// a car of no size class fits a service of one
		services(book, "精致洗车(五座以下)");
		tap(book, R.id.booking_car_text);
		PickCarActivity again = open(book, PickCarActivity_.class);
		click(again.findViewById(R.id.pick_car_list), 0);
		// back() asserts that the picker finished, so picking the car was accepted with the sized
		// service already chosen.
		back(book, again);
	}

	@Test
	public void placesAreAddedOnTheMapAndPickedFromTheHistory() throws Exception {
		addCar("沪C55555");
		BookActivity book = book();
		tap(book, R.id.booking_location_text);
		PickPlaceActivity pick = open(book, PickPlaceActivity_.class);
		tap(pick, R.id.pick_place_add);
		AddPlaceActivity add = open(pick, AddPlaceActivity_.class);
		// Submitting before an address is picked shows a toast.
		tap(add, R.id.common_submit_btn);
		assertEquals("还没选择地址~", toast());
		tap(add, R.id.place_address);
		// The wash point picker opens even before a city is chosen, and it is closed here without
		// a pick.
		PickWashPointActivity none = open(add, PickWashPointActivity_.class);
		none.finish();
		tap(add, R.id.place_city);
		PickAreaActivity area = open(add, PickAreaActivity_.class);
		ListView provinces = area.findViewById(R.id.pick_area_province_list);
		until(() -> provinces.getAdapter().getCount() == 3);
		// Rows are found by their text with indexOf, so the order the server lists them in does
		// not matter.
		click(provinces, indexOf(provinces, "直辖市"));
		ListView cities = area.findViewById(R.id.pick_area_city_list);
		click(cities, indexOf(cities, "上海市"));
		back(add, area);
		tap(add, R.id.place_address);
		PickWashPointActivity point = open(add, PickWashPointActivity_.class);
		ListView points = point.findViewById(R.id.pick_wash_point_list);
		until(() -> points.getAdapter().getCount() == 3);
		click(points, indexOf(points, "静安寺洗车点"));
		ListView levels = point.findViewById(R.id.pick_wash_point_zoom_list);
		until(() -> levels.getAdapter().getCount() == 2);
		click(levels, 1);
		back(add, point);
		tap(add, R.id.title_save);
		back(pick, add);
		back(book, pick);
		assertEquals("静安寺洗车点 地下二层", text(book, R.id.booking_location_text));

		// The order is added straight through AppContext so that its place shows up in the history
		// list after the refresh.
		assertTrue(app.addOrder(book.order).IsSuccess);
		tap(book, R.id.booking_location_text);
		pick = open(book, PickPlaceActivity_.class);
		users.requestRefreshPlaceList();
		ListView history = pick.findViewById(R.id.pick_place_list);
		until(() -> history.getAdapter().getCount() == 1);
		click(history, 0);
		PlaceSubmitActivity submit = open(pick, PlaceSubmitActivity_.class);
		assertEquals("静安寺洗车点", text(submit, R.id.place_address));
		tap(submit, R.id.title_save);
		// Saving with no parking-space info is refused with this toast.
		assertEquals("请输入车位信息，以便于我们更快的找到您的车。", toast());
		type(submit, R.id.place_car_place_info, "B1-08");
		tap(submit, R.id.common_submit_btn);
		back(pick, submit);
		back(book, pick);
		assertEquals("静安寺洗车点 B1-08", text(book, R.id.booking_location_text));
		// The picked history entry carries its own PlaceID, P1001, which differs from the P1002
		// that place() uses.
		assertEquals("P1001", book.order.CarPlace.PlaceID);
	}

	@Test
	public void aWashIsBookedForATimeAndPaidWithTheCouponItFits() throws Exception {
		addCar("沪D66666");
		BookActivity book = book();
		// The coupon for service S01 fits the default service, so the screen shows its code
		// without any pick.
		String coupon = users.couponFromServiceId("S01").Code;
		assertEquals("沪D66666 大众 黑色", text(book, R.id.booking_car_text));
		// The service text is each service name followed by a space, so a single service ends in a
		// space.
		assertEquals("标准洗车 ", text(book, R.id.booking_service_text));
		assertEquals(coupon, text(book, R.id.booking_favourable_text));
		tap(book, R.id.booking_order_button);
		// Booking before a place is chosen is refused.
		assertEquals("请选择停放地点", toast());
		place(book);

		String soon = text(book, R.id.booking_order_time_text);
		// Picking the current time leaves the shown time unchanged.
		pickTime(book, Calendar.getInstance());
		assertEquals(soon, text(book, R.id.booking_order_time_text));
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		day.set(Calendar.HOUR_OF_DAY, 10);
		day.set(Calendar.MINUTE, 30);
		pickTime(book, day);
		String when = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(day.getTime());
		assertEquals(when, text(book, R.id.booking_order_time_text));

		tap(book, R.id.booking_order_button);
		OrderSubmitActivity submit = open(book, OrderSubmitActivity_.class);
		// A 25.00 order minus a 25.00 coupon leaves 0.00 to pay.
		assertEquals("￥25.00元", text(submit, R.id.order_submit_order_price));
		assertEquals("￥25.00元", text(submit, R.id.order_submit_coupon_price));
		assertEquals("￥0.00元", text(submit, R.id.order_price));
		assertEquals(when, text(submit, R.id.order_finish_time));
		tap(submit, R.id.order_btn);
		until(submit::isFinishing);
		OrderDetailActivity detail = open(submit, OrderDetailActivity_.class);
		// With nothing left to pay, the pay button reads 确定, and tapping it confirms the order.
		assertEquals("确定", text(detail, R.id.order_detail_pay));
		tap(detail, R.id.order_detail_pay);
		until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals("确认订单成功", toast());
		assertEquals(IndexActivity_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		JDGOrderDesp order = app.queryCurrentOrder(users.getUser().VipID).get(0);
		// After confirming, the server has the order accepted and paid by coupon, and one of the
		// two coupons is left.
		assertEquals(JDGEnums.OrderStatus.已接单, order.Status);
		assertEquals(JDGEnums.OrderPayType.券, order.PayType);
		assertEquals(when, new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(order.UseTime));
		assertEquals(1, app.queryCoupon(users.getUser().VipID).size());
	}

	@Test
	public void servicesAndTheCouponMakeThePriceAndAPricedOrderGoesToPayment() throws Exception {
		addCar("沪E77777");
		BookActivity book = book();
		place(book);
		// 打蜡 has no coupon that fits it, so the coupon picker shows its empty layout.
		services(book, "打蜡");
		tap(book, R.id.booking_favourable);
		PickFavourableActivity none = open(book, PickFavourableActivity_.class);
		assertEquals(View.VISIBLE, none.findViewById(R.id.mywallet_coupon_empty_layout).getVisibility());

		services(book, "精致洗车(五座以下)");
		assertEquals("精致洗车(五座以下) 内饰吸尘 ", text(book, R.id.booking_service_text));
		assertEquals("", text(book, R.id.booking_favourable_text));
		tap(book, R.id.booking_favourable);
		PickFavourableActivity favourable = open(book, PickFavourableActivity_.class);
		ListView coupons = favourable.findViewById(R.id.mywallet_coupon_list);
		assertEquals(1, coupons.getAdapter().getCount());
		// The looper is idled so that the list has laid out its rows before getChildAt(0).
		shadowOf(Looper.getMainLooper()).idle();
		coupons.getChildAt(0).findViewById(R.id.coupon_item_use).performClick();
		back(book, favourable);
		assertEquals(users.couponFromServiceId("S04").Code, text(book, R.id.booking_favourable_text));

		OrderDetailActivity detail = ordered(book);
		// ordered() checks a 60.00 total, and the S04 coupon brings the amount to pay down to
		// 45.00.
		assertEquals("￥45.00元", text(detail, R.id.order_price));
		tap(detail, R.id.order_detail_pay);
		assertEquals(45.0, open(detail, PayActivity_.class).price, 0);
	}

	@Test
	public void withoutACarOrServicesTheBookingIsStopped() throws Exception {
		BookActivity book = book();
		assertEquals("", text(book, R.id.booking_car_text));
		tap(book, R.id.booking_order_button);
		assertEquals("请选择待洗车辆", toast());
		tap(book, R.id.booking_service);
		assertEquals("选择服务内容前，先选择车辆", toast());
		// Tapping the service row with no car opens the car picker, and the next lines answer that
		// picker with the new car.
		open(book, PickCarActivity_.class);

		addCar("沪F88888");
		Intent car = new Intent().putExtra("car", users.getCarList().get(0));
		shadowOf(book).receiveResult(shadowOf(book).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, car);
		place(book);
		until(() -> book.findViewById(R.id.booking_car_text).getWidth() > 0); // still shown after the refusal's badge
		services(book, "标准洗车");
		// After confirming the picker, no service is selected and the service text is empty.
		assertEquals("", text(book, R.id.booking_service_text));
		tap(book, R.id.booking_favourable);
		assertEquals("请先选择服务内容", toast());
		// The refused coupon tap opens the service picker instead.
		PickServiceActivity pick = open(book, PickServiceActivity_.class);
		assertTrue(!pick.isFinishing());
		pick.finish();
		tap(book, R.id.booking_order_button);
		assertEquals("请选择服务内容", toast());
		// With no service, booking starts no screen.
		assertNull(shadowOf(book).getNextStartedActivity());
	}

	@Test
	public void aCarOutOfSightIsDeletedAtOnce() throws Exception {
		// more cars than the screen shows
		for (int i = 10; i < 22; i++) {
			JDGVipCar car = new JDGVipCar();
			car.Code = "沪K100" + i;
			car.BrandName = "大众";
			car.ColorDesp = "黑色";
			app.addCar(users.getUser().VipID, car);
		}
		users.requestRefreshCarList();
		// The cars are added straight through AppContext, so the controller's list is refreshed
		// before the screen opens.
		until(() -> users.getCarList().size() == 12);
		BookActivity book = book();
		tap(book, R.id.booking_car_text);
		PickCarActivity pick = open(book, PickCarActivity_.class);
		ListView cars = pick.findViewById(R.id.pick_car_list);
		assertTrue(cars.getLastVisiblePosition() < 11); // the last row is out of sight
		String last = ((JDGVipCar) cars.getAdapter().getItem(11)).Code;
		// The car is deleted through the controller, not through its row, because row 11 has no
		// view on screen.
		users.startToDeleteCar(last);
		until(() -> cars.getAdapter().getCount() == 11);
		assertTrue(pick.list.stream().noneMatch(c -> last.equals(c.Code)));
	}

	@Test
	public void anOrderMadeElsewhereShowsTheServicesStillListedAndFitsASizedCar() throws Exception {
		addCar("沪H12345", JDGEnums.CarSizeType.五座以下);
		ServiceController services = ServiceController_.getInstance_(app);
		// The test changes S01 to have no size class and pairs it with S99, which the server does
		// not list.
		JDGConsumeItem wash = services.fromId("S01");
		wash.SizeType = null; // a service of no size class
		JDGConsumeItem gone = new JDGConsumeItem(); // a service no longer listed
		gone.ConsumeItemID = "S99";
		gone.ItemDescription = "旧套餐";
		gone.Price = new BigDecimal("10");
		JDGOrder order = new JDGOrder();
		BookController.setService(Arrays.asList(wash, gone), order);
		BookActivity book = start(BookActivity_.class, BookActivity_.intent(app).order(order).get());
		// Only S01 is shown, because the screen drops S99.
		assertEquals("标准洗车 ", text(book, R.id.booking_service_text));
		assertEquals("沪H12345 大众 黑色", text(book, R.id.booking_car_text));
		place(book);
		tap(book, R.id.booking_order_button);
		open(book, OrderSubmitActivity_.class);
	}

	@Test
	public void servicePricesAreSummedToTheCent() throws Exception {
		addCar("沪J20000");
		ServiceController services = ServiceController_.getInstance_(app);
		// 19.9 + 9.9 comes to exactly 29.8 in BigDecimal. compareTo is used because it ignores
		// scale, so 29.80 also counts as equal.
		ArrayList<JDGConsumeItem> picked = new ArrayList<>(Arrays.asList(services.fromId("S05"), services.fromId("S06")));
		picked.get(0).Price = new BigDecimal("19.9");
		picked.get(1).Price = new BigDecimal("9.9");
		BigDecimal sum = new BigDecimal("29.8");
		JDGOrder order = new JDGOrder();
		BookController.setService(picked, order);
		assertEquals(0, sum.compareTo(order.PayAmt));
		assertEquals(0, sum.compareTo(order.TotalAmt));
		// the same services as the service picker answers them
		BookActivity book = book();
		tap(book, R.id.booking_service);
		// This answers the service picker that the tap opened, with the two items.
		shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("service", picked));
		assertEquals("打蜡 室内消毒 ", text(book, R.id.booking_service_text));
		assertEquals(0, sum.compareTo(book.order.PayAmt));
		assertEquals(0, sum.compareTo(book.order.TotalAmt));
		// a coupon that prices the 9.9 item at 4.7
		JDGVipCoupon coupon = new JDGVipCoupon();
		coupon.ConsumeItemID = "S06";
		coupon.Value = new BigDecimal("4.7");
		BookController.setCoupon(coupon, order);
		// The coupon prices S06 at 4.7 instead of 9.9, so 29.8 - 9.9 + 4.7 = 24.6.
		assertEquals(0, new BigDecimal("24.6").compareTo(order.PayAmt));
		tap(book, R.id.booking_favourable);
		shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("coupon", coupon));
		assertEquals(0, new BigDecimal("24.6").compareTo(book.order.PayAmt));
	}

	@Test
	public void aServiceListedByALaterRefreshIsPicked() throws Exception {
		addCar("沪L30000");
		BookActivity book = book();
		// a refresh that lists one more service than at the start
		ServiceController services = ServiceController_.getInstance_(app);
		// The copy gets one more service, so the picker shows seven rows.
		List<JDGConsumeItem> more = new ArrayList<>(services.getServiceList(users.getUser().VipID));
		JDGConsumeItem tyres = new JDGConsumeItem();
		tyres.ConsumeItemID = "S07";
		tyres.ItemDescription = "轮胎养护";
		tyres.Price = new BigDecimal("30");
		more.add(tyres);
		// one of the first rows, then the new one
		for (int row : new int[] {4, 6}) {
			tap(book, R.id.booking_service);
			PickServiceActivity pick = open(book, PickServiceActivity_.class);
			// Feeds the longer list to the open picker as the controller's service update.
			pick.update(services, ObData.create(ServiceController.TAG_SERVICE, more));
			ListView list = pick.findViewById(R.id.pick_service_list);
			assertEquals(7, list.getAdapter().getCount());
			click(list, row);
			tap(pick, R.id.pick_service_ok);
			back(book, pick);
			// Each pass shows only the row just picked.
			assertEquals(more.get(row).ItemDescription + " ", text(book, R.id.booking_service_text));
		}
	}

	@Test
	public void anOrderTheBalanceCoversIsPaidFromItUntilTheBalanceIsTooLow() throws Exception {
		addCar("沪G00001");
		JDGVip me = users.getUser();
		String fill = "fill" + me.VipID;
		// Tops the balance up to 100 through a union order before two 60.00 orders are made.
		assertTrue(app.pushOrderToUnion(fill, 100).IsSuccess);
		assertTrue(app.recharge(fill, me.VipID, me.Mobile, "100", JDGEnums.OrderPayType.银联, "").IsSuccess);
		OrderDetailActivity first = ordered(null), second = ordered(null);
		// The first order shows 0.00 to pay, because the balance covers it.
		assertEquals("￥0.00元", text(first, R.id.order_price));
		assertEquals("确定", text(second, R.id.order_detail_pay));
		// Paying the second order takes the balance from 100 to 40. The first order then needs 60,
		// which is more than 40, so it is refused.
		tap(second, R.id.order_detail_pay);
		until(() -> "确认订单成功".equals(toast()));
		tap(first, R.id.order_detail_pay);
		until(() -> "余额不足，请先充值".equals(toast()));
		JDGVip after = (JDGVip) app.login(me.Mobile, "secret1").Result.get(0);
		assertEquals(0, new BigDecimal("40").compareTo(after.Amount));
	}

	/** Submits the booking (null: a new one of 精致洗车(五座以下) and its bound item, no coupon). */
	OrderDetailActivity ordered(BookActivity book) throws Exception {
		// With no booking given, a new one is made with a place and 精致洗车(五座以下).
		if (book == null) {
			book = book();
			place(book);
			services(book, "精致洗车(五座以下)");
		}
		tap(book, R.id.booking_order_button);
		OrderSubmitActivity submit = open(book, OrderSubmitActivity_.class);
		// The booking must total 60.00; the callers' prices (45.00 after a coupon, and the 100 to
		// 40 balance) rest on this.
		assertEquals("￥60.00元", text(submit, R.id.order_submit_order_price));
		tap(submit, R.id.order_btn);
		until(submit::isFinishing);
		return open(submit, OrderDetailActivity_.class);
	}

	void addCar(String code) throws Exception {
		addCar(code, null);
	}

	void addCar(String code, JDGEnums.CarSizeType size) throws Exception {
		JDGVipCar car = new JDGVipCar();
		car.Code = code;
		car.SizeType = size;
		car.BrandName = "大众";
		car.ColorDesp = "黑色";
		users.startToAddCar(car);
		// Waits for a list size of 1, so this works only while the user has no car yet.
		until(() -> users.getCarList().size() == 1);
	}

	/** Picks the day, then the time, in the booking's two pickers. */
	static void pickTime(BookActivity book, Calendar at) {
		tap(book, R.id.booking_time);
		// The looper is idled so that the dialog opened by the tap is the latest one before it is
		// read. The same applies to the time dialog after the date is confirmed.
		shadowOf(Looper.getMainLooper()).idle();
		android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The place as the place picker answers it. */
	static void place(BookActivity book) {
		tap(book, R.id.booking_location_text);
		JDGVipCarPlace place = new JDGVipCarPlace();
		place.PlaceID = "P1002";
		place.ParkPlace = "陆家嘴洗车点 B2";
		// Answers the place picker the tap started without building it, returning place P1002.
		Intent asked = shadowOf(book).getNextStartedActivity();
		shadowOf(book).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("place", place));
	}

	/** Taps the named service in the service picker and confirms. */
	static void services(BookActivity book, String name) {
		tap(book, R.id.booking_service);
		PickServiceActivity pick = open(book, PickServiceActivity_.class);
		ListView list = pick.findViewById(R.id.pick_service_list);
		// Clicks every row whose description matches, then confirms.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((JDGConsumeItem) list.getAdapter().getItem(i)).ItemDescription.equals(name))
				click(list, i);
		tap(pick, R.id.pick_service_ok);
		back(book, pick);
	}

	static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (name.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText().toString()))
				return i;
		throw new AssertionError(name + " is not listed");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	BookActivity book() {
		return start(BookActivity_.class, BookActivity_.intent(app).order(new JDGOrder()).get());
	}

	static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails the test if the screen started last is not the expected one.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return start(screen, next);
	}

	/** Starts a screen, after closing the screens that finished (as Android would). */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// Iterates over a copy, because finished controllers are removed from started inside the
		// loop.
		for (ActivityController<?> f : new ArrayList<>(started))
			if (f.get().isFinishing() && started.remove(f))
				f.pause().stop().destroy();
		ActivityController<T> c = Robolectric.buildActivity(screen, intent);
		started.add(c);
		return c.setup().get();
	}

	@After
	public void close() {
		for (ActivityController<?> c : started)
			c.pause().stop().destroy();
		started.clear();
	}

	static void back(Activity to, Activity from) {
		assertTrue(from.isFinishing());
		// Delivers from's result code and intent to `to` as the result for the intent that started
		// from.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	static void click(ListView list, int position) {
		// Clicks with no row view and an id of 0.
		list.performItemClick(null, position, 0);
	}

	static void until(Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// Each pass runs the queued main-thread work, checks the condition, and sleeps 20 ms
			// so background threads can progress. It fails after 10 seconds.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call())
				return;
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}
}
