/*
 * Tests settings, the about and share screens, feedback, push binding and notification clicks, and
 * the update check against a server started once for the class. The server logs what it receives,
 * and records() reads that log so tests can look for pipe-separated lines in it. Logins go through
 * the app-wide UserController, so a member may stay logged in from an earlier test. until() here
 * drains the looper before each check, sleeps 20 ms between checks and turns any exception a check
 * throws into a failure.
 */
package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.zalromex.client.StandIn;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.commond.UpdateManager;
import com.zalromex.client.controllers.GetuiPushController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.controllers.UserController_;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	static String server;

	@BeforeClass
	public static void server() {
		server = StandIn.start();
	}

	@Test
	public void settingsSwitchMessagesCallAndShowTheAboutPagesWithShare() throws Exception {
		ActivityController<SettingsActivity_> screen = Robolectric.buildActivity(SettingsActivity_.class).setup();
		SettingsActivity_ s = screen.get();
		// The version name is shown in parentheses.
		assertEquals("(1.0)", s.versionTv.getText().toString());
		boolean on = s.messageCheck.getVisibility() == View.VISIBLE;
		s.findViewById(R.id.settings_message).performClick();
		// A second settings screen shows the stored switch, which must have flipped.
		SettingsActivity_ again = Robolectric.buildActivity(SettingsActivity_.class).setup().pause().get();
		assertEquals(on ? View.GONE : View.VISIBLE, again.messageCheck.getVisibility());

		s.findViewById(R.id.settings_contact).performClick();
		// Confirming the contact dialog starts a call intent.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
		s.findViewById(R.id.settings_feedback).performClick();
		assertEquals(FeedbackActivity_.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

		s.findViewById(R.id.settings_about).performClick();
		AboutActivity_ about = Robolectric.buildActivity(AboutActivity_.class, shadowOf(s).getNextStartedActivity()).setup().get();
		assertEquals(2, about.viewpager.getAdapter().getCount());
		// The account line is hidden on page 0 and shown on page 1.
		assertEquals(View.INVISIBLE, account(about, 0));
		assertEquals(View.VISIBLE, account(about, 1));
		about.appWechat.performClick();
		assertEquals(1, about.viewpager.getCurrentItem());
		about.viewpager.setCurrentItem(0);
		// Moving back to page 0 checks the app's radio button.
		assertTrue(about.appRB.isChecked());
		about.findViewById(R.id.title_ok_image).performClick();
		Intent share = shadowOf(about).getNextStartedActivity();
		assertEquals(about.getString(R.string.share_content), share.getStringExtra("Content"));
		ShareDialog dialog = Robolectric.buildActivity(ShareDialog.class, share).setup().get();
		dialog.findViewById(R.id.share_wechat).performClick();
		// Sharing to the chosen service finishes the dialog.
		until(dialog::isFinishing);
		screen.pause(); // leaves the update check's listeners
	}

	/**
	 * Visibility of the account line in the view of the fragment that the adapter returns for a
	 * page.
	 */
	static int account(AboutActivity about, int page) {
		android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) about.viewpager.getAdapter()).getItem(page);
		return f.getView().findViewById(R.id.about_wechat_account).getVisibility();
	}

	@Test
	public void feedbackIsRefusedEmptyAndReachesTheServer() throws Exception {
		UserController users = login("13900000002");
		FeedbackActivity_ f = Robolectric.buildActivity(FeedbackActivity_.class).setup().get();
		// Empty feedback only raises a toast; the screen stays open.
		f.findViewById(R.id.feedback_ok).performClick();
		assertEquals("请说出您的意见", ShadowToast.getTextOfLatestToast());
		f.feedbackET.setText("洗得很干净");
		f.findViewById(R.id.feedback_ok).performClick();
		until(f::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		String records = records();
		assertTrue(records, records.contains("feedback|" + users.getUser().VipID + "|洗得很干净|"));
		// Splitting on the record's prefix gives one more part than there are matches, so one
		// match yields 2 parts.
		assertEquals(1, records.split("feedback\\|").length - 1);
	}

	@Test
	public void baiduPushBindsTheMemberOnTheServerAndNotificationsOpenScreens() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UserController users = login("13900000001");
		// what the push service sends once it has bound the device
		String content = "{\"request_id\":\"r\",\"response_params\":{\"user_id\":\"bu1\",\"appid\":\"a\",\"channel_id\":\"c1\"}}";
		// The push service's bind method carries its content as bytes; the app then reports user,
		// channel, member, platform and version to the server.
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", "method_bind")
				.putExtra("content", content.getBytes(StandardCharsets.UTF_8)));
		until(() -> records().contains("baidu|bu1|c1|" + users.getUser().VipID + "|安卓|1.0|"));
		assertEquals(OrderActivity_.class.getName(), clicked(app, 1, "O1").getComponent().getClassName());
		assertEquals(WalletActivity_.class.getName(), clicked(app, 3, "C1").getComponent().getClassName());
		// A news notification carries its URL in Base64; the detail screen gets it decoded, with
		// "&amp;" turned into "&".
		String news = Base64.getEncoder().encodeToString("http://127.0.0.1/news?id=1&amp;p=2".getBytes(StandardCharsets.UTF_8));
		Intent info = clicked(app, 2, news);
		assertEquals(InfoDetail_.class.getName(), info.getComponent().getClassName());
		assertEquals("http://127.0.0.1/news?id=1&p=2", info.getStringExtra("webUrl"));

		users.quit();
		// Without a member, an order notification leads to the login screen.
		assertEquals(LoginActivity_.class.getName(), clicked(app, 1, "O1").getComponent().getClassName());
	}

	/**
	 * Sends a notification click whose custom content is {"notifytype":type,"notifyvalue":value},
	 * drains the looper and returns the intent the app then started, or null if none.
	 */
	static Intent clicked(Application app, int type, String value) {
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
				.putExtra("extra_extra_custom_content", "{\"notifytype\":" + type + ",\"notifyvalue\":\"" + value + "\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void getuiClientIdIsBoundAtAStartWithAMemberAndWhenAMemberLogsIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UserController users = login("13900000001");
		Robolectric.buildActivity(IndexActivity_.class).setup();
		// Starting home with a member stores a client id in preferences and then binds it to that
		// member.
		until(() -> !PreferenceHelper.getString(app, GetuiPushController.KEY_CLIENTID).isEmpty());
		String id = PreferenceHelper.getString(app, GetuiPushController.KEY_CLIENTID);
		until(() -> records().contains("getui|" + id + "|" + users.getUser().VipID + "|1.0|3|"));

		users.quit();
		LoginActivity_ l = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		l.userET.setText("13900000002");
		l.pwdET.setText("123456");
		l.findViewById(R.id.login_submit).performClick();
		until(l::isFinishing);
		// The same client id is bound again under the new member's VipID after a different login.
		until(() -> records().contains("getui|" + id + "|" + users.getUser().VipID + "|1.0|3|"));
	}

	@Test
	public void updateCheckFindsANewerVersionWhosePackageTheSignatureCheckRefuses() throws Exception {
		SettingsActivity_ s = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
		s.findViewById(R.id.settings_update).performClick();
		// Against the unchanged data the server reports the current version, so no dialog appears.
		until(() -> "您所用的是最新版".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// "1.10" is newer than "1.9"
		shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).versionName = "1.9";

		File data = File.createTempFile("washdata", ".txt");
		data.deleteOnExit();
		String seed = new String(Files.readAllBytes(new File("stubs/standin/washdata.txt").toPath()), StandardCharsets.UTF_8);
		// Only the version line changes, from 1.0 to 1.10, in a temporary copy of the seed data.
		Files.write(data.toPath(), seed.replace("version|安卓|会员|1.0", "version|安卓|会员|1.10").getBytes(StandardCharsets.UTF_8));
		StandIn.start(data.getPath());
		try {
			s.findViewById(R.id.settings_update).performClick();
			until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("最新版本1.10已经发布啦!\n现在马上更新吧~", shadowOf(notice).getMessage().toString());
			// Mounted storage with free space lets the download start.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
			notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			until(() -> "下载过程发生错误".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
			// the package was saved, then deleted instead of installed: it is not signed as the app is
			assertEquals(0, new File(Environment.getExternalStorageDirectory(), UpdateManager.savePath).list().length);
			// No install screen was started.
			assertNull(shadowOf(s).getNextStartedActivity());
		} finally {
			// Points the washcar.server property back at the class's server so that later tests
			// use it.
			System.setProperty("washcar.server", server);
		}
	}

	/**
	 * Waits for the requested number, not just any login, since another member may still be logged
	 * in from an earlier test.
	 */
	static UserController login(String phone) throws InterruptedException {
		UserController users = UserController_.getInstance_(RuntimeEnvironment.getApplication());
		users.startToLogin(phone, "123456");
		until(() -> users.isLogin() && phone.equals(users.getUser().Mobile));
		return users;
	}

	/**
	 * Reads the whole server log; any failure becomes unchecked.
	 */
	static String records() {
		try (InputStream in = new URL(server + "/records").openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A condition that may throw, so checks can read the server log.
	 */
	interface Check {
		boolean done() throws Exception;
	}

	/** Runs the main looper until the check holds (10 s at most). */
	static void until(Check check) throws InterruptedException {
		// The sleep sits in the loop's update step, so the first check runs at once.
		for (long end = System.currentTimeMillis() + 10000;; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (check.done())
					return;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
		}
	}
}
