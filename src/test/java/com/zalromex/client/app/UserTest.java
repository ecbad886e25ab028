/*
 * Tests registration, login, remembered passwords, logout, password reset and the account screen
 * by building Robolectric activities and clicking their views. restart() nulls the static
 * instance_ field of every compiled bean in the controllers package, and of CacheManager_. That
 * mimics a new start of the app while preferences and files stay. It runs before each test and
 * after the class. Helpers link the steps: click() drains the main looper, toast() waits for and
 * clears a given toast, and next() waits for the next started intent and checks its target.
 */
package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGVip;
import com.zalromex.client.StandIn;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext_;
import com.zalromex.client.context.CacheManager_;
import com.zalromex.client.controllers.CheckPhoneController_;
import com.zalromex.client.controllers.UserController_;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	@Before
	public void fresh() throws Exception {
		// Each test starts with beans rebuilt from saved state, not ones left by the previous
		// test.
		restart();
	}

	@AfterClass
	public static void leave() throws Exception {
		// Leaves rebuilt beans for any test class that runs afterwards.
		restart();
	}

	@Test
	public void registerWithThePhonesCode() throws Exception {
		LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		click(login, R.id.login_register);
		CheckPhoneActivity_ check = Robolectric.buildActivity(CheckPhoneActivity_.class, next(login, CheckPhoneActivity_.class)).setup().get();
		// A 7-digit number is rejected before any request, with the toast checked next.
		type(check, R.id.check_phone_number, "1390000");
		click(check, R.id.check_ok_bt);
		toast("请输入11位有效手机号码");
		type(check, R.id.check_phone_number, "13912345678");
		click(check, R.id.check_ok_bt);
		RegisterActivity_ reg = Robolectric.buildActivity(RegisterActivity_.class, next(check, RegisterActivity_.class)).setup().get();
		assertEquals("13912345678", text(reg, R.id.register_phone));
		type(reg, R.id.register_code, "x");
		type(reg, R.id.register_nickname, "Wu");
		type(reg, R.id.register_password, "pw1");
		click(reg, R.id.register_ok);
		toast("验证码有误");
		// The correct code is read from the CheckPhoneController_ bean that issued it.
		type(reg, R.id.register_code, CheckPhoneController_.getInstance_(reg).getRegisterCode());
		click(reg, R.id.register_ok);
		toast("注册成功");
		next(reg, IndexActivity_.class);
		// Rebuilding the beans and still being logged in shows the login was stored, not just held
		// in memory.
		restart();
		assertTrue(UserController_.getInstance_(reg).isLogin());
		assertTrue(AppContext_.getInstance().login("13912345678", "pw1").IsSuccess);
		// the phone is taken now
		check = Robolectric.buildActivity(CheckPhoneActivity_.class).setup().get();
		type(check, R.id.check_phone_number, "13912345678");
		click(check, R.id.check_ok_bt);
		// Registering the same number again ends in an alert, not a toast.
		assertEquals("该手机号已注册", alert());
	}

	@Test
	public void logInStayLoggedInAcrossARestartAndLogOut() throws Exception {
		IndexActivity_ index = Robolectric.buildActivity(IndexActivity_.class).setup().get();
		click(index, R.id.index_footer_member);
		toast("请先登录");
		ActivityController<LoginActivity_> first = Robolectric.buildActivity(LoginActivity_.class, next(index, LoginActivity_.class)).setup();
		LoginActivity_ login = first.get();
		type(login, R.id.login_username, "");
		click(login, R.id.login_submit);
		toast("请输入手机号");
		type(login, R.id.login_username, "13900000001");
		type(login, R.id.login_password, "bad");
		click(login, R.id.login_submit);
		assertEquals("密码错误", alert());
		// The failed password leaves no member logged in.
		assertFalse(UserController_.getInstance_(login).isLogin());
		// remembered, the password is filled in on the next login screen
		click(login, R.id.login_remember);
		type(login, R.id.login_password, "123456");
		click(login, R.id.login_submit);
		toast("登录成功");
		assertTrue(login.isFinishing());
		first.pause(); // the finished screen stops listening
		LoginActivity_ again = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		// The new login screen fills in the password saved by the remembered login.
		assertEquals("123456", text(again, R.id.login_password));
		// no longer remembered, the stored password is dropped
		click(again, R.id.login_remember);
		click(again, R.id.login_submit);
		toast("登录成功");
		// Unticking remember stores an empty string in place of the password.
		assertEquals("", PreferenceHelper.getString(again, LoginActivity.KEY_PASSWORD));
		// a member whose sex is not known
		UserController_.getInstance_(again).getUser().Sex = null;
		Robolectric.buildActivity(MemberActivity_.class).setup();

		restart();
		// After a restart the remembered member is still logged in.
		assertTrue(UserController_.getInstance_(index).isLogin());
		assertEquals("13900000001", UserController_.getInstance_(index).getUser().Mobile);
		MemberActivity_ member = Robolectric.buildActivity(MemberActivity_.class).setup().get();
		click(member, R.id.member_quit);
		assertTrue(member.isFinishing());
		restart();
		// A logout also survives a restart.
		assertFalse(UserController_.getInstance_(index).isLogin());
	}

	@Test
	public void aForgottenPasswordIsSetAgainWithTheCode() throws Exception {
		LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		click(login, R.id.login_forget);
		ForgetActivity_ forget = Robolectric.buildActivity(ForgetActivity_.class, next(login, ForgetActivity_.class)).setup().get();
		type(forget, R.id.forget_phone, "13900000002");
		click(forget, R.id.forget_get);
		toast("获取验证码成功，请稍后等待短信回复。");
		type(forget, R.id.forget_code, "000");
		type(forget, R.id.forget_password, "newpw");
		click(forget, R.id.forget_ok);
		toast("验证码有误");
		// The reset uses the code from getChangePswCode, not the registration code.
		type(forget, R.id.forget_code, CheckPhoneController_.getInstance_(forget).getChangePswCode());
		click(forget, R.id.forget_ok);
		toast("密码修改成功，请重新登录");
		assertTrue(forget.isFinishing());
		login("13900000002", "newpw");
		// Once reset, the old password is refused by the server.
		assertFalse(AppContext_.getInstance().login("13900000002", "123456").IsSuccess);
	}

	@Test
	public void accountTakesANewHeadAndANewPhoneKeptAfterARestart() throws Exception {
		JDGVip member = new JDGVip();
		member.Mobile = "13911110000";
		member.Pwd = StringUtil.SHA1("123456");
		member.Sex = JDGEnums.SexType.女;
		// Registered directly through AppContext_, so the account screen has a fresh member.
		assertTrue(AppContext_.getInstance().register(member).IsSuccess);
		login("13911110000", "123456");
		AccountActivity_ account = Robolectric.buildActivity(AccountActivity_.class).setup().get();
		assertEquals("13911110000", text(account, R.id.account_phone));
		assertFalse(text(account, R.id.account_name).isEmpty());

		click(account, R.id.account_head_change);
		shadowOf(Looper.getMainLooper()).idle();
		// The photo dialog is a fragment found by the tag " ", after the looper ran the
		// transaction.
		PhotoDialog dialog = (PhotoDialog) account.getSupportFragmentManager().findFragmentByTag(" ");
		dialog.getView().findViewById(R.id.photo_dialog_camera).performClick();
		// The camera choice starts an activity for a result, captured here with its intent.
		ShadowActivity.IntentForResult camera = shadowOf(account).getNextStartedActivityForResult();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// Feeds back a bitmap in the "data" extra, as a camera result.
		shadowOf(account).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		toast("头像修改成功");
		// The head view shows the very bitmap returned.
		assertEquals(photo, ((BitmapDrawable) account.head.getDrawable()).getBitmap());
		JDGVip vip = (JDGVip) AppContext_.getInstance().login("13911110000", "123456").Result.get(0);
		// A new login reads the member from the server, whose record now holds a head image.
		assertNotNull(vip.Images.Head);

		click(account, R.id.account_phone);
		BoundPhoneActivity_ bound = Robolectric.buildActivity(BoundPhoneActivity_.class, next(account, BoundPhoneActivity_.class)).setup().get();
		// Submitting without a code is refused by a toast.
		click(bound, R.id.bound_phone_ok);
		toast("请输入验证码");
		type(bound, R.id.bound_phone_phone, "13955556666");
		click(bound, R.id.bound_phone_get);
		toast("获取验证码成功，请稍后等待短信回复。");
		// The new phone's code comes from getChangePswCode too.
		type(bound, R.id.bound_phone_code, CheckPhoneController_.getInstance_(bound).getChangePswCode());
		click(bound, R.id.bound_phone_ok);
		toast("绑定手机成功，新手机号为13955556666");
		restart();
		assertTrue(UserController_.getInstance_(bound).isLogin());
		assertEquals("13955556666", UserController_.getInstance_(bound).getUser().Mobile);
		// Logging in with the new phone and the old password must succeed.
		login("13955556666", "123456");
	}

	void login(String phone, String password) throws Exception {
		LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		type(login, R.id.login_username, phone);
		type(login, R.id.login_password, password);
		click(login, R.id.login_submit);
		toast("登录成功");
		assertTrue(login.isFinishing());
	}

	/** A new start of the app: every singleton controller and the cache are made again (the saved files stay). */
	static void restart() throws Exception {
		// Finds the directory holding the compiled UserController_ class and scans it for names
		// ending "_.class". Dropping the six characters of ".class" turns "UserController_.class"
		// into "UserController_", which is loaded from the controllers package and reset.
		File dir = new File(UserController_.class.getResource("UserController_.class").toURI()).getParentFile();
		for (String f : dir.list()) {
			if (f.endsWith("_.class"))
				reset(Class.forName("com.zalromex.client.controllers." + f.substring(0, f.length() - 6)));
		}
		reset(CacheManager_.class);
	}

	static void reset(Class<?> c) throws Exception {
		// Nulls a static instance_ field if the class has one; classes without it are left as they
		// are.
		for (Field f : c.getDeclaredFields()) {
			if (f.getName().equals("instance_")) {
				f.setAccessible(true);
				f.set(null, null);
			}
		}
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Drains the main looper so work posted by the click runs before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void toast(String s) throws Exception {
		until(() -> ShadowToast.showedToast(s));
		// Clearing the toasts keeps a later wait from matching one already shown.
		ShadowToast.reset();
	}

	/** The message of the alert that follows the progress dialog. */
	static String alert() throws Exception {
		// ProgressDialog is itself an AlertDialog, so the wait skips it until a plain alert is the
		// latest one.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static Intent next(Activity a, Class<?> c) throws Exception {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda hand out the intent. Each getNextStartedActivity
		// call takes the intent off the queue.
		until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(c.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	static void until(BooleanSupplier done) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		// The condition is checked before any idling; each failed round sleeps 20 ms, then drains
		// the main looper.
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
