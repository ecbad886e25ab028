/*
 * Lists the wash places held by userController and lets the user either add a new place or pick an
 * existing one for submission. Either child activity's non-null result intent is passed on
 * unchanged as this activity's result, and the activity then finishes. Between onResume and
 * onPause it listens to userController for events, which drive the pull-to-refresh spinner, and
 * for observer updates, which replace the list contents.
 */
package com.zalromex.client.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.zalromex.client.widget.MyOverLay;
import com.dorvevex.server.JDGVipCarPlace;
import com.dorvevex.server.JDGWashPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EActivity(R.layout.pick_place_activity)
public class PickPlaceActivity extends BaseActivity {
	public final static int REQUEST_ADD_PLACE = 100;
	public final static int REQUEST_PLACE_SUBMIT = 101;
	@Bean
	UserController userController;

	@Extra
	JDGVipCarPlace carPlace;

	MapController mapController;

	MyOverLay<JDGWashPlace> itemOverLayout;
	MyLocationOverlay myLocationLayout;
	@ViewById(R.id.pick_place_list)
	ListView placeLV;
	BaseAdapter adapter;
	List<JDGWashPlace> list;

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;

	@AfterViews
	void init() {
		// set pull refresh header
		ActionBarPullToRefresh.from(this).allChildrenArePullable()
				.listener(new OnRefreshListener() {
					@Override
					public void onRefreshStarted(View view) {
						// Only requests a refresh; the data arrives later through update.
						userController.requestRefreshPlaceList();
					}
				}).setup(pullToRefreshLayout);

		// Built here after the views are injected, because onResume fills this list.
		list = new ArrayList<JDGWashPlace>();
		adapter = new FunDapter<JDGWashPlace>(this, list, R.layout.text_item,
				buildDict());
		placeLV.setAdapter(adapter);
	}

	@Click(R.id.pick_place_add)
	void onAdd() {
		AddPlaceActivity_.intent(this).startForResult(REQUEST_ADD_PLACE);
	}

	@ItemClick(R.id.pick_place_list)
	void onItemClick(int position) {
		// The position indexes list directly, because the adapter's rows mirror it one to one.
		JDGWashPlace item = list.get(position);
		PlaceSubmitActivity_.intent(this).washPlace(item)
				.startForResult(REQUEST_PLACE_SUBMIT);
	}

	@OnActivityResult(REQUEST_ADD_PLACE)
	void onAddPlaceResult(Intent data) {
		// The result code is not checked: any non-null intent is forwarded to this activity's
		// caller and the activity closes, while a null intent keeps this screen open.
		if (data != null) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@OnActivityResult(REQUEST_PLACE_SUBMIT)
	void onPlaceSubmitResult(Intent data) {
		// Same forwarding rule as for an added place.
		if (data != null) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration is undone in onPause, so pushes arriving while paused are missed; the list
		// is re-read here on each resume instead.
		userController.addEventListener(this);
		userController.addObserver(this);

		list.clear();
		list.addAll(userController.getPlaceList());
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		userController.deleteObserver(this);
		userController.removeEventListerner(this);
	}

	/**
	 * Each row shows only the place's PlaceName, in the text view of text_item.
	 */
	BindDictionary<JDGWashPlace> buildDict() {
		BindDictionary<JDGWashPlace> dict = new BindDictionary<JDGWashPlace>();
		dict.addStringField(R.id.text, new StringExtractor<JDGWashPlace>() {

			@Override
			public String getStringValue(JDGWashPlace item, int position) {
				return item.PlaceName;
			}
		});
		return dict;
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// Same spinner handling as for coupons on place events: type 1 turns it on and types 2 to
		// 4 turn it off, with no toast.
		if (event.tag() == UserController.TAG_PLACE) {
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
		if (data instanceof ObData) {
			ObData ob = (ObData) data;
			if (ob.tag() == UserController.TAG_PLACE) {
				if (ob.data() instanceof List<?>) {
					// Unchecked cast; the payload's elements are assumed to be JDGWashPlace, and
					// the rows are replaced with them in the same list instance.
					List<JDGWashPlace> l = (List<JDGWashPlace>) ob.data();
					list.clear();
					list.addAll(l);
					adapter.notifyDataSetChanged();
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is set in onCreate, before AndroidAnnotations injects the views and runs init.
		title2(getString(R.string.pick_place_title));
	}

}
