/*
 * Shows the accounts the user follows, fed by friendController. Pulling down calls
 * requestToLoadMoreFocus(true), and stopping a scroll on the last row calls it with false.
 * handlerEvent only drives the refresh spinner, and update replaces the list contents with
 * delivered data and redraws. Listeners are attached only while resumed, so onResume re-reads
 * getFocusList to cover changes made while paused. Each row's button sends that row's VipID to
 * tweetController.startToAddFocus.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.ItemClickListener;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.controllers.FriendController;
import com.zalromex.client.controllers.TweetController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGFriend;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EActivity(R.layout.focus_activity)
public class FocusActivity extends BaseActivity {

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;
	@ViewById(R.id.focus_list)
	ListView focusLV;
	@Bean
	FriendController friendController;
	@Bean
	TweetController tweetController;
	List<JDGFriend> focusList;

	@AfterViews
	void init() {
		ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(new OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				friendController.requestToLoadMoreFocus(true);
			}
		}).setup(pullToRefreshLayout);
		// The list is built here, once the layout is in place and before onResume fills it. Later
		// code only clears and refills it, so the field keeps referring to the list given to the
		// adapter.
		focusList = new ArrayList<JDGFriend>();
		adapter = new FunDapter<JDGFriend>(this, focusList, R.layout.friend_item, buildDict());
		focusLV.setAdapter(adapter);
		focusLV.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// load the next page once scrolling stops at the last item
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// Example: with 15 followed users loaded, stopping with position 14 visible
					// asks for more; a stop before the end asks for nothing.
					if (view.getLastVisiblePosition() == focusList.size() - 1) {
						onLastItemVisible();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	void onLastItemVisible() {
		friendController.requestToLoadMoreFocus(false);
	}

	BaseAdapter adapter;

	@Override
	protected void onResume() {
		super.onResume();
		friendController.addEventListener(this);
		friendController.addObserver(this);
		// This runs on each return to the foreground, so the list shows what the controller held
		// while updates were not being observed.
		focusList.clear();
		focusList.addAll(friendController.getFocusList());
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		friendController.removeEventListerner(this);
		friendController.deleteObserver(this);
	}

	BindDictionary<JDGFriend> buildDict() {
		BindDictionary<JDGFriend> dict = new BindDictionary<JDGFriend>();
		dict.addStaticImageField(R.id.friend_item_head, new StaticImageLoader<JDGFriend>() {
			@Override
			public void loadImage(JDGFriend item, ImageView imageView, int position) {
				// Picasso fetches each avatar from ImageUrl in the background and puts it into the
				// row's image view.
				Picasso.with(getActivity()).load(item.ImageUrl).into(imageView);
			}
		});
		dict.addStringField(R.id.friend_item_name, new StringExtractor<JDGFriend>() {

			@Override
			public String getStringValue(JDGFriend item, int position) {
				return item.NickName;
			}
		});
		dict.addStringField(R.id.friend_item_phone, new StringExtractor<JDGFriend>() {

			@Override
			public String getStringValue(JDGFriend item, int position) {
				return item.Phone;
			}
		});
		// Every row shows the same fixed label; only the click depends on the row.
		dict.addStringField(R.id.friend_item_bt, new StringExtractor<JDGFriend>() {

			@Override
			public String getStringValue(JDGFriend item, int position) {
				return "取消关注";
			}
		}).onClick(new ItemClickListener<JDGFriend>() {

			@Override
			public void onClick(JDGFriend item, int position, View view) {
				tweetController.startToAddFocus(item.VipID);
			}
		});
		return dict;
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// event types: 1 started, 2 network error, 3 succeeded, 4 failed
		if (event.tag() == FriendController.TAG_FOCUS) {
			switch (event.type()) {
			case 1:
				// When loading was started by scrolling rather than pulling, no spinner is running
				// yet, so one is shown here.
				if (!pullToRefreshLayout.isRefreshing()) {
					pullToRefreshLayout.setRefreshing(true);
				}
				break;
			case 2:
				// Errors, success and failure all end the spinner without touching the list; list
				// changes come only through update.
				if (pullToRefreshLayout.isRefreshing()) {
					pullToRefreshLayout.setRefreshComplete();
				}
				break;
			case 3:
				if (pullToRefreshLayout.isRefreshing()) {
					pullToRefreshLayout.setRefreshComplete();
				}
				break;
			case 4:
				if (pullToRefreshLayout.isRefreshing()) {
					pullToRefreshLayout.setRefreshComplete();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof ObData) {
			ObData ob = (ObData) data;
			// Only data tagged TAG_FOCUS that holds a List is taken; the cast to List<JDGFriend>
			// is unchecked, so the elements are not verified.
			if (ob.tag() == FriendController.TAG_FOCUS && (ob.data() instanceof List<?>)) {
				focusList.clear();
				focusList.addAll((List<JDGFriend>) ob.data());
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.focus_title));
	}

}
