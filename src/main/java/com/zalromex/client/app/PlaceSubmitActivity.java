/*
 * Shows one wash place on a Baidu map together with the user's own position, and lets the user
 * describe where the car is parked at that place. The wash place arrives as an extra. init builds
 * the map overlays and a fresh JDGVipCarPlace, and onResume redraws the user's position from the
 * location controller. Tapping save or submit fills the car place from the form and returns it to
 * the caller as the "place" extra with RESULT_OK.
 */
package com.zalromex.client.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.MapUtil;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.LocationContoller;
import com.zalromex.client.controllers.WashPointController;
import com.zalromex.client.event.Event;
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
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.place_map_activity)
public class PlaceSubmitActivity extends BaseActivity {

	@ViewById(R.id.place_map)
	MapView mapView;

	@ViewById(R.id.place_city)
	Button cityBT;
	
	@ViewById(R.id.place_address)
	Button addressBT;
	
	@ViewById(R.id.place_car_place_info)
	EditText carPlaceInfoET;
	
	@ViewById(R.id.place_other_info)
	EditText otherInfoET;
	
	/**
	 * Required: init closes the screen when it is absent, and its PlaceID is copied into the
	 * result.
	 */
	@Extra
	JDGWashPlace washPlace;
	
	@Bean
	LocationContoller locationController;
	
	@Bean
	WashPointController controller;

	MapController mapController;

	MyLocationOverlay myLocationLayout;
	
	MyOverLay<JDGWashPlace> itemOverLayout;
	
	/**
	 * Created in init and filled only in onOK, so onOK relies on init having run first.
	 */
	JDGVipCarPlace carPlace;
	
	
	@Click({R.id.title_save, R.id.common_submit_btn})
	void onOK(){
		String carPlaceTx = carPlaceInfoET.getText().toString();
		// An empty car place text blocks submission: the user gets a toast and a badge on the
		// field, and no result is set.
		if(carPlaceTx.equals("")){
			UI.toast(this, "请输入车位信息，以便于我们更快的找到您的车。");
			UI.badgeView(this, carPlaceInfoET);
			return;
		}
		// Clears a badge left over from an earlier empty submission.
		UI.badgeView(this, carPlaceInfoET).hide();
		
		String otherTx = otherInfoET.getText().toString();
		
		String placeTx = addressBT.getText().toString();
		
		// The address button holds the wash place name set in init, so "North Lot" and "B2-17"
		// give "North Lot B2-17".
		carPlace.ParkPlace = placeTx + " " + carPlaceTx;
		carPlace.Summary = otherTx;
		// Marked as not indoor on every submission, whatever the form contains.
		carPlace.IsInDoor = false;
		carPlace.PlaceID = washPlace.PlaceID;
		
		Intent intent = new Intent();
		// The caller reads the result back under the "place" key.
		intent.putExtra("place", carPlace);
		setResult(RESULT_OK, intent);
		finish();
	}

	@AfterViews
	void init(){
		if(washPlace == null){
			finish();
			return;
		}
		carPlace = new JDGVipCarPlace();
		
		myLocationLayout = new MyLocationOverlay(mapView);
		Drawable currentMarker = getResources().getDrawable(R.drawable.wash_point_un);
		
		List<JDGWashPlace> models = new ArrayList<JDGWashPlace>();
		models.add(washPlace);
		
		// Coordinates are stored as text, and Double.valueOf throws NumberFormatException if
		// either one is not a number.
		double latitude = Double.valueOf(washPlace.AccurateAddress.Latitude);
		double longitude = Double.valueOf(washPlace.AccurateAddress.Longitude);
		final GeoPoint geoPoint = new GeoPoint(MapUtil.E6(latitude), MapUtil.E6(longitude));
		// The overlay gets a one-item list, and every callback index maps to the same point with
		// an empty name and tag.
		itemOverLayout = new  MyOverLay<JDGWashPlace>(currentMarker,mapView,models,new MyOverLay.OnMyOverLayTap() {

			@Override
			public void onTap(int index) {
			}

			@Override
			public void onTapOutide(GeoPoint mapCenter, MapView mapView) {
			}

			@Override
			public GeoPoint getGeoPoint(int index) {
				return geoPoint;
			}

			@Override
			public String getName(int index) {
				return "";
			}

			@Override
			public String getTag(int index) {
				return "";
			}
			
		});
		mapView.getOverlays().add(itemOverLayout);
		mapView.getOverlays().add(myLocationLayout);

		mapController = mapView.getController();

		mapController.setCenter(geoPoint);

		mapController.setZoom(25.0F);

		// The user's marker and the city label are set only when the location controller reports a
		// fix; otherwise the city button keeps its layout text.
		if (locationController.isLocationSuccess()) {
			LocationData locData = new LocationData();
			locData.latitude = locationController.getLatitude();
			locData.longitude = locationController.getLongitude();

			// 设置定位数据
			myLocationLayout.setData(locData);
			cityBT.setText(locationController.getCity());
		}
		
		// Both overlays were changed above, so the overlay data and the map are refreshed once at
		// the end.
		itemOverLayout.notifySetDataChanged();
		mapView.refresh();
		
		// The address is fixed to the wash place's name, and tapping it does nothing.
		addressBT.setClickable(false);
		addressBT.setText(washPlace.PlaceName);
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {

	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the latest fix each time the screen resumes so the user marker reflects it;
		// without a fix nothing is redrawn.
		if (locationController.isLocationSuccess()) {
			LocationData locData = new LocationData();
			locData.longitude = locationController.getLongitude();
			locData.latitude = locationController.getLatitude();

			myLocationLayout.setData(locData);

			itemOverLayout.notifySetDataChanged();
			mapView.refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title(getString(R.string.place_submit_title),
				getString(R.string.place_ok));
	}

}
