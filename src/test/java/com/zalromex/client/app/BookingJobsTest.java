package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGVip;
import com.dorvevex.server.JDGVipCar;
import com.zalromex.client.StandIn;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.AppContext_;
import com.zalromex.client.controllers.ServiceController_;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.controllers.UserController_;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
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
			pick = Robolectric.buildActivity(PickCarActivity_.class, pick.getIntent()).setup().get();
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
		until(() -> provinces.getAdapter().getCount() == 4);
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
		Intent i = BookActivity_.intent(app).order(new JDGOrder()).get();
		return Robolectric.buildActivity(BookActivity_.class, i).setup().get();
	}

	static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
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
