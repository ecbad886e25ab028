package com.zalromex.client.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGVip;
import com.zalromex.client.StandIn;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.AppContext_;
import com.zalromex.client.context.CacheManager_;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.MyEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {
	final List<Event> events = new ArrayList<Event>();
	boolean offMainThread;

	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
	}

	@Test
	public void loginKeepsTheUserAndAWrongPasswordGetsTheServersMessage() throws Exception {
		AppContext app = AppContext_.getInstance();
		String phone = String.format("139%08d", Math.floorMod(System.nanoTime(), 100000000L));
		JDGVip vip = new JDGVip();
		vip.Mobile = phone;
		vip.NickName = "tester";
		vip.Pwd = StringUtil.SHA1("secret1");
		vip.Sex = JDGEnums.SexType.男;
		assertTrue(app.register(vip).IsSuccess);

		UserController controller = UserController_.getInstance_(app);
		controller.addEventListener(new MyEventListener() {
			@Override
			public void handlerEvent(Object eventSource, Event event) {
				offMainThread |= Looper.myLooper() != Looper.getMainLooper();
				events.add(event);
			}
		});

		controller.startToLogin(phone, "wrong");
		Event failed = answer(UserController.TAG_LOGIN);
		assertEquals(4, failed.type());
		assertEquals("密码错误", failed.obj());
		assertFalse(controller.isLogin());

		controller.startToLogin(phone, "secret1");
		assertEquals(3, answer(UserController.TAG_LOGIN).type());
		assertFalse(offMainThread);
		assertTrue(controller.isLogin());
		// the user is read back from the file the cache saved
		JDGVip saved = CacheManager_.getInstance_(app).getUser();
		assertEquals(phone, saved.Mobile);
		assertEquals(controller.getUser().VipID, saved.VipID);

		// a new password is told on the main thread and used by the next relogin
		controller.startToChangePassword("secret2");
		assertEquals(3, answer(UserController.TAG_CHANGE_PASSWORD).type());
		assertFalse(offMainThread);
		controller.requestToRelogin();
		assertEquals(3, answer(UserController.TAG_LOGIN).type());
		assertTrue(app.login(phone, "secret2").IsSuccess);
	}

	/** Waits for the end (type 2, 3 or 4) of the operation with this tag, running the main looper meanwhile. */
	Event answer(int tag) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Event e : events) {
				if (e.tag() == tag && e.type() != 1) {
					events.clear();
					return e;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no answer to the operation " + tag);
	}
}
