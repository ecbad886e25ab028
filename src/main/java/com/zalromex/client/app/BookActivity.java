/*
 * Booking screen that builds up a wash order passed in as an extra, filling in defaults and
 * letting the user change each part before submitting. init seeds the order from the user, car,
 * service and coupon data held by the controllers, in that order, because setCoupon needs the
 * PayAmt that setService writes. Each field row opens a picker activity under its own request
 * code, and the matching result handler writes the choice back into the same order object. While
 * the screen is resumed it listens to user controller events so a late car or coupon list can
 * still fill an empty slot. onOrder checks the order and hands it, with the row texts, to the
 * submit screen.
 */
package com.zalromex.client.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.ServiceController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.nineoldandroids.view.ViewHelper;
import com.dorvevex.server.JDGArrayOfOrderDetail;
import com.dorvevex.server.JDGConsumeItem;
import com.dorvevex.server.JDGEnums.CarSizeType;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderDetail;
import com.dorvevex.server.JDGVip;
import com.dorvevex.server.JDGVipCar;
import com.dorvevex.server.JDGVipCarPlace;
import com.dorvevex.server.JDGVipCoupon;
import com.dorvevex.server.JDGWashPlace;
import com.zenkun.datetimepicker.date.DatePickerDialog;
import com.zenkun.datetimepicker.time.RadialPickerLayout;
import com.zenkun.datetimepicker.time.TimePickerDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.booking_order_activity)
public class BookActivity extends BaseActivity  {

    @ViewById(R.id.booking_nickname_text)
    TextView nickNameTV;

    @ViewById(R.id.booking_phone_text)
    TextView phoneTV;

    @ViewById(R.id.booking_car_text)
    TextView carTV;

    @ViewById(R.id.booking_location_text)
    TextView locationTV;

    @ViewById(R.id.booking_favourable_text)
    TextView favourableTV;

    @ViewById(R.id.booking_service_text)
    TextView serviceTV;

    @ViewById(R.id.booking_order_time_text)
    TextView orderTimeTV;

    @ViewById(R.id.booking_order_layout)
    View footerLayout;

    @Bean
    UserController userController;

    @Bean
    ServiceController serviceController;

    @Extra
    JDGWashPlace washPlace;

    @Extra
    JDGOrder order;

    JDGVip user;
    List<JDGConsumeItem> serviceList;

    /**
     * Mark that a coupon or car has been placed into the order, so a late controller event does
     * not overwrite it.
     */
    boolean isSetCoupon = false;
    boolean isSetCar = false;

    @AfterViews
    void init(){

        // Without a loaded service list nothing below can pick or describe services, so the screen
        // closes at once.
        if (!serviceController.isServiceLoaded()){
            finish();
            return;
        }

        user = userController.getUser();

        serviceList = serviceController.getServiceList(user.VipID);

        order.VipID = user.VipID;

        // A wash point booked from the wash point screens is the order's place.
        if (washPlace != null && order.CarPlace == null) {
            order.CarPlace = new JDGVipCarPlace();
            order.CarPlace.PlaceID = washPlace.PlaceID;
            order.CarPlace.ParkPlace = washPlace.PlaceName;
            locationTV.setText(order.CarPlace.ParkPlace);
        }

        List<JDGVipCar> carList = userController.getCarList();
        //默认选择车的策略：取第一辆与所选服务车型相符的车
        if (carList.size() > 0) {
            // With no services chosen yet, any car fits and the first is taken; otherwise the
            // first car that canSetCar accepts for those services is chosen, and if none fits the
            // car stays unset.
            if (order.ConsumeItems == null || order.ConsumeItems.size() <= 0) {
                setCar(carList.get(0));
            } else {
                for (JDGVipCar car : carList){
                    if (canSetCar(car, order.ConsumeItems)) {
                        setCar(car);
                        break;
                    }
                }
            }
        }

        order.OrderTime = new Date(System.currentTimeMillis());
        // UseTime starts 40 minutes from now (60 * 40 * 1000 = 2,400,000 ms), the same lower bound
        // that onPickTime enforces.
        order.UseTime = new Date(System.currentTimeMillis() + 60 * 40 * 1000);
        orderTimeTV.setText(dateFormat.format(order.UseTime));

        nickNameTV.setText(user.NickName);
        phoneTV.setText(user.Mobile);

        if (order.ConsumeItems == null || order.ConsumeItems.size() == 0){
            List<JDGConsumeItem> pickedConsumeItems = new ArrayList<JDGConsumeItem>();
            // The loop stops after its first pass, so only the first loaded service and the items
            // bound to it are picked; an empty service list gives an empty order with a zero
            // amount.
            for(int i = 0; i < serviceList.size(); i++){
                JDGConsumeItem ser = serviceList.get(i);
                pickedConsumeItems.add(ser);

                if (ser.BindConsumeItemIDs != null) {
                    List<JDGConsumeItem> binds = serviceController.fromIds(ser.BindConsumeItemIDs);
                    if (binds != null && binds.size() > 0){
                        pickedConsumeItems.addAll(binds);
                    }
                }

                break;
            }
            setService(pickedConsumeItems);

        } else {
            StringBuffer sb = new StringBuffer();
            for (JDGOrderDetail orderDetail : order.ConsumeItems){
                // Services come from an existing order, so their descriptions are looked up in the
                // loaded list; an item missing from it is left out of the text.
                JDGConsumeItem item = fromId(orderDetail.ConsumeItemID);
                if (item != null)
                    sb.append(item.ItemDescription).append(" ");
            }
            serviceTV.setText(sb);
        }

        // The coupon step runs after the service step because it reads ConsumeItems and the PayAmt
        // that setService wrote; an order that already has a coupon code only shows it and sets
        // the flag.
        if (order.CouponNo == null) {
            List<JDGVipCoupon> couponList = userController.getCouponList();
            if (couponList.size() > 0 && order.ConsumeItems.size() > 0) {
                JDGVipCoupon pickCoupon = userController.couponFromServiceId(order.ConsumeItems.get(0).ConsumeItemID);
                setCoupon(pickCoupon);
            }
        } else {
            favourableTV.setText(order.CouponNo);
            isSetCoupon = true;
        }

        footerLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    // The pre-draw listener stays registered, so this flag keeps the slide-up
                    // animation to the first draw, when the footer height is known.
                    boolean isFirst = true;
                    @Override
                    public boolean onPreDraw() {
                        if (isFirst) {
                            isFirst = false;
                            slideUpButtonLayout();
                        }
                        return true;
                    }
                }
        );

    }

    /**
     * Returns false only when a service resolved through the service controller has a concrete
     * size that differs from the car's concrete size; a null or any-size car, an empty service
     * list, services that cannot be resolved and any-size services all pass.
     */
    boolean canSetCar(JDGVipCar car, List<JDGOrderDetail> services){
        if (car == null){
            return false;
        }
        if (services == null || services.size() == 0){
            return true;
        }

        if (car.SizeType == null || car.SizeType.equals(CarSizeType.任意)){
            return true;
        }

        boolean res = true;
        for (JDGOrderDetail item : services){
            JDGConsumeItem serviceItem = serviceController.fromId(item.ConsumeItemID);
            if(serviceItem == null){
                continue;
            }

            if (item == null || serviceItem.SizeType == null || car.SizeType == null){
                continue;
            }

            if (serviceItem.SizeType.equals(CarSizeType.任意)){
                res = true;
                continue;
            }

            if (serviceItem.SizeType.equals(car.SizeType)){
                res = true;
                continue;
            } else {
                res = false;
                break;
            }
        }

        return res;
    }

    /**
     * Linear search of the loaded service list by item ID; a null ID or an ID not in the list
     * gives null.
     */
    public JDGConsumeItem fromId(String id){
        if (id == null){
            return null;
        }
        for (JDGConsumeItem con : serviceList){
            if (con.ConsumeItemID.equals(id)){
                return con;
            }
        }

        return null;
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    public static final int REQUEST_CAR = 20;
    public static final int REQUEST_PLACE = 25;
    public static final int REQUEST_COUPON = 30;
    public static final int REQUEST_ORDER_TIME = 32;
    public static final int REQUEST_FINISHED_TIME = 34;
    public static final int REQUEST_SERVICE= 28;




    @Click(R.id.booking_nickname_text)
    void onNickName(){
    }

    @Click(R.id.booking_phone_text)
    void onPhone(){
    }


    @Click(R.id.booking_time)
    void onPickTime(){


        // The calendar starts at the current UseTime and collects the date first, then the time,
        // from two chained dialogs.
        final Calendar c = Calendar.getInstance();
        c.setTime(order.UseTime);

        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);

               TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                   @Override
                   public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                       c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                       c.set(Calendar.MINUTE, minute);
                       Date minUseTime = new Date(System.currentTimeMillis() + 60 * 40 * 1000);
                       Date useTime = c.getTime();

                       // Only a time strictly later than now plus 40 minutes is accepted;
                       // otherwise the order is left as it was and a hint is shown.
                       if (minUseTime.compareTo(useTime) < 0) {
                           order.UseTime = useTime;
                           Calendar ca = Calendar.getInstance();
                           ca.setTime(useTime);
                           // OrderTime is placed 40 minutes before UseTime, and the calendar
                           // carries a negative minute into the hour: a use time of 15:10 gives
                           // minute -30, so the order time becomes 14:30.
                           ca.set(Calendar.MINUTE, ca.get(Calendar.MINUTE) - 40);
                           order.OrderTime = ca.getTime();
                           orderTimeTV.setText(dateFormat.format(order.UseTime));
                       } else {
                           UI.toast(getActivity(), "温馨提示 :“预约时间” 请设置在40分钟后");
                       }
                   }
               }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show(getSupportFragmentManager(), "pickTime");
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get((Calendar.DAY_OF_MONTH))).show(getSupportFragmentManager(), "pickDate");


        // This hint is shown as soon as the pickers open, before any time is chosen.
        UI.toast(this, "温馨提示 :“预约时间” 请设置在40分钟后");

    }


    @Click(R.id.booking_car_text)
    void onCar(){
       PickCarActivity_.intent(this).carNumber(order.CarNumber).order(order).startForResult(REQUEST_CAR);
    }

    @Click(R.id.booking_location_text)
    void onLocation(){
        PickPlaceActivity_.intent(this).carPlace(order.CarPlace).startForResult(REQUEST_PLACE);
    }

    @Click(R.id.booking_service)
    void onService(){
        // Services are checked against the car's size, so a missing car sends the user to the car
        // picker instead.
        if (order.vipCar == null){
            UI.toast(this, "选择服务内容前，先选择车辆");
            PickCarActivity_.intent(this).order(order).startForResult(REQUEST_CAR);
            return;
        }

        // The picker gets its own list, a copy of the current details when there are any, and its
        // result only reaches the order through onServiceResult.
        if (order.ConsumeItems == null || order.ConsumeItems.size() == 0) {
            PickServiceActivity_.intent(this).selectedServices(new ArrayList<JDGOrderDetail>()).order(order).startForResult(REQUEST_SERVICE);
        } else {
            ArrayList<JDGOrderDetail> list = new ArrayList<JDGOrderDetail>();
            list.addAll(order.ConsumeItems);
            PickServiceActivity_.intent(this).selectedServices(list).order(order).startForResult(REQUEST_SERVICE);
        }
    }

    @Click(R.id.booking_favourable)
    void onFavourable() {

        // Coupons are chosen per service, so with no services the user is sent to the service
        // picker first.
        if (order.ConsumeItems == null || order.ConsumeItems.size() == 0){
            UI.toast(this, "请先选择服务内容");
            PickServiceActivity_.intent(this).selectedServices(new ArrayList<JDGOrderDetail>()).order(order).startForResult(REQUEST_SERVICE);
        } else {
            ArrayList<JDGOrderDetail> list = new ArrayList<JDGOrderDetail>();
            list.addAll(order.ConsumeItems);
            PickFavourableActivity_.intent(this).selectedServices(list).startForResult(REQUEST_COUPON);
        }


    }



    @Click(R.id.booking_order_button)
    void onOrder(){
        // Car, place and services are checked in that order; the first one missing is marked on
        // its row and stops the submit, and each one present has its mark hidden.
        String carNumber = order.CarNumber;
        if (carNumber == null){
            UI.toast(this, "请选择待洗车辆");
            UI.badgeView(this, carTV);
            return;
        } else {
            UI.badgeView(this, carTV).hide();
        }

        JDGVipCarPlace carPlace = order.CarPlace;
        if (carPlace == null){
            UI.toast(this, "请选择停放地点");
            UI.badgeView(this, locationTV);
            return;
        } else {
            UI.badgeView(this, locationTV).hide();
        }

        JDGArrayOfOrderDetail services = order.ConsumeItems;
        if (services == null || services.size() == 0){
            UI.toast(this, "请选择服务内容");
            UI.badgeView(this, serviceTV);
            return;
        } else {
            UI.badgeView(this, serviceTV).hide();
        }

        // The size check runs only for a car with a concrete size and stops at the first resolved
        // service whose concrete size differs, naming that service in the message.
        if (order.vipCar != null && order.vipCar.SizeType != null && !order.vipCar.SizeType.equals(CarSizeType.任意)){
            JDGVipCar car = order.vipCar;
            boolean res = true;
            JDGConsumeItem errorItem = null;
            for (JDGOrderDetail item : order.ConsumeItems){
                if (item == null){
                    continue;
                }
                JDGConsumeItem serviceItem = serviceController.fromId(item.ConsumeItemID);
                if(serviceItem == null || serviceItem.SizeType == null){
                    continue;
                }
                if (!car.SizeType.equals(serviceItem.SizeType) &&
                        !car.SizeType.equals(CarSizeType.任意) && !serviceItem.SizeType
                        .equals(CarSizeType.任意)){
                    res = false;
                    errorItem = serviceItem;
                    break;
                }
            }



            if (!res && errorItem != null){
                UI.toast(this, "当您的车为" + errorItem.SizeType.name()+"的时才可以选择\n套餐 " + errorItem.ItemDescription);
                return;
            }
        }

        // The submit screen gets the texts currently shown on the car, service and place rows
        // alongside the order.
        OrderSubmitActivity_.intent(this).carDesc(carTV.getText().toString())
                .order(order)
                .serviceDesc(serviceTV.getText().toString())
                .placeDesc(locationTV.getText().toString()).start();

    }


    @OnActivityResult(REQUEST_ORDER_TIME)
    void onOrderTimeResult(Intent data) {
        if (data != null) {
            Date orderTime = (Date)data.getSerializableExtra("orderTime");
            order.OrderTime = orderTime;
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

            orderTimeTV.setText(format.format(orderTime));
        }
    }

    @OnActivityResult(REQUEST_FINISHED_TIME)
    void onFinishedTimeResult(Intent data) {
        if (data != null) {

            Date finishTime = (Date)data.getSerializableExtra("finishTime");
            order.UseTime = finishTime;
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

            orderTimeTV.setText(format.format(finishTime));

        }
    }

    @OnActivityResult(REQUEST_CAR)
    void onCarResult(Intent data) {
        if (data != null) {
            JDGVipCar car = (JDGVipCar)data.getSerializableExtra("car");
            setCar(car);
        }
    }

    @OnActivityResult(REQUEST_COUPON)
    void onCouponResult(Intent data){
        if (data != null) {
            JDGVipCoupon coupon = (JDGVipCoupon)data.getSerializableExtra("coupon");
            setCoupon(coupon);
        }
    }

    @OnActivityResult(REQUEST_PLACE)
    void onPlaceResult(Intent data) {
        if (data != null) {
            JDGVipCarPlace place = (JDGVipCarPlace) data.getSerializableExtra("place");

            // An existing place object is updated field by field rather than replaced, so any of
            // its other fields keep their values.
            if (order.CarPlace == null) {
                order.CarPlace = place;
            } else {
                order.CarPlace.IsInDoor = place.IsInDoor;
                order.CarPlace.ParkPlace = place.ParkPlace;
                order.CarPlace.PlaceID = place.PlaceID;
                order.CarPlace.Summary = place.Summary;
            }

            locationTV.setText(order.CarPlace.ParkPlace);
        }
    }

    @OnActivityResult(REQUEST_SERVICE)
    void onServiceResult(Intent data) {
        if (data != null) {

            ArrayList<JDGConsumeItem> service = (ArrayList<JDGConsumeItem>)data.getSerializableExtra("service");
            setService(service);
        }
    }

    /**
     * The coupon is only applied when the order already has services and a PayAmt. unSetCoupon
     * first resets PayAmt to TotalAmt; then the first detail whose ID matches the coupon has its
     * amount swapped for the coupon value, e.g. total 50 with a 30 detail and a 20 coupon gives 50
     * - 30 + 20 = 40. With no matching detail the code is still recorded and the full amount
     * stays.
     */
    void setCoupon(JDGVipCoupon coupon){
        if (coupon == null || order.PayAmt == null || order.ConsumeItems == null) {
            return;
        }

        unSetCoupon();

        for (JDGOrderDetail service : order.ConsumeItems) {
            if (service.ConsumeItemID.equals(coupon.ConsumeItemID)) {
                order.PayAmt = order.PayAmt.subtract(service.Amt).add(coupon.Value);
                break;
            }
        }



        order.CouponNo = coupon.Code;
        favourableTV.setText(coupon.Code);
        isSetCoupon = true;
    }

    /**
     * A null car changes nothing; otherwise the car, its code as CarNumber and the car row text
     * are updated and the flag blocks later automatic picks.
     */
    void setCar(JDGVipCar car){
        if (car != null){
            order.vipCar = car;
            order.CarNumber = car.Code;
            carTV.setText(String.format("%s %s %s", car.Code, car.BrandName, car.ColorDesp));
            isSetCar = true;
        }
    }

    /**
     * Both Amt and CostAmt take the item's current price, and Amt is what setCoupon later
     * subtracts.
     */
    JDGOrderDetail consumeItem2OrderDetail(JDGConsumeItem item){
        JDGOrderDetail ser = new JDGOrderDetail();
        ser.Amt = item.Price;
        ser.ConsumeItemID = item.ConsumeItemID;
        ser.CostAmt = item.Price;
        return ser;
    }

    /**
     * Replaces the order's details with the given items, clearing the existing list in place when
     * there is one. A null list is ignored, while an empty list leaves no services and a zero
     * amount.
     */
    void setService(List<JDGConsumeItem> service){

        if (service != null){
            StringBuffer serviceDesc = new StringBuffer();
            BigDecimal price = BigDecimal.ZERO;
            double originPrice = 0;

            if (order.ConsumeItems == null){
                order.ConsumeItems = new JDGArrayOfOrderDetail();
            } else {
                order.ConsumeItems.clear();
            }

            for (JDGConsumeItem item : service){
                price = price.add(item.Price);
                originPrice += (item.OrignalPrice == null ? item.Price.doubleValue() : item.OrignalPrice.doubleValue());
                order.ConsumeItems.add(consumeItem2OrderDetail(item));
                serviceDesc.append(item.ItemDescription).append(" ");
            }



            // A changed service set drops any applied coupon, because its discount was tied to the
            // old details; both branches end with PayAmt equal to the new sum.
            if (order.CouponNo == null) {
                // The prices are summed as BigDecimal, so the amount keeps the exact decimal sum.
                order.PayAmt = price;
            } else {
                unSetCoupon();
                order.PayAmt = price;
            }
            // TotalAmt is written after unSetCoupon, which still read the previous total before
            // PayAmt was overwritten here.
            order.TotalAmt = price;
            serviceTV.setText(serviceDesc);
        }
    }

    void unSetCoupon(){
        order.CouponNo = null;
        isSetCoupon = false;
        // The amount is rebuilt from TotalAmt as text, so 25.5 becomes "25.5" and a null total
        // becomes "0.0".
        order.PayAmt = new BigDecimal(((order.TotalAmt == null ? 0 :order.TotalAmt.doubleValue())) + "");
        favourableTV.setText("");
    }

    @Override
    public void handlerEvent(Object eventSource, Event event) {
        // Each branch acts only when its slot is still empty and the event type is 3, repeating
        // init's choice rules with the car or coupon list now held by the user controller.
        if (event.tag() == UserController.TAG_COUPON) {
            if (!isSetCoupon && event.type() == 3) {
                List<JDGVipCoupon> couponList = userController.getCouponList();
                if (order.ConsumeItems != null && couponList.size() > 0 && order.ConsumeItems.size() > 0) {
                    JDGVipCoupon pickCoupon = userController.couponFromServiceId(order.ConsumeItems.get(0).ConsumeItemID);
                    setCoupon(pickCoupon);
                }
            }
        }else if (event.tag() == UserController.TAG_CAR){
            if (!isSetCar && event.type() == 3) {
               List<JDGVipCar> carList = userController.getCarList();
                if (carList.size() > 0) {
                    if (order.ConsumeItems == null || order.ConsumeItems.size() <= 0) {
                        setCar(carList.get(0));
                    } else {
                        for (JDGVipCar car : carList){
                            if (canSetCar(car, order.ConsumeItems)) {
                                setCar(car);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title2(getString(R.string.booking_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and removing in onPause means events only reach this screen while it is
        // in the foreground.
        userController.addEventListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userController.removeEventListerner(this);
    }

    /**
     * Shared by init and onPickTime to show UseTime in the time row.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    /**
     * Slides the footer up from the bottom once its size is known at the first draw.
     */
    void slideUpButtonLayout() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        //设置动画的事件监听，当视图的位置被移动到最终位置后，重设初始位置
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {


                // The view animation only moves the drawing, so after it ends the footer is
                // shifted by its own height with a translation to stay where the animation left
                // it.
                footerLayout.clearAnimation();
                //设置新的位置
                ViewHelper.setTranslationY(footerLayout, -footerLayout.getHeight());
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //启动动画
        footerLayout.startAnimation(anim);
    }
}
