/*
 * Hosts two about pages in a ViewPager, the app page and the WeChat page, and keeps two radio
 * buttons in step with them both ways. Swiping checks the matching radio, and clicking a radio
 * sets the page. The title's image button shares a fixed text.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.zalromex.client.adapter.FragmentAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.ShareManager;
import com.zalromex.client.event.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.about_activity)
public class AboutActivity extends BaseActivity {

	@ViewById(R.id.about_viewpager)
	ViewPager viewpager;
	@ViewById(R.id.about_app)
	RadioButton appRB;
	@ViewById(R.id.about_wechat)
	RadioButton appWechat;
	@AfterViews
	void init(){
		// List order fixes the page indices: 0 is the app page and 1 is the WeChat page.
		// onPageSelected, onApp and onWechat all depend on that.
		List<Fragment> list=new ArrayList<Fragment>();
		list.add(new AboutAppFragment_());
		list.add(new AboutWechatFragment_());
		viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Any position other than 0 checks the WeChat radio, so this assumes exactly two
				// pages.
				if (position==0) {
					appRB.setChecked(true);
				}else{
					appWechat.setChecked(true);
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	@Click(R.id.about_app)
	void onApp(){
		viewpager.setCurrentItem(0);
	}
	@Click(R.id.about_wechat)
	void onWechat(){
		viewpager.setCurrentItem(1);
	}
	@Click(R.id.title_ok_image)
	void onShare(){
		ShareManager.showShare(AboutActivity.this,getString(R.string.share_content));
	}
	@Override
	public void handlerEvent(Object eventSource, Event event) {
	}
	@Override
	public void update(Observable observable, Object data) {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the title with the share icon, whose title_ok_image click runs onShare.
		title(getString(R.string.about_title),R.drawable.share_icon);
	}
}
