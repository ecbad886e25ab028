/*
 * Shows the wash places of the currently picked area as markers on a Baidu map. Tapping a marker
 * fills a sliding detail panel, and from that panel the user can call the place, book it or
 * request a driving route. The overlay's position callback reads from the shared field list, so
 * every refill (in onResume or in the Observer update) clears and refills that list and then calls
 * notifySetDataChanged. selectedPosition carries a tap through to the book and lead buttons. Route
 * requests go out through MKSearch and come back asynchronously to the driving-route callback set
 * up in init. Listener, observer and event-bus registrations are added in onResume and removed in
 * onPause.
 */
package com.zalromex.client.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.zalromex.client.base.BaseFragment;
import com.zalromex.client.commond.BusProvider;
import com.zalromex.client.commond.MapUtil;
import com.zalromex.client.commond.UI;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.controllers.LocationContoller;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.controllers.WashPointController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.MyEventListener;
import com.zalromex.client.event.ObData;
import com.zalromex.client.event.RequestToFocusWashPoint;
import com.zalromex.client.event.RequestToLeadWay;
import com.zalromex.client.widget.MyOverLay;
import com.slidinglayer.SlidingLayer;
import com.squareup.otto.Subscribe;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGSysArea;
import com.dorvevex.server.JDGWashPlace;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.wash_point_map_fragment)
public class WashPointMapFragment extends BaseFragment implements
		MyEventListener, Observer {

	@App
	AppContext appContext;
	@Bean
	WashPointController controller;
	@Bean
	LocationContoller locationController;
	@Bean
	UserController userController;

	@ViewById(R.id.wash_point_mapview)
	MapView mapView;

	@ViewById(R.id.wash_point_item_name)
	TextView nameTV;
	@ViewById(R.id.wash_point_item_address)
	TextView addressTV;
	@ViewById(R.id.wash_point_item_distance)
	TextView distanceTV;
	@ViewById(R.id.wash_point_item_phone)
	Button phoneBT;
	@ViewById(R.id.wash_point_item_opentime)
	TextView openTimeTV;
	@ViewById(R.id.wash_point_map_slidinglayer)
	SlidingLayer slidingLayer;

	/**
	 * Marker overlay for the wash places. Its callbacks index straight into list by position, so
	 * the list contents and the overlay must be kept in step through notifySetDataChanged.
	 */
	MyOverLay<JDGWashPlace> itemOverLayout;
	MyLocationOverlay myLocationLayout;
	RouteOverlay mRoute;

	MKSearch mSearch;

	PopupOverlay mPop; // 弹出泡泡图层，浏览节点时使用

	/**
	 * Backing list for the markers, the tap handlers and the bus events. It is cleared and
	 * refilled in place, never replaced, because the overlay callbacks read this same field.
	 */
	List<JDGWashPlace> list;

	@AfterViews
	void init() {
		slidingLayer.setStickTo(-4);
		// The list must exist before the overlay below is built, since the overlay reads from it.
		list = new ArrayList<JDGWashPlace>();
		Drawable d = getResources().getDrawable(R.drawable.wash_point_un);

		itemOverLayout = new MyOverLay<JDGWashPlace>(d, mapView, list,
				new MyOverLay.OnMyOverLayTap() {
					@Override
					public void onTap(int position) {
						WashPointMapFragment.this.onTap(position);
					}

					@Override
					public void onTapOutide(GeoPoint pt, MapView mv) {
						WashPointMapFragment.this.onTapOutside(pt, mv);
					}

					@Override
					public GeoPoint getGeoPoint(int position) {
						// Coordinates arrive as strings and are turned into microdegree integers
						// through MapUtil.E6. A non-numeric string makes Double.valueOf throw
						// NumberFormatException.
						JDGWashPlace item = list.get(position);
						double lat = Double.valueOf(item.AccurateAddress
								.Latitude);
						double lon = Double.valueOf(item.AccurateAddress
								.Longitude);
						GeoPoint p = new GeoPoint(MapUtil.E6(lat),
								MapUtil.E6(lon));
						return p;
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
		mRoute = new RouteOverlay(getActivity(), mapView);

		mPop = new PopupOverlay(mapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
			}
		});
		mapView.getOverlays().add(mRoute);
		mapView.getOverlays().add(myLocationLayout);
		mapView.getOverlays().add(itemOverLayout);

		mSearch = new MKSearch();
		mSearch.init(appContext.getMapManager(), new MKSearchListener() {

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0,
					int arg1) {
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult arg0,
					int arg1) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1,
					int arg2) {
			}

			@Override
			public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
			}

			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
			}

			@Override
			public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
			}

			// Receives the reply to the drivingSearch call made in leadWay; all other search
			// callbacks are left empty.
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {

				// Error code 4 gets its own toast, and any other non-zero code or a null result
				// gets the generic toast. Both return before the existing route overlay is
				// touched.
				if (error == 4) {
					// 地址错误
					UI.toast(getActivity(), "导航错误");
					return;
				} else if (error != 0 || res == null) {
					// 错误号可参考MKEvent中的定义
					UI.toast(getActivity(), "抱歉，未找到结果");
					return;
				}

				// 此处仅展示一个方案作为示例
				mRoute.removeAll();
				// Only the first route of the first plan is drawn, replacing any earlier route.
				// The map then zooms to fit that route's span and pans to its start point.
				mRoute.setData(res.getPlan(0).getRoute(0));
				// mapController is assigned only after this listener is created. That works
				// because the callback runs later, once a search result arrives.
				mapController.zoomToSpan(mRoute.getLatSpanE6(),
						mRoute.getLonSpanE6());
				mapController.animateTo(res.getStart().pt);
				mapView.refresh();
			}

		});

		mapController = mapView.getController();
		mapController.setZoom(16);

		// Without a successful fix, the map keeps its default center and no location marker is
		// set.
		if (locationController.isLocationSuccess()) {
			mapController.setCenter(new GeoPoint(MapUtil.E6(locationController
					.getLatitude()), MapUtil.E6(locationController
					.getLongitude())));
			LocationData locd = new LocationData();
			locd.latitude = locationController.getLatitude();
			locd.longitude = locationController.getLongitude();

			myLocationLayout.setData(locd);
		}
	}

	/**
	 * -1 means no marker has been tapped yet, and onBook and onLead do nothing until onTap sets a
	 * real index.
	 */
	int selectedPosition = -1;

	@Click(R.id.wash_point_map_overlay)
	void onLocate() {
		if (locationController.isLocationSuccess()) {
			mapController.animateTo(new GeoPoint(MapUtil
					.E6(locationController.getLatitude()), MapUtil
					.E6(locationController.getLongitude())));
		}
	}

	void onTap(int position) {
		this.selectedPosition = position;
		// Copies the tapped place's fields into the panel views; the phone button's text is later
		// reused as the number to dial.
		JDGWashPlace item = list.get(position);
		nameTV.setText(item.PlaceName);
		addressTV.setText(item.AccurateAddress.FullAddress);
		phoneBT.setText(item.Phone);
		openTimeTV.setText("营业时间：" + item.WorkBegin + "~" + item.WorkEnd);

		if (locationController.isLocationSuccess()) {
			double lat = locationController.getLatitude();
			double lon = locationController.getLongitude();
			double iLat = Double.valueOf(item.AccurateAddress.Latitude);
			double iLon = Double.valueOf(item.AccurateAddress.Longitude);
			// The distance is the sum of the absolute latitude and longitude differences, scaled
			// by MPD and cut to an int. For example, offsets of 0.01 and 0.02 degrees give 0.03 ×
			// MPD metres. The distance text is only updated when a location fix exists.
			double disLat = Math.abs(iLat - lat);
			double disLon = Math.abs(iLon - lon);
			// 粗略换算 纬度 1度  111 千米
			distanceTV.setText(String.format("%d米", (int)((disLat + disLon) * WashPointListFragment.MPD)));
		}

		// The panel opens whether or not a distance could be computed.
		slidingLayer.openLayer(true);
	}

	@Click(R.id.wash_point_map_phone_bt)
	void onPhone() {
		UI.Alert(getActivity(), "是否立刻拨打电话?", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Hyphens are stripped from the shown number before dialing, so "12-34" dials as
				// "1234". The call starts only after the user confirms the dialog.
				String _tel = phoneBT.getText().toString().replace("-", "");
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + _tel));
				startActivity(intent);
				dialog.cancel();
			}
		}, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

	}

	@Click(R.id.wash_point_map_book)
	void onBook() {
		if (selectedPosition > -1) {
			try {
				JDGWashPlace item = list.get(selectedPosition);
				// Formatting and re-parsing the current time with "HH:mm" drops the date, so only
				// the time of day is compared with WorkBegin and WorkEnd, which are parsed the
				// same way. For example, 22:30 against 08:00~20:00 is after the closing time and
				// triggers the toast.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				Date now = new Date();
				now = sdf.parse(sdf.format(now));
				Date openTime = sdf.parse(item.WorkBegin);
				Date closeTime = sdf.parse(item.WorkEnd);
				if (now.compareTo(openTime) < 0
						|| now.compareTo(closeTime) > 0) {
					UI.toast(getActivity(), "现在是非营业时间，请在营业时间内预约洗车。");
				}

				// The login check runs after the opening-hours toast in either case. A
				// ParseException from either working-hours string skips this step entirely.
				if (userController.isLogin()) {
					BookActivity_.intent(getActivity()).order(new JDGOrder())
							.washPlace(item).start();
				} else {
					UI.toast(getActivity(), "请先登录");
					LoginActivity_.intent(getActivity()).start();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

	}

	@Click(R.id.wash_point_map_lead_bt)
	void onLead() {
		if (selectedPosition > -1) {
			JDGWashPlace item = list.get(selectedPosition);
			leadWay(item);
		}
	}

	void onTapOutside(GeoPoint pt, MapView mv) {

	}

	@Override
	public void onResume() {
		super.onResume();
		this.controller.addEventListener(this);
		this.controller.addObserver(this);

		// ERROR_AREA is compared by reference, so only that exact instance or null skips the
		// reload.
		JDGSysArea area = this.controller.getCurrentPickArea();
		if (area != LocationContoller.ERROR_AREA && area != null) {
			this.list.clear();
			this.list.addAll(controller.getAllPlaces(area.AreaID));
			this.itemOverLayout.notifySetDataChanged();
		}
		mapView.refresh();

		// Bus registration is paired with the unregister call in onPause, so focus and lead
		// requests are only handled while the fragment is resumed.
		BusProvider.getInstance().register(this);
	}

	@Subscribe
	public void onRequestToFocusWashPoint(RequestToFocusWashPoint event) {
		if (event != null) {
			int index = event.index;
			// Only the upper bound is checked; an index at or beyond the list size is ignored.
			if (index < this.list.size()) {
				JDGWashPlace item = this.list.get(index);
				mapController.animateTo(new GeoPoint(MapUtil.E6(Double
						.valueOf(item.AccurateAddress.Latitude)), MapUtil
						.E6(Double.valueOf(item.AccurateAddress.Longitude))));
			}
		}
	}

	@Subscribe
	public void onRequestToLeadWay(RequestToLeadWay event) {
		if (event != null) {
			int index = event.index;
			if (index < this.list.size()) {
				JDGWashPlace item = this.list.get(index);
				leadWay(item);
			}
		}
	}

	void showPop(View view, OverlayItem item) {

		GeoPoint pt = new GeoPoint(item.getPoint().getLatitudeE6(), item
				.getPoint().getLongitudeE6());
		// The popup is placed at the item's point, with the marker's intrinsic height passed as
		// the offset.
		mPop.showPopup(view, pt, item.getMarker().getIntrinsicHeight());
	}

	/**
	 * 隐藏pop
	 */
	void hidePop() {
		mPop.hidePop();
	}

	/**
	 * Clears the previous route, then asks for a driving route from the locationController's
	 * coordinates to the place. The result is drawn later by the driving-route callback in init.
	 */
	void leadWay(JDGWashPlace item) {
		mRoute.removeAll();

		MKPlanNode current = new MKPlanNode();
		current.pt = new GeoPoint(MapUtil.E6(locationController.getLatitude()),MapUtil.E6(locationController.getLongitude()));

		MKPlanNode dis = new MKPlanNode();
		dis.pt = new GeoPoint(MapUtil.E6(Double.valueOf(item.AccurateAddress
				.Latitude)), MapUtil.E6(Double
				.valueOf(item.AccurateAddress.Longitude)));
		dis.name = item.AccurateAddress.FullAddress;

		// The city arguments are empty strings, so the route is defined by the node coordinates;
		// the destination name is the place's full address.
		mSearch.drivingSearch("", current, dis.name, dis);

		mPop.hidePop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mapView.destroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Undoes the three registrations made in onResume, so no controller or bus updates reach
		// the fragment while it is paused.
		this.controller.removeEventListerner(this);
		this.controller.deleteObserver(this);
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {

	}

	MapController mapController;

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof ObData) {
			ObData ob = (ObData) data;
			// A loaded batch replaces the markers only if its areaid matches the currently picked
			// area, so a late reply for a different area is dropped.
			if (ob.tag() == WashPointController.TAG_LOAD_WASH_POINT) {
				if (ob.data() instanceof WashPointController.WashPoint && ob.data() != null) {
					WashPointController.WashPoint wp = (WashPointController.WashPoint) ob.data();
					JDGSysArea area = this.controller.getCurrentPickArea();
					if (area != null && wp.areaid.equals(area.AreaID)) {
						this.list.clear();
						this.list.addAll(wp.list);
						this.itemOverLayout.notifySetDataChanged();
						mapView.refresh();
					}

				}
			} else {
				// Any other tag carrying a JDGSysArea reloads the places for that area from the
				// controller.
				if (ob.data() instanceof JDGSysArea) {
					JDGSysArea area = (JDGSysArea) ob.data();
					this.list.clear();
					this.list.addAll(this.controller.getAllPlaces(area.AreaID));
					this.itemOverLayout.notifySetDataChanged();
					mapView.refresh();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getMapManager is called here, in onCreate, before the view holding the MapView is
		// created.
		appContext.getMapManager();
	}
}
