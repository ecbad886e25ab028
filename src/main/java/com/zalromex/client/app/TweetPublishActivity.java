/*
 * Lets the user write a post and publish its text through TweetController. The image grid starts
 * with one placeholder item holding a drawable. A SelectPublishImage event on the Otto bus, which
 * TweetPublishPhotoDialog posts, turns that first item into the chosen image path. Controller
 * add-tweet events drive a progress dialog; on success the activity asks for a list reload and
 * finishes. Bus registration spans onCreate to onDestroy, while the controller listener spans
 * onResume to onPause.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.interfaces.ItemClickListener;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.BusProvider;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.TweetController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.SelectPublishImage;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.tweet_publish_activity)
public class TweetPublishActivity extends BaseActivity {

	@ViewById(R.id.tweet_publish_grid)
	GridView tweetImages;
	
	@ViewById(R.id.tweet_publish_input)
	EditText tweetInput;
	
	@Bean
	TweetController tweetController;

	/**
	 * Held so every event can dismiss the previous dialog before showing another.
	 */
	ProgressDialog dialog;
	
	BaseAdapter adapter;
	List<TweetPublishImage> imageList;

	@AfterViews
	void init() {
		// The placeholder at index 0 is what onSelectImage later overwrites, so the list must
		// never be empty.
		imageList = new ArrayList<TweetPublishImage>();
		TweetPublishImage item = new TweetPublishImage();
		item.res = R.drawable.imgs_add;
		imageList.add(item);
		
		adapter = new FunDapter<TweetPublishImage>(getActivity(), imageList,
				R.layout.tweet_publish_image_item, buildDict());
		tweetImages.setAdapter(adapter);
	}

	@Click(R.id.tweet_publish_publish)
	void onPublish() {
		String str = tweetInput.getText().toString();
		// Empty text only shows a hint toast; the image in the grid is not sent with the text.
		if(str.equals("")) {
			UI.toast(this, "说点什么呗~");
		}else{
			tweetController.startToAddTweet(str);
		}
	}
	
	@Override
	public void handlerEvent(Object eventSource, Event event) {
		if(event.tag() == TweetController.TAG_ADD_TWEET) {
			switch (event.type()) {
			// Type 1 replaces any open dialog with a progress dialog. Types 2 to 4 dismiss it, and
			// type 2 toasts a retry message.
			case 1: 
				if(dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				dialog = UI.Progress(this, "正在发布，请稍后。。");
				break;
			case 2: 
				if(dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				UI.toast(this, "网络异常，请重试。");
				break;
			case 3: 
				if(dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				// On success it shows a toast, requests a reload of the full post list with true,
				// then closes this screen.
				UI.toast(this, "发布成功");
				tweetController.requestToLoadMoreNTAllList(true);
				finish();
				break;
			case 4: 
				if(dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				break;
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		tweetController.addEventListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		tweetController.removeEventListerner(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title(getString(R.string.tweet_publish_title),
				getString(R.string.tweet_publish_publish));
		// Registered in onCreate rather than onResume, so a selection posted while another screen
		// is on top still reaches onSelectImage.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
	}

	BindDictionary<TweetPublishImage> buildDict() {
		BindDictionary<TweetPublishImage> dict = new BindDictionary<TweetPublishImage>();

		dict.addStaticImageField(R.id.tweet_publish_image,
				new StaticImageLoader<TweetPublishImage>() {
					@Override
					public void loadImage(TweetPublishImage item,
							ImageView imageView, int position) {
						// res of -1 means the item has no drawable, so the image path is loaded
						// with Picasso instead; if both are missing the view is left as is.
						if(item.res != -1) {
							imageView.setImageResource(item.res);
						}else if(item.imagePath != null) {
							Picasso.with(getActivity()).load(item.imagePath)
									.into(imageView);
						}
					}
				}).onClick(new ItemClickListener<TweetPublishImage>() {
					@Override
					public void onClick(TweetPublishImage item, int position, View view) {
						// Only the placeholder item reacts to clicks, and it only shows a toast.
						if(item.res != -1) {
							UI.toast(getActivity(), "暂时还不能发布图片，攻城狮正在卖力抢修中！");
						}
					}
				});
		
		return dict;
	}
	
	@Subscribe
	public void onSelectImage(SelectPublishImage event) {
		// Null events or paths are ignored. Otherwise item 0 switches from drawable to path, with
		// res set to -1 so loadImage takes the Picasso branch.
		if(event != null && event.imagePath != null) {
			TweetPublishImage item = imageList.get(0);
			item.imagePath = event.imagePath;
			item.res = -1;
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * A grid entry that holds either a drawable resource or an image path; res defaults to -1,
	 * meaning none.
	 */
	class TweetPublishImage {
		String imagePath;
		int res = -1;
	}
}
