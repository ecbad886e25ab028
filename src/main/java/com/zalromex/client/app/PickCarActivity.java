/*
 * Shows the user's cars from UserController and returns the tapped one, but only if its size type
 * suits every consume item of the order passed in as an extra. Each row can be swiped open, or
 * long-pressed, to show a delete button. That button asks the controller to delete the car by
 * code, and the row is animated out only when the matching delete event arrives. The list is
 * replaced by observer updates tagged TAG_CAR, while car-list events only drive the
 * pull-to-refresh indicator. The listener and the observer are both registered between onResume
 * and onPause.
 */
package com.zalromex.client.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.ItemClickListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.controllers.ServiceController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGConsumeItem;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderDetail;
import com.dorvevex.server.JDGVipCar;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EActivity(R.layout.pick_car_activity)
public class PickCarActivity extends BaseActivity{
	
	@Bean
	UserController userController;
	
	@Bean
	ServiceController serviceController;

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;
	
	@ViewById(R.id.pick_car_list)
	SwipeListView carLV;
	
	BaseAdapter adapter;
	
	@Extra
	String carNumber;
	
	/**
	 * Required: onItemClick reads its ConsumeItems for the size check, so init closes the screen
	 * when it is missing.
	 */
	@Extra
	JDGOrder order;
	
	List<JDGVipCar> list;

	@App
	AppContext appContext;
	
	
	@AfterViews
	void init() {
		// Returning early also skips creating the list and adapter, so nothing below may assume
		// they exist once the activity is finishing.
		if (order == null) {
			finish();
			return;
		}
		ActionBarPullToRefresh.from(this)
		.allChildrenArePullable()
		.listener(new OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				userController.requestRefreshCarList();
			}
		})
		.setup(pullToRefreshLayout);
		
		list = new ArrayList<JDGVipCar>();
		
		adapter = new FunDapter<JDGVipCar>(this, list, R.layout.pick_car_item, buildDict());
		carLV.setAdapter(adapter);
		// Screen width less two paddings and bgr_width is passed as the swipe's left offset; for
		// example 720 − 2 × 16 − 120 = 568 pixels.
		int wid = appContext.getScreenWidth();
		int offset = wid - getResources().getDimensionPixelSize(R.dimen.g_padding) * 2 
				- getResources().getDimensionPixelSize(R.dimen.bgr_width);
		carLV.setOffsetLeft(offset);
		// A long press also opens the row's swipe, exposing the delete button.
		carLV.setSwipeOpenOnLongPress(true);
	}

	
	@Click(R.id.pick_car_addcar)
	void onAdd() {
		// No result is awaited; the new car appears because onResume reloads the list from the
		// controller on return.
		AddCarActivity_.intent(this).start();
	}

	
	@ItemClick(R.id.pick_car_list)
	void onItemClick(int position) {
		JDGVipCar car = list.get(position);
		{
			// a car may only be picked if its size fits every size-restricted item of the order
			boolean res = true;
			JDGConsumeItem errorItem = null;
			// The check is skipped when the order has no items or the car's SizeType is
			// CarSizeType.任意. Otherwise each item is looked up by ConsumeItemID and fails when its
			// SizeType is set, is not 任意 and differs from the car's; a car with null SizeType
			// fails against any such item.
			if(order.ConsumeItems != null && order.ConsumeItems.size() != 0)
				if(car.SizeType == null || !car.SizeType.equals(JDGEnums.CarSizeType.任意))
					for (JDGOrderDetail item : order.ConsumeItems) {
						if(item == null)
							continue;
						// errorItem keeps the last looked-up item, so after a break it is the one
						// that rejected the car.
						errorItem = serviceController.fromId(item.ConsumeItemID);
						if (errorItem != null && errorItem.SizeType != null
								&& !errorItem.SizeType.equals(JDGEnums.CarSizeType.任意)
								&& !JDGEnums.CarSizeType.任意.equals(car.SizeType)
								&& !errorItem.SizeType.equals(car.SizeType)) {
							res = false;
							break;
						}
					}
			if (!res) {
				// The toast names the rejecting item's ItemDescription and the car is not
				// returned.
				UI.toast(this, "当您的车为SUV或5座以上的时才可以选择\r\n套餐 " + (errorItem == null ? "未知服务" : errorItem.ItemDescription));
				return;
			}
		}
		Intent in = new Intent();
		// The caller reads the chosen car from the "car" extra.
		in.putExtra("car", car);
		setResult(RESULT_OK, in);
		finish();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.pick_car_title));
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		userController.addEventListener(this);
		// Events only toggle the refresh indicator, while observer updates carry the new list, so
		// both registrations are needed.
		userController.addObserver(this);
		list.clear();
		list.addAll(userController.getCarList());
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		userController.deleteObserver(this);
		userController.removeEventListerner(this);
	}

	

	BindDictionary<JDGVipCar> buildDict() {
		BindDictionary<JDGVipCar> dict = new BindDictionary<JDGVipCar>();
		dict.addStringField(R.id.text, new StringExtractor<JDGVipCar>() {
			@Override
			public String getStringValue(JDGVipCar item, int position) {
				// Row text is code, brand and colour joined by spaces; String.format prints "null"
				// for any missing field.
				return String.format("%s %s %s", item.Code, item.BrandName, item.ColorDesp);
			}
		})
		.onClick(new ItemClickListener<JDGVipCar>() {
			@Override
			public void onClick(JDGVipCar item, int position, View view) {
				onItemClick(position);
			}
		});
		
		// The delete button only sends the request and closes open rows; the row stays in the list
		// until the delete event with type 3 arrives.
		dict.addBaseField(R.id.pick_car_item_delete)
		.onClick(new ItemClickListener<JDGVipCar>() {
			@Override
			public void onClick(JDGVipCar item, int position, View view) {
				userController.startToDeleteCar(item.Code);
				carLV.closeOpenedItems();
			}
		});
		return dict;
	}

	
	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// tag 13 / type 3: a car was deleted, event object holds its code
		if(event.tag() == UserController.TAG_DELETE_CAR && event.type() == 3){
			if(event.obj() != null){
				// The deleted car is found by comparing this code with each car's Code; cars with
				// a null Code are skipped.
				String code = event.obj().toString();
				for (int i = 0; i < list.size(); i++) {
					final JDGVipCar car = list.get(i);
					if(car.Code != null && car.Code.equals(code)){
						final int index = i;
						int start = carLV.getFirstVisiblePosition();
						// getChildAt counts from the first visible row; with first visible
						// position 5, list index 7 maps to child 2.
						View view = carLV.getChildAt(index - start);
						// A row scrolled out of sight has no view to animate and goes at once.
						if (view == null) {
							list.remove(index);
							adapter.notifyDataSetChanged();
							break;
						}
						Animation anim = AnimationUtils.loadAnimation(this, R.anim.item_dismiss);
						anim.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// The row is removed only when the dismiss animation ends, so it
								// is seen leaving before the data changes.
								list.remove(index);
								adapter.notifyDataSetChanged();
							}
						});
						view.startAnimation(anim);
						break;
					}
				}
			}
		}
		// tag 4: car list request; type 1 started, 2-4 finished
		if(event.tag() == UserController.TAG_CAR){
			switch (event.type()) {
			case 1:
				// Type 1 shows the indicator; types 2, 3 and 4 each just end it, since the new
				// list arrives through update.
				if(!pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshing(true);
				break;
			case 2:
				if(pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshComplete();
				break;
			case 3:
				if(pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshComplete();
				break;
			case 4:
				if(pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshComplete();
				break;
			}
		}
	}


	@SuppressWarnings("unchecked")
	@Override
	public void update(Observable observable, Object data) {
		// Only ObData tagged TAG_CAR whose data is a List replaces the cars; the elements are
		// assumed to be JDGVipCar without checking.
		if(data instanceof ObData){
			ObData ob = (ObData)data;
			if(ob.tag() == UserController.TAG_CAR){
				if(ob.data() instanceof List<?>){
					List<JDGVipCar> l = (List<JDGVipCar>)ob.data();
					list.clear();
					list.addAll(l);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

}
