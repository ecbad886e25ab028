/*
 * Screen for choosing a parking place. It shows the wash places of the currently picked area as
 * markers on a Baidu map. The user can pick one by tapping a marker, through the pick-place
 * screen, or by automatic matching to the nearest place, and the filled JDGVipCarPlace is returned
 * to the caller. The shared list feeds the marker overlay, so every reload clears and refills it
 * and then notifies the overlay. WashPointController is observed between onResume and onPause, and
 * its load events refill the list and may auto-select the closest place.
 */
package com.zalromex.client.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.MapUtil;
import com.zalromex.client.commond.UI;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.controllers.LocationContoller;
import com.zalromex.client.controllers.WashPointController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.zalromex.client.widget.MyOverLay;
import com.dorvevex.server.JDGSysArea;
import com.dorvevex.server.JDGVipCarPlace;
import com.dorvevex.server.JDGWashPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 添加车位
 */
@EActivity(R.layout.place_map_activity)
public class AddPlaceActivity extends BaseActivity {

	public final static int REQUEST_PICK_WASH_POINT = 2;
	public static final int REQUEST_PICK_AREA = 25;

	@ViewById(R.id.place_map)
	MapView mapView;
	/**
	 * Created and bound to the app's map manager in init; its driving-route answers come back
	 * through the listener registered there.
	 */
	MKSearch mSearch;
	MapController mapController;

	@App
	AppContext appContext;

	@ViewById(R.id.place_address)
	Button addressBT;

	@ViewById(R.id.place_car_place_info)
	EditText carPlaceInfoET;

	@ViewById(R.id.place_other_info)
	EditText otherInfoET;

	@ViewById(R.id.place_city)
	Button cityBT;

	MyOverLay<JDGWashPlace> itemOverLayout;
	MyLocationOverlay myLocationLayout;
	PopupOverlay mPop;
	RouteOverlay mRoute;

	/**
	 * The same list instance is handed to the marker overlay, which reads it by position, so it
	 * must be changed in place (clear then addAll) and followed by notifySetDataChanged rather
	 * than replaced.
	 */
	List<JDGWashPlace> list;

	/**
	 * Runs once the injected views exist, because the overlays need mapView; carPlace and list are
	 * created here, so every other handler assumes init has already run.
	 */
	@AfterViews
	void init() {
		carPlace = new JDGVipCarPlace();
		list = new ArrayList<JDGWashPlace>();

		Drawable normal = getResources().getDrawable(R.drawable.wash_point_un);

		/**
		 * 显示可洗车点
		 */
		itemOverLayout = new MyOverLay<JDGWashPlace>(normal, mapView, list,
				new MyOverLay.OnMyOverLayTap() {
					@Override
					public void onTap(int position) {
						AddPlaceActivity.this.onTap(position);
					}

					@Override
					public void onTapOutide(GeoPoint pt, MapView mv) {
						AddPlaceActivity.this.onTapOutside(pt, mv);
					}

					@Override
					public GeoPoint getGeoPoint(int position) {
						// Positions come from the place's latitude and longitude strings;
						// Double.valueOf throws NumberFormatException on a non-numeric string and
						// NullPointerException on null.
						JDGWashPlace item = list.get(position);
						double lat = Double
								.valueOf(item.AccurateAddress.Latitude);
						double lon = Double
								.valueOf(item.AccurateAddress.Longitude);
						GeoPoint point = new GeoPoint(MapUtil.E6(lat),
								MapUtil.E6(lon));
						return point;
					}

					@Override
					public String getName(int position) {
						return "";
					}

					@Override
					public String getTag(int position) {
						return "";
					}
				});
		myLocationLayout = new MyLocationOverlay(mapView);

		/**
		 * 路线
		 */
		mRoute = new RouteOverlay(getActivity(), mapView);
		mPop = new PopupOverlay(mapView, new PopupClickListener() {

			@Override
			public void onClickedPopup(int index) {

			}
		});

		mapView.getOverlays().add(mRoute);
		mapView.getOverlays().add(myLocationLayout);
		mapView.getOverlays().add(itemOverLayout);

		// Answers to searches started by leadWay arrive asynchronously in this listener; only the
		// driving-route callback acts, and the others ignore their results.
		mSearch = new MKSearch();
		mSearch.init(appContext.getMapManager(), new MKSearchListener() {

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {

			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {

			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int error) {

			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult res, int type,
					int error) {
			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {

			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int iError) {

			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			}

			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				// Error code 4 and other failures are reported with different messages; a success
				// replaces the drawn route with the first route of the first plan, zooms to its
				// span and moves to its start.
				if (error == 4) {
					UI.toast(getActivity(), "导航错误");
				} else if (error == 0 && res != null) {
					mRoute.removeAll();
					mRoute.setData(res.getPlan(0).getRoute(0));

					mapController.zoomToSpan(mRoute.getLatSpanE6(),
							mRoute.getLonSpanE6());
					mapController.animateTo(res.getStart().pt);

					mapView.refresh();
				} else {
					UI.toast(getActivity(), "抱歉，未找到结果");
				}
			}
		});

		// mapController is assigned after the listener that uses it; route searches are only
		// started later by leadWay, so it is set by the time a result arrives.
		mapController = mapView.getController();
		mapController.setZoom(15f);
		// Without a location fix the map keeps its default center and the location overlay gets no
		// data.
		if (locationController.isLocationSuccess()) {
			mapController
					.setCenter(new GeoPoint(MapUtil.E6(locationController
							.getLatitude()), MapUtil
							.E6(locationController.getLongitude())));
			LocationData locd = new LocationData();
			locd.latitude = locationController.getLatitude();
			locd.longitude = locationController.getLongitude();
			myLocationLayout.setData(locd);
		}

	}

	@Click(R.id.place_city)
	void onPickCity() {
		PickAreaActivity_.intent(this).startForResult(REQUEST_PICK_AREA);
	}

	/**
	 * The pick-place screen is limited to the current area's id; both this button and the hint
	 * popup open it with the same request code.
	 */
	@Click(R.id.place_address)
	void onPickWashPlace() {
		PickWashPointActivity_.intent(this)
				.areaId(controller.getCurrentPickArea().AreaID)
				.startForResult(REQUEST_PICK_WASH_POINT);
	}

	PopupWindow mAddressPop;
	TextView mAddressPopView;

	/**
	 * Runs on the UI thread 650 ms after being called; the popup is built on the first call and
	 * reused on later ones.
	 */
	@UiThread(delay = 650)
	void showAddressPop() {
		if (mAddressPop == null) {
			mAddressPopView = (TextView) LayoutInflater.from(this).inflate(
					R.layout.talk_window, null);
			String desp = "系统已为你自动匹配到附近\n的洗车点，点击可修改。";
			SpannableString spDesp = new SpannableString(desp);
			// Colors two characters red, starting at the last occurrence of the searched
			// character, which here is the start of the tap hint.
			int start = desp.lastIndexOf("点");
			int end = start + 2;
			spDesp.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mAddressPopView.setText(spDesp);
			mAddressPopView.setClickable(true);
			mAddressPopView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PickWashPointActivity_.intent(getActivity())
							.areaId(controller.getCurrentPickArea().AreaID)
							.startForResult(REQUEST_PICK_WASH_POINT);
				}
			});

			mAddressPop = new PopupWindow(mAddressPopView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mAddressPop.setTouchable(true);
			mAddressPop.setOutsideTouchable(true);
			// A background drawable is set so that the outside-touch setting can dismiss the
			// popup; the null bitmap keeps it visually empty.
			mAddressPop.setBackgroundDrawable(new BitmapDrawable(getResources(),
					(Bitmap) null));
		}
		// The offsets place the popup to the right of the button and raise it by three button
		// heights; for a 200x40 px button that gives x +200 and y -120.
		mAddressPop.showAsDropDown(addressBT, addressBT.getWidth(),
				-addressBT.getHeight() * 3);
	}

	/**
	 * Records the tapped place as the selection and clears the car place info field, which the
	 * pick-place result otherwise fills from its "zoom" extra.
	 */
	void onTap(int position) {
		JDGWashPlace wp = list.get(position);
		addressBT.setText(wp.PlaceName);
		carPlaceInfoET.setText("");
		carPlace.PlaceID = wp.PlaceID;
	}

	void onTapOutside(GeoPoint pt, MapView mv) {
	}

	/**
	 * PlaceID stays null until a place is chosen, and onOk refuses to finish while it is null.
	 */
	JDGVipCarPlace carPlace;

	/**
	 * getMapManager is called here, ahead of init, and its return value is discarded; init later
	 * passes the same manager to MKSearch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext.getMapManager();
		title(getString(R.string.place_submit_title),
				getString(R.string.place_ok));
	}

	/**
	 * A null intent leaves the current area unchanged; a picked area is stored in the controller,
	 * which onResume reads.
	 */
	@OnActivityResult(REQUEST_PICK_AREA)
	void onPickAreaResult(Intent data) {
		if (data != null) {
			JDGSysArea area = (JDGSysArea) data.getSerializableExtra("area");
			controller.setCurrentPickArea(area);
		}
	}

	/**
	 * The picked place's name goes on the address button and its "zoom" extra into the car place
	 * info field; the map moves only when the place id is found in the current list.
	 */
	@OnActivityResult(REQUEST_PICK_WASH_POINT)
	void onPickWashPointResult(Intent data) {
		if (data != null) {
			String washPoint = data.getStringExtra("point");
			String zoom = data.getStringExtra("zoom");
			String placeid = data.getStringExtra("placeid");
			carPlace.PlaceID = placeid;
			addressBT.setText(washPoint);
			carPlaceInfoET.setText(zoom);

			JDGWashPlace item = fromList(placeid);
			if (item != null) {
				mapController
						.animateTo(new GeoPoint(MapUtil.E6(Double
								.valueOf(item.AccurateAddress.Latitude)),
								MapUtil.E6(Double
										.valueOf(item.AccurateAddress.Longitude))));
			}
		}
	}

	/**
	 * Bound to both the bottom submit button and the title save button.
	 */
	@Click({R.id.common_submit_btn, R.id.title_save})
	void onOk() {
		// A place must be chosen first, then the car place info must be non-empty; each failure
		// shows a message and keeps the screen open.
		if (carPlace.PlaceID == null) {
			UI.toast(this, "还没选择地址~");
			return;
		}
		String carinfo = carPlaceInfoET.getText().toString();
		if (carinfo.equals("")) {
			UI.toast(this, "还没输入车位信息~");
			return;
		}

		String point = addressBT.getText().toString();
		String sum = otherInfoET.getText().toString();

		// The park place joins the address button text and the typed info with a space, e.g.
		// "North Lot" and "B2-15" give "North Lot B2-15".
		carPlace.ParkPlace = point + " " + carinfo;
		carPlace.Summary = sum;
		Intent intent = new Intent();
		intent.putExtra("place", carPlace);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Listening is registered here and removed in onPause, so controller updates reach the screen
	 * only while it is in the foreground; cached places for the current area are reloaded on each
	 * resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		controller.addEventListener(this);
		controller.addObserver(this);
		JDGSysArea area = controller.getCurrentPickArea();
		// ERROR_AREA is compared by reference as a sentinel, so only a real picked area reloads
		// the markers, while the city label is set for any non-null area.
		if (area != LocationContoller.ERROR_AREA && area != null) {
			list.clear();
			list.addAll(controller.getAllPlaces(area.AreaID));
			itemOverLayout.notifySetDataChanged();
		}
		mapView.refresh();
		if (area != null) {
			cityBT.setText(area.AreaName);
		}
	}

	/**
	 * Anchors the popup at the item's point, lifted by the marker's intrinsic height so it sits
	 * above the marker image.
	 */
	void showPop(View view, OverlayItem item) {
		GeoPoint pt = new GeoPoint(item.getPoint().getLatitudeE6(), item
				.getPoint().getLongitudeE6());
		mPop.showPopup(view, pt, item.getMarker().getIntrinsicHeight());
	}

	void hidePop() {
		mPop.hidePop();
	}

	/**
	 * Clears the old route at once and starts a driving search from the current location fix to
	 * the place; the new route is drawn later by onGetDrivingRouteResult.
	 */
	void leadWay(JDGWashPlace item) {
		mRoute.removeAll();
		MKPlanNode current = new MKPlanNode();
		current.pt = new GeoPoint(MapUtil.E6(locationController.getLatitude()), MapUtil.E6(locationController.getLongitude()));

		MKPlanNode dis = new MKPlanNode();
		dis.pt = new GeoPoint(MapUtil.E6(Double
				.valueOf(item.AccurateAddress.Latitude)), MapUtil
				.E6(Double.valueOf(item.AccurateAddress.Longitude)));
		dis.name = item.AccurateAddress.FullAddress;
		mSearch.drivingSearch("", current, dis.name, dis);
		mPop.hidePop();
	}

	@Override
	public void onPause() {
		super.onPause();
		controller.removeEventListerner(this);
		controller.deleteObserver(this);
	}

	/**
	 * Linear search by PlaceID; returns null for an id that is not in the current list.
	 */
	JDGWashPlace fromList(String placeid) {
		for (JDGWashPlace item : list) {
			if (item.PlaceID.equals(placeid)) {
				return item;
			}
		}
		return null;
	}

	@Bean
	WashPointController controller;

	@Bean
	LocationContoller locationController;

	/**
	 * 找到和当前位置最近的一个洗车点
	 */
	JDGWashPlace fromClosest(List<JDGWashPlace> places){
		// Distance is the sum of the absolute latitude and longitude differences in degrees. The
		// first place seeds the minimum, and a later one replaces it only when strictly closer, so
		// ties keep the earlier place. The winner is returned only if its sum is below
		// 0.004504505. For example, with the fix at (30.0, 120.0), a place at (30.001, 120.002)
		// scores 0.003 and is returned, while one at (30.003, 120.002) scores 0.005 and gives
		// null.
		if(!locationController.isLocationSuccess()){
			return null;
		}
		if(places == null || places.isEmpty()){
			return null;
		}
		JDGWashPlace close = places.get(0);
		double closeLat = Math.abs(Double
				.valueOf(close.AccurateAddress.Latitude) - locationController
				.getLatitude());
		double closeLon = Math.abs(Double
				.valueOf(close.AccurateAddress.Longitude) - locationController
				.getLongitude());
		for(JDGWashPlace item: places){
			double lat = Math.abs(Double
					.valueOf(item.AccurateAddress.Latitude)-locationController.getLatitude());
			double lon = Math.abs(Double
					.valueOf(item.AccurateAddress.Longitude)-locationController.getLongitude());
			if(closeLat + closeLon > lat + lon){
				close = item;
				closeLat = lat;
				closeLon = lon;
			}
		}
		if(closeLat + closeLon < 0.004504505){
			return close;
		}
		return null;
	}
	
	@Override
	public void handlerEvent(Object eventSource, Event event) {
	}

	/**
	 * Two kinds of notification are handled: a wash point load, and any other tag carrying a
	 * JDGSysArea, which reloads that area's cached places.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof ObData) {
			ObData ob = (ObData) data;
			if (ob.tag() == WashPointController.TAG_LOAD_WASH_POINT) {
				if (ob.data() instanceof WashPointController.WashPoint) {
					WashPointController.WashPoint wp = (WashPointController.WashPoint) ob.data();
					JDGSysArea area = controller.getCurrentPickArea();
					cityBT.setText(area.AreaName);
					// Loads for another area are ignored, so a late result cannot overwrite the
					// markers of the area now picked.
					if (wp.areaid.equals(area.AreaID)) {
						list.clear();
						list.addAll(wp.list);
						itemOverLayout.notifySetDataChanged();
						mapView.refresh();
						
						if(!list.isEmpty()){
							// A place close enough to the fix is auto-selected and the hint popup
							// is scheduled; otherwise nothing is selected and the map only moves
							// to the first place.
							JDGWashPlace item = fromClosest(list);
							if(item != null){
								carPlace.PlaceID = item.PlaceID;
								addressBT.setText(item.PlaceName);
								mapController
								.animateTo(new GeoPoint(MapUtil.E6(Double
										.valueOf(item.AccurateAddress.Latitude)),
										MapUtil.E6(Double
												.valueOf(item.AccurateAddress.Longitude))));
								showAddressPop();
							}else{
								JDGWashPlace first = list.get(0);
								mapController
								.animateTo(new GeoPoint(MapUtil.E6(Double
										.valueOf(first.AccurateAddress.Latitude)),
										MapUtil.E6(Double
												.valueOf(first.AccurateAddress.Longitude))));
							}
						}
					}
				}
			} else {
				if (ob.data() instanceof JDGSysArea) {
					JDGSysArea area = (JDGSysArea) ob.data();
					list.clear();
					list.addAll(controller.getAllPlaces(area.AreaID));
					itemOverLayout.notifySetDataChanged();
					mapView.refresh();
				}
			}
		}
	}

	/**
	 * Releases the map view at the end of the activity's life; the controller listeners were
	 * already removed in onPause.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.destroy();
	}
}
