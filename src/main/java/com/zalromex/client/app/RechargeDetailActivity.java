/*
 * Shows one recharge promotion passed in as an extra, with its image, summary and value, and
 * offers to book or pay for it. init checks login, sizes the image to the screen width, loads the
 * image and fills the texts, then slides the footer buttons in on the first draw. The recharge
 * button builds an order number from the member's VipID and the current time and opens
 * RechargePayActivity with the promotion's value as the price. The book button opens BookActivity
 * with a new, empty JDGOrder.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGPromotionDetail;
import com.dorvevex.server.JDGVip;

import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.recharge_detail_activity)
public class RechargeDetailActivity extends BaseActivity {

	@App
	AppContext appContext;

	@ViewById(R.id.recharge_detail_footer)
	View footerLayout;

	@ViewById(R.id.recharge_detail_img)
	ImageView imageIV;

	@ViewById(R.id.recharge_detail_content)
	TextView contentTV;

	@ViewById(R.id.recharge_detail_remaining)
	TextView priceTV;
	
	@ViewById(R.id.recharge_detail_level)
	TextView levelTV;

	@Bean
	UserController userController;

	@Extra
	JDGPromotionDetail detail;
	
	/**
	 * Set in init after the login check; getOrderFormat reads its VipID.
	 */
	JDGVip user;

	@AfterViews
	void init() {
		if(!userController.isLogin()){
			finish();
			return;
		}
		ViewGroup.LayoutParams lp = imageIV.getLayoutParams();
		// The image spans the screen minus g_padding on each side, with a height of 64% of the
		// width: a 1080px screen with 32px padding gives 1016 by 650 (650.24 truncated).
		lp.width = appContext.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.g_padding) * 2;
		lp.height = (int) (lp.width / 100.0 * 64);
		imageIV.setLayoutParams(lp);
		
		
		user = userController.getUser();
		
		contentTV.setText(detail.Summary);
		// Value is formatted with %s, so it appears exactly as stored.
		priceTV.setText(String.format("￥%s元", detail.Value));
		
		Picasso.with(getActivity()).load(StringUtil.formatUrl(detail.ImageUrl)).placeholder(R.drawable.shape_light_gray).into(imageIV);	
		// slide the footer in once, on the first draw pass
		footerLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			// Flag held by this listener, so the slide runs only once even though onPreDraw fires
			// before every draw.
			boolean isFirst = true;
			@Override
			public boolean onPreDraw() {
				if(isFirst){
					isFirst = false;
					slideUpButtonLayout();
				}
		        // Returning true lets each draw go ahead, including the first one.
		        return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Click(R.id.recharge_detail_book)
	void onOrder(){
		BookActivity_.intent(this).order(new JDGOrder()).start();
	}
	
	@Click(R.id.recharge_detail_recharge)
	void onRecharge() {
		// The price is parsed from detail.Value, and a fresh order number is built on each tap.
		RechargePayActivity_.intent(this).orderno(getOrderFormat()).price(Double.valueOf(detail.Value)).start();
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
		title2(getString(R.string.recharge_detail_title));
	}
	
	private static final String ORDER_FORMAT = "huciiwashfill%s_%d";
	
	String getOrderFormat(){
		// VipID "42" at 1000 ms gives "huciiwashfill42_1000", so taps in different milliseconds
		// give distinct numbers.
		return String.format(ORDER_FORMAT, user.VipID, System.currentTimeMillis());
	}

	/**
	 * Called from the first pre-draw, when the footer has been laid out and its height is known.
	 */
	void slideUpButtonLayout() {
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_bottom);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// After the slide ends, the animation is cleared and the footer is moved up by its
				// own height as a view translation, so a 120px footer ends at translationY -120.
				footerLayout.clearAnimation();
				ViewHelper.setTranslationY(footerLayout, -footerLayout.getHeight());
			}
		});
		footerLayout.startAnimation(anim);
	}

}
