/*
 * Tests the friends' circle, following, messages and publishing end to end through the app's
 * activities in Robolectric. Each test logs a seeded member in through UserController_ and opens
 * screens through MemberActivity_. open() then builds whichever activity the previous screen
 * started. Checks on the server's data go through AppContext_ calls such as queryFriend. Nearly
 * every wait goes through until(), which drains the main looper and polls a condition for up to
 * ten seconds. server() clears six singleton beans' static instance_ fields so they are rebuilt,
 * and restore() puts the saved ones back after the class.
 */
package com.zalromex.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGEnums.FocusFriendDirection;
import com.dorvevex.server.JDGFriend;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderDetail;
import com.dorvevex.server.JDGServiceResponse1;
import com.dorvevex.server.JDGVip;
import com.dorvevex.server.JDGVipCarPlace;
import com.zalromex.client.StandIn;
import com.zalromex.client.commond.BusProvider;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.AppContext_;
import com.zalromex.client.controllers.BookController;
import com.zalromex.client.context.CacheManager_;
import com.zalromex.client.controllers.BookController_;
import com.zalromex.client.controllers.FriendController_;
import com.zalromex.client.controllers.ServiceController_;
import com.zalromex.client.controllers.TweetController_;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.controllers.UserController_;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.SelectPublishImage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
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
public class TweetTest {

	/**
	 * Each bean's static instance_ field, mapped to the value it held before this class ran, for
	 * restore().
	 */
	static final Map<Field, Object> earlier = new HashMap<>();

	/** A server of our own, and beans that start afresh on it (earlier classes' beans hold their servers). */
	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
		for (Class<?> bean : new Class<?>[] {CacheManager_.class, UserController_.class, ServiceController_.class,
				TweetController_.class, FriendController_.class, BookController_.class}) {
			// Reads the static field via reflection, saves it, then nulls it, so the next
			// getInstance_ call builds a new bean.
			Field f = bean.getDeclaredField("instance_");
			f.setAccessible(true);
			earlier.put(f, f.get(null));
			f.set(null, null);
		}
	}

	@AfterClass
	public static void restore() throws Exception {
		// Writes back every saved value, null included where no bean existed yet.
		for (Map.Entry<Field, Object> e : earlier.entrySet())
			e.getKey().set(null, e.getValue());
	}

	static final String XIAO_POST = "今天在静安寺洗车点洗的车，洗车员很细心！";
	static final String WANG_POST = "周末去郊外，出发前先预约了个精致洗车。";

	@Test
	public void friendsCircleFeedsActionsPublishAndAPostsDetail() throws Exception {
		// Logged in as the seeded member 13900000001, whose feed must list WANG_POST.
		MemberActivity_ member = login("13900000001");
		member.findViewById(R.id.member_publish).performClick();
		ActivityController<TweetActivity_> feed = open(member, TweetActivity_.class);
		TweetActivity_ tweet = feed.get();
		ListView list = tweet.findViewById(R.id.tweet_list);
		until(() -> listed(list, WANG_POST));
		// follow, like, comment and repost the other member's post from its row
		click(list, WANG_POST, R.id.tweet_item_add_focus);
		until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the last toast makes the next wait see a new one, not the follow's.
		ShadowToast.reset();
		click(list, WANG_POST, R.id.tweet_item_good);
		// the like reloads the feed, which closes a comment box opened before it is laid out
		until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && !tweet.pullToRefreshLayout.isRefreshing() && !list.isLayoutRequested());
		// The row is looked up again because the reload rebuilds it. The like box must come back
		// checked.
		until(() -> row(list, WANG_POST) != null && ((CheckBox) row(list, WANG_POST).findViewById(R.id.tweet_item_good)).isChecked());
		click(list, WANG_POST, R.id.tweet_item_discuss);
		type(tweet, "真干净");
		click(list, WANG_POST, R.id.tweet_item_resend);
		type(tweet, "转给大家");

		// publish a post of one's own
		tweet.findViewById(R.id.tweet_title_bt).performClick();
		// The feed is paused while the publish screen is in front and resumed after it finishes.
		// The resumed feed must then list both the new post and the repost text.
		feed.pause();
		ActivityController<TweetPublishActivity_> publish = open(tweet, TweetPublishActivity_.class);
		((EditText) publish.get().findViewById(R.id.tweet_publish_input)).setText("新车第一次洗");
		publish.get().findViewById(R.id.tweet_publish_publish).performClick();
		until(() -> publish.get().isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		publish.pause();
		feed.resume();
		until(() -> listed(list, "新车第一次洗") && listed(list, "转给大家"));
		// one's own comments and reposts on others' posts, then the posts of the people one follows
		tweet.findViewById(R.id.tweet_tabber_about_me).performClick();
		// The tab opens a popup. The choice is clicked inside the popup's content view, not the
		// activity.
		tweet.aboutMeWindow.getContentView().findViewById(R.id.tweet_tabber_about_me_me).performClick();
		// This view lists the comment and repost texts sent above, but not the post published by
		// the member.
		until(() -> listed(list, "真干净") && listed(list, "转给大家") && !listed(list, "新车第一次洗"));
		tweet.findViewById(R.id.tweet_tabber_new_thing).performClick();
		tweet.newThingWindow.getContentView().findViewById(R.id.tweet_tabber_new_thing_me).performClick();
		// Following a member lists their posts here; one's own new post does not appear.
		until(() -> listed(list, WANG_POST) && !listed(list, "新车第一次洗"));

		// the post's detail: comments, reposts, likes, and a new comment after a pull
		at(list, WANG_POST).findViewById(R.id.tweet_item_header_layout).performClick();
		feed.pause();
		TweetDetailActivity_ detail = open(tweet, TweetDetailActivity_.class).get();
		ListView items = detail.findViewById(R.id.tweet_detail_list);
		assertEquals(WANG_POST, text(detail, R.id.tweet_item_content));
		until(() -> listed(items, "真干净"));
		detail.findViewById(R.id.tweet_detail_tabber_resend).performClick();
		until(() -> listed(items, "转给大家"));
		detail.findViewById(R.id.tweet_detail_tabber_good).performClick();
		until(() -> listed(items, "小洗"));
		detail.findViewById(R.id.tweet_detail_tabber_discuss).performClick();
		((EditText) detail.findViewById(R.id.tweet_detail_input)).setText("下次还来");
		detail.findViewById(R.id.tweet_detail_input_bt).performClick();
		// The send shows a dialog. The wait ends only once a dialog exists and is no longer
		// showing.
		until(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		// The pull refreshes the detail list, which must then hold the new comment beside the
		// earlier one.
		pull(detail.findViewById(R.id.pulltofreshlayout));
		until(() -> listed(items, "下次还来") && listed(items, "真干净"));
	}

	@Test
	public void followingAndFansListsFollowBackAndUnfollow() throws Exception {
		AppContext app = AppContext_.getInstance();
		JDGVip vip = new JDGVip();
		// Makes an 11-digit mobile from 138 plus the last eight decimal digits of nanoTime, so
		// each run registers a new number. For example, a nanoTime ending in 00012345 gives
		// 13800012345. floorMod keeps the value non-negative.
		vip.Mobile = String.format("138%08d", Math.floorMod(System.nanoTime(), 100000000L));
		vip.NickName = "新会员";
		vip.Pwd = StringUtil.SHA1("123456");
		vip.Sex = JDGEnums.SexType.男;
		assertTrue(app.register(vip).IsSuccess);
		// The logged-in member's VipID, taken from the first Result entry of the login response.
		String me = ((JDGVip) app.login(vip.Mobile, "123456").Result.get(0)).VipID;
		// two members follow the new one
		for (String phone : new String[] {"13900000001", "13900000002"}) {
			// Only the login state is needed here, so the member screen is finished at once.
			login(phone).finish();
			TweetController_.getInstance_(RuntimeEnvironment.getApplication()).startToAddFocus(me);
			// Waits until the server lists this phone among those following the new member.
			until(() -> friends(me, FocusFriendDirection.朋友关注我).contains(phone));
		}

		MemberActivity_ member = login(vip.Mobile);
		// The fans button text shows the count of two followers.
		assertEquals("2\n粉丝", text(member, R.id.member_fans));
		member.findViewById(R.id.member_fans).performClick();
		ListView fans = open(member, FansActivity_.class).get().findViewById(R.id.fans_list);
		until(() -> listed(fans, "13900000002") && listed(fans, "13900000001"));
		assertTrue(has(at(fans, "13900000001"), "小洗") && has(at(fans, "13900000002"), "车迷老王"));
		click(fans, "13900000002", R.id.friend_item_bt);
		// Exact equality proves that only 13900000002 is followed after following back.
		until(() -> friends(me, FocusFriendDirection.我关注朋友).equals("13900000002;"));

		member.findViewById(R.id.member_focus).performClick();
		ListView focus = open(member, FocusActivity_.class).get().findViewById(R.id.focus_list);
		click(focus, "车迷老王", R.id.friend_item_bt);
		// Unfollowing from the following list leaves the server's list empty.
		until(() -> friends(me, FocusFriendDirection.我关注朋友).isEmpty());

		// after 退出登录 the next member sees whom they follow
		member.findViewById(R.id.member_quit).performClick();
		MemberActivity_ other = login("13900000001");
		other.findViewById(R.id.member_focus).performClick();
		ListView theirs = open(other, FocusActivity_.class).get().findViewById(R.id.focus_list);
		// The other member's following list must show the new member's phone.
		until(() -> listed(theirs, vip.Mobile));
	}

	@Test
	public void messagesTellTheOrdersStatesAndOpen() throws Exception {
		MemberActivity_ member = login("13900000001");
		UserController users = UserController_.getInstance_(RuntimeEnvironment.getApplication());
		BookController book = BookController_.getInstance_(RuntimeEnvironment.getApplication());
		List<Event> events = new ArrayList<>();
		book.addEventListener((source, e) -> events.add(e));
		JDGOrder order = new JDGOrder();
		order.VipID = users.getUser().VipID;
		order.CarNumber = "沪A12345";
		order.CarPlace = new JDGVipCarPlace();
		order.CarPlace.PlaceID = "P1001";
		JDGOrderDetail item = new JDGOrderDetail();
		item.ConsumeItemID = "S01";
		order.ConsumeItems.add(item);
		order.OrderTime = new Date();
		order.UseTime = new Date(System.currentTimeMillis() + 3600000);
		book.startToAddOrder(order);
		// Waits until the last event BookController posted has type 3. Its payload is then read as
		// a JDGServiceResponse1 whose Result is the new order's number.
		until(() -> events.size() > 0 && events.get(events.size() - 1).type() == 3);
		String no = ((JDGServiceResponse1) events.get(events.size() - 1).obj()).Result;
		book.startToCancelOrder(no);
		// The cancel has finished once the latest event carries TAG_CANCEL_ORDER with type 3.
		until(() -> events.get(events.size() - 1).tag() == BookController.TAG_CANCEL_ORDER && events.get(events.size() - 1).type() == 3);

		member.findViewById(R.id.member_message).performClick();
		MessageActivity_ messages = open(member, MessageActivity_.class).get();
		ListView list = messages.findViewById(R.id.message_list);
		// Both the submitted and the cancelled order produce a message naming the order number.
		until(() -> listed(list, "订单" + no + "已取消") && listed(list, "订单" + no + "已提交，请尽快支付"));
		View row = at(list, "订单" + no + "已取消");
		// A list item click, at the row's adapter position, opens the message detail.
		list.performItemClick(row, list.getPositionForView(row), 0);
		MessageDetailActivity_ detail = open(messages, MessageDetailActivity_.class).get();
		assertEquals("订单" + no + "已取消", text(detail, R.id.message_title));
		assertEquals("订单号：" + no, text(detail, R.id.message_content));
		// The detail must show the same date text as the row it came from.
		assertEquals(text(row, R.id.message_date), text(detail, R.id.message_date));
		// The rating section stays hidden for this message.
		assertEquals(View.GONE, detail.findViewById(R.id.message_detail_rating_layout).getVisibility());
	}

	@Test
	public void emptyTextAndPicturesPostNothingOwnPostsCannotBeFollowedAndFollowingToggles() throws Exception {
		MemberActivity_ member = login("13900000002");
		// The logged-in member's VipID, used below to query whom they follow.
		String wang = UserController_.getInstance_(RuntimeEnvironment.getApplication()).getUser().VipID;
		member.findViewById(R.id.member_publish).performClick();
		TweetActivity_ tweet = open(member, TweetActivity_.class).get();
		ListView list = tweet.findViewById(R.id.tweet_list);
		until(() -> listed(list, XIAO_POST) && listed(list, WANG_POST));
		// Logged in as 13900000002, who is taken here to be WANG_POST's author, so that row's
		// follow button is GONE.
		assertEquals(View.GONE, at(list, WANG_POST).findViewById(R.id.tweet_item_add_focus).getVisibility());
		// an empty comment only closes the box
		click(list, XIAO_POST, R.id.tweet_item_discuss);
		// Sending with an empty input closes the comment box without a send.
		tweet.findViewById(R.id.tweet_detail_input_bt).performClick();
		assertEquals(View.GONE, tweet.inputLayout.getVisibility());
		// an empty post is refused on the screen
		tweet.findViewById(R.id.tweet_title_bt).performClick();
		TweetPublishActivity_ publish = open(tweet, TweetPublishActivity_.class).get();
		publish.findViewById(R.id.tweet_publish_publish).performClick();
		// The empty post is refused with a toast, and the publish screen stays open.
		assertEquals("说点什么呗~", ShadowToast.getTextOfLatestToast());
		// pictures are not taken yet
		((GridView) publish.findViewById(R.id.tweet_publish_grid)).getAdapter().getView(0, null, null).findViewById(R.id.tweet_publish_image).performClick();
		assertEquals("暂时还不能发布图片，攻城狮正在卖力抢修中！", ShadowToast.getTextOfLatestToast());
		// The refusal neither closes the screen nor opens a dialog.
		assertTrue(!publish.isFinishing() && ShadowDialog.getLatestDialog() == null);
		// a picture picked elsewhere shows in the slot
		File picture = new File(publish.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 3 by 2 picture, so its width of 3 identifies it once the grid shows it.
			Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The picked picture reaches the publish screen only through this bus event, which carries
		// the file's URI string.
		BusProvider.getInstance().post(new SelectPublishImage(Uri.fromFile(picture).toString()));
		GridView grid = publish.findViewById(R.id.tweet_publish_grid);
		// Picasso hands its pictures over in batches a moment apart
		until(() -> {
			// Moves the looper clock on by 50 ms on each poll, so batches posted with a delay are
			// delivered.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Drawable shown = ((ImageView) grid.getChildAt(0).findViewById(R.id.tweet_publish_image)).getDrawable();
			return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 3;
		});
		// following the same member again stops following
		click(list, XIAO_POST, R.id.tweet_item_add_focus);
		// Phones are joined with ";", so the check matches the whole entry for 13900000001.
		until(() -> friends(wang, FocusFriendDirection.我关注朋友).contains("13900000001;"));
		click(list, XIAO_POST, R.id.tweet_item_add_focus);
		until(() -> !friends(wang, FocusFriendDirection.我关注朋友).contains("13900000001;"));
	}

	@Test
	public void aMemberWhoLogsInAfterTheFeedWasSetUpPublishes() throws Exception {
		// the feed's controller is first made while nobody is logged in
		UserController_.getInstance_(RuntimeEnvironment.getApplication()).quit();
		Field f = TweetController_.class.getDeclaredField("instance_");
		f.setAccessible(true);
		f.set(null, null);
		TweetController_.getInstance_(RuntimeEnvironment.getApplication());

		MemberActivity_ member = login("13900000002");
		member.findViewById(R.id.member_publish).performClick();
		ActivityController<TweetActivity_> feed = open(member, TweetActivity_.class);
		feed.get().findViewById(R.id.tweet_title_bt).performClick();
		feed.pause();
		TweetPublishActivity_ publish = open(feed.get(), TweetPublishActivity_.class).get();
		((EditText) publish.findViewById(R.id.tweet_publish_input)).setText("洗完像新车一样");
		publish.findViewById(R.id.tweet_publish_publish).performClick();
		until(publish::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		feed.resume();
		// The resumed feed must list the post published by the member who logged in afterwards.
		until(() -> listed(feed.get().findViewById(R.id.tweet_list), "洗完像新车一样"));
	}

	/** The phones in a member's following or fans list on the server. */
	static String friends(String vipId, FocusFriendDirection dir) {
		// Joins each friend's phone followed by ";". Two friends give "13900000001;13900000002;",
		// and no friends give "". A failed query becomes an AssertionError, so it fails the test.
		String phones = "";
		try {
			for (JDGFriend f : AppContext_.getInstance().queryFriend(vipId, dir, null, true))
				phones += f.Phone + ";";
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return phones;
	}

	static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	static String text(Activity in, int id) {
		return text(in.getWindow().getDecorView(), id);
	}

	static MemberActivity_ login(String phone) throws Exception {
		// Quits any current member first, logs in with the shared test password, and waits for
		// isLogin before building the member screen.
		UserController users = UserController_.getInstance_(RuntimeEnvironment.getApplication());
		users.quit();
		users.startToLogin(phone, "123456");
		until(users::isLogin);
		return Robolectric.buildActivity(MemberActivity_.class).setup().get();
	}

	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> to) {
		// Takes the intent the given activity started last and checks its target class. It then
		// builds that activity with setup(), which runs create, start and resume.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(to, next).setup();
	}

	static void click(ListView list, String text, int id) throws InterruptedException {
		at(list, text).findViewById(id).performClick();
	}

	/** The list row showing the given text, scrolled into sight. */
	static View at(ListView list, String text) throws InterruptedException {
		// Retries until row() finds the text among the attached rows, or until the deadline fails
		// the test.
		until(() -> row(list, text) != null);
		return row(list, text);
	}

	/** Sends a text from the feed's open comment box, which closes; the send is confirmed. */
	static void type(TweetActivity_ tweet, String text) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle(); // a frame passes before the member types
		assertEquals(View.VISIBLE, tweet.inputLayout.getVisibility());
		ShadowToast.reset();
		tweet.input.setText(text);
		tweet.findViewById(R.id.tweet_detail_input_bt).performClick();
		assertEquals(View.GONE, tweet.inputLayout.getVisibility());
		until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A finger pulling the list down from its top. */
	static void pull(View layout) {
		// Sends four touch events 20 ms apart at mid-width: a down at y 5, two moves, then an up.
		// For a height of 400 the y values are 5, 105, 205 and 305.
		long t = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f;
		for (int i = 0; i < 4; i++)
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, 5 + i * layout.getHeight() / 4f, 0));
	}

	/** The row showing the text, or null (a row out of sight is scrolled to for the next look). */
	static View row(ListView list, String text) {
		// Only attached rows are returned. Otherwise each adapter position gets a new view built,
		// and setSelection scrolls to any that matches, so a later call finds it attached. If
		// several positions match, the last one is selected.
		for (int i = 0; i < list.getChildCount(); i++)
			if (has(list.getChildAt(i), text))
				return list.getChildAt(i);
		for (int p = 0; p < list.getCount(); p++)
			if (has(list.getAdapter().getView(p, null, list), text))
				list.setSelection(p);
		return null;
	}

	static boolean listed(ListView list, String text) {
		// Builds a new view for every adapter position, so rows out of sight count as listed.
		for (int p = 0; p < list.getCount(); p++)
			if (has(list.getAdapter().getView(p, null, list), text))
				return true;
		return false;
	}

	static boolean has(View v, String text) {
		// Matches the whole text of any TextView in the tree, searched depth first.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (has(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	static void until(BooleanSupplier done) throws InterruptedException {
		// Each round idles the main looper before checking, then sleeps 20 ms. The assert fails
		// once ten seconds pass without the condition.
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
