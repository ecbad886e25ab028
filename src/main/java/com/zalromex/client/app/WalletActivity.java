/*
 * Hosts a two-page wallet pager, with a balance page at index 0 and a coupon page at index 1. Two
 * radio buttons select the pages and are checked again as the pages change. A bottom button layout
 * slides in once on first draw, then follows pager scrolling and drops by its own height as the
 * coupon page comes in. While resumed, the activity listens on the event bus for coupon counts and
 * writes them into the coupon tab label. The order and recharge buttons open other screens.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;

import com.zalromex.client.adapter.FragmentAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.BusProvider;
import com.zalromex.client.event.CouponLoadFinish;
import com.zalromex.client.event.Event;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.otto.Subscribe;
import com.dorvevex.server.JDGOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.mywallet_activity)
public class WalletActivity extends BaseActivity {

    @ViewById(R.id.mywallet_viewpager)
    ViewPager viewPager;

    @ViewById(R.id.wallet_remaining)
    RadioButton remainingRB;
    @ViewById(R.id.wallet_coupon)
    RadioButton couponRB;
    @ViewById(R.id.wallet_button_layout)
    View buttonLayout;

    @Override
    public void update(Observable observable, Object data) {
    }

    @Override
    public void handlerEvent(Object eventSource, Event event) {
    }

    @AfterViews
    void init() {
        // The order of these adds fixes the page indexes that onPageSelected, onRemaining and
        // onCoupon hard-code: 0 for the balance page and 1 for the coupon page.
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(new WalletRemainingFragment_());
        list.add(new WalletCouponFragment_());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                if (pos == 0) {
                    remainingRB.setChecked(true);
                } else {
                    couponRB.setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the left page on screen, so while moving between the two pages it
                // stays 0 and the layout drops by the offset times its height. For example, offset
                // 0.25 with a 120px layout gives 30px. Once settled on page 1 the offset is 0, and
                // the else branch pushes the layout down a full 120px.
                if (position == 0) {
                    float hei = positionOffset * buttonLayout.getHeight();
                    ViewHelper.setTranslationY(buttonLayout, hei);
                } else {
                    float hei = (1 - positionOffset) * buttonLayout.getHeight();
                    ViewHelper.setTranslationY(buttonLayout, hei);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // isFirst makes the slide-in run only on the first pre-draw pass, after the layout has
        // been measured. The listener stays attached but does nothing later, and returning true
        // lets every draw go ahead.
        buttonLayout.getViewTreeObserver().addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
                boolean isFirst = true;

                @Override
                public boolean onPreDraw() {
                    if (isFirst) {
                        isFirst = false;
                        slideUpButtonLayout();
                    }
                    return true;
                }
            });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title2(getString(R.string.wallet_title));
    }

    @Click(R.id.wallet_remaining)
    void onRemaining() {
        remainingRB.setChecked(true);
        viewPager.setCurrentItem(0);
    }

    /**
     * This is delivered only between onResume and onPause, while this activity is registered on
     * the bus. For example, a count of 3 turns the label into the coupon text followed by (3).
     */
    @Subscribe
    public void onCouponLoadFinished(CouponLoadFinish event) {
        int count = event.couponCount;
        couponRB.setText("活动券(" + count + ")");
    }

    @Click(R.id.wallet_coupon)
    void onCoupon() {
        couponRB.setChecked(true);
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Starts the booking screen with a fresh, empty order.
     */
    @Click(R.id.wallet_order)
    void onOrder() {
        BookActivity_.intent(getActivity()).order(new JDGOrder()).start();
    }

    @Click(R.id.wallet_recharge)
    void onRecharge() {
        RechargeActivity_.intent(getActivity()).start();
    }

    /**
     * Plays the slide-in animation on the button layout. When it ends, the view animation is
     * cleared and translationY is reset to 0, so the layout rests at its layout position rather
     * than at an offset left by pager scrolling.
     */
    void slideUpButtonLayout() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom2);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonLayout.clearAnimation();
                ViewHelper.setTranslationY(buttonLayout, 0);
            }
        });
        buttonLayout.startAnimation(anim);
    }
}
