package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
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
import com.dorvevex.server.JDGVipCar;
import com.dorvevex.server.JDGVipCarPlace;
import com.dorvevex.server.JDGVipCoupon;
import com.zalromex.client.StandIn;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.AppContext_;
import com.zalromex.client.controllers.ServiceController_;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.controllers.UserController_;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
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
public class BookingJobsTest {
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
		String phone = String.format("138%08d", Math.floorMod(System.nanoTime(), 100000000L));
		JDGVip vip = new JDGVip();
		vip.Mobile = phone;
		vip.NickName = "booker";
		vip.Pwd = StringUtil.SHA1("secret1");
		vip.Sex = JDGEnums.SexType.男;
		assertTrue(app.register(vip).IsSuccess);
		users = UserController_.getInstance_(app);
		users.quit();
		users.startToLogin(phone, "secret1");
		until(() -> users.isLogin() && ServiceController_.getInstance_(app).isServiceLoaded());
		// the coupons are kept for 200 s across a change of user: load this user's
		String mine = app.queryCoupon(users.getUser().VipID).get(0).Code;
		users.requestToRefreshCouponList();
		until(() -> users.getCouponList().size() > 0 && users.getCouponList().get(0).Code.equals(mine));
	}

	@Test
	public void carsArePickedAddedWithBrandAndSeriesAndDeletedBySwipe() throws Exception {
		BookActivity book = book();
		book.findViewById(R.id.booking_car_text).performClick();
		PickCarActivity pick = open(book, PickCarActivity_.class);
		for (String code : new String[] {"沪A12345", "沪B99999"}) {
			pick.findViewById(R.id.pick_car_addcar).performClick();
			AddCarActivity add = open(pick, AddCarActivity_.class);
			add.findViewById(R.id.title_ok_text).performClick();
			assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
			add.findViewById(R.id.add_car_type).performClick();
			PickCarTypeActivity type = open(add, PickCarTypeActivity_.class);
			ListView brands = type.findViewById(R.id.pick_car_type_list);
			until(() -> brands.getAdapter().getCount() == 10);
			assertEquals("奥迪", brands.getAdapter().getItem(0));
			assertEquals("宝马", brands.getAdapter().getItem(1));
			click(brands, 1);
			ListView series = type.findViewById(R.id.pick_car_type_seris_list);
			until(() -> series.getAdapter().getCount() == 5);
			click(series, 2);
			back(add, type);
			assertEquals("5系", ((TextView) add.findViewById(R.id.add_car_serise)).getText().toString());
			((TextView) add.findViewById(R.id.add_car_code)).setText(code);
			((TextView) add.findViewById(R.id.add_car_color)).setText("白色");
			add.findViewById(R.id.title_ok_text).performClick();
			until(add::isFinishing);
			pick = start(PickCarActivity_.class, pick.getIntent());
		}
		ListView cars = pick.findViewById(R.id.pick_car_list);
		assertEquals(2, cars.getAdapter().getCount());
		cars.getChildAt(0).findViewById(R.id.pick_car_item_delete).performClick();
		until(() -> cars.getAdapter().getCount() == 1 && users.getCarList().size() == 1);
		click(cars, 0);
		back(book, pick);
		assertEquals("沪B99999 宝马 白色", ((TextView) book.findViewById(R.id.booking_car_text)).getText().toString());
	}

	@Test
	public void placesAreAddedOnTheMapAndPickedFromTheHistory() throws Exception {
		JDGVipCar car = new JDGVipCar();
		car.Code = "沪C55555";
		users.startToAddCar(car);
		until(() -> users.getCarList().size() == 1);
		BookActivity book = book();
		book.findViewById(R.id.booking_location_text).performClick();
		PickPlaceActivity pick = open(book, PickPlaceActivity_.class);
		pick.findViewById(R.id.pick_place_add).performClick();
		AddPlaceActivity add = open(pick, AddPlaceActivity_.class);
		add.findViewById(R.id.common_submit_btn).performClick();
		assertEquals("还没选择地址~", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.place_address).performClick();
		PickWashPointActivity none = open(add, PickWashPointActivity_.class);
		none.finish();
		add.findViewById(R.id.place_city).performClick();
		PickAreaActivity area = open(add, PickAreaActivity_.class);
		ListView provinces = area.findViewById(R.id.pick_area_province_list);
		until(() -> provinces.getAdapter().getCount() == 3);
		click(provinces, indexOf(provinces, "直辖市"));
		ListView cities = area.findViewById(R.id.pick_area_city_list);
		click(cities, indexOf(cities, "上海市"));
		back(add, area);
		add.findViewById(R.id.place_address).performClick();
		PickWashPointActivity point = open(add, PickWashPointActivity_.class);
		ListView points = point.findViewById(R.id.pick_wash_point_list);
		until(() -> points.getAdapter().getCount() == 3);
		click(points, indexOf(points, "静安寺洗车点"));
		ListView levels = point.findViewById(R.id.pick_wash_point_zoom_list);
		until(() -> levels.getAdapter().getCount() == 2);
		click(levels, 1);
		back(add, point);
		add.findViewById(R.id.common_submit_btn).performClick();
		back(pick, add);
		back(book, pick);
		assertEquals("静安寺洗车点 地下二层", text(book, R.id.booking_location_text));

		assertTrue(app.addOrder(book.order).IsSuccess);
		book.findViewById(R.id.booking_location_text).performClick();
		pick = open(book, PickPlaceActivity_.class);
		users.requestRefreshPlaceList();
		ListView history = pick.findViewById(R.id.pick_place_list);
		until(() -> history.getAdapter().getCount() == 1);
		click(history, 0);
		PlaceSubmitActivity submit = open(pick, PlaceSubmitActivity_.class);
		assertEquals("静安寺洗车点", text(submit, R.id.place_address));
		submit.findViewById(R.id.title_save).performClick();
		assertEquals("请输入车位信息，以便于我们更快的找到您的车。", ShadowToast.getTextOfLatestToast());
		((TextView) submit.findViewById(R.id.place_car_place_info)).setText("B1-08");
		submit.findViewById(R.id.title_save).performClick();
		back(pick, submit);
		back(book, pick);
		assertEquals("静安寺洗车点 B1-08", text(book, R.id.booking_location_text));
		assertEquals("P1001", book.order.CarPlace.PlaceID);
	}

	@Test
	public void aWashIsBookedForATimeAndPaidWithTheCouponItFits() throws Exception {
		addCar("沪D66666");
		BookActivity book = book();
		String coupon = users.couponFromServiceId("S01").Code;
		assertEquals("沪D66666 大众 黑色", text(book, R.id.booking_car_text));
		assertEquals("标准洗车 ", text(book, R.id.booking_service_text));
		assertEquals(coupon, text(book, R.id.booking_favourable_text));
		book.findViewById(R.id.booking_order_button).performClick();
		assertEquals("请选择停放地点", ShadowToast.getTextOfLatestToast());
		place(book);

		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		book.findViewById(R.id.booking_time).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(10, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String when = new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime()) + " 10:30";
		assertEquals(when, text(book, R.id.booking_order_time_text));

		book.findViewById(R.id.booking_order_button).performClick();
		OrderSubmitActivity submit = open(book, OrderSubmitActivity_.class);
		assertEquals("￥25.00元", text(submit, R.id.order_submit_order_price));
		assertEquals("￥25.00元", text(submit, R.id.order_submit_coupon_price));
		assertEquals("￥0.00元", text(submit, R.id.order_price));
		assertEquals(when, text(submit, R.id.order_finish_time));
		submit.findViewById(R.id.order_btn).performClick();
		until(submit::isFinishing);
		OrderDetailActivity detail = open(submit, OrderDetailActivity_.class);
		assertEquals("确定", text(detail, R.id.order_detail_pay));
		detail.findViewById(R.id.order_detail_pay).performClick();
		until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals("确认订单成功", ShadowToast.getTextOfLatestToast());
		assertEquals(IndexActivity_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		JDGOrderDesp order = app.queryCurrentOrder(users.getUser().VipID).get(0);
		assertEquals(JDGEnums.OrderStatus.已接单, order.Status);
		assertEquals(JDGEnums.OrderPayType.券, order.PayType);
		assertEquals(when, new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(order.UseTime));
		for (JDGVipCoupon c : app.queryCoupon(users.getUser().VipID))
			assertTrue(!c.Code.equals(coupon));
	}

	@Test
	public void servicesAndTheCouponMakeThePriceAndAPricedOrderGoesToPayment() throws Exception {
		addCar("沪E77777");
		BookActivity book = book();
		place(book);
		services(book, "打蜡");
		book.findViewById(R.id.booking_favourable).performClick();
		PickFavourableActivity none = open(book, PickFavourableActivity_.class);
		assertEquals(View.VISIBLE, none.findViewById(R.id.mywallet_coupon_empty_layout).getVisibility());

		services(book, "精致洗车(五座以下)");
		assertEquals("精致洗车(五座以下) 内饰吸尘 ", text(book, R.id.booking_service_text));
		assertEquals("", text(book, R.id.booking_favourable_text));
		assertEquals(0, new BigDecimal("60").compareTo(book.order.PayAmt));
		book.findViewById(R.id.booking_favourable).performClick();
		PickFavourableActivity favourable = open(book, PickFavourableActivity_.class);
		ListView coupons = favourable.findViewById(R.id.mywallet_coupon_list);
		assertEquals(1, coupons.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		coupons.getChildAt(0).findViewById(R.id.coupon_item_use).performClick();
		back(book, favourable);
		assertEquals(users.couponFromServiceId("S04").Code, text(book, R.id.booking_favourable_text));

		OrderDetailActivity detail = ordered(book);
		assertEquals("￥45.00元", text(detail, R.id.order_price));
		detail.findViewById(R.id.order_detail_pay).performClick();
		Intent pay = shadowOf(detail).getNextStartedActivity();
		assertEquals(PayActivity_.class.getName(), pay.getComponent().getClassName());
		assertEquals(45.0, pay.getDoubleExtra("price", 0), 0);
		assertEquals(detail.order.OrderNo, pay.getStringExtra("orderno"));
	}

	@Test
	public void withoutACarOrServicesTheBookingIsStopped() throws Exception {
		BookActivity book = book();
		assertEquals("", text(book, R.id.booking_car_text));
		book.findViewById(R.id.booking_order_button).performClick();
		assertEquals("请选择待洗车辆", ShadowToast.getTextOfLatestToast());
		book.findViewById(R.id.booking_service).performClick();
		assertEquals("选择服务内容前，先选择车辆", ShadowToast.getTextOfLatestToast());
		open(book, PickCarActivity_.class);

		addCar("沪F88888");
		Intent car = new Intent().putExtra("car", users.getCarList().get(0));
		shadowOf(book).receiveResult(shadowOf(book).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, car);
		place(book);
		services(book, "标准洗车");
		assertEquals("", text(book, R.id.booking_service_text));
		book.findViewById(R.id.booking_favourable).performClick();
		assertEquals("请先选择服务内容", ShadowToast.getTextOfLatestToast());
		PickServiceActivity pick = open(book, PickServiceActivity_.class);
		assertTrue(!pick.isFinishing());
		pick.finish();
		book.findViewById(R.id.booking_order_button).performClick();
		OrderSubmitActivity submit = open(book, OrderSubmitActivity_.class);
		submit.findViewById(R.id.order_btn).performClick();
		until(() -> "请选择服务项目".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anOrderTheBalanceCoversIsPaidFromItUntilTheBalanceIsTooLow() throws Exception {
		addCar("沪G00001");
		JDGVip me = users.getUser();
		String fill = "fill" + me.VipID;
		assertTrue(app.pushOrderToUnion(fill, 100).IsSuccess);
		assertTrue(app.recharge(fill, me.VipID, me.Mobile, "100", JDGEnums.OrderPayType.银联, "").IsSuccess);
		OrderDetailActivity first = ordered(null), second = ordered(null);
		assertEquals("￥0.00元", text(first, R.id.order_price));
		assertEquals("确定", text(second, R.id.order_detail_pay));
		second.findViewById(R.id.order_detail_pay).performClick();
		until(() -> "确认订单成功".equals(ShadowToast.getTextOfLatestToast()));
		first.findViewById(R.id.order_detail_pay).performClick();
		until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
		JDGVip after = (JDGVip) app.login(me.Mobile, "secret1").Result.get(0);
		assertEquals(0, new BigDecimal("40").compareTo(after.Amount));
	}

	/** Books 精致洗车(五座以下) with its bound item and no coupon (or the given screen's choice) and submits it. */
	OrderDetailActivity ordered(BookActivity book) throws Exception {
		if (book == null) {
			book = book();
			place(book);
			services(book, "精致洗车(五座以下)");
		}
		book.findViewById(R.id.booking_order_button).performClick();
		OrderSubmitActivity submit = open(book, OrderSubmitActivity_.class);
		assertEquals("￥60.00元", text(submit, R.id.order_submit_order_price));
		submit.findViewById(R.id.order_btn).performClick();
		until(submit::isFinishing);
		return open(submit, OrderDetailActivity_.class);
	}

	void addCar(String code) throws Exception {
		JDGVipCar car = new JDGVipCar();
		car.Code = code;
		car.BrandName = "大众";
		car.ColorDesp = "黑色";
		users.startToAddCar(car);
		until(() -> users.getCarList().size() == 1);
	}

	/** The place as the place picker answers it (the places job). */
	static void place(BookActivity book) {
		book.findViewById(R.id.booking_location_text).performClick();
		JDGVipCarPlace place = new JDGVipCarPlace();
		place.PlaceID = "P1002";
		place.ParkPlace = "陆家嘴洗车点 B2";
		Intent asked = shadowOf(book).getNextStartedActivity();
		shadowOf(book).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("place", place));
	}

	/** Taps the named service in the service picker (a selected one is unselected) and confirms. */
	static void services(BookActivity book, String name) {
		book.findViewById(R.id.booking_service).performClick();
		PickServiceActivity pick = open(book, PickServiceActivity_.class);
		ListView list = pick.findViewById(R.id.pick_service_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((JDGConsumeItem) list.getAdapter().getItem(i)).ItemDescription.equals(name))
				click(list, i);
		pick.findViewById(R.id.pick_service_ok).performClick();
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

	BookActivity book() {
		return start(BookActivity_.class, BookActivity_.intent(app).order(new JDGOrder()).get());
	}

	static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return start(screen, next);
	}

	/** Starts a screen, after closing the screens that finished (as Android would). */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		for (ActivityController<?> f : new ArrayList<>(started))
			if (f.get().isFinishing() && started.remove(f))
				f.pause().stop().destroy();
		ActivityController<T> c = Robolectric.buildActivity(screen, intent);
		started.add(c);
		return c.setup().get();
	}

	/** Screens left open stop listening to the (singleton) controllers. */
	@After
	public void close() {
		for (ActivityController<?> c : started)
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
			}
		started.clear();
	}

	static void back(Activity to, Activity from) {
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	static void click(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}

	static void until(Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call())
				return;
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}
}
