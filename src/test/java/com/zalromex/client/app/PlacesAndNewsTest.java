/*
 * Drives the app's screens under Robolectric against a server that is started once for the class,
 * covering service packages and offers, wash points on the map and in the list, area picking, news
 * paging and weather. Each test starts from home(), which sets the fix the location client will
 * report, clears every generated controller singleton and the cache manager, logs in if asked, and
 * builds the home screen. Navigation goes through real intents: open() catches the next started
 * intent and builds that activity from it. Background work is awaited by until(), which sleeps
 * briefly and drains the main looper, for ten seconds at most.
 */
package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.dorvevex.server.JDGSysArea;
import com.zalromex.client.StandIn;
import com.zalromex.client.adapter.FragmentAdapter;
import com.zalromex.client.commond.MapUtil;
import com.zalromex.client.context.AppContext_;
import com.zalromex.client.context.CacheManager_;
import com.zalromex.client.controllers.LocationContoller;
import com.zalromex.client.controllers.LocationContoller_;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.controllers.UserController_;
import com.zalromex.client.controllers.WashPointController;
import com.zalromex.client.controllers.WashPointController_;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlacesAndNewsTest {
	/**
	 * Fix for tests that need a located city; its city name is the area washPoints() waits for as
	 * current.
	 */
	static final BDLocation SHANGHAI = new BDLocation(31.2304, 121.4737, "上海市", "上海市黄浦区");
	/**
	 * Base URL returned by StandIn.start(); the news detail URL is checked against it.
	 */
	static String server;

	@BeforeClass
	public static void server() {
		server = StandIn.start();
	}

	/** Leaves no fix and no controller of these tests (bound to this server) to the next test class. */
	@AfterClass
	public static void noFix() throws Exception {
		LocationClient.setTestFix(null);
		restart();
	}

	@Test
	public void servicesListPackagesAndOffersAndBookAPackageWithItsBoundItem() throws Exception {
		IndexActivity_ index = home(null, true);
		index.findViewById(R.id.index_service).performClick();
		ServiceActivity_ services = open(index, ServiceActivity_.class);
		FragmentAdapter pages = (FragmentAdapter) services.viewPager.getAdapter();
		ServiceContentFragment content = (ServiceContentFragment) pages.getItem(0);
		ServiceFavourableFragment offers = (ServiceFavourableFragment) pages.getItem(1);
		// Packages and offers load separately, so the test waits for both counts (6 and 3) before
		// any row is clicked.
		until(() -> content.serviceList.size() == 6 && offers.favourList.size() == 3);
		services.findViewById(R.id.service_favourable).performClick();
		assertEquals(1, services.viewPager.getCurrentItem());
		click(offers.favourableLV, 1);
		RechargeDetailActivity_ offer = open(services, RechargeDetailActivity_.class);
		assertEquals("300", offer.detail.Value);

		click(content.contentLV, 1);
		ServiceDetailActivity_ detail = open(services, ServiceDetailActivity_.class);
		assertEquals("精致洗车(五座以下)", text(detail.titleTv));
		assertTrue(text(detail.contentTV).startsWith("外观精洗\n内饰吸尘\n"));
		detail.findViewById(R.id.service_detail_order).performClick();
		BookActivity_ book = open(detail, BookActivity_.class);
		// The booking lists the bound item before the package, each followed by a space.
		assertEquals("内饰吸尘 精致洗车(五座以下) ", text(book.serviceTV));
	}

	@Test
	public void washPointsOfTheLocatedAreaAreFocusedRoutedCalledAndBooked() throws Exception {
		IndexActivity_ index = home(SHANGHAI, true);
		WashPointActivity_ points = washPoints(index, "上海市", 3);
		WashPointMapFragment map = page(points, 0);
		WashPointListFragment list = page(points, 1);
		assertEquals("陆家嘴洗车点", text((TextView) row(list, 1, R.id.wash_point_item_name)));
		// Clicking a row's opening time switches to the map page (index 0) and centres the map on
		// that point's latitude.
		row(list, 1, R.id.wash_point_item_opentime).performClick();
		assertEquals(0, points.viewPager.getCurrentItem());
		assertEquals(MapUtil.E6(31.2397), map.mapView.getMapCenter().getLatitudeE6());

		// Goes back to the list page; settle() lets the rows lay out before row() reads them.
		points.findViewById(R.id.wash_point_list).performClick();
		settle();
		row(list, 0, R.id.wash_point_item_lead).performClick();
		// The route spans from the fix latitude 31.2304 to row 0's point at 31.2253, so its span
		// in E6 units is their difference, and the map then centres on the fix.
		until(() -> map.mRoute.getLatSpanE6() == MapUtil.E6(31.2304) - MapUtil.E6(31.2253));
		assertEquals(MapUtil.E6(31.2304), map.mapView.getMapCenter().getLatitudeE6());

		// Selects overlay item 2 directly, which fills the info panel with that point.
		map.onTap(2);
		assertEquals("徐家汇洗车点", text(map.nameTV));
		map.getView().findViewById(R.id.wash_point_map_phone_bt).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("tel:02164260003", shadowOf(points).getNextStartedActivity().getDataString());
		// a refresh of an area never shown before loads its places
		WashPointController places = WashPointController_.getInstance_(points);
		places.refresh("110000");
		until(() -> !list.pullToRefreshLayout.isRefreshing() && places.getAllPlaces("110000").size() == 2);
		map.getView().findViewById(R.id.wash_point_map_book).performClick();
		BookActivity_ book = open(points, BookActivity_.class);
		// The booking carries the point last selected on the map, not a list row.
		assertEquals("P1003", book.order.CarPlace.PlaceID);
		assertEquals("徐家汇洗车点", text(book.locationTV));
		// leaving the wash points by the back arrow
		ActivityController<WashPointActivity_> again = Robolectric.buildActivity(WashPointActivity_.class).setup();
		again.get().findViewById(R.id.title_back).performClick();
		assertTrue(again.get().isFinishing());
		// Takes the extra activity through the rest of its lifecycle.
		again.pause().stop().destroy();
	}

	@Test
	public void anAreaPickedOnTheHomePageLeavesTheWashPointMapAndListOnOneArea() throws Exception {
		IndexActivity_ index = home(SHANGHAI, false);
		// The first visit is finished so that the later one builds a new activity after the area
		// changes.
		washPoints(index, "上海市", 3).finish();
		pickArea(index, "浙江省", "杭州市");
		// A count of -1 accepts any number of rows; the area name is read from the home page's
		// location button.
		WashPointActivity_ points = washPoints(index, text(index.locBt), -1);
		WashPointListFragment list = page(points, 1);
		WashPointMapFragment map = page(points, 0);
		// Map overlays and list rows must come from the same area.
		assertEquals(list.washPointList.size(), map.itemOverLayout.size());
		row(list, 0, R.id.wash_point_item_opentime).performClick();
		assertEquals(MapUtil.E6(Double.valueOf(list.washPointList.get(0).AccurateAddress.Latitude)),
				map.mapView.getMapCenter().getLatitudeE6());
	}

	@Test
	public void newsShowsPinnedAndLatestThenOlderPagesAndOpensOne() throws Exception {
		IndexActivity_ index = home(null, false);
		index.findViewById(R.id.index_footer_info).performClick();
		InfoActivity_ news = open(index, InfoActivity_.class);
		until(() -> news.infoList.size() == 12 && !news.pullToRefreshLayout.isRefreshing());
		assertEquals("优优洗车正式上线", news.infoList.get(0).Title);
		assertEquals("夏季洗车注意事项", news.infoList.get(2).Title);
		// A pull refresh reloads the first page, and the list stays at 12 items.
		pull(news.infoLV);
		assertTrue(news.pullToRefreshLayout.isRefreshing());
		until(() -> !news.pullToRefreshLayout.isRefreshing());
		assertEquals(12, news.infoList.size());
		// Two more loads take the list from 12 to 16 items; each scrolls to the last row and sends
		// the idle scroll state straight to the listener held in the list's private field, which
		// starts the next page.
		for (int pages = 0; pages < 2; pages++) {
			news.infoLV.setSelection(news.infoList.size() - 1);
			settle();
			AbsListView.OnScrollListener l = ReflectionHelpers.getField(news.infoLV, "mOnScrollListener");
			l.onScrollStateChanged(news.infoLV, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			assertTrue(news.pullToRefreshLayout.isRefreshing());
			until(() -> !news.pullToRefreshLayout.isRefreshing());
		}
		assertEquals(16, news.infoList.size());
		assertEquals("如何预约上门洗车", news.infoList.get(15).Title);

		click(news.infoLV, 2);
		InfoDetail_ page = open(news, InfoDetail_.class);
		// Item 2 opens its page by id on the server.
		assertEquals(server + "/news/16.html", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void theWeatherScreenShowsTheLocatedCitysWeather() throws Exception {
		IndexActivity_ index = home(new BDLocation(23.13, 113.32, "广州市", "广州市天河区"), false);
		until(() -> "24℃".equals(text(index.tempTxt)));
		index.findViewById(R.id.index_temp_bt).performClick();
		TempActivity_ temp = open(index, TempActivity_.class);
		assertEquals("广州市", text(temp.placeTV));
		assertEquals("24℃", text(temp.bigTempTV));
		assertEquals("27℃ ~ 20℃\n阵雨", text(temp.smallTemp2TV));
		assertEquals("28℃ ~ 21℃\n多云", text(temp.smallTemp3TV));
		// The icon must be a decoded bitmap, not just any drawable.
		assertTrue(((BitmapDrawable) temp.bigIconIV.getDrawable()).getBitmap() != null);
	}

	@Test
	public void withoutAFixTheAreaIsPickedAndAnAreaMayHaveNoWashPoints() throws Exception {
		IndexActivity_ index = home(null, false);
		// An empty area skips the wait for a current area, since there is no fix; no points are
		// expected.
		WashPointActivity_ points = washPoints(index, "", 0);
		WashPointListFragment list = page(points, 1);
		WashPointMapFragment map = page(points, 0);
		// Each pair is a city and its expected number of points; the first has none, and list and
		// map must agree both times.
		for (String[] pick : new String[][] {{"宁波市", "0"}, {"杭州市", "1"}}) {
			pickArea(points, "浙江省", pick[0]);
			assertEquals(pick[0], text(points.locBT));
			until(() -> !list.pullToRefreshLayout.isRefreshing());
			assertEquals(Integer.parseInt(pick[1]), list.washPointList.size());
			assertEquals(Integer.parseInt(pick[1]), map.itemOverLayout.size());
		}
		// the picked area brings the home page its weather
		until(() -> "15℃".equals(text(index.tempTxt)));
		index.findViewById(R.id.index_temp_bt).performClick();
		assertEquals("杭州市", text(open(index, TempActivity_.class).placeTV));
		// an area set elsewhere while the wash points are open shows on their button
		LocationContoller location = LocationContoller_.getInstance_(points);
		// Cities are looked up by the province's AreaID.
		List<JDGSysArea> cities = location.getCityList(location.getProvinceList().get(indexOf(location.getProvinceList(), "浙江省")).AreaID);
		// Setting the area on the shared controller updates the open screen's button without any
		// pick.
		location.setCurrentArea(cities.get(indexOf(cities, "宁波市")));
		assertEquals("宁波市", text(points.locBT));
	}

	/**
	 * Opens the wash points from home once the current area matches (unless the area is empty),
	 * waits for the refresh to end with count rows (a negative count accepts any), then shows the
	 * list page.
	 */
	static WashPointActivity_ washPoints(IndexActivity_ index, String area, int count) throws Exception {
		LocationContoller location = LocationContoller_.getInstance_(index);
		if (!area.isEmpty())
			until(() -> location.getCurrentArea() != null && area.equals(location.getCurrentArea().AreaName));
		index.findViewById(R.id.index_washplace).performClick();
		WashPointActivity_ points = open(index, WashPointActivity_.class);
		WashPointListFragment list = page(points, 1);
		until(() -> !list.pullToRefreshLayout.isRefreshing() && (count < 0 || list.washPointList.size() == count));
		points.findViewById(R.id.wash_point_list).performClick();
		settle();
		return points;
	}

	/**
	 * Opens the picker through the title's right button, waits for three provinces, clicks the
	 * province and then the city, and hands the picker's result back to from.
	 */
	static void pickArea(Activity from, String province, String city) throws Exception {
		from.findViewById(R.id.title_right).performClick();
		PickAreaActivity_ area = open(from, PickAreaActivity_.class);
		until(() -> area.provinceList.size() == 3);
		click(area.provinceLV, indexOf(area.provinceList, province));
		click(area.cityLV, indexOf(area.cityList, city));
		back(from, area);
	}

	@SuppressWarnings("unchecked")
	static <T> T page(WashPointActivity_ points, int i) {
		return (T) ((FragmentAdapter) points.viewPager.getAdapter()).getItem(i);
	}

	/** A new start of the app finding the given location fix (null: none), logged in or not. */
	static IndexActivity_ home(BDLocation fix, boolean login) throws Exception {
		LocationClient.setTestFix(fix);
		restart();
		if (login) {
			UserController users = UserController_.getInstance_(AppContext_.getInstance());
			users.startToLogin("13900000001", "123456");
			until(users::isLogin);
		}
		// Built only after the fix and the reset, so its startup sees both.
		return Robolectric.buildActivity(IndexActivity_.class).setup().get();
	}

	/**
	 * Finds the directory holding the generated controller classes from UserController_'s class
	 * file and clears each one's instance, plus CacheManager_; this needs those classes loaded
	 * from a directory.
	 */
	static void restart() throws Exception {
		File dir = new File(UserController_.class.getResource("UserController_.class").toURI()).getParentFile();
		for (String f : dir.list())
			if (f.endsWith("_.class"))
				reset(Class.forName("com.zalromex.client.controllers." + f.substring(0, f.length() - 6)));
		reset(CacheManager_.class);
	}

	/**
	 * Nulls the static instance_ field so the next getInstance_ builds a fresh object; classes
	 * without that field are left as they are.
	 */
	static void reset(Class<?> c) throws Exception {
		for (Field f : c.getDeclaredFields())
			if (f.getName().equals("instance_")) {
				f.setAccessible(true);
				f.set(null, null);
			}
	}

	/**
	 * Index of the first area with that name; a missing name fails the test with the name as its
	 * message.
	 */
	static int indexOf(List<JDGSysArea> areas, String name) {
		for (int i = 0; i < areas.size(); i++)
			if (areas.get(i).AreaName.equals(name))
				return i;
		throw new AssertionError(name);
	}

	static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
		Intent[] next = new Intent[1];
		// A one-slot array lets the lambda keep the intent it found; getNextStartedActivity
		// removes it from the queue.
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		// setup() takes the new screen through create, start and resume.
		return Robolectric.buildActivity(screen, next[0]).setup().get();
	}

	static void back(Activity to, Activity from) {
		assertTrue(from.isFinishing());
		// Delivers the finished screen's result code and data to to, matched by the intent that
		// started it.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	static View row(WashPointListFragment list, int position, int id) {
		// Children are indexed from the first visible row, so the position must be on screen.
		return list.washPointLV.getChildAt(position - list.washPointLV.getFirstVisiblePosition()).findViewById(id);
	}

	static void click(ListView list, int position) throws Exception {
		// Settling first makes sure the rows are laid out; settling after runs what the click
		// posted.
		settle();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
		settle();
	}

	/** Pulls the list down, as a user asks for newer items. */
	static void pull(View target) {
		long t = SystemClock.uptimeMillis();
		int[] at = new int[2];
		target.getLocationInWindow(at);
		// Touches 10 pixels inside the view's top-left corner.
		float x = at[0] + 10, y = at[1] + 10;
		View root = target.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves, 60 pixels and 10 ms apart, drag the finger 600 pixels down before it lifts at
		// 120 ms.
		for (int i = 1; i <= 10; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 600, 0));
	}

	static String text(TextView v) {
		// String.valueOf turns a null text into "null" instead of throwing.
		return String.valueOf(v.getText());
	}

	static void until(BooleanSupplier done) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// Settles before each check, so even the first check sees a drained looper.
			settle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("timed out");
		}
	}

	static void settle() throws InterruptedException {
		// The short sleep gives background threads time to post their results before the main
		// looper is drained.
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
