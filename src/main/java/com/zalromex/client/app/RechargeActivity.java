/*
 * Lists recharge promotions for the logged-in member, with pull-to-refresh and a header showing
 * the member's name, level and balance. A pull asks CommondController to reload the promotion
 * description. The controller then reports progress as events to handlerEvent, which toggles the
 * refresh indicator, and delivers the loaded Promotion through the Observer update, which refills
 * the list. Listeners are registered in onResume and removed in onPause, so updates reach the
 * screen only while it is in the foreground. Tapping a row opens RechargeDetailActivity for that
 * promotion.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.controllers.CommondController;
import com.zalromex.client.controllers.CommondController.Promotion;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGPromotionDetail;
import com.dorvevex.server.JDGVip;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EActivity(R.layout.recharge_activity)
public class RechargeActivity extends BaseActivity {

	@ViewById(R.id.pulltofreshlayout)
	PullToRefreshLayout pullToRefreshLayout;
	
	@ViewById(R.id.recharge_list)
	ListView rechargeLV;
	
	@ViewById(R.id.member_name)
	TextView memberNameTV;
	
	@ViewById(R.id.member_level)
	TextView memberLevelTV;
	
	@ViewById(R.id.member_money)
	TextView memberMoneyTV;
	
	@Bean
	CommondController commondController;

	@Bean
	UserController userController;
	
	/**
	 * The same list instance is handed to the adapter in init, so refresh edits it in place
	 * instead of replacing it.
	 */
	List<JDGPromotionDetail> rechargeList;
	
	/**
	 * Taken once in init after the login check; onResume reads its fields for the header.
	 */
	JDGVip user;
	
	BaseAdapter adapter;
	
	@ItemClick(R.id.recharge_list)
	void onRechargeItemclick(int position){
		// position indexes rechargeList, which is the list the adapter shows.
		JDGPromotionDetail model = rechargeList.get(position);
		RechargeDetailActivity_.intent(this).detail(model).start();
	}
	
	@AfterViews
	void init(){
		// Without a logged-in user there is no member to show, so the screen closes before any
		// listener or adapter is set up.
		if(!userController.isLogin()){
			finish();
			return;
		}
		// Every child of the layout can start the pull. A pull only requests a reload; the
		// indicator is ended by the events handled in handlerEvent.
		ActionBarPullToRefresh.from(this)
	    	.allChildrenArePullable()
	    	.listener(new OnRefreshListener() {
	    	    @Override
	    	    public void onRefreshStarted(View view) {
	    	    	commondController.requestToRefreshPromotionDesc();
	    	    }
	    	}).setup(pullToRefreshLayout);
		
		user = userController.getUser();
		rechargeList = new ArrayList<JDGPromotionDetail>();
		adapter = new FunDapter<JDGPromotionDetail>(this, rechargeList, R.layout.service_favourable_item, buildDict());
		rechargeLV.setAdapter(adapter);
	}
	
	View initHeader(){
		View view = LayoutInflater.from(this).inflate(R.layout.recharge_header, null);
		memberNameTV = (TextView) view.findViewById(R.id.member_name);
		memberLevelTV = (TextView) view.findViewById(R.id.member_level);
		memberMoneyTV = (TextView) view.findViewById(R.id.member_money);
		return view;
	}
	
	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// Only promotion-load events from the commond controller are handled. Type 1 turns the
		// indicator on and types 2, 3 and 4 turn it off, each checking first so the state is set
		// only when it differs.
		if(eventSource == commondController && event.tag() == CommondController.TAG_LOAD_PROMOTION){
			switch (event.type()) {
			case 1:
				if(!pullToRefreshLayout.isRefreshing()){
					pullToRefreshLayout.setRefreshing(true);
				}
				break;
			case 2:
				if(pullToRefreshLayout.isRefreshing()){
					pullToRefreshLayout.setRefreshComplete();
				}
				break;
			case 3:
				if(pullToRefreshLayout.isRefreshing()){
					pullToRefreshLayout.setRefreshComplete();
				}
				break;
			case 4:
				if(pullToRefreshLayout.isRefreshing()){
					pullToRefreshLayout.setRefreshComplete();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each registration here is paired with a removal in onPause.
		commondController.addEventListener(this);
		commondController.addObserver(this);
		userController.addObserver(this);
		
		// Shows whatever promotion data the controller already holds before any refresh finishes.
		refresh(commondController.getPromotionDesc());
		
		memberNameTV.setText("您好，" + user.NickName);
		memberLevelTV.setText("会员等级：" + user.TypeName);
		// Amount is shown with two decimals, so 12.5 becomes ￥12.50.
		memberMoneyTV.setText(String.format("当前金额：￥%.2f", user.Amount));
	}

	@Override
	protected void onPause() {
		super.onPause();
		userController.deleteObserver(this);
		commondController.removeEventListerner(this);
		commondController.deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Accepts only ObData from the commond controller that is tagged as a promotion load and
		// carries a Promotion; notifications from userController pass through with no effect.
		if(observable == commondController && data instanceof ObData){
			ObData obdata = (ObData) data;
			if(obdata.tag() == CommondController.TAG_LOAD_PROMOTION && obdata.data() instanceof Promotion){
				Promotion promotion = (Promotion) obdata.data();
				refresh(promotion);
			}
		}
	}

	void refresh(Promotion promotion) {
		// When rechargeInfo is null the current rows are kept unchanged.
		if (promotion.rechargeInfo != null) {
			rechargeList.clear();
			rechargeList.addAll(promotion.rechargeInfo.Detail);
			adapter.notifyDataSetChanged();
		}		
	}
	
	BindDictionary<JDGPromotionDetail> buildDict(){
		BindDictionary<JDGPromotionDetail> dict = new BindDictionary<JDGPromotionDetail>();
		dict.addStaticImageField(R.id.service_favourable_image, new StaticImageLoader<JDGPromotionDetail>() {

			@Override
			public void loadImage(JDGPromotionDetail item, ImageView iv, int position) {
				// Image URLs go through StringUtil.formatUrl before Picasso loads them into the
				// row.
				Picasso.with(getActivity()).load(StringUtil.formatUrl(item.ImageUrl)).into(iv);
			}
		});
		dict.addStringField(R.id.service_favourable_content, new StringExtractor<JDGPromotionDetail>() {

			@Override
			public String getStringValue(JDGPromotionDetail item, int position) {
				// Commas in the description become line breaks, so "Bonus 20,Valid 1 year" shows
				// on two lines.
				return item.Description.replace(",", "\n");
			}
		});
		return dict;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.recharge_title));
	}

}
