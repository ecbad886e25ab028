/*
 * Lets a logged-in user pick one service item, plus the items it binds, for an order, and hands
 * the picks back to the caller as an ArrayList extra named "service". init checks the login, the
 * loaded services and the order, then builds an adapter over list. onResume and update refill list
 * from ServiceController and re-mark rows that match selectedServices. Selection state lives in
 * selectedPosition, keyed by row position; the click handlers change it and the adapter's check
 * image reads it. fromIds resolves an item's bound-ID string only against rows currently in list.
 */
package com.zalromex.client.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.ServiceController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGConsumeItem;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderDetail;
import com.dorvevex.server.JDGVip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

@EActivity(R.layout.pick_service_activity)
public class PickServiceActivity extends BaseActivity {

	/**
	 * Order details chosen earlier; each row whose ConsumeItemID matches one of them is marked
	 * selected on resume and on every pushed refresh.
	 */
	@Extra
	ArrayList<JDGOrderDetail> selectedServices;

	/**
	 * Must be non-null or init finishes the screen; its vipCar size type limits which items
	 * addService accepts.
	 */
	@Extra
	JDGOrder order;

	@Bean
	ServiceController serviceController;

	@Bean
	UserController userController;

	@ViewById(R.id.pick_service_list)
	ListView serviceLV;

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;

	BaseAdapter adapter;

	List<JDGConsumeItem> list;

	JDGVip user;

	/**
	 * Selected state per row position, not per item ID, so if a refresh reorders list the marks
	 * stay on the old positions; a missing key reads as unselected.
	 */
	Map<Integer, Boolean> selectedPosition;

	@SuppressLint("UseSparseArrays")
	@AfterViews
	void init() {
		if (!userController.isLogin()) {
			finish();
		} else if (!serviceController.isServiceLoaded()) {
			// 如果没有加载套餐
			finish();
		} else if (order != null) {
			user = userController.getUser();
			int count = serviceController.getServiceList(user.VipID).size();

			// Pre-fills false for each service known now; rows added by a later refresh have no
			// key until they are marked.
			selectedPosition = new HashMap<Integer, Boolean>();
			for (int i = 0; i < count; i++) {
				selectedPosition.put(i, false);
			}

			// A pull asks the controller to reload; the new rows arrive through update and the
			// indicator is driven by handlerEvent.
			ActionBarPullToRefresh.from(this).allChildrenArePullable()
					.listener(new OnRefreshListener() {
						@Override
						public void onRefreshStarted(View view) {
							serviceController
									.requestToRefresh(user.VipID);
						}
					}).setup(pullToRefreshLayout);

			// The adapter keeps this same list instance, so later loads clear and refill it rather
			// than replacing it.
			list = new ArrayList<JDGConsumeItem>();
			adapter = new FunDapter<JDGConsumeItem>(this, list,
					R.layout.pick_service_item, buildDict());
			serviceLV.setAdapter(adapter);
		} else {
			// 如果订单为null
			finish();
		}
	}

	@ItemClick(R.id.pick_service_list)
	void onItemClick(int position) {
		Boolean check = selectedPosition.get(position);
		// A row added by a later refresh has no entry and counts as unselected.
		if (!Boolean.TRUE.equals(check)) {
			// Clearing every key first makes the pick exclusive: clicking an unselected row drops
			// all earlier marks, then addService marks that row and its bound items.
			int count = selectedPosition.size();
			// 清空之前要添加的服务项目
			for (int i = 0; i < count; i++) {
				selectedPosition.put(i, false);
			}

			addService(position);
		} else {
			cancelService(position);
		}
	}

	
	/**
	 * 检查并取消服务
	 * @param position 服务在总服务中的位置
	 */
	void cancelService(int position) {
		// Unmarks every row whose bound IDs include this item, so a bundle does not stay selected
		// without its part; items that this one binds keep their marks.
		JDGConsumeItem service = list.get(position);
		for(JDGConsumeItem jItem : list){
			if(jItem!=null)
			{
				List<JDGConsumeItem> binds = fromIds(jItem.BindConsumeItemIDs);
				if(binds!=null&&binds.size()!=0)
				{
					if(binds!=null)
					{
						if(binds.contains(service))
						{// 存在于绑定的服务项目
							int index =list.indexOf(jItem);
							selectedPosition.put(index, false);
						}
					}
				}
			}
		}
		// 将其取消
		selectedPosition.put(position, false);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 将服务添加至之前选择的列表中
	 * @param position 被选中服务的位置
	 */
	void addService(int position){
		JDGConsumeItem service = list.get(position);
		// Refuses the item when it has a specific size type, the car has one too, and the car's
		// neither equals it nor is 任意; with no car or no size type nothing is restricted. E.g.
		// item size A with car size B is refused, with car size 任意 it is allowed.
		if (service.SizeType != null && order.vipCar != null
				&& !service.SizeType.equals(JDGEnums.CarSizeType.任意)
				&& order.vipCar.SizeType != null
				&& !(service.SizeType.equals(order.vipCar.SizeType) || order.vipCar.SizeType
						.equals(JDGEnums.CarSizeType.任意))
				&& !service.SizeType.equals(JDGEnums.CarSizeType.任意)) {
			cancelService(list.indexOf(service));
			UI.toast(this,"当您的车为" + service.SizeType.name() + "的时才可以选择\n"
					+ "套餐  " + (service == null ? "未知服务"
							: service.ItemDescription));
			return;
		} else {
			// Each bound item is checked the same way: a mismatched one is unmarked with its own
			// toast, the rest are marked, and the clicked item is marked even if some bound items
			// were refused.
			List<JDGConsumeItem> bindList = fromIds(service.BindConsumeItemIDs);
			if (bindList != null) {
				for (JDGConsumeItem item : bindList) {
					if (item != null) {
						if (item.SizeType != null && order.vipCar != null
								&& !item.SizeType.equals(JDGEnums.CarSizeType.任意)
								&& order.vipCar.SizeType != null
								&& !(item.SizeType.equals(order.vipCar.SizeType) || order.vipCar.SizeType
										.equals(JDGEnums.CarSizeType.任意))
								&& !item.SizeType.equals(JDGEnums.CarSizeType.任意)) {
							cancelService(list.indexOf(item));
							UI.toast(this,"当您的车为" + item.SizeType.name() + "的时才可以选择\n"
									+ "套餐 "
									+ (item == null ? "未知服务"
											: item.ItemDescription));
						}else{
							// 将绑定的服务也置为已选
							int index =list.indexOf(item);
							// fromIds only yields rows taken from list or null, and nulls are
							// skipped above, so indexOf finds a real position here.
							selectedPosition.put(index, true);							
						}
					}
				}
			}
			selectedPosition.put(position, true);
			adapter.notifyDataSetChanged();			
		}
	}
	
	/**
	 * 确定选择后将选择的包添加至intent中并结束activity
	 */
	@Click(R.id.pick_service_ok)
	void onOk() {
		// Collects marked rows in list order; an empty pick still returns RESULT_OK with an empty
		// list.
		int count = list.size();
		ArrayList<JDGConsumeItem> services = new ArrayList<JDGConsumeItem>();
		for (int i = 0; i < count; i++) {
			// A position that was never put in the map, such as a row beyond the start-up count, is
			// unselected.
			if (Boolean.TRUE.equals(selectedPosition.get(i)))
				services.add(list.get(i));
		}
		Intent intent = new Intent();
		intent.putExtra("service", services);
		setResult(RESULT_OK, intent);
		intent.setClass(this, BookActivity_.class);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so controller events and refreshes only reach
		// this screen while it is in the foreground.
		serviceController.addEventListener(this);
		serviceController.addObserver(this);
		
		// Reloads this user's services into the shared list, then re-applies earlier picks by ID;
		// marks set by clicks remain in selectedPosition.
		list.clear();
		list.addAll(serviceController.getServiceList(user.VipID));
		adapter.notifyDataSetChanged();
		// 如果有之前选择的服务，则直接将其置为已选状态
		if (selectedServices != null && selectedServices.size() > 0) {
			if (list.size() > 0)
				for (JDGOrderDetail item : selectedServices) {
					int i = 0;
					for (JDGConsumeItem cItem : list) {
						if (cItem.ConsumeItemID.equals(item.ConsumeItemID)) {
							selectedPosition.put(i, true);
						}
						i++;
					}
				}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		serviceController.deleteObserver(this);
		serviceController.removeEventListerner(this);
	}

	BindDictionary<JDGConsumeItem> buildDict() {
		BindDictionary<JDGConsumeItem> dict = new BindDictionary<JDGConsumeItem>();

		dict.addStringField(R.id.pick_service_item_name,
				new StringExtractor<JDGConsumeItem>() {
					@Override
					public String getStringValue(JDGConsumeItem item,
							int position) {
						return item.ItemDescription;
					}
				});

		dict.addStringField(R.id.pick_service_item_price,
				new StringExtractor<JDGConsumeItem>() {
					@Override
					public String getStringValue(JDGConsumeItem item,
							int position) {
						// Uses Price's toString, e.g. a price of 30 shows as ￥30元.
						return String.format("￥%s元", item.Price.toString());
					}
				});

		dict.addStaticImageField(R.id.pick_service_item_check,
				new StaticImageLoader<JDGConsumeItem>() {
					@Override
					public void loadImage(JDGConsumeItem item,
							ImageView imageView, int position) {
						// Reads the mark by row position, which is why every change to
						// selectedPosition is followed by notifyDataSetChanged.
						Boolean b = selectedPosition.get(position);
						if (b == null || !b)
							imageView.setImageResource(R.drawable.check_un);
						else
							imageView.setImageResource(R.drawable.check_se);
					}
				});
		
		return dict;
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// Only service-tag events matter: type 1 shows the refresh indicator if not already
		// showing, types 2, 3 and 4 end it, any other type is ignored.
		if (event.tag() == ServiceController.TAG_SERVICE)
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
				break;
			default:
				break;
			}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof ObData) {
			ObData ob = (ObData) data;
			// Replaces the rows with the pushed list and re-marks earlier picks as onResume does;
			// existing marks are not reset.
			if (ob.tag() == ServiceController.TAG_SERVICE && ob.data() instanceof List) {
				list.clear();
				list.addAll((List<JDGConsumeItem>) ob.data());
				adapter.notifyDataSetChanged();
				
				if (selectedServices != null && selectedServices.size() > 0) {
					if (list.size() > 0)
						for (JDGOrderDetail item : selectedServices) {
							int i = 0;
							for (JDGConsumeItem cItem : list) {
								if (cItem.ConsumeItemID.equals(item.ConsumeItemID)) {
									selectedPosition.put(i, true);
								}
								i++;
							}
						}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.pick_service_title));
	}

	public JDGConsumeItem fromId(String id) {
		// Linear search by ConsumeItemID; null for a null ID or when no row matches.
		if(id==null)
			return null;
		for (JDGConsumeItem item : list) {
			if (item.ConsumeItemID.equals(id)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Returns null for null input, for a split with no pieces, or when parsing throws. Otherwise
	 * one entry per ID, each via fromId, so unknown IDs give null entries: if the split yields two
	 * IDs and only the first is in list, the result is [that item, null]. A string without '|' is
	 * treated as one ID.
	 */
	public List<JDGConsumeItem> fromIds(String ids) {
		if (ids == null) {
			return null;
		}
		if (ids.contains("|")) {
			try {
				String[] items = StringUtil.spitCount(ids);
				if (items != null && items.length > 0) {
					List<JDGConsumeItem> list = new ArrayList<JDGConsumeItem>();
					for (String item : items) {
						list.add(fromId(item));
					}
					return list;
				} else {
					return null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		} else {
			try {
				List<JDGConsumeItem> list = new ArrayList<JDGConsumeItem>();
				list.add(fromId(ids));
				return list;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

	}
}
