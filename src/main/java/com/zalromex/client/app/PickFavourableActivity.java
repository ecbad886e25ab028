/*
 * Lets the user pick a coupon that applies to the order details passed in as selectedServices, and
 * hands the chosen coupon back to the caller as the activity result. The activity closes at once
 * if selectedServices is missing. Between onResume and onPause it is registered with
 * userController both as an event listener and as an observer. Event callbacks drive the
 * pull-to-refresh spinner. Observer updates, like onResume itself, rebuild the list from
 * userController.fromServices(selectedServices).
 */
package com.zalromex.client.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.ItemClickListener;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGOrderDetail;
import com.dorvevex.server.JDGVipCoupon;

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

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * AndroidAnnotations generates the PickFavourableActivity_ subclass, which inflates this layout
 * and injects the annotated fields before init runs.
 */
@EActivity(R.layout.mywallet_coupon_fragment)
public class PickFavourableActivity extends BaseActivity {

	@Bean
	UserController userController;

	/**
	 * Required intent extra; init finishes the activity when it is null. Every list rebuild passes
	 * it to fromServices to get the matching coupons.
	 */
	@Extra
	ArrayList<JDGOrderDetail> selectedServices;

	@ViewById(R.id.mywallet_coupon_empty_layout)
	View emptyLayout;

	@ViewById(R.id.mywallet_coupon_list)
	ListView favourLV;

	/**
	 * Wraps list; the list is cleared and refilled in place and the adapter is then notified, so
	 * the instance given to the adapter stays the one shown.
	 */
	BaseAdapter adapter;

	List<JDGVipCoupon> list;

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;

	@AfterViews
	void init() {
		// No services to match coupons against, so the activity closes instead of setting up the
		// list.
		if (selectedServices == null) {

			finish();
		} else {
			// set pull refresh header
			ActionBarPullToRefresh
					.from(this)
					.allChildrenArePullable()
					.listener(new OnRefreshListener() {
						@Override
						public void onRefreshStarted(View view) {
							// Only asks for a refresh; the spinner and the new data come back
							// through handlerEvent and update.
							userController.requestToRefreshCouponList();
						}
					}).setup(pullToRefreshLayout);

			list = new ArrayList<JDGVipCoupon>();
			adapter = new FunDapter<JDGVipCoupon>(this, list,
					R.layout.coupon_item, buildDict());

			favourLV.setAdapter(adapter);
		}
	}

	@ItemClick(R.id.mywallet_coupon_list)
	void onItemClick() {

	}

	@Click(R.id.mywallet_coupon_empty_recharge)
	void onEmptyRecharge() {
		RechargeActivity_.intent(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the removals in onPause, so callbacks reach this activity only while it is
		// in the foreground.
		userController.addEventListener(this);
		userController.addObserver(this);

		list.clear();
		// A null result adds nothing, which leaves the list empty and shows the empty layout.
		List<JDGVipCoupon> res = userController.fromServices(selectedServices);
		if (res != null)
			list.addAll(res);
		adapter.notifyDataSetChanged();

		// The empty layout holds the recharge button handled by onEmptyRecharge.
		if (list.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		userController.deleteObserver(this);
		userController.removeEventListerner(this);
	}

	/**
	 * Maps each coupon onto the views of coupon_item. Used once, in init, to build the adapter.
	 */
	BindDictionary<JDGVipCoupon> buildDict() {
		BindDictionary<JDGVipCoupon> dict = new BindDictionary<JDGVipCoupon>();
		dict.addStaticImageField(R.id.coupon_item_image,
				new StaticImageLoader<JDGVipCoupon>() {
					@Override
					public void loadImage(JDGVipCoupon item,
							ImageView imageView, int position) {
						// Picasso fetches ImageUrl asynchronously into the row's image view.
						Picasso.with(getActivity()).load(item.ImageUrl)
								.into(imageView);
					}
				});
		dict.addStringField(R.id.coupon_item_code,
				new StringExtractor<JDGVipCoupon>() {
					@Override
					public String getStringValue(JDGVipCoupon item, int position) {
						return item.Code;
					}
				});
		dict.addStringField(R.id.coupon_item_date,
				new StringExtractor<JDGVipCoupon>() {
					@Override
					public String getStringValue(JDGVipCoupon item, int position) {
						// Both dates give "begin~end", for example begin A and end B give "A~B".
						// End only gives the end date plus an expiry suffix, begin only gives the
						// begin date plus a start suffix, and neither gives an empty string.
						if (item.ValidBeginDate != null
								&& item.ValidEndDate != null) {
							return item.ValidBeginDate + "~" + item.ValidEndDate;
						} else if (item.ValidBeginDate == null
								&& item.ValidEndDate != null) {
							return item.ValidEndDate + "到期";
						} else if (item.ValidEndDate == null
								&& item.ValidBeginDate != null) {
							return item.ValidBeginDate + "启用";
						} else {
							return "";
						}
					}
				});

		dict.addStringField(R.id.coupon_item_price_name,
				new StringExtractor<JDGVipCoupon>() {

					@Override
					public String getStringValue(JDGVipCoupon item, int position) {
						return item.Description;
					}
				});

		// The use button returns the tapped coupon under the key "coupon" with RESULT_OK and
		// closes. putExtra compiles only because JDGVipCoupon is Serializable or Parcelable.
		dict.addBaseField(R.id.coupon_item_use).onClick(
						new ItemClickListener<JDGVipCoupon>() {
							@Override
							public void onClick(final JDGVipCoupon item,
									final int position, View view) {
								Intent intent = new Intent();
								intent.putExtra("coupon", item);
								setResult(RESULT_OK, intent);
								finish();
							}

						});
		return dict;
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// Only coupon events are handled. Type 1 turns the spinner on, types 2 to 4 turn it off,
		// and type 2 also shows an error toast. The isRefreshing checks skip calls that would not
		// change the spinner's state.
		if (event.tag() == UserController.TAG_COUPON) {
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
				UI.toast(this, "网络异常，加载车辆失败.");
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
			if (ob.tag() == UserController.TAG_COUPON) {
				// The pushed list is used only as a signal; rows are recomputed from fromServices
				// so they stay filtered to selectedServices.
				if (ob.data() instanceof List<?>) {
					list.clear();
					List<JDGVipCoupon> res = userController
							.fromServices(selectedServices);
					if (res != null)
						list.addAll(res);
					adapter.notifyDataSetChanged();

					if (list.size() == 0) {
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						emptyLayout.setVisibility(View.GONE);
					}
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.pick_favourable_title));
	}
}
