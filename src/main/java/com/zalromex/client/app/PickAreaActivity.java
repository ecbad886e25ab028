/*
 * Lets the user pick a province and then a city within it, and hands the chosen city back to the
 * calling screen. Provinces come from LocationContoller when the screen resumes and again after
 * each successful area load. Tapping a province fills the city list and slides it in as a
 * right-hand drawer. Tapping a city stores it as the controller's current area and finishes with
 * RESULT_OK. Pulling down asks the controller to reload every area, and the events it raises drive
 * the refresh indicator only while this activity is resumed.
 */
package com.zalromex.client.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.zalromex.client.adapter.SectionAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.LocationContoller;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGSysArea;
import com.drabenix.android.widget.IndexableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.SdkVersionHelper;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EActivity(R.layout.pick_area_activity)
public class PickAreaActivity extends BaseActivity {

	/**
	 * Holds the province and city lists and raises the area-load events handled in handlerEvent.
	 */
	@Bean
	LocationContoller locationController;

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;
	
	@ViewById(R.id.pick_area_province_list)
	IndexableListView provinceLV;
	/**
	 * Wraps a FunDapter built on provinceList, so provinceList must stay the same instance and be
	 * refilled in place before notifying.
	 */
	SectionAdapter<JDGSysArea> provinceAdapter;
	List<JDGSysArea> provinceList;
	
	@ViewById(R.id.pick_area_city_list)
	ListView cityLV;
	BaseAdapter cityAdapter;
	List<JDGSysArea> cityList;
	
	@ViewById(R.id.pick_area_type_drawerlayout)
	DrawerLayout drawerLayout;
	

	@AfterViews
	void init(){
		provinceLV.setFastScrollEnabled(true);
		// setFastScrollAlwaysVisible exists only from API 11, so older devices get fast scroll
		// without the always-visible handle.
		if (SdkVersionHelper.getSdkInt() >= 11)
			provinceLV.setFastScrollAlwaysVisible(true);
		
		// A pull on any child starts a full area reload; progress and the result come back through
		// handlerEvent, not through this listener.
		ActionBarPullToRefresh.from(this)
		.allChildrenArePullable()
		.listener(new OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				locationController.requestToRefreshAllArea();
			}
		})
		.setup(pullToRefreshLayout);
		
		
		// Both lists are created once here and later only cleared and refilled, because each
		// adapter keeps the list it was built with.
		provinceList = new ArrayList<JDGSysArea>();
		FunDapter<JDGSysArea> adapter = new FunDapter<JDGSysArea>(this, provinceList, R.layout.section_item, buildProvinceDict());
		provinceAdapter = new SectionAdapter<JDGSysArea>(adapter);
		provinceLV.setAdapter(provinceAdapter);
		
		cityList = new ArrayList<JDGSysArea>();
		cityAdapter = new FunDapter<JDGSysArea>(this, cityList, R.layout.text_item, buildCityDict());
		cityLV.setAdapter(cityAdapter);
		
		// Locked closed so the city drawer cannot be swiped open before a province is chosen; the
		// listener unlocks it while open so it can be swiped shut, then locks it again.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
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
	
	@ItemClick(R.id.pick_area_province_list)
	void onProvinceItemClick(int position) {
		final JDGSysArea jdgSysArea = provinceList.get(position);
		// The previous province's cities are dropped before the new province's AreaID cities are
		// added, so the drawer never mixes provinces.
		cityList.clear();
		cityList.addAll(locationController.getCityList(jdgSysArea.AreaID));
		cityAdapter.notifyDataSetChanged();
		drawerLayout.openDrawer(Gravity.RIGHT);
	}
	
	@ItemClick(R.id.pick_area_city_list)
	void onCityItemClick(int position) {
		final JDGSysArea jdgSysArea = cityList.get(position);
		// The controller's current area is set before the result is returned, so both paths see
		// the same choice.
		locationController.setCurrentArea(jdgSysArea);
		Intent intent = new Intent();
		// The caller reads the pick from the "area" extra; this putExtra overload compiles only
		// because JDGSysArea is Serializable or Parcelable.
		intent.putExtra("area", jdgSysArea);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	BindDictionary<JDGSysArea> buildCityDict() {
		BindDictionary<JDGSysArea> dict = new BindDictionary<>();
		dict.addStringField(R.id.text, new StringExtractor<JDGSysArea>() {
			@Override
			public String getStringValue(JDGSysArea item, int position) {
				return item.AreaName;
			}
		});
		return dict;
	}
		
	/**
	 * The spinner extractor returns null for every row, so visibilityIfNull hides the spinner
	 * everywhere and rows show only AreaName.
	 */
	BindDictionary<JDGSysArea> buildProvinceDict() {
		BindDictionary<JDGSysArea> dict = new BindDictionary<>();
		dict.addStringField(R.id.section_item_spinner, new StringExtractor<JDGSysArea>() {
			@Override
			public String getStringValue(JDGSysArea item, int position) {
				return null;
			}
		}).visibilityIfNull(View.GONE);
		
		dict.addStringField(R.id.text, new StringExtractor<JDGSysArea>() {
			@Override
			public String getStringValue(JDGSysArea item, int position) {
				return item.AreaName;
			}
		});
		return dict;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.pick_area_title));
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		// Events are only received while resumed, so the province list is reloaded here to pick up
		// any load that finished while paused.
		locationController.addEventListener(this);
		
		provinceList.clear();
		provinceList.addAll(locationController.getProvinceList());
		provinceAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		locationController.removeEventListerner(this);
	}
	
	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// tag 2: area list request; types 1 started, 2 network error, 3 success, 4 failure
		if(event.tag() == LocationContoller.TAG_LOAD_AREA){
			switch (event.type()) {
			case 1:{
				// The isRefreshing checks stop a type 1 event from a request not started by a pull
				// from restarting the indicator, and stop later types from completing an indicator
				// that is not running.
				if(!pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshing(true);
				break;
			}case 2:{
				if(pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshComplete();
				// Only a network error is reported to the user; a type 4 failure just stops the
				// indicator.
				UI.toast(this, "网络异常，加载地区列表失败。");
				break;
			}case 3:{
				if(pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshComplete();
				// A successful load replaces the whole province list; an open city drawer keeps
				// its old contents.
				provinceList.clear();
				provinceList.addAll(locationController.getProvinceList());
				provinceAdapter.notifyDataSetChanged();
				break;
			}case 4:{
				if(pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshComplete();
				break;
			}
			default:
				break;
			}
		}
	}
	
	/**
	 * This activity never adds itself as an observer, so only handlerEvent receives controller
	 * updates.
	 */
	@Override
	public void update(Observable observable, Object data) {}
}
