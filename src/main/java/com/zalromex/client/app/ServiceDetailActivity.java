/*
 * Shows one consume item passed in as an extra and lets the user book it. If no user is logged in,
 * the activity closes itself before filling any views. Otherwise it fills the title, price and
 * summary lines, and slides the footer with the order button in once, on the first draw. Ordering
 * collects the item's bound items plus the item itself into a new JDGOrder and opens the booking
 * screen with that order.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.controllers.BookController;
import com.zalromex.client.controllers.ServiceController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.nineoldandroids.view.ViewHelper;
import com.dorvevex.server.JDGConsumeItem;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGVip;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.service_detail_activity)
public class ServiceDetailActivity  extends BaseActivity {

	@App 
	AppContext appContext;
	
	/**
	 * Supplied by the launching intent, for example from ServiceContentFragment's item click.
	 */
	@Extra JDGConsumeItem service;
	@Bean ServiceController serviceController;
	@Bean UserController userController;
	JDGVip user;
	@ViewById(R.id.service_detail_service_title) TextView titleTv;
	@ViewById(R.id.service_detail_price) TextView priceTv;
	@ViewById(R.id.service_detail_content) TextView contentTV;
	@ViewById(R.id.service_detail_footer) View footerLayout;
	
	@AfterViews
	void init(){
		if(!userController.isLogin()){
			this.finish();
		} else {
			user = userController.getUser();
			titleTv.setText(service.ItemDescription);
			// %s prints Price through its string form, unlike the two-decimal format used in the
			// list rows.
			priceTv.setText(String.format("￥%s元", service.Price));
			if(service.Summarys != null ) {
				StringBuffer sb = new StringBuffer();
				for (String s : service.Summarys) {
					// Each summary has the literal text "anyType{}" removed and is followed by a
					// newline, so a summary consisting only of that text becomes an empty line.
					sb.append(s.replace("anyType{}", "")).append("\n");
				}
				contentTV.setText(sb);
			}
			 
			// Running the slide from a pre-draw callback ensures the footer is laid out, so its
			// height is known when the animation ends.
			footerLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				boolean isFirst = true;
				
				@Override
				public boolean onPreDraw() {
					// A pre-draw callback fires before every frame and this listener is never
					// removed, so the flag limits the slide to the first frame. Returning true
					// lets each draw proceed.
					if(isFirst) {
						isFirst = false;
						slideUpButtonLayout();
					}
					
					return true;
				}
			});
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	@Click(R.id.service_detail_order)
	void onOrder() {
		// Bound items are resolved through the controller, and a null result is replaced with an
		// empty list. This service is appended last, so the order always contains at least this
		// item.
		List<JDGConsumeItem> bindList = serviceController.fromIds(service.BindConsumeItemIDs);
		if(bindList == null )
			bindList = new ArrayList<JDGConsumeItem>();
		bindList.add(service);
		JDGOrder order = new JDGOrder();
		BookController.setService(bindList, order);
		BookActivity_.intent(this).order(order).start();
	}
	@Override
	public void handlerEvent(Object eventSource, Event event) {

	}
	@Override
	public void update(Observable observable, Object data) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		title2(getString(R.string.service_detail_title));

	}
	
	void slideUpButtonLayout() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				footerLayout.clearAnimation();
				// clearAnimation drops the animation's transform, so the final position is set
				// here as translationY. For example, a footer 120 px tall ends at -120.
				ViewHelper.setTranslationY(footerLayout, -footerLayout.getHeight());
			}
		});
		footerLayout.startAnimation(anim);
	}
	private static final String ORDER_FORMAT = "huciiwashfill%s_%d";
}
