/*
 * Shows the signed-in user's coupons in a pull-to-refresh list and posts their count on the event
 * bus, which the wallet activity uses for its tab label. Data comes from the user controller in
 * three ways. Its cached list is copied in on every resume, refreshed lists arrive through update
 * as an Observer, and refresh progress arrives through handlerEvent to drive the pull indicator.
 * Listeners and bus registration exist only between onResume and onPause. Each row offers a use
 * action, which builds a booking order from the coupon's service, and a give action, which passes
 * the coupon to another screen.
 */
package com.zalromex.client.app;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.ItemClickListener;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.base.BaseFragment;
import com.zalromex.client.commond.BusProvider;
import com.zalromex.client.controllers.BookController;
import com.zalromex.client.controllers.ServiceController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.CouponLoadFinish;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.MyEventListener;
import com.zalromex.client.event.ObData;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGConsumeItem;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGVip;
import com.dorvevex.server.JDGVipCoupon;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EFragment(R.layout.mywallet_coupon_fragment)
public class WalletCouponFragment extends BaseFragment implements MyEventListener, Observer {

    @Bean
    UserController userController;
    @Bean
    ServiceController serviceController;
    @Bean
    BookController bookController;

    @ViewById(R.id.mywallet_coupon_list)
    ListView couponLV;
    @ViewById(R.id.mywallet_coupon_empty_layout)
    View emptyLayout;

    List<JDGVipCoupon> couponList;
    BaseAdapter adapter;

    JDGVip user;

    @ViewById(R.id.pulltofreshlayout)
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Runs after bean injection but before the views are bound. A logged-out user closes the host
     * activity; otherwise the current user is kept.
     */
    @AfterInject
    void start() {
        if (!userController.isLogin()) {
            getActivity().finish();
        } else {
            user = userController.getUser();
        }
    }

    @AfterViews
    void init() {

        // This is where you setup ActionBarPullToRefresh
        ActionBarPullToRefresh.from(getActivity())
            .allChildrenArePullable()
                // We need to tell the PullToRefresh library when we should refresh
            .listener(new OnRefreshListener() {
                @Override
                public void onRefreshStarted(View view) {
                    // Only asks the controller to refresh. The new list comes back later through
                    // update, and the indicator is stopped from handlerEvent.
                    userController.requestToRefreshCouponList();
                }
            }).setup(pullToRefreshLayout);
        // The adapter is built over this list object. The rest of the code only clears and refills
        // it in place before notifying, so it relies on the adapter reading this same object.
        couponList = new ArrayList<JDGVipCoupon>();
        adapter = new FunDapter<JDGVipCoupon>(getActivity(), couponList, R.layout.coupon_item_give, buildDict());
        couponLV.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and removing in onPause means updates made while paused are missed, so
        // the cached list is re-read right after to catch up.
        userController.addEventListener(WalletCouponFragment.this);
        userController.addObserver(WalletCouponFragment.this);
        BusProvider.getInstance().register(this);
        couponList.clear();
        couponList.addAll(userController.getCouponList());
        adapter.notifyDataSetChanged();
        // An empty list shows the empty-state layout; any other size hides it.
        if (couponList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        // Posting the size, for example 3, lets the wallet activity label its coupon tab with that
        // count. It is posted even when the count is zero.
        BusProvider.getInstance().post(new CouponLoadFinish(couponList.size()));
    }

    @Click(R.id.mywallet_coupon_empty_recharge)
    void onEmptyRecharge() {
        RechargeActivity_.intent(WalletCouponFragment.this).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        userController.removeEventListerner(WalletCouponFragment.this);
        userController.deleteObserver(WalletCouponFragment.this);
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void handlerEvent(Object eventSource, Event event) {
        // coupon list loading events
        if (event.tag() == UserController.TAG_COUPON) {
            // Type 1 turns the pull indicator on if it is not already running. Types 2, 3 and 4
            // all turn it off if it is running, so any of them ends a refresh, whether the user or
            // the controller started it.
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
            }
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Other tags and non-list data are ignored.
        if (arg instanceof ObData) {
            ObData obd = (ObData) arg;
            // coupon list data
            if (obd.tag() == UserController.TAG_COUPON) {
                // Only the List type is checked; its elements are taken to be coupons without a
                // check.
                if (obd.data() instanceof List<?>) {
                    List<JDGVipCoupon> list = (List<JDGVipCoupon>) obd.data();
                    // Applies the same refill, empty-state and count-posting steps as onResume to
                    // the freshly delivered list.
                    couponList.clear();
                    couponList.addAll(list);
                    adapter.notifyDataSetChanged();
                    if (couponList.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    BusProvider.getInstance().post(new CouponLoadFinish(couponList.size()));
                }
            }
        }
    }

    /**
     * Maps each coupon to the views of the coupon row layout: image, code, validity text,
     * description, and the use and give buttons.
     */
    BindDictionary<JDGVipCoupon> buildDict() {
        BindDictionary<JDGVipCoupon> dict = new BindDictionary<JDGVipCoupon>();
        dict.addStaticImageField(R.id.coupon_item_image, new StaticImageLoader<JDGVipCoupon>() {

            @Override
            public void loadImage(JDGVipCoupon item, ImageView imageView, int position) {
                Picasso.with(getActivity()).load(item.ImageUrl).into(imageView);
            }
        });
        dict.addStringField(R.id.coupon_item_code, new StringExtractor<JDGVipCoupon>() {

            @Override
            public String getStringValue(JDGVipCoupon item, int position) {
                return item.Code;
            }
        });

        dict.addStringField(R.id.coupon_item_date, new StringExtractor<JDGVipCoupon>() {

            @Override
            public String getStringValue(JDGVipCoupon item, int position) {
                // Formats whichever dates are present. Both give begin~end, only an end date gives
                // that date with an expiry suffix, only a begin date gives that date with a start
                // suffix, and neither gives an empty string.
                if (item.ValidBeginDate != null && item.ValidEndDate != null) {
                    return item.ValidBeginDate + "~" + item.ValidEndDate;
                } else if (item.ValidBeginDate == null && item.ValidEndDate != null) {
                    return item.ValidEndDate + "到期";
                } else if (item.ValidEndDate == null && item.ValidBeginDate != null) {
                    return item.ValidBeginDate + "启用";
                }
                return "";
            }
        });
        dict.addStringField(R.id.coupon_item_price_name, new StringExtractor<JDGVipCoupon>() {

            @Override
            public String getStringValue(JDGVipCoupon item, int position) {
                return item.Description;
            }
        });
        dict.addBaseField(R.id.coupon_item_use).onClick(
            new ItemClickListener<JDGVipCoupon>() {
                @Override
                public void onClick(JDGVipCoupon item, int position, View view) {
                    // Does nothing unless services are loaded and the coupon's consume item id
                    // resolves to a service, so a tap can be silently ignored.
                    if (serviceController.isServiceLoaded()) {
                        JDGConsumeItem service = serviceController.fromId(item.ConsumeItemID);
                        if (service != null) {
                            JDGOrder order = new JDGOrder();
                            // The order gets the bound items first and the coupon's own service
                            // appended last. For example, bound ids resolving to A and B give A,
                            // B, service. When fromIds returns null, the order holds just the
                            // service.
                            List<JDGConsumeItem> services = serviceController.fromIds(service.BindConsumeItemIDs);
                            if (services != null) {
                                services.add(service);
                            } else {
                                services = new ArrayList<JDGConsumeItem>();
                                services.add(service);
                            }
                            BookController.setService(services, order);
                            BookController.setCoupon(item, order);
                            BookActivity_.intent(getActivity()).order(order).start();
                        }
                    }
                }
            }
        );
        dict.addBaseField(R.id.coupon_item_give).onClick(
            new ItemClickListener<JDGVipCoupon>() {
                @Override
                public void onClick(JDGVipCoupon item, int position, View view) {
                    // Passes the tapped coupon itself to the give screen.
                    GiveCouponActivity_.intent(getActivity()).coupon(item).start();
                }
            }
        );
        return dict;
    }

}
