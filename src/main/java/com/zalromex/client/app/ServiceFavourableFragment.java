/*
 * Shows recharge promotion details from CommondController in a pull-to-refresh list, with an image
 * and a description on each row. On resume it registers with the controller and fills the list
 * from the cached promotion data. A pull asks the controller to reload, and the list is replaced
 * when an observer notification carries a TAG_LOAD_PROMOTION Promotion. Events with the same tag
 * show or hide the spinner. Tapping a row opens the recharge detail screen for that entry.
 */
package com.zalromex.client.app;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.base.BaseFragment;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.controllers.CommondController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.MyEventListener;
import com.zalromex.client.event.ObData;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGPromotionDetail;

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

@EFragment(R.layout.service_favourable_fragment)
public class ServiceFavourableFragment extends BaseFragment  implements MyEventListener, Observer {
	@Bean CommondController commondController;
	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;
	@ViewById(R.id.service_favourable_list)
	ListView favourableLV;
	
	@ViewById(R.id.blue_spinner_text)
	TextView listTitle;
	
	List<JDGPromotionDetail> favourList;
	BaseAdapter adapter;
	

	
	@AfterViews
	void init(){
		ActionBarPullToRefresh.from(getActivity())
		// We need to mark the list and it's empty as pullable
		.allChildrenArePullable()
		// We can now setup the PullToRefreshLayout
		.listener(new OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				commondController.requestToRefreshPromotionDesc();
			}
		})
		// It allows the user to refresh by swiping down from the top
		// edge...
		.setup(pullToRefreshLayout);
		// Fixed header text shown in the title view above the list.
		listTitle.setText("充值优惠");
		
		// Backing list for the adapter, refilled in place by onResume and update.
		favourList = new ArrayList<JDGPromotionDetail>();
		adapter = new FunDapter<JDGPromotionDetail>(getActivity(), favourList, R.layout.service_favourable_item, buildDict());
		favourableLV.setAdapter(adapter);
	}

	
	@ItemClick(R.id.service_favourable_list)
	void onFavourItemClick(int position) {
		// No header or footer is added to this list, so the row position indexes favourList
		// directly.
		JDGPromotionDetail item = favourList.get(position);
		RechargeDetailActivity_.intent(ServiceFavourableFragment.this).detail(item).start();
	}
	
	BindDictionary<JDGPromotionDetail> buildDict() {
		BindDictionary<JDGPromotionDetail> dict = new BindDictionary<JDGPromotionDetail>();
		dict.addStaticImageField(R.id.service_favourable_image, new StaticImageLoader<JDGPromotionDetail>() {
			
			@Override
			public void loadImage(JDGPromotionDetail i, ImageView iv, int position) {
				// The URL is first passed through StringUtil.formatUrl. The light gray shape is
				// shown until Picasso finishes loading the image.
				Picasso.with(ServiceFavourableFragment.this.getActivity())
				.load(StringUtil.formatUrl(i.ImageUrl))
				.placeholder(R.drawable.shape_light_gray)
				.into(iv);
			}
		});
		
		dict.addStringField(R.id.service_favourable_content, new StringExtractor<JDGPromotionDetail>(){

			@Override
			public String getStringValue(JDGPromotionDetail i, int position) {
				// Each comma becomes a line break, so "A,B" displays as two lines.
				return i.Description.replace(",", "\n");
			}
			
		});
		
		return dict;
	}

	@Override
	public void onResume(){
		super.onResume();
		commondController.addEventListener(this);
		commondController.addObserver(this);
		CommondController.Promotion promotion = commondController.getPromotionDesc();
		// The cached promotion may not yet have recharge data; in that case the list keeps its
		// previous contents until an update arrives.
		if(promotion.rechargeInfo != null){
			favourList.clear();
			favourList.addAll(promotion.rechargeInfo.Detail);
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		commondController.removeEventListerner(this);
		commondController.deleteObserver(this);
	}
	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof ObData) {
			ObData obd = (ObData) data;
			// Both the tag and a Promotion payload must match before the list is touched.
			if (obd.tag() == CommondController.TAG_LOAD_PROMOTION && obd.data() instanceof CommondController.Promotion) {
				try {
					CommondController.Promotion pro = (CommondController.Promotion)obd.data();
					// Same guard as in onResume: a promotion without recharge data leaves the list
					// unchanged.
					if(pro.rechargeInfo != null){
						favourList.clear();
						favourList.addAll(pro.rechargeInfo.Detail);
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}
	@Override
	public void handlerEvent(Object eventSource, Event event) {
		if(event.tag() != CommondController.TAG_LOAD_PROMOTION)
			return;
		// Type 1 shows the spinner; types 2, 3 and 4 all hide it if it is showing.
		switch (event.type()) {
		case 1:
			if(!pullToRefreshLayout.isRefreshing())
				pullToRefreshLayout.setRefreshing(true);
			break;

		case 2:
			if(pullToRefreshLayout.isRefreshing())
				pullToRefreshLayout.setRefreshComplete();
			break;
		case 3:
			if(pullToRefreshLayout.isRefreshing())
				pullToRefreshLayout.setRefreshComplete();
			break;
		case 4:
			if(pullToRefreshLayout.isRefreshing())
				pullToRefreshLayout.setRefreshComplete();
			break;
		default:
			break;
		}
		
	}
	
	
	
}
