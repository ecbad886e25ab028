/*
 * Hosts two fragment pages in a ViewPager with two radio buttons kept in step with it. Swiping
 * updates the checked button through the page listener. Tapping a button checks it and moves the
 * pager, and that move triggers the listener again. It handles no controller events.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.zalromex.client.adapter.FragmentAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.event.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Services: page 0 the service packages, page 1 the recharge offers, with a tab for each.
 */
@EActivity(R.layout.service_activity)
public class ServiceActivity extends BaseActivity {

	@ViewById(R.id.service_viewpager)
	ViewPager viewPager;

	@ViewById(R.id.service_content)
	RadioButton contentRB;
	@ViewById(R.id.service_favourable)
	RadioButton favourableRB;

	@Override
	public void update(Observable observable, Object data) {
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
	}

	@AfterViews
	void init() {
		// List order fixes the page indexes: 0 is the content fragment and 1 is the favourable
		// fragment. The click handlers and onPageSelected rely on this.
		List<Fragment> list = new ArrayList<Fragment>();
		list.add(new ServiceContentFragment_());
		list.add(new ServiceFavourableFragment_());
		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				// Any page other than 0 checks the second button, which matches only while there
				// are exactly two pages.
				if (pos == 0) {
					contentRB.setChecked(true);
				} else {
					favourableRB.setChecked(true);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2("服务");
	}

	@Click(R.id.service_content)
	void onContent() {
		contentRB.setChecked(true);
		// setCurrentItem also fires onPageSelected, which checks the same button again with no
		// further effect.
		viewPager.setCurrentItem(0);
	}

	@Click(R.id.service_favourable)
	void onFavourable() {
		favourableRB.setChecked(true);
		viewPager.setCurrentItem(1);
	}
}
