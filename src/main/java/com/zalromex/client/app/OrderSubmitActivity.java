/*
 * Shows a summary of an order passed in as extras and submits it through BookController. init
 * fills the text views from the order and fills in a missing order time and use time. onOK then
 * asks the controller to add the order or, once hasAdd is set, to pay a zero-amount order with a
 * coupon pay entry. Results arrive later through handlerEvent, which runs only between onResume
 * and onPause. It keeps one progress dialog, copies the add response into the order, and opens the
 * detail or index screen.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.BookController;
import com.zalromex.client.controllers.OrderController;
import com.zalromex.client.controllers.ServiceController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderDetail;
import com.dorvevex.server.JDGOrderPay;
import com.dorvevex.server.JDGServiceResponse1;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.order_submit_activity)
public class OrderSubmitActivity extends BaseActivity {
    @ViewById(R.id.order_finish_time)
    TextView finishTimeTV;
    @ViewById(R.id.order_order_time)
    TextView orderTimeTV;
    @ViewById(R.id.order_car)
    TextView carTV;
    @ViewById(R.id.order_place)
    TextView placeTV;
    @ViewById(R.id.order_desc)
    TextView descTV;
    @ViewById(R.id.order_price)
    TextView priceTV;
    @ViewById(R.id.order_submit_order_price)
    TextView orderPriceTV;

    @ViewById(R.id.order_submit_coupon_price)
    TextView couponPriceTV;
    /**
     * Changed in place: init may set OrderTime and UseTime, and a successful add sets PayAmt,
     * OrderNo and PayType before the order goes to OrderDetailActivity.
     */
    @Extra
    JDGOrder order;
    @Extra
    String serviceDesc;
    @Extra
    String carDesc;
    @Extra
    String placeDesc;

    /**
     * The progress dialog now showing, or null; every event branch dismisses it first, so only one
     * is ever held.
     */
    ProgressDialog dialog;

    @Bean
    OrderController orderController;


    @Bean
    BookController bookController;

    @Bean
    UserController userController;

    @Bean
    ServiceController serviceController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title2(getString(R.string.order_submit_title));
    }

    @AfterViews
    void init() {
        // TotalAmt and PayAmt are formatted and subtracted below, so the screen closes at once
        // rather than failing when they or the other required extras are missing.
        if (order == null || serviceDesc == null || carDesc == null || order.TotalAmt == null || order.PayAmt == null) {
            finish();
            return;
        }
        orderPriceTV.setText(String.format("￥%.2f元", order.TotalAmt));
        if(order.CouponNo!=null){
            // The coupon amount is the difference, e.g. TotalAmt 50 and PayAmt 30 show ￥20.00元.
            couponPriceTV.setText(String.format("￥%.2f元",order.TotalAmt.doubleValue()-order.PayAmt.doubleValue()));
        }else{
            couponPriceTV.setVisibility(View.GONE);
        }



        descTV.setText(serviceDesc);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // With no order time, the current time is used and kept on the order.
        if (order.OrderTime == null)
            order.OrderTime = new Date();
        orderTimeTV.setText(sdf.format(order.OrderTime));
        carTV.setText(carDesc);
        placeTV.setText(placeDesc);
        if (order.UseTime == null)
            order.UseTime = new Date(order.OrderTime.getTime() + 40 * 60 * 1000);
        finishTimeTV.setText(sdf.format(order.UseTime));
        priceTV.setText(String.format("￥%.2f元", order.PayAmt));
    }

    /**
     * Set only when a pay attempt reports a failure; it moves onOK from adding the order to paying
     * it.
     */
    boolean hasAdd = false;


    @Click(R.id.order_btn)
    void onOK() {
        if (!hasAdd) {
            // The outcome comes back as TAG_ADD_ORDER events in handlerEvent.
            bookController.startToAddOrder(order);
        } else {
            // Only a zero pay amount is sent as a coupon payment of 0; any other amount makes this
            // click do nothing.
            if (order.PayAmt.doubleValue() == 0) {
                List<JDGOrderPay> payList = new ArrayList<JDGOrderPay>();
                JDGOrderPay p = new JDGOrderPay();
                p.Amount = new BigDecimal("0");
                p.OrderPayType_2 = JDGEnums.OrderPayType.券;
                payList.add(p);
                bookController.startToPayOrder(order.OrderNo, payList, "");
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Listening only while in the foreground means events sent while paused are not handled
        // here.
        bookController.addEventListener(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        bookController.removeEventListerner(this);
    }


    @Override
    public void handlerEvent(Object eventSource, Event event) {
        // tag 1: add order, tag 2: pay order
        if (event.tag() == BookController.TAG_ADD_ORDER) {
            switch (event.type()) {
                case 1:
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    dialog = UI.Progress(this, "正在提交订单，请稍后。。");

                    break;

                case 3:
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    // Runs two seconds later on the UI thread, so the refreshes happen even though
                    // this screen finishes below.
                    refreshState();
                    JDGServiceResponse1 res = null;
                    // A missing or other-typed result leaves the screen open with no message.
                    if (event.obj() != null && event.obj() instanceof JDGServiceResponse1) {
                        res = (JDGServiceResponse1) event.obj();
                    }
                    if (res != null) {
                        order.PayAmt = new BigDecimal(res.Result2);
                        order.OrderNo = res.Result;
                        priceTV.setText(String.format("￥%.2f元", order.PayAmt));
                        orderController.requestToRefreshCurrrentOrder();
                        UI.toast(this, "提交成功！");
                        // finish() does not end this method; the lines below still run and open
                        // the order detail screen.
                        finish();
                        order.PayType = JDGEnums.OrderPayType.未支付;
                        OrderDetailActivity_.intent(this).carDesc(carDesc).order(order).placeDesc(placeDesc).serviceDesc(serviceDesc).start();
                    }
                    break;
                case 2:
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    UI.toast(this, "网络异常，请重试。");
                    break;

                case 4:
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    // A server response carries its own message; anything else gets a generic
                    // failure toast.
                    if (event.obj() != null && event.obj() instanceof JDGServiceResponse1)
                        UI.toast(this, ((JDGServiceResponse1) event.obj()).Message);
                    else
                        UI.toast(this, "操作失败，请重试");
                    break;
            }
        } else if (event.tag() == BookController.TAG_PAY_ORDER) {
            switch (event.type()) {
                case 1:
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    dialog = UI.Progress(this, "正在支付订单，请稍后。。");

                    break;

                case 3:
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    UI.toast(this, "支付成功");
                    finish();
                    // On payment success this screen closes and the index screen opens.
                    IndexActivity_.intent(this).start();
                    orderController.requestToRefreshCurrrentOrder();
                    break;
                case 2:
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    UI.toast(this, "网络异常，请重试。");
                    // A failed payment sets hasAdd so the next click tries paying again.
                    hasAdd = true;
                    break;

                case 4:
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    UI.toast(this, event.obj() != null && event.obj() instanceof String ? (String) event.obj() : "支付订单失败");
                    hasAdd = true;
                    break;
            }
        }

    }


    /**
     * The coupon list is refreshed only when the order used a coupon.
     */
    @UiThread(delay = 2000)
    void refreshState() {
        orderController.requestToRefreshCurrrentOrder();
        if(order.CouponNo!=null)
            userController.requestToRefreshCouponList();
    }


    @Override
    public void update(Observable observable, Object data) {
    }

    /**
     * Joins each consume item's description with a trailing space, e.g. two items give "A B "; a
     * null order or empty list gives "".
     */
    String getDesc(JDGOrder order) {
        if (order == null || order.ConsumeItems == null || order.ConsumeItems.size() == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for (JDGOrderDetail item : order.ConsumeItems)
            sb.append(serviceController.getDescFromId(item.ConsumeItemID)).append(" ");
        return sb.toString();
    }
}
