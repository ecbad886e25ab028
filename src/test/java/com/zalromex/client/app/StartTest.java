/*
 * Drives the app's start in Robolectric, with the guide pages already marked as read. The welcome
 * screen is built and the main looper is idled until it starts its next activity, which must be
 * IndexActivity_. That activity is then built from the captured intent and idled until its ad
 * pager holds as many pages as AppContext_'s queryAdList returned. settle() sleeps briefly so
 * background calls can finish, then drains the main looper.
 */
package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalromex.client.StandIn;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.context.AppContext_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	@Test
	public void theStartReachesTheHomePageWithTheServersAds() throws Exception {
		int ads = AppContext_.getInstance().queryAdList().size();
		PreferenceHelper.setBoolean(RuntimeEnvironment.getApplication(), WelcomeActivity.KEY_HAS_READ, true);
		WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			settle();
			next = shadowOf(welcome).getNextStartedActivity();
		}
		assertEquals(IndexActivity_.class.getName(), next.getComponent().getClassName());

		IndexActivity_ index = Robolectric.buildActivity(IndexActivity_.class, next).setup().get();
		// Stops early once the counts match, after at most 100 rounds of about 50 ms.
		for (int i = 0; i < 100 && index.adViewPager.getAdapter().getCount() != ads; i++) {
			settle();
		}
		assertTrue(ads > 0);
		assertEquals(ads, index.adViewPager.getAdapter().getCount());
		assertTrue(welcome.isFinishing());
	}

	static void settle() throws InterruptedException {
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
