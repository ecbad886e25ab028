/*
 * Lets the user pick a wash place in the given area and then a parking level there, or type a
 * level by hand, and returns place name, level text and place ID as extras with RESULT_OK.
 * onResume loads the area's places from WashPointController; clicking a place records placeId and
 * placeName, fills the drawer with its levels and opens it. update applies pushed places or levels
 * only when they match the current area or place, and handlerEvent switches the drawer between the
 * level list, a progress view and a refresh view.
 */
package com.zalromex.client.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.zalromex.client.adapter.SectionAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.WashPointController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGParkingLevel;
import com.dorvevex.server.JDGWashPlace;
import com.drabenix.android.widget.IndexableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.SdkVersionHelper;

@EActivity(R.layout.pick_wash_point_activity)
public class PickWashPointActivity extends BaseActivity {

	@Bean
	WashPointController washPointController;
	
	/**
	 * Required; init finishes the screen without it, and onResume and update use it to choose
	 * which places to show.
	 */
	@Extra
	String areaId;
	
	@ViewById(R.id.pick_wash_point_drawerlayout)
	DrawerLayout drawerLayout;
	
	@ViewById(R.id.pick_wash_point_list_input)
	EditText selfInput;
	
	@ViewById(R.id.pick_wash_point_progress)
	View progress;
	
	@ViewById(R.id.pick_wash_point_refresh)
	View refresh;
	
	@ViewById(R.id.pick_wash_point_list)
	IndexableListView pointLV;
	
	@ViewById(R.id.pick_wash_point_zoom_list)
	ListView zoomLV;
	
	List<JDGWashPlace> pointList;
	
	List<JDGParkingLevel> zoomList;
	
	BaseAdapter zoomAdapter;
	
	SectionAdapter<JDGWashPlace> pointAdapter;
	
	/**
	 * Set by the last place click and copied into the result; both stay null until a place is
	 * clicked.
	 */
	String placeId,placeName;
	
	@AfterViews
	void init(){
		if(areaId==null){
			finish();
			return;
		}
		
		pointLV.setFastScrollEnabled(true);
		// setFastScrollAlwaysVisible exists only from API 11, hence the version check.
		if (SdkVersionHelper.getSdkInt() >= 11) {
			pointLV.setFastScrollAlwaysVisible(true);
		}
		
		pointList = new ArrayList<JDGWashPlace>();
		FunDapter<JDGWashPlace> adapter = new FunDapter<JDGWashPlace>(this,
				pointList, R.layout.section_item, buildPointDict());
		// The list sees the section wrapper, so refills notify pointAdapter rather than the inner
		// FunDapter.
		pointAdapter = new SectionAdapter<JDGWashPlace>(adapter);
		pointLV.setAdapter(pointAdapter);
		
		// 停车区域列表
		zoomList = new ArrayList<JDGParkingLevel>();
		zoomAdapter = new FunDapter<JDGParkingLevel>(this,
				zoomList, R.layout.text_item, buildZoomDict());
		zoomLV.setAdapter(zoomAdapter);
		
		// Locked closed so the drawer cannot be swiped open before a place is chosen; the listener
		// unlocks it while open so it can be swiped shut, then locks it again.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			
			@Override
			public void onDrawerStateChanged(int arg0) {
			}
			
			@Override
			public void onDrawerSlide(View arg0, float arg1) {
			}
			
			@Override
			public void onDrawerOpened(View arg0) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}
			
			@Override
			public void onDrawerClosed(View arg0) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
		});
	}
	
	
	@ItemClick(R.id.pick_wash_point_list)
	void onPointItemClick(int position){
		JDGWashPlace item = pointList.get(position);
		placeId = item.PlaceID;
		placeName = item.PlaceName;
		
		zoomList.clear();
		// Shows whatever levels the controller holds for this place now; levels pushed later are
		// applied in update when their place ID matches.
		zoomList.addAll(washPointController.getParkingLevelList(placeId));
		zoomAdapter.notifyDataSetChanged();
		
		drawerLayout.openDrawer(Gravity.RIGHT);
	}
	
	@ItemClick(R.id.pick_wash_point_zoom_list)
	void onZoomItemClick(int position){
		JDGParkingLevel item = zoomList.get(position);
		Intent intent = new Intent();
		intent.putExtra("point", placeName);
		intent.putExtra("zoom", item.LevelName);
		intent.putExtra("placeid", placeId);
		setResult(RESULT_OK,intent);
		finish();
	}
	
	@Click(R.id.pick_wash_point_ok)
	void onOK(){
		// The typed text takes the place of a level name; an empty entry only shows a toast and
		// keeps the screen open.
		String str = selfInput.getText().toString();
		if(str.equals("")){
			UI.toast(this, "请输入你所在的区域");
		}else
		{
			Intent intent = new Intent();
			intent.putExtra("point", placeName);
			intent.putExtra("zoom", str);
			intent.putExtra("placeid", placeId);
			setResult(RESULT_OK,intent);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.pick_wash_point));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		washPointController.addObserver(this);
		washPointController.addEventListener(this);
		
		pointList.clear();
		pointList.addAll(washPointController.getAllPlaces(areaId));
		pointAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		washPointController.removeEventListerner(this);
		washPointController.deleteObserver(this);
	}
	
	
	BindDictionary<JDGWashPlace> buildPointDict() {
		BindDictionary<JDGWashPlace> dict = new BindDictionary<JDGWashPlace>();

		// Always null, so visibilityIfNull hides the spinner view in every row.
		dict.addStringField(R.id.section_item_spinner,
				new StringExtractor<JDGWashPlace>() {
					@Override
					public String getStringValue(JDGWashPlace item,
							int position) {
						return null;
					}
				}).visibilityIfNull(View.GONE);
		
		dict.addStringField(R.id.text,
				new StringExtractor<JDGWashPlace>() {
					@Override
					public String getStringValue(JDGWashPlace item,
							int position) {
						return item.PlaceName;
					}
		});
		
		return dict;
	}
	
	
	BindDictionary<JDGParkingLevel> buildZoomDict() {
		BindDictionary<JDGParkingLevel> dict = new BindDictionary<JDGParkingLevel>();

		dict.addStringField(R.id.text,
				new StringExtractor<JDGParkingLevel>() {
					@Override
					public String getStringValue(JDGParkingLevel item,
							int position) {
						return item.LevelName;
					}
		});
		
		return dict;
	}


	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// Only parking-level events change views: type 1 shows the progress view, 3 the level
		// list, 2 and 4 the refresh view, each hiding the other two.
		if(event.tag()==WashPointController.TAG_LOAD_PARKING_LEVELT)
			switch (event.type()) {
			case 1:
				zoomLV.setVisibility(View.GONE);
				progress.setVisibility(View.VISIBLE);
				refresh.setVisibility(View.GONE);
				break;
			case 2:
				zoomLV.setVisibility(View.GONE);
				progress.setVisibility(View.GONE);
				refresh.setVisibility(View.VISIBLE);
				break;
			case 3:
				zoomLV.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
				refresh.setVisibility(View.GONE);
				break;
			case 4:
				zoomLV.setVisibility(View.GONE);
				progress.setVisibility(View.GONE);
				refresh.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
	}


	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof ObData) {
			ObData ob = (ObData) data;
			if (ob.tag() == WashPointController.TAG_LOAD_PARKING_LEVELT && ob.data() instanceof WashPointController.ParkingLevelt) {
				WashPointController.ParkingLevelt pl = (WashPointController.ParkingLevelt) ob.data();
				// A reply for any place other than the one last clicked is dropped, so a late load
				// cannot overwrite the drawer.
				if(pl.placeid.equals(placeId)){
					zoomList.clear();
					zoomList.addAll(pl.list);
					zoomAdapter.notifyDataSetChanged();
				}
			}else if(ob.tag() == WashPointController.TAG_LOAD_WASH_POINT && ob.data() instanceof WashPointController.WashPoint){
				WashPointController.WashPoint wp = (WashPointController.WashPoint) ob.data();
				// Places pushed for another area are ignored.
				if(wp.areaid.equals(areaId)){
					pointList.clear();
					pointList.addAll(wp.list);
					pointAdapter.notifyDataSetChanged();
				}
			}
		}
	}

}
