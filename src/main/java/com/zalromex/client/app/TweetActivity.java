/*
 * Shows a feed of posts in one of six views chosen from two drop-down popups, keeping the chosen
 * view in tag. The controller owns the cached lists and the requests: this activity copies the
 * cached list for tag into tweetList, asks the controller to reload on a pull or to load more at
 * the list's end, and receives new lists through update() and progress or results through
 * handlerEvent(). Listening runs from onResume to onPause, so onResume re-reads the cache to cover
 * anything missed while paused. Row bindings send likes, follows and detail navigation to the
 * controller, and comment or repost text through one shared input bar.
 */
package com.zalromex.client.app;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.BooleanExtractor;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.ItemClickListener;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.TweetController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGPress1;
import com.dorvevex.server.JDGVip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EActivity(R.layout.tweet_activity)
public class TweetActivity extends BaseActivity {
	@ViewById(R.id.tweet_tabber_layout)
	View tweetTabber;
	@ViewById(R.id.tweet_tabber_about_me)
	View tabberAboutMe;
	@ViewById(R.id.tweet_tabber_new_thing)
	View tabberNewThing;
	@ViewById(R.id.tweet_list)
	ListView tweetLV;
	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;
	@ViewById(R.id.tweet_detail_input_layout)
	View inputLayout;
	@ViewById(R.id.tweet_detail_input)
	EditText input;
	
	/**
	 * Created lazily on the first tap of its tab and then reused, so each popup's views and click
	 * handlers are built once.
	 */
	PopupWindow newThingWindow;
	PopupWindow aboutMeWindow;
	
	//1-3：新鲜事（全部、他人、我）；4-6：与我有关（全部、他人、我）
	byte tag = TweetController.TAG_NT_ALL;
	/**
	 * Set together with inputPressId by showInputLayout() and read by onInputBt() to choose
	 * between a comment and a repost for that post id.
	 */
	int inputType = INPUT_TYPE_DISCUSS;
	String inputPressId;
	
	/**
	 * This is the list object handed to the adapter in init(); every later change clears and
	 * refills this same object, then notifies the adapter.
	 */
	List<JDGPress1> tweetList;
	BaseAdapter adapter;
	
	@Bean
	TweetController tweetController;
	@Bean
	UserController userController;
	/**
	 * Read once in init(); the follow field compares each post's NickName with this user's
	 * NickName.
	 */
	JDGVip user;

	public static final int INPUT_TYPE_DISCUSS = 1;
	public static final int INPUT_TYPE_RESEND = 2;
	
	@AfterViews
	void init() {
		// Pulling down asks the controller to reload the list for the current tag, passing true;
		// reaching the end of the list calls the same methods with false.
		ActionBarPullToRefresh.from(this)
		.allChildrenArePullable()
		.listener(new OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				//刷新
				switch (tag) {
				case TweetController.TAG_NT_ALL:
					tweetController.requestToLoadMoreNTAllList(true);
					break;
				case TweetController.TAG_NT_OTHER:
					tweetController.requestToLoadMoreNTOthersList(true);
					break;
				case TweetController.TAG_NT_ME:
					tweetController.requestToLoadMoreNTMeList(true);
					break;
				case TweetController.TAG_AB_ALL:
					tweetController.requestToLoadMoreABAllList(true);
					break;
				case TweetController.TAG_AB_OTHER:
					tweetController.requestToLoadMoreABOtherList(true);
					break;
				case TweetController.TAG_AB_ME:
					tweetController.requestToLoadMoreABMeList(true);
					break;
				}
			}
		})
		.setup(pullToRefreshLayout);
		
		user = userController.getUser();
		
		tweetList = new ArrayList<JDGPress1>();
		adapter = new FunDapter<JDGPress1>(this, tweetList, R.layout.tweet_item, buildDict());
		// A blank header row takes position 0, which shifts every post down by one position in the
		// ListView.
		tweetLV.addHeaderView(LayoutInflater.from(this).inflate(R.layout.empty_item, null));
		tweetLV.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Example: with 5 posts the positions run 0 to 5, so a last visible position of 5
			// means the final post is on screen. With no posts the header alone gives 0 == 0, so
			// an idle stop on an empty list also asks for more.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//列表有一个头部视图，最后一项的位置是tweetList.size()
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && tweetLV.getLastVisiblePosition() == tweetList.size()) {
					// Skipped while a pull refresh is running, so the two kinds of request for the
					// list are not started together.
					if (!pullToRefreshLayout.isRefreshing()) {
						onLastItemVisible();
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
			{
				// Any scroll movement closes the comment or repost bar, so it does not stay open
				// while rows move past it.
				hideInputLayout();
			}
		});
		tweetLV.setAdapter(adapter);
	}
	
	/**
	 * Only stores the target and shows the bar; the text is sent later by onInputBt().
	 */
	void showInputLayout(final int type, final String id) {
		inputType = type;
		inputPressId = id;
		inputLayout.setVisibility(View.VISIBLE);
	}
	
	void hideInputLayout() {
		inputLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Same dispatch on tag as the pull listener, but passing false.
	 */
	void onLastItemVisible() {
		switch (tag) {
		case TweetController.TAG_NT_ALL:
			tweetController.requestToLoadMoreNTAllList(false);
			break;
		case TweetController.TAG_NT_OTHER:
			tweetController.requestToLoadMoreNTOthersList(false);
			break;
		case TweetController.TAG_NT_ME:
			tweetController.requestToLoadMoreNTMeList(false);
			break;
		case TweetController.TAG_AB_ALL:
			tweetController.requestToLoadMoreABAllList(false);
			break;
		case TweetController.TAG_AB_OTHER:
			tweetController.requestToLoadMoreABOtherList(false);
			break;
		case TweetController.TAG_AB_ME:
			tweetController.requestToLoadMoreABMeList(false);
			break;
		}
	}
	
	@SuppressLint("InflateParams") @Click(R.id.tweet_tabber_new_thing)
	void onTabberNewThing() {
		if (newThingWindow == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.tweet_new_thing_window, null);
			view.findViewById(R.id.tweet_tabber_new_thing_all).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onNTAll();
					newThingWindow.dismiss();
				}
			});
			view.findViewById(R.id.tweet_tabber_new_thing_me).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onNTMe();
					newThingWindow.dismiss();
				}
			});
			view.findViewById(R.id.tweet_tabber_new_thing_others).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onNTOther();
					newThingWindow.dismiss();
				}
			});
			
			// The last argument makes the popup focusable, so it takes touches and keys while
			// shown.
			newThingWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			newThingWindow.setTouchable(true);
			newThingWindow.setOutsideTouchable(true);
			// A background drawable, even one wrapping a null bitmap, is set so touches outside
			// the popup dismiss it; the about-me popup below is built the same way.
			newThingWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
		}
		// Drops down under the tapped tab; each item's handler switches the view first and then
		// dismisses the popup.
		newThingWindow.showAsDropDown(tabberNewThing);
	}
	
	@SuppressLint("InflateParams") @Click(R.id.tweet_tabber_about_me)
	void onAboutMe() {
		if (aboutMeWindow == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.tweet_about_me_window, null);
			view.findViewById(R.id.tweet_tabber_about_me_all).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onABAll();
					aboutMeWindow.dismiss();
				}
			});
			view.findViewById(R.id.tweet_tabber_about_me_me).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onABMe();
					aboutMeWindow.dismiss();
				}
			});
			view.findViewById(R.id.tweet_tabber_about_me_others).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onABOther();
					aboutMeWindow.dismiss();
				}
			});
			
			aboutMeWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			aboutMeWindow.setTouchable(true);
			aboutMeWindow.setOutsideTouchable(true);
			aboutMeWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
		}
		aboutMeWindow.showAsDropDown(tabberAboutMe);
	}
	
	/**
	 * Switching view replaces the shown posts with the controller's cached list for the new tag,
	 * without a request; choosing the view already shown does nothing, so its contents stay. The
	 * five methods below follow the same pattern.
	 */
	void onABAll() {
		if (tag != TweetController.TAG_AB_ALL) {
			tag = TweetController.TAG_AB_ALL;
			tweetList.clear();
			tweetList.addAll(tweetController.getTweetABAllList());
			adapter.notifyDataSetChanged();
		}
	}
	
	void onABOther() {
		if (tag != TweetController.TAG_AB_OTHER) {
			tag = TweetController.TAG_AB_OTHER;
			tweetList.clear();
			tweetList.addAll(tweetController.getTweetABOthersList());
			adapter.notifyDataSetChanged();
		}
	}
	
	void onABMe() {
		if (tag != TweetController.TAG_AB_ME) {
			tag = TweetController.TAG_AB_ME;
			tweetList.clear();
			tweetList.addAll(tweetController.getTweetABMeList());
			adapter.notifyDataSetChanged();
		}
	}
	
	void onNTAll() {
		if (tag != TweetController.TAG_NT_ALL) {
			tag = TweetController.TAG_NT_ALL;
			tweetList.clear();
			tweetList.addAll(tweetController.getTweetNTAllList());
			adapter.notifyDataSetChanged();
		}
	}
	
	void onNTOther() {
		if (tag != TweetController.TAG_NT_OTHER) {
			tag = TweetController.TAG_NT_OTHER;
			tweetList.clear();
			tweetList.addAll(tweetController.getTweetNTOthersList());
			adapter.notifyDataSetChanged();
		}
	}
	
	void onNTMe() {
		if (tag != TweetController.TAG_NT_ME) {
			tag = TweetController.TAG_NT_ME;
			tweetList.clear();
			tweetList.addAll(tweetController.getTweetNTMeList());
			adapter.notifyDataSetChanged();
		}
	}
	
	@Click(R.id.tweet_title_bt)
	void onPublish() {
		TweetPublishActivity_.intent(this).start();
	}
	
	@Click(R.id.tweet_detail_input_bt)
	void onInputBt() {
		String str = input.getText().toString();
		// Sending empty text only closes the bar; nothing goes to the controller.
		if (str.equals("")) {
			hideInputLayout();
		} else {
			// Any type other than INPUT_TYPE_DISCUSS is sent as a repost.
			if (inputType == INPUT_TYPE_DISCUSS) {
				tweetController.startToAddDiscuss(str, inputPressId);
			} else {
				tweetController.startToAddResend(str, inputPressId);
			}
			// The field is cleared before hiding so the next post's bar starts empty.
			input.setText("");
			hideInputLayout();
		}
	}
	
	//style（布局）见tweet_item文件
	BindDictionary<JDGPress1> buildDict() {
		// Each entry ties a view id in the row layout to an extractor, image loader or click
		// handler for that row's JDGPress1.
		BindDictionary<JDGPress1> dict = new BindDictionary<JDGPress1>();
		//发布者信息
		dict.addBaseField(R.id.tweet_item_header_layout).onClick(new ItemClickListener<JDGPress1>() {
			@Override
			public void onClick(JDGPress1 item, int position, View view) {
				TweetDetailActivity_.intent(getActivity()).press(item).start();
			}
		});
		//头像
		dict.addStaticImageField(R.id.tweet_item_head, new StaticImageLoader<JDGPress1>() {
			@Override
			public void loadImage(JDGPress1 item, ImageView imageView, int position) {
				// The avatar is scaled to the two dimension resources, with the default head shown
				// until Picasso finishes loading.
				int wid = getResources().getDimensionPixelSize(R.dimen.tweet_item_image_size);
				int hei = getResources().getDimensionPixelSize(R.dimen.tweet_item_image_height);
				Picasso.with(getActivity()).load(item.HeadImageUrl)
				.placeholder(R.drawable.dra_default_head)
				.resize(wid, hei)
				.into(imageView);
			}
		});
		//姓名
		dict.addStringField(R.id.tweet_item_name, new StringExtractor<JDGPress1>() {
			@Override
			public String getStringValue(JDGPress1 item, int position) {
				
				return item.NickName;
			}
		});
		//时间
		final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		// One formatter instance is captured here and reused for every row's PressTime.
		dict.addStringField(R.id.tweet_item_date, new StringExtractor<JDGPress1>() {
			@Override
			public String getStringValue(JDGPress1 item, int position) {
				return format.format(item.PressTime);
			}
		});
		//添加关注（不是自己发布的显示“+关注”，否则隐藏）
		dict.addStringField(R.id.tweet_item_add_focus, new StringExtractor<JDGPress1>() {
			@Override
			public String getStringValue(JDGPress1 item, int position) {
				// Returning null hides the label through visibilityIfNull(View.GONE), so the
				// user's own posts show no follow option; matching is by nickname, not by id.
				return item.NickName.equals(user.NickName) ? null : "+关注";
			}
		}).visibilityIfNull(View.GONE).onClick(new ItemClickListener<JDGPress1>() {
			@Override
			public void onClick(JDGPress1 item, int position, View view) {
				tweetController.startToAddFocus(item.VPID.toString());
			}
		});
		//删除（隐藏）
		dict.addStaticImageField(R.id.tweet_item_delete, new StaticImageLoader<JDGPress1>() {
			@Override
			public void loadImage(JDGPress1 item, ImageView imageView, int position) {
				// The delete icon is hidden on every row.
				imageView.setVisibility(View.GONE);
			}
		});
		//内容
		dict.addStringField(R.id.tweet_item_content, new StringExtractor<JDGPress1>() {
			@Override
			public String getStringValue(JDGPress1 item, int position) {
				return item.PressContent;
			}
		});
		//内容图片
		dict.addStaticImageField(R.id.tweet_item_image, new StaticImageLoader<JDGPress1>() {
			@Override
			public void loadImage(JDGPress1 item, ImageView imageView, int position) {
				// Only the first image URL is shown; a null or empty ImageUrl hides the image
				// view.
				String url = item.ImageUrl != null && item.ImageUrl.size() != 0 ? item.ImageUrl.get(0) : null;
				if (url == null) {
					imageView.setVisibility(View.GONE);
				} else {
					// Visibility is set back explicitly because ListView reuses row views, and a
					// reused view may have been hidden for an earlier post without an image.
					imageView.setVisibility(View.VISIBLE);
					Picasso.with(getActivity()).load(url).into(imageView);
				}
			}
		});
		//赞
		dict.addCheckableField(R.id.tweet_item_good, new BooleanExtractor<JDGPress1>() {
			@Override
			public boolean getBooleanValue(JDGPress1 item, int position) {
				// Checked when IsZan is positive; a tap asks the controller to like the post, and
				// a type 3 reply in handlerEvent() reloads the current list so the box updates.
				return item.IsZan > 0;
			}
		}).onClick(new ItemClickListener<JDGPress1>() {
			@Override
			public void onClick(JDGPress1 item, int position, View view) {
				tweetController.startToAddGood(item.VPID.toString());
			}
		});
		//评论
		dict.addBaseField(R.id.tweet_item_discuss).onClick(new ItemClickListener<JDGPress1>() {
			@Override
			public void onClick(JDGPress1 item, int position, View view) {
				// Comment and repost share one input bar; the tapped button decides the type
				// stored with the post id.
				showInputLayout(INPUT_TYPE_DISCUSS, item.VPID.toString());
			}
		});
		//转发
		dict.addBaseField(R.id.tweet_item_resend).onClick(new ItemClickListener<JDGPress1>() {
			@Override
			public void onClick(JDGPress1 item, int position, View view) {
				showInputLayout(INPUT_TYPE_RESEND, item.VPID.toString());
			}
		});
		return dict;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title(getString(R.string.tweet_title), R.drawable.publish_icon);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers on both channels: events carry progress and results, while Observer updates
		// carry new list data.
		tweetController.addEventListener(this);
		tweetController.addObserver(this);
		
		// Refills from the controller's cache because updates sent while paused were not received.
		tweetList.clear();
		switch(tag) {
		case TweetController.TAG_NT_ALL:
			tweetList.addAll(tweetController.getTweetNTAllList());
			break;
		case TweetController.TAG_NT_OTHER:
			tweetList.addAll(tweetController.getTweetNTOthersList());
			break;
		case TweetController.TAG_NT_ME:
			tweetList.addAll(tweetController.getTweetNTMeList());
			break;
		case TweetController.TAG_AB_ALL:
			tweetList.addAll(tweetController.getTweetABAllList());
			break;
		case TweetController.TAG_AB_OTHER:
			tweetList.addAll(tweetController.getTweetABOthersList());
			break;
		case TweetController.TAG_AB_ME:
			tweetList.addAll(tweetController.getTweetABMeList());
			break;
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		tweetController.removeEventListerner(this);
		tweetController.deleteObserver(this);
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// A type 3 event for a comment, repost or follow only shows a toast; the list is not
		// reloaded.
		if ((event.tag() == TweetController.TAG_ADD_DISCUSS || event.tag() == TweetController.TAG_ADD_RESEND || event.tag() == TweetController.TAG_ADD_FOCUS) && event.type() == 3) {
			UI.toast(this, "操作成功");
		} else if (event.tag() == TweetController.TAG_ADD_GOOD && event.type() == 3) {
			UI.toast(this, "操作成功");
			// After a like, the shown view is reloaded with a requestToRefresh call, which differs
			// from the load-more calls used by pull and scroll.
			switch (tag) {
			case TweetController.TAG_NT_ALL:
				tweetController.requestToRefreshNTAllList();
				break;
			case TweetController.TAG_NT_OTHER:
				tweetController.requestToRefreshNTOthersList();
				break;
			case TweetController.TAG_NT_ME:
				tweetController.requestToRefreshNTMeList();
				break;
			case TweetController.TAG_AB_ALL:
				tweetController.requestToRefreshABAllList();
				break;
			case TweetController.TAG_AB_OTHER:
				tweetController.requestToRefreshABOthersList();
				break;
			case TweetController.TAG_AB_ME:
				tweetController.requestToRefreshABMeList();
				break;
			}
		} else if (event.tag() == TweetController.TAG_AB_ALL || event.tag() == TweetController.TAG_AB_ME || event.tag() == TweetController.TAG_NT_ALL || event.tag() == TweetController.TAG_NT_ME || event.tag() == TweetController.TAG_NT_OTHER || event.tag() == TweetController.TAG_AB_OTHER) {
			// Any of the six list tags drives the pull indicator, even one for a view not
			// currently shown: type 1 turns it on if off, and types 2, 3 and 4 all turn it off if
			// on.
			switch (event.type()) {
			case 1:
				if (!pullToRefreshLayout.isRefreshing()) {
					pullToRefreshLayout.setRefreshing(true);
				}
				break;
			case 2:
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
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only data tagged with the view now shown and holding a List replaces tweetList; the
		// other views read their list from the controller when chosen.
		if (data instanceof ObData) {
			ObData obd = (ObData)data;
			if (obd.tag() == tag && obd.data() != null && obd.data() instanceof List<?>) {
				@SuppressWarnings("unchecked")
				List<JDGPress1> list = (List<JDGPress1>)obd.data();
				tweetList.clear();
				tweetList.addAll(list);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
