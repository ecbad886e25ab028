/*
 * Lists the user's current or history orders in one ListView, with tag choosing which.
 * OrderController supplies both lists: onResume, the tab clicks and Observer updates copy its data
 * into orderList, which the adapter reads. Pull-to-refresh asks it to reload the list for the
 * current tag. Controller events only start and stop the refresh spinner. The activity listens
 * only between onResume and onPause, and tapping an order opens OrderDetailActivity with its
 * details.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.ItemClickListener;
import com.zalromex.client.adapter.OrderAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.OrderController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderDesp;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 订单的查看，管理，展示
 * 
 */
@EActivity(R.layout.order_activity)
public class OrderActivity extends BaseActivity {

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;

	/**
	 * 请求订单面板
	 */
	@ViewById(R.id.order_tabber_layout)
	View tabberLO;

	/**
	 * 查看现在的订单
	 */
	@ViewById(R.id.order_now)
	RadioButton nowRB;

	/**
	 * 查看历史订单
	 */
	@ViewById(R.id.order_history)
	RadioButton historyRB;

	/**
	 * 订单列表展示
	 */
	@ViewById(R.id.order_list)
	ListView orderLV;

	@Bean
	OrderController orderController;

	/**
	 * 1 - 正在订单， 2 - 历史订单
	 */
	byte tag = OrderController.TAG_CURRENT_ORDER_LIST;

	BaseAdapter adapter;

	List<JDGOrderDesp> orderList;

	@AfterViews
	void init() {
		// Pulling anywhere in the layout asks the controller to refresh the list matching tag; the
		// new data arrives later in update().
		ActionBarPullToRefresh.from(this)
						.allChildrenArePullable()
						.listener(new OnRefreshListener() {
							@Override
							public void onRefreshStarted(View view) {
								switch (tag) {
								case OrderController.TAG_CURRENT_ORDER_LIST:
									orderController
											.requestToRefreshCurrrentOrder();
									break;
								case OrderController.TAG_HISTORY_ORDER_LIST:
									orderController
											.requestToRefreshHistoryOrder();
									break;
								}

							}
						}).setup(pullToRefreshLayout);

		// orderList is created once and never replaced. Every reload clears and refills it in
		// place, so the adapter, which holds this list, sees the change after
		// notifyDataSetChanged.
		orderList = new ArrayList<JDGOrderDesp>();

		adapter = new OrderAdapter(this, orderList, R.layout.order_item,
				buildDict());
		orderLV.setAdapter(adapter);

	}

	@Click(R.id.order_history)
	void onHistory() {
		tag = OrderController.TAG_HISTORY_ORDER_LIST;
		historyRB.setChecked(true);
		orderList.clear();
		orderList.addAll(orderController.getHistoryOrderList());
		adapter.notifyDataSetChanged();
	}

	@Click(R.id.order_now)
	void onNow() {
		tag = OrderController.TAG_CURRENT_ORDER_LIST;
		nowRB.setChecked(true);
		orderList.clear();
		orderList.addAll(orderController.getCurrentOrderList());
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		orderController.addEventListener(this);
		orderController.addObserver(this);

		// Relies on init() having created orderList and the adapter. The list is reloaded here so
		// changes made while paused are shown.
		orderList.clear();
		if (tag == OrderController.TAG_CURRENT_ORDER_LIST)
			orderList.addAll(orderController.getCurrentOrderList());
		else if (tag == OrderController.TAG_HISTORY_ORDER_LIST)
			orderList.addAll(orderController.getHistoryOrderList());
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		orderController.removeEventListerner(this);
		orderController.deleteObserver(this);
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// Type 1 shows the refresh spinner, and types 2 and 3 hide it. Type 4 hides it and shows a
		// load-failure toast. The isRefreshing checks avoid starting or ending the spinner twice.
		switch (event.type()) {
		case 1:
			if (!pullToRefreshLayout.isRefreshing())
				pullToRefreshLayout.setRefreshing(true);
			break;
		case 2:
			if (pullToRefreshLayout.isRefreshing())
				pullToRefreshLayout.setRefreshComplete();
			break;
		case 3:
			if (pullToRefreshLayout.isRefreshing())
				pullToRefreshLayout.setRefreshComplete();
			break;
			case 4:
				if (pullToRefreshLayout.isRefreshing())
					pullToRefreshLayout.setRefreshComplete();
				UI.toast(this, "加载失败");
				break;
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof ObData) {
			ObData od = (ObData) data;
			// Updates for the other tab are ignored, so a history refresh does not overwrite the
			// current list. The cast is unchecked, so element types are only checked when the
			// adapter reads them.
			if (tag == od.tag() && od.data() instanceof List) {
				try {
					@SuppressWarnings("unchecked")
					List<JDGOrderDesp> list = (List<JDGOrderDesp>) od.data();
					orderList.clear();
					orderList.addAll(list);
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	BindDictionary<JDGOrderDesp> buildDict() {
		BindDictionary<JDGOrderDesp> dict = new BindDictionary<JDGOrderDesp>();
		dict.addStringField(R.id.order_item_code,
				new StringExtractor<JDGOrderDesp>() {
					@Override
					public String getStringValue(JDGOrderDesp item, int position) {
						return item.OrderNo;
					}
				});
		dict.addStringField(R.id.order_item_status,
				new StringExtractor<JDGOrderDesp>() {
					@Override
					public String getStringValue(JDGOrderDesp item, int position) {
						// A null status shows as an empty string.
						return item.Status == null ? "" : item.Status.name();
					}
				});

		dict.addBaseField(R.id.order_item_layout).onClick(
				new ItemClickListener<JDGOrderDesp>() {

			@Override
			public void onClick(JDGOrderDesp item, int position, View view) {
				// Only these six fields are copied into the JDGOrder passed on; for example, the
				// item's Amt becomes PayAmt.
				JDGOrder order = new JDGOrder();
				order.PayAmt = item.Amt;
				order.CarNumber = item.CarNumber;
				order.OrderNo = item.OrderNo;
				order.OrderTime = item.OrderTime;
				order.PayType = item.PayType;
				order.UseTime = item.UseTime;

						// carDesc joins number, category and colour with single spaces, and a null
						// part becomes empty, so "A123", null, "白" gives "A123  白". carDesc is
						// never null, but a null Despcription makes OrderDetailActivity close at
						// once.
						OrderDetailActivity_
								.intent(getActivity())
								.carDesc(
								String.format(
												"%s %s %s",
                                                item.CarNumber == null ? "" : item.CarNumber,
                                                item.CarCat == null ? "" : item.CarCat,
                                                item.CarColor == null ? "" : item.CarColor))
								.order(order)
								.placeDesc(item.FullAddress)
								.serviceDesc(item.Despcription).start();
					}
		});

		return dict;

	}

	@Click(R.id.titlebar_action_wg)
	void onAdd() {
		// The title bar action opens booking with a new, empty JDGOrder.
		BookActivity_
				.intent(this)
				.order(new JDGOrder())
				.start();
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.title(getString(R.string.order_title), getString(R.string.order_add));
	}

}
