/*
 * Shows the car-wash places of the currently picked area in a pull-to-refresh, fast-scrolling
 * list, one row per place with name, rough distance, address, opening hours and phone. The list is
 * filled from the controller on resume and refilled when the controller notifies its observers,
 * either with freshly loaded places for the current area or with a newly picked area. Row taps
 * either post position-based requests on the shared bus, start booking (or login first), or offer
 * to dial the place. Controller events drive the refresh spinner. Listeners and bus registration
 * are added in onResume and removed in onPause, so updates only arrive while the fragment is
 * resumed.
 */
package com.zalromex.client.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.ItemClickListener;
import com.zalromex.client.adapter.WashCarClientAdapter;
import com.zalromex.client.base.BaseFragment;
import com.zalromex.client.commond.BusProvider;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.LocationContoller;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.controllers.WashPointController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.MyEventListener;
import com.zalromex.client.event.ObData;
import com.zalromex.client.event.RequestToFocusWashPoint;
import com.zalromex.client.event.RequestToLeadWay;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGSysArea;
import com.dorvevex.server.JDGWashPlace;
import com.drabenix.android.widget.IndexableListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.SdkVersionHelper;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EFragment(R.layout.wash_point_list_fragment)
public class WashPointListFragment extends BaseFragment implements
		MyEventListener, Observer {

	/**
	 * Factor that turns a sum of degree differences into the whole-metre figure shown in each row.
	 */
	public static final double MPD = 111000;

	@ViewById(R.id.wash_point_list)
	IndexableListView washPointLV;
	/**
	 * Wraps a FunDapter built over washPointList, so the list must be refilled in place and
	 * followed by notifyDataSetChanged.
	 */
	WashCarClientAdapter<JDGWashPlace> adapter;

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;

	@Bean
	WashPointController controller;

	@Bean
	LocationContoller locationController;

	@Bean
	UserController userController;

	List<JDGWashPlace> washPointList;

	/**
	 * Area whose places are shown: passed to refresh and used to ignore loads for other areas;
	 * empty string when no area is picked.
	 */
	String currentAreaId;

	@AfterViews
	void init() {
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
				.listener(new OnRefreshListener() {

					@Override
					public void onRefreshStarted(View view) {
						// A pull asks the controller to reload the current area; the spinner is
						// stopped later through handlerEvent.
						controller.refresh(currentAreaId);
					}
				}).setup(pullToRefreshLayout);

		washPointList = new ArrayList<JDGWashPlace>();

		washPointLV.setFastScrollEnabled(true);

		// setFastScrollAlwaysVisible only exists from API 11, so older devices get plain fast
		// scrolling.
		if (SdkVersionHelper.getSdkInt() >= 11) {
			washPointLV.setFastScrollAlwaysVisible(true);
		}

		adapter = new WashCarClientAdapter<JDGWashPlace>(new FunDapter<>(
				getActivity(), washPointList, R.layout.wash_point_item,
				buildDict()));

		washPointLV.setAdapter(adapter);
	}

	/**
	 * Maps each row view id to a value extractor and, for some, a click handler; rows get the item
	 * and its list position.
	 */
	BindDictionary<JDGWashPlace> buildDict() {
		BindDictionary<JDGWashPlace> dict = new BindDictionary<>();

		dict.addStringField(R.id.wash_point_item_name,
				new StringExtractor<JDGWashPlace>() {
					@Override
					public String getStringValue(JDGWashPlace item,
							int position) {
						return item.PlaceName;
					}
				});

		dict.addStringField(R.id.wash_point_item_distance,
				new StringExtractor<JDGWashPlace>() {
					@Override
					public String getStringValue(JDGWashPlace item,
							int position) {
						String s;
						// Without a location fix or an address the distance cell is left blank
						// instead of showing a wrong number.
						if (locationController.isLocationSuccess() && item.AccurateAddress != null) {
							double lat1 = locationController.getLatitude();
							double lon1 = locationController.getLongitude();

							double lat2 = Double.valueOf(item.AccurateAddress.Latitude) ;
							double lon2 = Double.valueOf(item.AccurateAddress.Longitude);

							// 维度的距离 + 经度的距离
							// 度数乘以 111000.0 即是具体的米数

							double lat = Math.abs(lat2 - lat1);
							double lon = Math.abs(lon2 - lon1);

							// Adds the latitude and longitude gaps rather than computing a true
							// distance, e.g. gaps of 0.01 and 0.02 degrees give (0.03 × 111000) =
							// 3330, shown as "3330米".
							s = String.format("%d米", (int) ((lat + lon) * MPD));
						} else {
							s = "";
						}

						return s;
					}
				});

		dict.addStringField(R.id.wash_point_item_address,
				new StringExtractor<JDGWashPlace>() {
					@Override
					public String getStringValue(JDGWashPlace item,
							int position) {
						return item.AccurateAddress == null ? "" : item.AccurateAddress.FullAddress;
					}
				});

		dict.addStringField(R.id.wash_point_item_opentime,
				new StringExtractor<JDGWashPlace>() {
					@Override
					public String getStringValue(JDGWashPlace item,
							int position) {
						return String
								.format("营业时间：%s~%s", item.WorkBegin, item.WorkEnd);
					}
				}).onClick(new ItemClickListener<JDGWashPlace>() {

					@Override
					public void onClick(JDGWashPlace item, int position,
							View view) {
						// Posts only the row position, so receivers must index the same ordering
						// as washPointList.
						BusProvider.getInstance().post(new RequestToFocusWashPoint(position));
					}
				});

		dict.addBaseField(R.id.wash_point_item_book).onClick(
				new ItemClickListener<JDGWashPlace>() {

					@Override
					public void onClick(JDGWashPlace item, int position,
							View view) {
						try {
							SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
							Date now = new Date();

							// Formatting then reparsing with "HH:mm" drops the date, so the
							// current time compares on the same footing as the parsed opening and
							// closing times.
							now = sdf.parse(sdf.format(now));

							Date openTime = sdf.parse(item.WorkBegin);
							Date closeTime = sdf.parse(item.WorkEnd);

							// E.g. at 21:30 with WorkEnd "21:00" the toast is shown; the method
							// does not return here, so the login check and booking below still
							// run.
							if (now.compareTo(openTime) < 0
									|| now.compareTo(closeTime) > 0) {
								UI.toast(getActivity(), "现在是非营业时间，请在营业时间内预约洗车。");
							}


							// Logged-in users go to booking with a new empty order and this place;
							// others see a toast and go to login.
							if (userController.isLogin()) {
								BookActivity_.intent(getActivity())
										.order(new JDGOrder()).washPlace(item)
										.start();
							} else {
								UI.toast(getActivity(), "请先登录");
								LoginActivity_.intent(getActivity()).start();
							}

						} catch (ParseException e) {
							e.printStackTrace();
						}

					}
				});

		dict.addStringField(R.id.wash_point_item_phone,
				new StringExtractor<JDGWashPlace>() {
					@Override
					public String getStringValue(JDGWashPlace item,
							int position) {
						return item.Phone;
					}
				}).onClick(new ItemClickListener<JDGWashPlace>() {

					@Override
					public void onClick(final JDGWashPlace item, int position,
							View view) {
						UI.Alert(getActivity(), "是否立刻拨打电话?",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {


										// Hyphens are removed before dialing, e.g. "010-1234"
										// becomes "0101234"; with no phone the confirm button does
										// nothing and the dialog stays open.
										String _tel = item.Phone == null ? null : item.Phone.replace("-", "");

										if (_tel != null) {
											Intent intent = new Intent(Intent.ACTION_CALL,
													Uri.parse("tel:" + _tel));
											startActivity(intent);
											dialog.cancel();
										}
									}
								}, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The second button just closes the dialog without
										// calling.
										dialog.cancel();

									}
								});
					}
				});

		dict.addBaseField(R.id.wash_point_item_lead).onClick(
				new ItemClickListener<JDGWashPlace>() {

					@Override
					public void onClick(JDGWashPlace item, int position,
							View view) {
						
						BusProvider.getInstance().post(new RequestToLeadWay(position));
					}
				});

		return dict;
	}

	private BindDictionary<JDGWashPlace> addStringField(int washPointItemIndex,
			StringExtractor<JDGWashPlace> stringExtractor) {
		return null;
	}

	@Override
	public void onResume() {
		// Listeners and bus registration here are undone in onPause, keeping add and remove calls
		// paired.
		super.onResume();
		
		controller.addEventListener(this);
		controller.addObserver(this);

		BusProvider.getInstance().register(this);
		
		currentAreaId = controller.getCurrentPickArea() == null ? ""
				: controller.getCurrentPickArea().AreaID;

		washPointList.clear();
		// Reloads from the controller on every resume, since changes while paused were not
		// observed.
		washPointList.addAll(controller.getAllPlaces(currentAreaId));

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		controller.removeEventListerner(this);
		controller.deleteObserver(this);

		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof ObData) {
			ObData ob = (ObData) data;

			// A load result replaces the list only when its area matches the one shown, so late
			// results for an earlier area are dropped.
			if (ob.tag() == WashPointController.TAG_LOAD_WASH_POINT) {
				if (ob.data() instanceof WashPointController.WashPoint) {
					WashPointController.WashPoint wp = (WashPointController.WashPoint) ob.data();
					if (wp.areaid.equals(currentAreaId)) {
						washPointList.clear();
						washPointList.addAll(wp.list);
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				// Any other notification carrying an area switches to that area and shows the
				// controller's places for it.
				if(ob.data() instanceof JDGSysArea){
					JDGSysArea area = (JDGSysArea) ob.data();
					
					currentAreaId = area.AreaID;
					washPointList.clear();
					washPointList.addAll(controller.getAllPlaces(currentAreaId));
					adapter.notifyDataSetChanged();
				}
			}
		}

	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {

		// Type 1 starts the spinner if it is not already running; types 2, 3 and 4 each stop a
		// running spinner; any other type is ignored.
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
		default:
			break;

		}
	}
}
