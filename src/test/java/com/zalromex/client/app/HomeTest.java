/*
 * Robolectric tests that drive the app's start and home screens: the first-run guide, the home
 * area and weather, the update offer, retrying the ad list, the banner's introduce pages and the
 * member centre. Generated beans are reset through their static instance_ fields, which fresh()
 * clears and records in singletons so restore() can put them back after the class. Each test opens
 * screens with open(), which records the controllers that close() shuts after the test. waitFor(),
 * next() and page() poll in settle() rounds, each a 20 ms sleep plus a main-looper idle, for at
 * most 10 s. locate() has to run before a screen that reads the location is opened.
 */
package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zalromex.client.StandIn;
import com.zalromex.client.adapter.FragmentAdapter;
import com.zalromex.client.commond.PreferenceHelper;
import com.dorvevex.server.JDGSysArea;
import com.zalromex.client.context.CacheManager_;
import com.zalromex.client.controllers.CommondController;
import com.zalromex.client.controllers.CommondController_;
import com.zalromex.client.controllers.GetuiPushController_;
import com.zalromex.client.controllers.LocationContoller_;
import com.zalromex.client.controllers.PushController_;
import com.zalromex.client.controllers.ServiceController_;
import com.zalromex.client.controllers.UpdateController_;
import com.zalromex.client.controllers.UserController_;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Each bean's instance_ field mapped to the value it held before this class first cleared it.
	 * putIfAbsent in fresh() keeps that first value, so clearing CommondController_ again (in
	 * server() and the ad test) never records a bean built during this class.
	 */
	static final Map<Field, Object> singletons = new HashMap<>();
	/**
	 * JUnit makes a new test object for each test, so this list starts empty every time;
	 * recreate() searches it by identity.
	 */
	final List<ActivityController<?>> opened = new ArrayList<>();

	@BeforeClass
	public static void server() throws Exception {
		// Runs once, before any test and before the beans are cleared, so the cleared beans are
		// rebuilt on first use.
		StandIn.start();
		// beans of earlier classes hold their app and server
		fresh(CacheManager_.class, UserController_.class, ServiceController_.class, CommondController_.class,
				UpdateController_.class, GetuiPushController_.class, PushController_.class);
	}

	@After
	public void close() {
		// Closing goes through the rest of each screen's lifecycle, so screens and their dialogs
		// do not carry over into the next test.
		opened.forEach(ActivityController::close);
	}

	@AfterClass
	public static void restore() throws Exception {
		// Removes the location result that locate() installed.
		LocationClient.setTestFix(null);
		// Also puts back LocationContoller_, which locate() recorded through fresh().
		for (Map.Entry<Field, Object> e : singletons.entrySet())
			e.getKey().set(null, e.getValue());
	}

	/** These beans start afresh, as in a new process (the ones before come back after the class). */
	static void fresh(Class<?>... beans) throws Exception {
		for (Class<?> bean : beans) {
			// getDeclaredField throws NoSuchFieldException if a bean has no instance_ field, and
			// that fails the whole class in server().
			Field f = bean.getDeclaredField("instance_");
			f.setAccessible(true);
			// A null receiver is valid only because instance_ is static.
			singletons.putIfAbsent(f, f.get(null));
			f.set(null, null);
		}
	}

	/** A fresh location controller whose client finds the given fix, or none. */
	static void locate(BDLocation fix) throws Exception {
		// The result is set before the controller is cleared, so the controller built next on the
		// opened screen sees it.
		LocationClient.setTestFix(fix);
		fresh(LocationContoller_.class);
	}

	<T extends Activity> T open(Class<T> screen, Intent intent) {
		// The intent may be null, as the tests pass it.
		ActivityController<T> c = Robolectric.buildActivity(screen, intent);
		// Recorded before setup(), so a screen whose setup throws is still closed in close().
		opened.add(c);
		// setup() takes the screen through create, start and resume to visible, so its views and
		// first requests exist on return.
		return c.setup().get();
	}

	/** The open screen made anew from its saved state, as after a rotation. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T recreate(T screen) {
		// The same controller is kept after recreate(), so close() still reaches the rebuilt
		// screen.
		for (ActivityController<?> c : opened)
			if (c.get() == screen)
				return (T) c.recreate().get();
		// Only screens opened through open() can be recreated.
		throw new IllegalStateException("not open");
	}

	/** The page fragment its pager shows at the position, as the screen's fragment manager holds it. */
	static Fragment page(FragmentActivity screen, int position) throws InterruptedException {
		// Matches the name FragmentPagerAdapter gives a fragment when item ids equal positions:
		// position 2 gives "android:switcher:" + the pager id + ":2".
		String tag = "android:switcher:" + R.id.pass_viewpager + ":" + position;
		FragmentManager fm = screen.getSupportFragmentManager();
		// After a recreate the fragment can exist before its view does, and callers read widgets
		// from that view, so both must be present.
		waitFor(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
		return fm.findFragmentByTag(tag);
	}

	@Test
	public void theFirstStartShowsTheGuideThenHomeWithTheAreaAndItsWeather() throws Exception {
		// A location with coordinates, a city and an address; the home is later expected to
		// resolve it to area 330100.
		locate(new BDLocation(30.26, 120.16, "杭州市", "杭州市上城区湖滨路15号"));
		// With the read flag false, the welcome screen starts the guide rather than the home.
		PreferenceHelper.setBoolean(RuntimeEnvironment.getApplication(), WelcomeActivity.KEY_HAS_READ, false); // a fresh install
		Intent guide = next(open(WelcomeActivity_.class, null));
		assertEquals(PassActivity_.class.getName(), guide.getComponent().getClassName());
		PassActivity_ pass = open(PassActivity_.class, guide);
		// The guide has three pages, positions 0 to 2.
		assertEquals(3, pass.viewPager.getAdapter().getCount());
		pass.viewPager.setCurrentItem(2);
		// One looper round lets the pager move to its last page before the pages are read.
		settle();
		FragmentAdapter pages = (FragmentAdapter) pass.viewPager.getAdapter();
		// only the last page has the button
		assertEquals(View.GONE, ((PassFragment) pages.getItem(1)).button.getVisibility());
		// turned, the guide gets back its pages as they were
		pass = recreate(pass);
		// The recreated pages come from the fragment manager, not from the adapter, so they are
		// looked up by tag.
		PassFragment turned = (PassFragment) page(pass, 1);
		assertEquals(View.GONE, turned.button.getVisibility());
		assertEquals(R.drawable.pass2, shadowOf(turned.image.getDrawable()).getCreatedFromResId());
		((PassFragment) page(pass, 2)).button.performClick();
		// The button on the last page starts the home and finishes the guide.
		Intent home = next(pass);
		assertEquals(IndexActivity_.class.getName(), home.getComponent().getClassName());
		assertTrue(pass.isFinishing());
		// the next start goes straight home
		assertEquals(IndexActivity_.class.getName(),
				next(open(WelcomeActivity_.class, null)).getComponent().getClassName());

		// Opened with the very intent the guide sent.
		final IndexActivity_ index = open(IndexActivity_.class, home);
		LocationContoller_ location = LocationContoller_.getInstance_(index);
		// Weather and area arrive separately, so both are awaited before the checks.
		waitFor(() -> "15℃".equals(text(index.tempTxt)) && location.getCurrentArea() != null);
		assertEquals("330100", location.getCurrentArea().AreaID);
		assertEquals("杭州市", text(index.locBt));
	}

	@Test
	public void anAreaPickedOnTheHomeShowsWithItsWeatherAndACancelledPickChangesNothing() throws Exception {
		// Without a location result, the home still loads the city list that the pick below uses.
		locate(null); // no fix, like a device without GPS
		IndexActivity_ index = open(IndexActivity_.class, null);
		LocationContoller_ areas = LocationContoller_.getInstance_(index);
		// The list under key "1" is awaited because the area picked later is taken from it.
		waitFor(() -> areas.getCityList("1") != null);
		String shown = text(index.locBt);
		index.locBt.performClick();
		Intent pick = next(index);
		assertEquals(PickAreaActivity_.class.getName(), pick.getComponent().getClassName());
		// A cancelled result must leave the button text as it was before the tap.
		shadowOf(index).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(shown, text(index.locBt));

		// Entry 1 of that list is the area expected to give id 310000.
		JDGSysArea shanghai = areas.getCityList("1").get(1);
		// The picked area comes back as the "area" extra, as the pick screen returns it.
		shadowOf(index).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("area", shanghai));
		waitFor(() -> "18℃".equals(text(index.tempTxt)));
		assertEquals("上海市", text(index.locBt));
		assertEquals("310000", areas.getCurrentArea().AreaID);
	}

	@Test
	public void aMunicipalityTheLocationFindsShowsOnTheHome() throws Exception {
		// The city here has no suffix, yet the home is expected to match it to area 310000 and
		// show the full name.
		locate(new BDLocation(31.22, 121.45, "上海", "上海市静安区南京西路1601号"));
		IndexActivity_ index = open(IndexActivity_.class, null);
		LocationContoller_ location = LocationContoller_.getInstance_(index);
		waitFor(() -> location.getCurrentArea() != null);
		assertEquals("310000", location.getCurrentArea().AreaID);
		assertEquals("上海市", text(index.locBt));
	}

	@Test
	public void aNewerVersionByItsPartsIsOfferedOnTheSplashAndTheHome() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The mutable package info lets the test change the installed versionName.
		PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		// Both values are kept so the finally block can put them back for later tests.
		String version = installed.versionName, server = System.getProperty("washcar.server");
		// Installed 1.9 against a server 1.10: taken part by part, 10 is greater than 9, so 1.10
		// is newer, while a plain string comparison puts "1.10" before "1.9".
		installed.versionName = "1.9";
		File data = File.createTempFile("washdata", ".txt");
		data.deleteOnExit();
		// The path is relative to the working directory of the test run.
		String seed = new String(Files.readAllBytes(new File("stubs/standin/washdata.txt").toPath()), StandardCharsets.UTF_8);
		// Only the version record is changed; the rest of the seed data stays as it is.
		Files.write(data.toPath(), seed.replace("version|安卓|会员|1.0", "version|安卓|会员|1.10").getBytes(StandardCharsets.UTF_8));
		StandIn.start(data.getPath());
		try {
			String notice = "最新版本1.10已经发布啦!\n现在马上更新吧~";
			// Built without an intent, as at a launcher start.
			ActivityController<WelcomeActivity_> splash = Robolectric.buildActivity(WelcomeActivity_.class).setup();
			opened.add(splash);
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(notice, shadowOf(first).getMessage().toString());
			splash.close(); // leaves the update check

			open(IndexActivity_.class, null);
			// getLatestAlertDialog would still return the splash's dialog, so the wait is for a
			// different one from the home.
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
			assertEquals(notice, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			installed.versionName = version;
			System.setProperty("washcar.server", server);
		}
	}

	@Test
	@LazyApplication(LazyLoad.ON) // the app is made after the server address below is set
	public void anAdListTheServerCannotGiveIsAskedForAgainOnlyAfterAPause() throws Exception {
		String server = System.getProperty("washcar.server");
		// Port 0 lets the system choose a free port; the socket closes at the end of the block, so
		// nothing listens there.
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("washcar.server", "http://127.0.0.1:" + free.getLocalPort());
		}
		try {
			// Cleared again so the bean is built with the unreachable address.
			fresh(CommondController_.class);
			CommondController_ ads = CommondController_.getInstance_(RuntimeEnvironment.getApplication());
			// A one-element array, because the lambda cannot assign a local variable.
			int[] asks = { 0 };
			ads.addEventListener((source, e) -> {
				// Only type-1 events with the ad tag are counted as asks.
				if (e.type() == 1 && e.tag() == CommondController.TAG_LOAD_AD)
					asks[0]++;
			});
			ads.requestToGetAdList();
			// 50 rounds give about a second of real time; idle() runs only tasks that are due, so
			// a delayed retry does not run yet.
			for (int i = 0; i < 50; i++)
				settle();
			assertEquals(1, asks[0]);
			// idleFor moves the main looper's clock on 5 s, which lets the delayed ask run and
			// makes the count 2.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertEquals(2, asks[0]);
		} finally {
			System.setProperty("washcar.server", server);
			fresh(CommondController_.class, CacheManager_.class, UserController_.class); // the next ones talk to the server again
		}
	}

	@Test
	public void theBannerOpensTheIntroducePagesWhichShareAndLeadToLoginOrBooking() throws Exception {
		UserController_ user = UserController_.getInstance_(RuntimeEnvironment.getApplication());
		// Starts logged out, so the last introduce page must lead to login.
		user.quit();
		IndexActivity_ index = open(IndexActivity_.class, null);
		// The banner pages are tagged by position; tag 1 exists only once the ads are shown.
		waitFor(() -> index.adViewPager.findViewWithTag(1) != null);
		index.adViewPager.findViewWithTag(1).performClick();
		Intent gifts = next(index);
		// The tapped banner sends the four gift drawables as the "pages" extra.
		assertEquals(Arrays.asList(R.drawable.gift1, R.drawable.gift2, R.drawable.gift3, R.drawable.gift4),
				gifts.getIntegerArrayListExtra("pages"));
		index.adViewPager.findViewWithTag(0).performClick();
		Intent intro = next(index);
		assertEquals(IntroduceActivity_.class.getName(), intro.getComponent().getClassName());

		// without pages there is nothing to show
		assertTrue(open(IntroduceActivity_.class, null).isFinishing());
		// Opened with the intent banner 0 started.
		IntroduceActivity_ pages = open(IntroduceActivity_.class, intro);
		assertEquals("服务介绍", text((TextView) pages.findViewById(R.id.title_text)));
		FragmentAdapter fragments = (FragmentAdapter) pages.viewPager.getAdapter();
		assertEquals(4, fragments.getCount());
		pages.findViewById(R.id.title_right_iv).performClick();
		// The share icon starts ShareDialog with the share text as "Content".
		Intent share = next(pages);
		assertEquals(pages.getString(R.string.share_content), share.getStringExtra("Content"));
		ShareDialog dialog = open(ShareDialog.class, share);
		dialog.findViewById(R.id.share_pengyou).performClick();
		// Choosing a share target finishes the dialog.
		waitFor(dialog::isFinishing);

		pages.viewPager.setCurrentItem(3);
		settle();
		// After moving to page 3, the first page's image is still not clickable.
		assertFalse(((IntroduceItemFragment) fragments.getItem(0)).image.isClickable());
		// turned, still only the last page leads on
		pages = recreate(pages);
		assertFalse(((IntroduceItemFragment) page(pages, 2)).image.isClickable());
		View last = ((IntroduceItemFragment) page(pages, 3)).image;
		last.performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Logged out, the last page shows a toast and starts the login screen.
		assertEquals(LoginActivity_.class.getName(), next(pages).getComponent().getClassName());
		login(user, "13900000001");
		last.performClick();
		// Once logged in, the same image starts the booking screen with an "order" extra.
		Intent book = next(pages);
		assertEquals(BookActivity_.class.getName(), book.getComponent().getClassName());
		assertTrue(book.hasExtra("order"));
	}

	@Test
	public void theMemberCentreShowsTheMembersDataLinksOnAndQuits() throws Exception {
		UserController_ user = UserController_.getInstance_(RuntimeEnvironment.getApplication());
		user.quit();
		IndexActivity_ index = open(IndexActivity_.class, null);
		// The member tab needs a login and starts the login screen while logged out.
		index.findViewById(R.id.index_footer_member).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity_.class.getName(), next(index).getComponent().getClassName());
		login(user, "13900000002");
		index.findViewById(R.id.index_footer_member).performClick();
		Intent open = next(index);
		assertEquals(MemberActivity_.class.getName(), open.getComponent().getClassName());

		MemberActivity_ member = open(MemberActivity_.class, open);
		// These values are the ones this phone's member data gives.
		assertEquals("车迷老王", text(member.nameTV));
		assertEquals("当前余额：0.00", text(member.pointTV));
		assertEquals("剩余洗车券：2", text(member.couponCountTV));
		assertEquals("1\n发布", text(member.publishBT));
		assertEquals(R.drawable.male_icon, shadowOf(member.ganderIM.getDrawable()).getCreatedFromResId());
		int[] links = { R.id.member_publish, R.id.member_focus, R.id.member_fans, R.id.member_share_bt, R.id.member_recharge,
				R.id.member_wash, R.id.member_account, R.id.member_coupon, R.id.member_message };
		Class<?>[] to = { TweetActivity_.class, FocusActivity_.class, FansActivity_.class, ShareDialog.class, RechargeActivity_.class,
				OrderActivity_.class, AccountActivity_.class, WalletActivity_.class, MessageActivity_.class };
		// links and to pair by index; next() takes each started intent, so every round sees only
		// its own click.
		for (int i = 0; i < links.length; i++) {
			member.findViewById(links[i]).performClick();
			assertEquals(to[i].getName(), next(member).getComponent().getClassName());
		}
		member.findViewById(R.id.member_quit).performClick();
		// Quitting finishes the member screen and logs the user out.
		assertTrue(member.isFinishing());
		assertFalse(user.isLogin());
	}

	static void login(UserController_ user, String phone) throws InterruptedException {
		// Every phone used here logs in with this one password.
		user.startToLogin(phone, "123456");
		waitFor(user::isLogin);
	}

	static String text(TextView v) {
		// String.valueOf gives "null" when a view has no text.
		return String.valueOf(v.getText());
	}

	static Intent next(Activity a) throws InterruptedException {
		// peek leaves the intent in place; getNextStartedActivity then takes it, so a later next()
		// waits for a new start.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			// The condition is checked first, so an already true condition returns without a
			// settle round.
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			settle();
		}
	}

	static void settle() throws InterruptedException {
		// The sleep gives other threads real time; idle() then runs what they posted to the main
		// looper.
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
