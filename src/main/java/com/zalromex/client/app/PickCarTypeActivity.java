/*
 * Lets the user pick a car brand and then one of its series, and returns a new JDGVipCar holding
 * both. Brands come from CarTypeController on resume and through observer updates; pulling down
 * asks the controller for a new brand list. Tapping a brand records it as carType, fills the
 * series list from the controller and opens the right-hand drawer. Series can also arrive as
 * SeriseStruct updates, which are applied only when they belong to carType. Series-load events
 * switch the drawer between the list, a progress bar and a retry button, and the retry button
 * requests the series of carType again.
 */
package com.zalromex.client.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.zalromex.client.adapter.SectionAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.CarTypeController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGVipCar;
import com.drabenix.android.widget.IndexableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.SdkVersionHelper;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EActivity(R.layout.pick_car_type_activity)
public class PickCarTypeActivity extends BaseActivity {

	@Bean
	CarTypeController carTypeController;

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;
	
	@ViewById(R.id.pick_car_type_list)
	IndexableListView typeListLv;
	SectionAdapter<String> typeAdapter;
	List<String> typeList;
	
	@ViewById(R.id.pick_car_type_seris_list)
	ListView serisListLv;
	BaseAdapter serisAdapter;
	List<String> serisList;
	
	@ViewById(R.id.pick_car_type_seris_progress)
	ProgressBar serisProgress;
	
	@ViewById(R.id.pick_car_type_seris_refresh)
	Button serisRefresh;
	
	/**
	 * The brand last tapped; null until the first tap, which makes onSerisRefresh do nothing and
	 * makes update ignore every series reply.
	 */
	String carType;
	
	@ViewById(R.id.pick_car_type_drawerlayout)
	DrawerLayout drawerLayout;
	
	@AfterViews
	void init() {
		ActionBarPullToRefresh.from(this)
		.allChildrenArePullable()
		.listener(new OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				carTypeController.requestRefreshCarType();
			}
		})
		.setup(pullToRefreshLayout);
		
		// setFastScrollAlwaysVisible exists only from API 11, hence the version check.
		typeListLv.setFastScrollEnabled(true);
		if (SdkVersionHelper.getSdkInt() >= 11)
			typeListLv.setFastScrollAlwaysVisible(true);
		
		// Each list is created once and later refilled in place, because its adapter keeps this
		// instance.
		typeList = new ArrayList<String>();		
		FunDapter<String> adapter = new FunDapter<String>(this, typeList, R.layout.section_item, buildDict());
		typeAdapter = new SectionAdapter<String>(adapter);
		typeListLv.setAdapter(typeAdapter);
		
		serisList = new ArrayList<String>();
		serisAdapter = new FunDapter<String>(this, serisList, R.layout.text_item, buildDictSeris());
		serisListLv.setAdapter(serisAdapter);
		// No lock mode is set before the listener, so the drawer starts in DrawerLayout's default
		// mode; after the first open and close it stays locked closed.
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			
			@Override
			public void onDrawerStateChanged(int newState) {}
			
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {}
			
			@Override
			public void onDrawerOpened(View drawerView) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}
			
			@Override
			public void onDrawerClosed(View drawerView) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		carTypeController.addEventListener(this);
		// Events drive the indicators and the series views, while observer updates carry the brand
		// and series data, so both are registered while resumed.
		carTypeController.addObserver(this);
		
		typeList.clear();
		typeList.addAll(carTypeController.getCarTypeList());
		typeAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		carTypeController.removeEventListerner(this);
		carTypeController.deleteObserver(this);
	}

	@Click(R.id.pick_car_type_seris_refresh)
	void onSerisRefresh(){
		// Without a selected brand there is nothing to request.
		if(carType != null)
			carTypeController.requestRefreshSeirs(carType);
	}
	
	@ItemClick(R.id.pick_car_type_list)
	void onCarTypeListItemClick(int position) {
		// carType is set before the series are read, so a later series reply for this brand passes
		// the check in update.
		carType = typeList.get(position);
		serisList.clear();
		// Shows whatever series the controller holds for this brand now; a later SeriseStruct
		// update may replace them.
		serisList.addAll(carTypeController.getCarSeriseList(carType));
		serisAdapter.notifyDataSetChanged();
		
		drawerLayout.openDrawer(Gravity.RIGHT);
	}
	
	@ItemClick(R.id.pick_car_type_seris_list)
	void onSerisListItemClick(int position) {
		// Only BrandName and TypeDesp are filled; all other fields keep their defaults.
		JDGVipCar addCar = new JDGVipCar();
		addCar.BrandName = carType;
		// The caller reads this car from the "addCar" extra.
		addCar.TypeDesp = serisList.get(position);
		
		Intent intent = new Intent();
		intent.putExtra("addCar", addCar);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.pick_car_type_title));
	}

	
	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// tag 1: car type list request, tag 2: series request
		if(event.tag() == CarTypeController.TAG_BRAND_LIST){
			// Only a type 2 event tells the user to pull again; types 3 and 4 just stop the
			// indicator, since brands arrive through update.
			switch (event.type()) {
			case 1:{
				if (!pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshing(true);
				break;
			}
			case 2:{
				if (pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshComplete();
				UI.toast(this, "加载失败，请下拉刷新重试。");
				break;
			}
			case 3:{
				if (pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshComplete();
				break;
			}
			case 4:{
				if (pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshComplete();
				break;
			}
			default:
				break;
			}
		}else if(event.tag() == CarTypeController.TAG_SERIS_LIST){
			// Type 1 shows only the progress bar, type 3 only the list, and types 2 and 4 only the
			// retry button, so after a failure the old series stay hidden until a load succeeds.
			switch (event.type()) {
			case 1:{
				serisListLv.setVisibility(View.GONE);
				serisProgress.setVisibility(View.VISIBLE);
				serisRefresh.setVisibility(View.GONE);
				break;
			}
			case 3:{
				serisListLv.setVisibility(View.VISIBLE);
				serisProgress.setVisibility(View.GONE);
				serisRefresh.setVisibility(View.GONE);
				break;
			}
			case 2:{
				serisListLv.setVisibility(View.GONE);
				serisProgress.setVisibility(View.GONE);
				serisRefresh.setVisibility(View.VISIBLE);
				break;
			}
			case 4:{
				serisListLv.setVisibility(View.GONE);
				serisProgress.setVisibility(View.GONE);
				serisRefresh.setVisibility(View.VISIBLE);
				break;
			}
			}
		}
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public void update(Observable observable, Object data) {
		if(data instanceof ObData){
			ObData obd = (ObData)data;
			if(obd.tag() == CarTypeController.TAG_BRAND_LIST){
				// The brand list is replaced only when the data is a List; its elements are
				// assumed to be Strings without checking.
				if(obd.data() instanceof List){
					List<String> list = (List<String>)obd.data();
					typeList.clear();
					typeList.addAll(list);
					typeAdapter.notifyDataSetChanged();
				}
			}else if(obd.tag() == CarTypeController.TAG_SERIS_LIST){
				if(obd.data() instanceof CarTypeController.SeriseStruct){
					CarTypeController.SeriseStruct stru = (CarTypeController.SeriseStruct)obd.data();
					// A reply for a brand the user has since left is dropped; for example, series
					// for brand A arriving after brand B was tapped leave B's list unchanged.
					if(stru.brandName != null && carType != null && stru.brandName.equals(carType)){
						serisList.clear();
						serisList.addAll(stru.serisList);
						serisAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	

	/**
	 * Each series row shows the String itself.
	 */
	BindDictionary<String> buildDictSeris() {
		BindDictionary<String> dict = new BindDictionary<>();
		dict.addStringField(R.id.text, new StringExtractor<String>() {
			@Override
			public String getStringValue(String item, int position) {
				return item;
			}
		});
		return dict;
	}
	
	BindDictionary<String> buildDict() {
		BindDictionary<String> dict = new BindDictionary<String>();
		// The spinner extractor returns null for every row, so visibilityIfNull hides the spinner
		// everywhere and rows show just the brand name.
		dict.addStringField(R.id.section_item_spinner, new StringExtractor<String>() {
			@Override
			public String getStringValue(String item, int position) {
				return null;
			}
		}).visibilityIfNull(View.GONE);
		
		dict.addStringField(R.id.text, new StringExtractor<String>() {
			@Override
			public String getStringValue(String item, int position) {
				return item;
			}
		});
		return dict;
	}
	

}
