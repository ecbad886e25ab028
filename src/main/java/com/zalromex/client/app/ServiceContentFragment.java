/*
 * Shows the logged-in user's consume items in a pull-to-refresh list backed by ServiceController.
 * The list is read from the controller's cache on every resume, and it is replaced whenever the
 * controller notifies observers with a TAG_SERVICE list. Controller events with the same tag start
 * or stop the refresh spinner. Registration as listener and observer exists only between onResume
 * and onPause, so updates that arrive while paused are picked up by the refill on the next resume.
 * Tapping a row opens the detail screen for that item.
 */
package com.zalromex.client.app;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.zalromex.client.base.BaseFragment;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.controllers.ServiceController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.MyEventListener;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGConsumeItem;
import com.dorvevex.server.JDGVip;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EFragment(R.layout.service_content_fragment)
public class ServiceContentFragment extends BaseFragment implements MyEventListener, Observer {

	@Bean
	ServiceController serviceController;
	@Bean
	UserController userController;

	@ViewById(R.id.service_content_list)
	ListView contentLV;
	BaseAdapter adapter;

	/**
	 * Backing list handed to the adapter in init; it is never reassigned afterwards, only cleared
	 * and refilled in place by onResume and update.
	 */
	List<JDGConsumeItem> serviceList;
	JDGVip user;

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pulltofreshlayout;

	@AfterViews
	void init() {
		// Read once here; both the pull-to-refresh request and the refill in onResume use this
		// user's VipID.
		user = userController.getUser();

		// Now provide the listener to be notified when we want to trigger a
		// refresh
		ActionBarPullToRefresh.from(getActivity())
				// We need to mark the list and it's empty as pullable
				.allChildrenArePullable()
				// We can now setup the PullToRefreshLayout
				.listener(new OnRefreshListener() {
					@Override
					public void onRefreshStarted(View view) {
						serviceController
								.requestToRefresh(user.VipID);
					}
				})
				// It allows the user to refresh by swiping down from the top
				// edge...
				.setup(pulltofreshlayout);

		// The footer is added before setAdapter, which older ListView versions require. Passing
		// false for isSelectable makes the footer row inert.
		contentLV.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_height_layout, null), null, false);
		serviceList = new ArrayList<JDGConsumeItem>();
		this.adapter = new FunDapter<JDGConsumeItem>(getActivity(), serviceList,
				R.layout.service_item, buildDict());

		contentLV.setAdapter(this.adapter);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		serviceController.addEventListener(this);
		serviceController.addObserver(this);
		// The list is rebuilt from the controller's cache on each resume, so data that changed
		// while this fragment was paused shows up without a refresh.
		serviceList.clear();
		serviceList.addAll(serviceController.getServiceList(user.VipID));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		serviceController.removeEventListerner(this);
		serviceController.deleteObserver(this);
	}

	@ItemClick(R.id.service_content_list)
	void onContentItemClick(int position) {
		// The footer row's position equals serviceList.size(). For example, with 3 items the
		// footer is at position 3, and this check rejects it.
		if (position < serviceList.size() && position >= 0) {
			JDGConsumeItem service = serviceList.get(position);
			ServiceDetailActivity_.intent(ServiceContentFragment.this)
					.service(service).start();
		}
	}

	/**
	 * Resolves one id or several "|"-separated ids against the currently loaded serviceList
	 * through fromId, so an id that is not loaded yields a null entry. Null input or an exception
	 * gives an empty list. If the split yields no parts, execution falls through to the final
	 * return of null.
	 */
	public List<JDGConsumeItem> fromIds(String ids) {
		if(ids == null)
			return new ArrayList<JDGConsumeItem>();;
		boolean isContain = ids.contains("|");
		if( isContain ){
			try {
				String idArrayStr[] = StringUtil.spitCount(ids);
				if(idArrayStr != null && idArrayStr.length > 0 ) {
					List<JDGConsumeItem> s = new ArrayList<JDGConsumeItem>();
					for(String i : idArrayStr) {
						s.add(fromId(i));
					}
					return s;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return new ArrayList<JDGConsumeItem>();
			}
		}else {
			try {
				List<JDGConsumeItem> s = new ArrayList<JDGConsumeItem>();
				s.add(fromId(ids));
				return s;
			} catch (Exception e) {
				e.printStackTrace();
				return new ArrayList<JDGConsumeItem>();
			}
		}
		
		
		return null;
	}
	/**
	 * Linear scan returning the first item whose ConsumeItemID equals id. It returns null for a
	 * null id, for no match, or while the list is still empty.
	 */
	public JDGConsumeItem fromId(String id) {
		if(id != null ) {
			for(JDGConsumeItem i : serviceList) {
				if(i.ConsumeItemID.equals(id)) 
					return i;
			}
		}
		return null;
	}
	BindDictionary<JDGConsumeItem> buildDict() {
		BindDictionary<JDGConsumeItem> dict = new BindDictionary<JDGConsumeItem>();

		dict.addStringField(R.id.service_item_name,
				new StringExtractor<JDGConsumeItem>() {
					@Override
					public String getStringValue(JDGConsumeItem i, int position) {
						return i.ItemDescription;
					}

				});

		dict.addStringField(R.id.service_item_price,
				new StringExtractor<JDGConsumeItem>() {
					@Override
					public String getStringValue(JDGConsumeItem i, int position) {
						// A price of 25.5 renders as "￥25.50/次"; a null price leaves the field
						// blank.
						return i.Price == null ? "" : String.format("￥%.2f/次", i.Price);
					}

				});

		return dict;
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof ObData) {
			ObData obd = (ObData) data;
			// Both the tag and a List payload are required; other notifications from the same
			// controller are ignored.
			if (obd.tag() == ServiceController.TAG_SERVICE && obd.data() instanceof List) {
				try {
					List<JDGConsumeItem> list = (List<JDGConsumeItem>) obd.data();
					this.serviceList.clear();
					this.serviceList.addAll(list);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		if (event.tag() != ServiceController.TAG_SERVICE)
			return;
		// Type 1 shows the spinner; types 2, 3 and 4 are handled identically and hide it.
		switch (event.type()) {
		case 1:
			// The guard prevents restarting the spinner when the user's own pull has already shown
			// it.
			if(!pulltofreshlayout.isRefreshing())
				pulltofreshlayout.setRefreshing(true);
			break;

		case 2:
			if(pulltofreshlayout.isRefreshing())
				pulltofreshlayout.setRefreshComplete();
			break;
		case 3:
			if(pulltofreshlayout.isRefreshing())
				pulltofreshlayout.setRefreshComplete();
			break;
		case 4:
			if(pulltofreshlayout.isRefreshing())
				pulltofreshlayout.setRefreshComplete();
			break;
		default:
			break;
		}

	}

}
