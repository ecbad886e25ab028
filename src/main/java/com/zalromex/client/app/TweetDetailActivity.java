/*
 * Shows one post, passed in as the press extra, in a list header, with one of three child lists
 * below it: discussion, "good" or resend, picked by the tag field. Header tab clicks change tag
 * and refill the shared detailList from the controller's stored JDGPress2. Pull-to-refresh asks
 * the controller to reload the list for the current tag. update() replaces the rows when the
 * controller notifies with data for the current tag and post. handlerEvent drives the progress
 * dialog and the refresh indicator from controller events. The activity registers with the
 * controller in onResume and removes itself in onPause.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.TweetController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGPress1;
import com.dorvevex.server.JDGPress2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EActivity(R.layout.tweet_detail_activity)
public class TweetDetailActivity extends BaseActivity {

	@ViewById(R.id.tweet_detail_list)
	ListView detailLV;
	/**
	 * The post being shown. init finishes the activity when it is null, and press.VPID as a string
	 * is the key passed to every controller call here.
	 */
	@Extra 
	JDGPress1 press;
	
	ImageView pressHead;
	TextView pressContent;
	TextView pressDate;
	ImageView pressImage;
	TextView pressName;
	View pressDelete;
	Button pressAddFocus;
	
	@Bean
	TweetController tweetController;
	@ViewById(R.id.tweet_detail_input_layout)
	View inputLayout;
	@ViewById(R.id.tweet_detail_input)
	EditText inputEt;
	@ViewById(R.id.tweet_detail_input_bt)
	Button inputBt;
	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;
	
	/**
	 * Kept so each add event can dismiss the previous dialog before showing another, which avoids
	 * stacking dialogs.
	 */
	ProgressDialog dialog;
	
	/** 9 - discuss, 10 - good, 11 - resend */
	byte tag = TweetController.TAG_LOAD_DISCUSS_LIST;
	BaseAdapter adapter;
	/**
	 * Backing list held by the FunDapter. It is only assigned once in init and is then changed in
	 * place (clear, addAll) and followed by notifyDataSetChanged, so the adapter keeps seeing the
	 * same list.
	 */
	List<JDGPress1> detailList;
	
	/**
	 * Formats the header date; buildDict builds its own instance for the rows.
	 */
	final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	
	@AfterViews
	void init() {
		// Every later step dereferences press, so a missing extra ends the activity before any of
		// them run.
		if(press == null) {
			finish();
			return;
		}
		ActionBarPullToRefresh.from(this)
		// Mark All Children as pullable
		.allChildrenArePullable()
		// Set a OnRefreshListener
		.listener(new OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				// The reload follows whichever tab is active when the user pulls; each call passes
				// the post id and true.
				switch (tag) {
				case TweetController.TAG_LOAD_DISCUSS_LIST:
					tweetController.requestToLoadMoreDiscuss(
							press.VPID.toString(), true);
					break;
				case TweetController.TAG_LOAD_GOOD_LIST: 
					tweetController.requestToLoadMoreGood(
							press.VPID.toString(), true);
					break;
				case TweetController.TAG_LOAD_RESEND_LIST:
					tweetController.requestToLoadMoreResend(
							press.VPID.toString(), true);
					break;
				}
			}
		})
		// Finally commit the setup to our PullToRefreshLayout
		.setup(pullToRefreshLayout);
		
		detailList = new ArrayList<JDGPress1>();
		// The adapter is built over the empty list first, and the header is added before
		// setAdapter, an order that older ListView versions require.
		adapter = new FunDapter<JDGPress1>(this, detailList, R.layout.tweet_detail_item, buildDict());
		// initHeader also assigns the press* fields, so it must run before the header views are
		// filled below.
		View header = initHeader();
		detailLV.addHeaderView(header);
		detailLV.setAdapter(adapter);
		
		// init head, content, date, image view
		int wid = this.getResources().getDimensionPixelSize(R.dimen.tweet_item_image_size);
		int hei = this.getResources().getDimensionPixelSize(R.dimen.tweet_item_image_height);
		Picasso.with(this.getActivity()).load(press.HeadImageUrl)
			.placeholder(R.drawable.dra_default_head).resize(wid, hei).into(pressHead);
		pressName.setText(press.NickName);
		pressDate.setText(format.format(press.PressTime));
		pressContent.setText(press.PressContent);
		
		// Only the first image URL is shown. A null or empty list leaves url null, which hides the
		// image view.
		String url = null;
		if(press.ImageUrl != null && press.ImageUrl.size() != 0) {
			url = press.ImageUrl.get(0);
		}
		
		if(url == null) {
			pressImage.setVisibility(View.GONE);
		}else{
			pressImage.setVisibility(View.VISIBLE);
			Picasso.with(this.getActivity()).load(url).into(pressImage);
		}
		if(press.NickName.equals(press.NickName)) {
			pressAddFocus.setVisibility(View.GONE);
		}else{
			pressAddFocus.setText("+关注");
		}
		pressDelete.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering here and removing in onPause keeps events and updates tied to the visible
		// period.
		tweetController.addEventListener(this);
		tweetController.addObserver(this);
		// The rows are rebuilt from the controller's stored data for the current tag, because
		// notifications sent while paused never reach update().
		detailList.clear();
		JDGPress2 item;
		switch (tag) {
		case TweetController.TAG_LOAD_DISCUSS_LIST:
			item = tweetController.getDiscuss(press.VPID.toString());
			detailList.addAll(item.Child);
			adapter.notifyDataSetChanged();
			break;
		case TweetController.TAG_LOAD_GOOD_LIST:
			item = tweetController.getGood(press.VPID.toString());
			detailList.addAll(item.Child);
			adapter.notifyDataSetChanged();
			break;
		case TweetController.TAG_LOAD_RESEND_LIST:
			item = tweetController.getResend(press.VPID.toString());
			detailList.addAll(item.Child);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		tweetController.removeEventListerner(this);
		tweetController.deleteObserver(this);
	}
	
	@Click(R.id.tweet_detail_input_bt)
	void onInput() {
		// Empty text sends nothing. On the good tab neither branch matches, so nothing is sent;
		// that tab also hides the input layout.
		String content = inputEt.getText().toString();
		if(!content.equals("")) {
			if(tag == TweetController.TAG_LOAD_DISCUSS_LIST) {
				tweetController.startToAddDiscuss(content, press.VPID.toString());
			}else if(tag == TweetController.TAG_LOAD_RESEND_LIST){
				tweetController.startToAddResend(content, press.VPID.toString());
			}
		}
	}
	
	/**
	 * Each tab handler returns early when its tab is already active. Otherwise it sets input
	 * visibility and button label, switches tag, then refills the rows from the stored list for
	 * that tab.
	 */
	void onTabberDiscuss() {
		if(tag == TweetController.TAG_LOAD_DISCUSS_LIST) return;
		inputLayout.setVisibility(View.VISIBLE);
		inputBt.setText("评论");
		tag = TweetController.TAG_LOAD_DISCUSS_LIST;
		JDGPress2 item = tweetController.getDiscuss(press.VPID.toString());
		detailList.clear();
		detailList.addAll(item.Child);
		adapter.notifyDataSetChanged();
	}
	
	void onTabberResend() {
		if(tag == TweetController.TAG_LOAD_RESEND_LIST) return;
		inputLayout.setVisibility(View.VISIBLE);
		inputBt.setText("转发");
		tag = TweetController.TAG_LOAD_RESEND_LIST;
		JDGPress2 item = tweetController.getResend(press.VPID.toString());
		detailList.clear();
		detailList.addAll(item.Child);
		adapter.notifyDataSetChanged();
	}
	
	void onTabberGood() {
		if(tag == TweetController.TAG_LOAD_GOOD_LIST) return;
		// The good tab has no input, since onInput has no branch for it.
		inputLayout.setVisibility(View.GONE);
		tag = TweetController.TAG_LOAD_GOOD_LIST;
		JDGPress2 item = tweetController.getGood(press.VPID.toString());
		detailList.clear();
		detailList.addAll(item.Child);
		adapter.notifyDataSetChanged();
	}
	
	View initHeader() {
		// Inflated with no parent because ListView.addHeaderView attaches it.
		View view = LayoutInflater.from(this).inflate(R.layout.tweet_detail_header, null);
		pressHead = (ImageView)view.findViewById(R.id.tweet_item_head);
		pressContent = (TextView)view.findViewById(R.id.tweet_item_content);
		pressDate = (TextView)view.findViewById(R.id.tweet_item_date);
		pressImage = (ImageView)view.findViewById(R.id.tweet_item_image);
		pressName = (TextView)view.findViewById(R.id.tweet_item_name);
		pressAddFocus = (Button)view.findViewById(R.id.tweet_item_add_focus);
		pressDelete = view.findViewById(R.id.tweet_item_delete);
		pressDelete.setVisibility(View.GONE);
		
		// The tab buttons are in the header, so their listeners are wired here rather than with
		// @Click.
		view.findViewById(R.id.tweet_detail_tabber_discuss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTabberDiscuss();
			}
		});
		
		view.findViewById(R.id.tweet_detail_tabber_resend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTabberResend();
			}
		});
		view.findViewById(R.id.tweet_detail_tabber_good).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTabberGood();
			}
		});
		
		return view;
	}
	
	/**
	 * Maps each row's views to a child item: head image, nickname, formatted date and content.
	 */
	BindDictionary<JDGPress1> buildDict() {
		BindDictionary<JDGPress1> dict = new BindDictionary<JDGPress1>();
		
		dict.addStaticImageField(R.id.tweet_detail_item_head, new StaticImageLoader<JDGPress1>() {
			@Override
			public void loadImage(JDGPress1 item, ImageView imageView, int position) {
				Picasso.with(getActivity()).load(item.HeadImageUrl).into(imageView);
			}
		});
		
		dict.addStringField(R.id.tweet_detail_item_name, new StringExtractor<JDGPress1>() {
			@Override
			public String getStringValue(JDGPress1 item, int position) {
				return item.NickName;
			}
		});
		
		// Local formatter used by the date extractor; it hides the field of the same name.
		final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		dict.addStringField(R.id.tweet_detail_item_date, new StringExtractor<JDGPress1>() {
			@Override
			public String getStringValue(JDGPress1 item, int position) {
				return format.format(item.PressTime);
			}
		});
		
		dict.addStringField(R.id.tweet_detail_item_content, new StringExtractor<JDGPress1>() {
			@Override
			public String getStringValue(JDGPress1 item, int position) {
				// tag is read at bind time. After a tab switch to good, notifyDataSetChanged
				// rebinds every row, null is returned, and visibilityIfNull hides the content
				// view.
				return tag == TweetController.TAG_LOAD_GOOD_LIST ? null : item.PressContent;
			}
		})
		.visibilityIfNull(View.GONE);
		
		return dict;
	}
	
	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// Add-discuss and add-resend events drive the progress dialog, and load events drive the
		// refresh indicator. Any other tag is ignored.
		if(event.tag() == TweetController.TAG_ADD_DISCUSS || event.tag() == TweetController.TAG_ADD_RESEND) {
			switch (event.type()) {
			// Type 1 replaces any open dialog with a new progress dialog. Types 2 to 4 dismiss it;
			// type 2 also shows a fixed failure toast, and type 4 toasts event.obj only when it is
			// a String.
			case 1:
				if(dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				dialog = UI.Progress(this, "正在提交中，请稍后。");
				break;
			case 2:
				if(dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				UI.toast(this, "网络异常, 操作失败");
				break;
			case 3:
				if(dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				break;
			case 4:
				if(dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				if(event.obj() instanceof String) {
					UI.toast(this, (String)event.obj());
				}
				break;
			}	
		}else if(event.tag() == TweetController.TAG_LOAD_DISCUSS_LIST ||
				event.tag() == TweetController.TAG_LOAD_GOOD_LIST ||
				event.tag() == TweetController.TAG_LOAD_RESEND_LIST) {
			// Type 1 starts the indicator only if it is not already running. Types 2 to 4 complete
			// it only if it is running, and type 2 also shows a failure toast.
			switch (event.type()) {
			case 1:
				if(pullToRefreshLayout.isRefreshing() == false) {
					pullToRefreshLayout.setRefreshing(true);
				}
				break;
			case 2: 
				if(pullToRefreshLayout.isRefreshing() == true) {
					pullToRefreshLayout.setRefreshComplete();
				}
				UI.toast(this, "网络异常, 加载失败");
				break;
			case 3: 
				if(pullToRefreshLayout.isRefreshing() == true) {
					pullToRefreshLayout.setRefreshComplete();
				}
				break;
			case 4:
				if(pullToRefreshLayout.isRefreshing() == true) {
					pullToRefreshLayout.setRefreshComplete();
				}
				break;
			}
		}
	}
	
	@Override
	public void update(Observable observable, Object data) {
		// Data is ignored unless it is for the active tab, is non-null, is a Press2Struct, and its
		// pressid matches this post. For example, a struct for post "42" while post "17" is shown
		// leaves the rows unchanged.
		if(data instanceof ObData) {
			ObData obd = (ObData)data;
			if(obd.tag() != tag) return;
			if(obd.data() == null) return;
			if(obd.data() instanceof TweetController.Press2Struct) {
				TweetController.Press2Struct struct = (TweetController.Press2Struct)obd.data();
				if(struct.pressid == null) return;
				if(struct.pressid.equals(press.VPID.toString())) {
					detailList.clear();
					detailList.addAll(struct.press2.Child);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.tweet_detail_title));
	}
}
