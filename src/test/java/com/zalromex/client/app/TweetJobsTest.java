package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalromex.client.StandIn;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.controllers.UserController_;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TweetJobsTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	static final String WANG_POST = "周末去郊外，出发前先预约了个精致洗车。";

	@Test
	public void friendsCircleFeedsActionsPublishAndAPostsDetail() throws Exception {
		MemberActivity_ member = login("13900000001");
		member.findViewById(R.id.member_publish).performClick();
		ActivityController<TweetActivity_> feed = open(member, TweetActivity_.class);
		TweetActivity_ tweet = feed.get();
		ListView list = tweet.findViewById(R.id.tweet_list);
		until(() -> row(list, WANG_POST) != null);
		// follow, like, comment and repost the other member's post from its row
		click(list, WANG_POST, R.id.tweet_item_add_focus);
		until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		click(list, WANG_POST, R.id.tweet_item_good);
		until(() -> ((CheckBox) row(list, WANG_POST).findViewById(R.id.tweet_item_good)).isChecked());
		click(list, WANG_POST, R.id.tweet_item_discuss);
		type(tweet, R.id.tweet_detail_input, "真干净");
		click(list, WANG_POST, R.id.tweet_item_resend);
		type(tweet, R.id.tweet_detail_input, "转给大家");

		// publish a post of one's own
		tweet.findViewById(R.id.tweet_title_bt).performClick();
		feed.pause();
		ActivityController<TweetPublishActivity_> publish = open(tweet, TweetPublishActivity_.class);
		((EditText) publish.get().findViewById(R.id.tweet_publish_input)).setText("新车第一次洗");
		publish.get().findViewById(R.id.tweet_publish_publish).performClick();
		until(() -> publish.get().isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		publish.pause();
		feed.resume();
		until(() -> row(list, "新车第一次洗") != null && row(list, "转给大家") != null);
		// the posts of the people one follows
		tweet.findViewById(R.id.tweet_tabber_new_thing).performClick();
		tweet.newThingWindow.getContentView().findViewById(R.id.tweet_tabber_new_thing_me).performClick();
		until(() -> row(list, WANG_POST) != null && row(list, "新车第一次洗") == null);

		// the post's detail: comments, reposts, likes, and a new comment after a pull
		row(list, WANG_POST).findViewById(R.id.tweet_item_header_layout).performClick();
		feed.pause();
		TweetDetailActivity_ detail = open(tweet, TweetDetailActivity_.class).get();
		ListView items = detail.findViewById(R.id.tweet_detail_list);
		until(() -> row(items, "真干净") != null);
		detail.findViewById(R.id.tweet_detail_tabber_resend).performClick();
		until(() -> row(items, "转给大家") != null);
		detail.findViewById(R.id.tweet_detail_tabber_good).performClick();
		until(() -> row(items, "小洗") != null);
		detail.findViewById(R.id.tweet_detail_tabber_discuss).performClick();
		((EditText) detail.findViewById(R.id.tweet_detail_input)).setText("下次还来");
		detail.findViewById(R.id.tweet_detail_input_bt).performClick();
		until(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		pull(detail.findViewById(R.id.pulltofreshlayout));
		until(() -> row(items, "下次还来") != null && row(items, "真干净") != null);
	}

	static MemberActivity_ login(String phone) throws Exception {
		UserController users = UserController_.getInstance_(RuntimeEnvironment.getApplication());
		users.quit();
		users.startToLogin(phone, "123456");
		until(users::isLogin);
		return Robolectric.buildActivity(MemberActivity_.class).setup().get();
	}

	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> to) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(to, next).setup();
	}

	static void click(ListView list, String text, int id) throws InterruptedException {
		until(() -> row(list, text) != null);
		row(list, text).findViewById(id).performClick();
	}

	/** Types into the feed's comment box and sends it; the box then closes and the send is confirmed. */
	static void type(TweetActivity_ tweet, int id, String text) throws InterruptedException {
		assertEquals(View.VISIBLE, tweet.inputLayout.getVisibility());
		ShadowToast.reset();
		((EditText) tweet.findViewById(id)).setText(text);
		tweet.findViewById(R.id.tweet_detail_input_bt).performClick();
		assertEquals(View.GONE, tweet.inputLayout.getVisibility());
		until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A finger pulling the list down from its top. */
	static void pull(View layout) {
		long t = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f;
		for (int i = 0; i < 4; i++)
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, 5 + i * layout.getHeight() / 4f, 0));
	}

	/** The list row showing the given text, or null. */
	static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (has(list.getChildAt(i), text))
				return list.getChildAt(i);
		return null;
	}

	static boolean has(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (has(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	static void until(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}
}
