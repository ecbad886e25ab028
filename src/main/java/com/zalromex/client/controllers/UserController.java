/*
 * Keeps the signed-in member's profile and per-member lists of cars, places, messages and coupons
 * in memory, and runs each server request through appContext off the UI thread. Every operation
 * follows one pattern: a public entry emits event code 1 with its tag, a @Background method calls
 * appContext, and a @UiThread callback emits 2 on an exception, 4 on a null or unsuccessful
 * result, or 3 on success after updating state and observers. List getters return the current list
 * at once and, when isOld reports its timestamp stale and the member is logged in, start a refresh
 * whose data arrives later by refilling that same list. The login flag and user object, loaded
 * from cacheManager in init, gate most requests and supply the VipID sent with them.
 */
package com.zalromex.client.controllers;

import android.graphics.Bitmap;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.commond.TimeUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.CacheManager;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrderDetail;
import com.dorvevex.server.JDGOrderRemindHref;
import com.dorvevex.server.JDGServiceResponseBase;
import com.dorvevex.server.JDGServiceResponseContract;
import com.dorvevex.server.JDGVip;
import com.dorvevex.server.JDGVipCar;
import com.dorvevex.server.JDGVipCoupon;
import com.dorvevex.server.JDGVipImage;
import com.dorvevex.server.JDGWashPlace;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

/**
 * Singleton scope gives every injection point the same instance, so the lists, timestamps and
 * login flag are shared app-wide.
 */
@EBean(scope = EBean.Scope.Singleton)
public class UserController extends BaseController {
    @App
    AppContext appContext;
    @Bean
    CacheManager cacheManager;
    /**
     * Set true when init finds a cached VipID or when login or registration succeeds; set false by
     * a failed login and by quit.
     */
    private boolean login;
    /**
     * Each tag marks which operation an Event or ObData concerns. A car refresh reports observers
     * under TAG_CAR but an added car under TAG_ADD_CAR, so a car-list observer has to handle both
     * tags.
     */
    public final static byte TAG_LOGIN = 1;
    public final static byte TAG_REGISTER = 2;
    public final static byte TAG_COUPON = 3;
    public final static byte TAG_CAR = 4;
    public final static byte TAG_PLACE = 5;
    public final static byte TAG_INVOICE = 6;
    public final static byte TAG_MESSAGE = 7;
    public final static byte TAG_EVALUTION_SERVICE = 8;
    public final static byte TAG_CHANGE_PASSWORD = 9;
    public final static byte TAG_ADD_CAR = 10;
    public final static byte TAG_UPLOAD_HEAD = 11;
    public final static byte TAG_GIVE_COUPON = 12;
    public final static byte TAG_DELETE_CAR = 13;
    /**
     * Time of the last successful fetch of each list or of the user, passed to isOld. Zero is
     * written at init, by quit and by the clear methods, so the next getter refetches.
     */
    private long carUpdateTime, placeUpdateTime, couponUpdateTime, userUpdateTime = 0;
    private List<JDGWashPlace> placeList;
    private List<JDGVipCoupon> couponList;
    private List<JDGVipCar> carList;
    private List<JDGOrderRemindHref> messageList;
    /**
     * One JDGVip instance that copyVip and quit change field by field and never replace after
     * init, so any holder of this reference sees each update.
     */
    private JDGVip user;
    private long messageUpdateTime;
    @Bean
    ServiceController serviceController;

    /**
     * A stale, logged-in user triggers a re-login with the stored Mobile and Pwd, but the current
     * object is returned right away; new field values land in it only when onLoginFinished runs
     * copyVip.
     */
    public JDGVip getUser() {
        if (isOld(userUpdateTime) && isLogin()) {
            startToLogin(user.Mobile, user.Pwd);
        }
        return user;
    }

    public boolean isLogin() {
        return login;
    }

    @AfterInject
    void init() {
        // The cached user is dereferenced at once, so getUser must return an object; a null VipID
        // is what marks "no stored session".
        user = cacheManager.getUser();
        if (user.VipID == null) {
            login = false;
            carList = new ArrayList<>();
            carUpdateTime = 0;
            placeList = new ArrayList<>();
            placeUpdateTime = 0;
            messageList = new ArrayList<>();
            messageUpdateTime = 0;
        } else {
            login = true;
            // With a session, lists start from the cached copies, yet their timestamps stay zero
            // so the first getter call still refreshes from the server.
            carList = cacheManager.getCarList(user.VipID);
            carUpdateTime = 0;
            placeList = cacheManager.getPlaceList(user.VipID);
            placeUpdateTime = 0;
            messageList = cacheManager.getMessageList(user.VipID);
            messageUpdateTime = 0;
        }
        // Coupons are never taken from the cache; they always start empty and come only from the
        // server.
        couponList = new ArrayList<>();
        couponUpdateTime = 0;
    }


    public List<JDGOrderRemindHref> getMessageList() {
        onGetMessageList();
        return messageList;
    }

    void onGetMessageList() {
        if (isOld(messageUpdateTime) && isLogin()) {
            notifyAllEventListener(Event.create((byte) 1, TAG_MESSAGE));
            startToGetMessage();
        }
    }

    /**
     * Unlike onGetMessageList, this refreshes whatever the age of the list, but still only when
     * logged in.
     */
    public void requestToRefreshMessage() {
        if (isLogin()) {
            notifyAllEventListener(Event.create((byte) 1, TAG_MESSAGE));
            startToGetMessage();
        }
    }

    @Background
    void startToGetMessage() {
        try {
            List<JDGOrderRemindHref> res = appContext.queryMessage(user.VipID);
            onGetMessageFinished(res);
        } catch (Exception e) {
            e.printStackTrace();
            onGetMessageError();
        }
    }

    @UiThread
    void onGetMessageError() {
        notifyAllEventListener(Event.create((byte) 2, TAG_MESSAGE));
    }

    @UiThread
    void onGetMessageFinished(List<JDGOrderRemindHref> res) {
        // On a null result the old list and timestamp are kept, so the next getter call retries.
        if (res == null)
            notifyAllEventListener(Event.create((byte) 4, TAG_MESSAGE));
        else {
            // The list is cleared and refilled rather than replaced, so lists handed out earlier
            // by getMessageList show the new contents.
            messageList.clear();
            messageList.addAll(res);
            messageUpdateTime = now();
            setChanged();
            notifyObservers(ObData.create(TAG_MESSAGE, messageList));
            notifyAllEventListener(Event.create((byte) 3, TAG_MESSAGE));
        }
    }

    public List<JDGWashPlace> getPlaceList() {
        onGetPlaceList();
        return placeList;
    }

    public void requestRefreshPlaceList() {
        if (login) {
            notifyAllEventListener(Event.create((byte) 1, TAG_PLACE));
            startToGetPlaceList();
        }
    }

    void onGetPlaceList() {
        if (isOld(placeUpdateTime) && login) {
            notifyAllEventListener(Event.create((byte) 1, TAG_PLACE));
            startToGetPlaceList();
        }
    }

    @Background
    void startToGetPlaceList() {
        try {
            List<JDGWashPlace> res = appContext.queryHistoryPlace(user.VipID);
            onGetPlaceFinished(res);
        } catch (Exception e) {
            e.printStackTrace();
            onGetPlaceError();
        }
    }

    @UiThread
    void onGetPlaceError() {
        notifyAllEventListener(Event.create((byte) 2, TAG_PLACE));
    }

    @UiThread
    void onGetPlaceFinished(List<JDGWashPlace> res) {
        // Same null handling as messages: event 4, data and timestamp left as they were.
        if (res == null) {
            notifyAllEventListener(Event.create((byte) 4, TAG_PLACE));
        } else {
            placeList.clear();
            placeList.addAll(res);
            placeUpdateTime = now();
            notifyAllEventListener(Event.create((byte) 3, TAG_PLACE));
            setChanged();
            notifyObservers(ObData.create(TAG_PLACE, placeList));
        }
    }

    public List<JDGVipCar> getCarList() {
        onGetCarList();
        return carList;
    }

    public void requestRefreshCarList() {
        if (login) {
            notifyAllEventListener(Event.create((byte) 1, TAG_CAR));
            startToGetCarList();
        }
    }

    void onGetCarList() {
        if (isOld(carUpdateTime) && login) {
            notifyAllEventListener(Event.create((byte) 1, TAG_CAR));
            startToGetCarList();
        }
    }

    @Background
    void startToGetCarList() {
        try {
            List<JDGVipCar> res = appContext.queryCars(user.VipID);
            onGetCarFinished(res);
        } catch (Exception e) {
            e.printStackTrace();
            onGetCarError();
        }
    }

    @UiThread
    void onGetCarError() {
        notifyAllEventListener(Event.create((byte) 2, TAG_CAR));
    }

    @UiThread
    void onGetCarFinished(List<JDGVipCar> res) {
        // Null leaves the car list and carUpdateTime untouched, so a later getCarList retries.
        if (res == null) {
            notifyAllEventListener(Event.create((byte) 4, TAG_CAR));
        } else {
            carList.clear();
            carList.addAll(res);
            carUpdateTime = now();
            notifyAllEventListener(Event.create((byte) 3, TAG_CAR));
            setChanged();
            notifyObservers(ObData.create(TAG_CAR, carList));
        }
    }

    public List<JDGVipCoupon> getCouponList() {
        onGetCouponList();
        return couponList;
    }

    /**
     * Linear search on Code, returning the first match or null. Each coupon needs a non-null Code,
     * since equals is called on it.
     */
    public JDGVipCoupon getCouponFromNo(String couponNo) {
        for (JDGVipCoupon item : couponList) {
            if (item.Code.equals(couponNo))
                return item;
        }
        return null;
    }

    /**
     * No login check here; startToGetCouponList tests VipID instead. With no VipID it returns
     * without calling back, so event 1 is the last TAG_COUPON event.
     */
    void onGetCouponList() {
        if (isOld(couponUpdateTime)) {
            notifyAllEventListener(Event.create((byte) 1, TAG_COUPON));
            startToGetCouponList();
        }
    }

    public void requestToRefreshCouponList() {
        notifyAllEventListener(Event.create((byte) 1, TAG_COUPON));
        startToGetCouponList();
    }

    @Background
    void startToGetCouponList() {
        if (user.VipID != null) {
            try {
                List<JDGVipCoupon> res = appContext.queryCoupon(user.VipID);
                onGetCouponListFinished(res);
            } catch (Exception e) {
                e.printStackTrace();
                onGetCouponListError();
            }
        }
    }

    @UiThread
    void onGetCouponListError() {
        notifyAllEventListener(Event.create((byte) 2, TAG_COUPON));
    }

    @UiThread
    void onGetCouponListFinished(List<JDGVipCoupon> res) {
        if (res == null) {
            notifyAllEventListener(Event.create((byte) 4, TAG_COUPON));
        } else {
            couponList.clear();
            couponList.addAll(res);
            couponUpdateTime = now();
            setChanged();
            notifyObservers(ObData.create(TAG_COUPON, couponList));
            notifyAllEventListener(Event.create((byte) 3, TAG_COUPON));
        }
    }

    /**
     * No login check, so this also serves a first sign-in; the password is passed through to
     * onLoginFinished to be stored.
     */
    public void startToLogin(String username, String password) {
        notifyAllEventListener(Event.create((byte) 1, TAG_LOGIN));
        _startToLogin(username, password);
    }

    /**
     * Resends the Mobile and Pwd kept from the last successful login or registration.
     */
    public void requestToRelogin() {
        startToLogin(user.Mobile, user.Pwd);
    }

    @Background
    void _startToLogin(String username, String password) {
        try {
            JDGServiceResponseContract res = appContext.login(username, password);
            onLoginFinished(res, password);
        } catch (Exception e) {
            e.printStackTrace();
            onLoginError(e);
        }
    }

    @UiThread
    void onLoginError(Exception ex) {
        notifyAllEventListener(Event.create((byte) 2, TAG_LOGIN));
    }

    /**
     * On success the first element of Result is taken as the member, the supplied password is kept
     * on it, and copyVip moves it into user before the login flag and timestamp are set.
     */
    @UiThread
    void onLoginFinished(JDGServiceResponseContract res, String password) {
        if (res == null) {
            login = false;
            notifyAllEventListener(Event.create((byte) 4, TAG_LOGIN));
        } else {
            if (res.IsSuccess) {
                JDGVip vip = (JDGVip) res.Result.get(0);
                // Keeping the password here is what lets getUser and requestToRelogin log in again
                // later.
                vip.Pwd = password;
                copyVip(vip);
                login = true;
                userUpdateTime = now();
                notifyAllEventListener(Event.create((byte) 3, TAG_LOGIN));
                // These follow-up fetches call the background methods directly, so no event code 1
                // is sent for them; places and messages are not fetched here.
                if (isOld(couponUpdateTime))
                    startToGetCouponList();
                if (serviceController.isServiceLoaded() == false)
                    serviceController.requestToRefresh(user.VipID);
                if (isOld(carUpdateTime))
                    startToGetCarList();
            } else {
                login = false;
                // The server's Message rides along as the event's third argument for a refused
                // login.
                notifyAllEventListener(Event.create((byte) 4, TAG_LOGIN, res.Message));
            }
        }
    }

    /**
     * Observers get TAG_LOGIN with the shared user object, the same tag login events use.
     */
    public void notifyUserInfoChanged() {
        setChanged();
        notifyObservers(ObData.create(TAG_LOGIN, user));
    }

    /**
     * Clears cached data, then blanks user in place so every holder of the reference sees the
     * signed-out state; Images and Point get fresh objects instead of null. Service data, cars,
     * places and messages are cleared with observer notices.
     */
    public void quit() {
        cacheManager.clearUserData();
        user.Amount = null;
        user.BadgeNumber = null;
        user.Cars = null;
        user.CouponCn = 0;
        user.Coupons = null;
        user.DistanceDay = 0;
        user.FenSiNumber = 0;
        user.FollowNumber = 0;
        user.Images = new JDGVipImage();
        user.InvoiceTitles = null;
        user.Mobile = null;
        user.NickName = null;
        user.Places = null;
        user.Point = new BigDecimal("0");
        user.PraiseNumber = 0;
        user.PublishNumber = 0;
        user.Pwd = null;
        user.Referee = null;
        user.Sex = null;
        user.TypeName = null;
        user.TypeSummarys = null;
        user.VipID = null;
        user.BankAccounts = null;
        user.AmountValidDate = null;
        login = false;
        serviceController.quit();
        clearCarList();
        clearPlaceList();
        clearMessageList();
        // Coupons are emptied without notifying observers, unlike the three clear methods above.
        couponList.clear();
        couponUpdateTime = 0;
    }

    /**
     * Resetting the timestamp to zero makes the next getCarList call refetch, provided someone is
     * logged in.
     */
    public void clearCarList() {
        carList.clear();
        carUpdateTime = 0;
        setChanged();
        notifyObservers(ObData.create(TAG_CAR, carList));
    }
    public void clearPlaceList() {
        placeList.clear();
        placeUpdateTime = 0;
        setChanged();
        notifyObservers(ObData.create(TAG_PLACE, placeList));
    }
    public void clearMessageList() {
        messageList.clear();
        messageUpdateTime = 0;
        setChanged();
        notifyObservers(ObData.create(TAG_MESSAGE, messageList));
    }

    /**
     * When logged out nothing happens and no event is sent.
     */
    public void startToEvalutionService(String orderNo, Integer score, String content) {
        if (isLogin()) {
            notifyAllEventListener(Event.create((byte) 1, TAG_EVALUTION_SERVICE));
            _startToEvalutionService(orderNo, score, content);
        }
    }

    @Background
    void _startToEvalutionService(String orderNo, Integer score, String content) {
        try {
            // score must be non-null; it is sent to the server as its string form.
            JDGServiceResponseBase res = appContext.evalutionService(orderNo, user.VipID, score.toString(), content);
            onEvalutionServiceFinished(res);
        } catch (Exception e) {
            e.printStackTrace();
            onEvalutionServiceError();
        }
    }

    @UiThread
    void onEvalutionServiceError() {
        notifyAllEventListener(Event.create((byte) 2, TAG_EVALUTION_SERVICE));
    }

    @UiThread
    void onEvalutionServiceFinished(JDGServiceResponseBase res) {
        // When a response exists, its Message is attached to the failure event; a null response
        // attaches null.
        if (res == null || !res.IsSuccess)
            notifyAllEventListener(Event.create((byte) 4, TAG_EVALUTION_SERVICE, res == null ? null : res.Message));
        else
            notifyAllEventListener(Event.create((byte) 3, TAG_EVALUTION_SERVICE));
    }

    /**
     * Builds a new member record whose Pwd is the SHA1 of the password, while the password as
     * given is passed separately to the callback.
     */
    public void startToRegister(String phone, String username, String password,
                                JDGEnums.SexType sex, String inviter) {
        final JDGVip vip = new JDGVip();
        vip.Mobile = phone;
        vip.NickName = username;
        vip.Pwd = StringUtil.SHA1(password);
        vip.Sex = sex;
        vip.Referee = inviter;
        notifyAllEventListener(Event.create((byte) 1, TAG_REGISTER));
        _startToRegister(vip, password);
    }

    @Background
    void _startToRegister(JDGVip vip, String password) {
        try {
            JDGServiceResponseContract res = appContext.register(vip);
            onRegisterFinished(res, password);
        } catch (Exception e) {
            e.printStackTrace();
            onRegisterError();
        }
    }

    @UiThread
    void onRegisterError() {
        notifyAllEventListener(Event.create((byte) 2, TAG_REGISTER));
    }

    @UiThread
    void onRegisterFinished(JDGServiceResponseContract res, String password) {
        if (res == null) {
            notifyAllEventListener(Event.create((byte) 4, TAG_REGISTER));
        } else {
            if (res.IsSuccess) {
                JDGVip oVip = (JDGVip) res.Result.get(0);
                // Stores the password argument as received by startToRegister, not the SHA1 value
                // that was placed in vip.Pwd for the request.
                oVip.Pwd = password;
                copyVip(oVip);
                // Registration sets login but not userUpdateTime and starts no list fetches, so
                // the next getUser call may trigger a login with the stored Mobile and Pwd.
                login = true;
                notifyUserInfoChanged();
                notifyAllEventListener(Event.create((byte) 3, TAG_REGISTER));
            } else {
                notifyAllEventListener(Event.create((byte) 4, TAG_REGISTER, res.Message));
            }
        }
    }

    /**
     * Field-by-field copy keeps the identity of user; AmountValidDate is the only field converted,
     * through TimeUtil.gmtTgmt8, and all others are copied as they are.
     */
    void copyVip(JDGVip vip) {
        user.Amount = vip.Amount;
        user.BadgeNumber = vip.BadgeNumber;
        user.BankAccounts = vip.BankAccounts;
        user.Cars = vip.Cars;
        user.CouponCn = vip.CouponCn;
        user.Coupons = vip.Coupons;
        user.DistanceDay = vip.DistanceDay;
        user.FenSiNumber = vip.FenSiNumber;
        user.FollowNumber = vip.FollowNumber;
        user.Images = vip.Images;
        user.InvoiceTitles = vip.InvoiceTitles;
        user.Mobile = vip.Mobile;
        user.NickName = vip.NickName;
        user.Places = vip.Places;
        user.Point = vip.Point;
        user.PraiseNumber = vip.PraiseNumber;
        user.PublishNumber = vip.PublishNumber;
        user.Pwd = vip.Pwd;
        user.Referee = vip.Referee;
        user.Sex = vip.Sex;
        user.TypeName = vip.TypeName;
        user.TypeSummarys = vip.TypeSummarys;
        user.VipID = vip.VipID;
        user.AmountValidDate = TimeUtil.gmtTgmt8(vip.AmountValidDate);
    }

    /**
     * No login check; the request uses user.Mobile, so it needs a member already loaded.
     */
    public void startToChangePassword(String newPsw) {
        notifyAllEventListener(Event.create((byte) 1, TAG_CHANGE_PASSWORD));
        _startToChangePassword(newPsw);
    }

    @Background
    void _startToChangePassword(String newPsw) {
        try {
            // changePwd sends the password's SHA1, as the login does.
            JDGServiceResponseBase res = appContext.changePwd(user.Mobile, newPsw);
            onChangePasswordFinished(res, newPsw);
        } catch (Exception e) {
            e.printStackTrace();
            onChangePasswordError();
        }
    }

    @UiThread
    void onChangePasswordError() {
        notifyAllEventListener(Event.create((byte) 2, TAG_CHANGE_PASSWORD));
    }

    @UiThread
    void onChangePasswordFinished(JDGServiceResponseBase res, String password) {
        // A null response gets a fixed fallback message; otherwise the server's Message is
        // attached to event 4.
        if (res == null || !res.IsSuccess) {
            notifyAllEventListener(Event.create((byte) 4, TAG_CHANGE_PASSWORD, res == null ? "修改密码失败" : res.Message));
        } else {
            // kept for the next relogin, which sends it as the login does
            user.Pwd = password;
            notifyUserInfoChanged();
            notifyAllEventListener(Event.create((byte) 3, TAG_CHANGE_PASSWORD));
        }
    }

    /**
     * No login check; user.VipID is sent as it stands.
     */
    public void startToAddCar(JDGVipCar car) {
        notifyAllEventListener(Event.create((byte) 1, TAG_ADD_CAR));
        _startToAddCar(car);
    }

    @Background
    void _startToAddCar(JDGVipCar car) {
        try {
            List<JDGVipCar> res = appContext.addCar(user.VipID, car);
            onAddCarFinished(res);
        } catch (Exception e) {
            e.printStackTrace();
            onAddCarError();
        }
    }

    @UiThread
    void onAddCarError() {
        notifyAllEventListener(Event.create((byte) 2, TAG_ADD_CAR));
    }

    @UiThread
    void onAddCarFinished(List<JDGVipCar> res) {
        // The server answers with the full car list, which replaces carList entirely on success.
        if (res == null) {
            notifyAllEventListener(Event.create((byte) 4, TAG_ADD_CAR));
        } else {
            carList.clear();
            carList.addAll(res);
            carUpdateTime = now();
            setChanged();
            // Observers get TAG_ADD_CAR here, not TAG_CAR, though the list is the same carList
            // instance.
            notifyObservers(ObData.create(TAG_ADD_CAR, carList));
            notifyAllEventListener(Event.create((byte) 3, TAG_ADD_CAR));
        }
    }

    public void startToDeleteCar(String carNumber) {
        notifyAllEventListener(Event.create((byte) 1, TAG_DELETE_CAR));
        _startToDeleteCar(carNumber);
    }
    @Background
    void _startToDeleteCar(String carNumber) {
        // The login check runs on the worker thread; when logged out, a null response is sent to
        // the callback, which reports event 4.
        if(!isLogin()){
            onDeleteCarFinished(null, carNumber);
        }else {
            try {
                JDGServiceResponseBase res = appContext.deleteCar(user.VipID, carNumber);
                onDeleteCarFinished(res, carNumber);
            } catch (Exception e) {
                e.printStackTrace();
                onDeleteError();
            }
        }
    }
    @UiThread
    void onDeleteError() {
        notifyAllEventListener(Event.create((byte) 2, TAG_DELETE_CAR));
    }

    @UiThread
    void onDeleteCarFinished(JDGServiceResponseBase res, String carNumber) {
        if (res == null || !res.IsSuccess) {
            notifyAllEventListener(Event.create((byte) 4, TAG_DELETE_CAR));
        } else {
            // Only the first car whose non-null Code equals carNumber is removed; carUpdateTime is
            // unchanged and observers are not notified, only the event carrying carNumber.
            for (int i=0;i<carList.size();i++){
                JDGVipCar car = carList.get(i);
                if(car.Code!=null&&car.Code.equals(carNumber)){
                    carList.remove(i);
                    break;
                }
            }
            notifyAllEventListener(Event.create((byte) 3, TAG_DELETE_CAR,carNumber));
        }
    }

    /**
     * No login check; the bitmap is handed back in the success event, and user.Images is not
     * changed here.
     */
    public void startToUploadHead(Bitmap bitmap) {
        notifyAllEventListener(Event.create((byte) 1, TAG_UPLOAD_HEAD));
        _startToUploadHead(bitmap);
    }

    @Background
    void _startToUploadHead(Bitmap bitmap) {
        try {
            JDGServiceResponseBase res = appContext.uploadVipHead(user.VipID, bitmap);
            onUploadHeadFinished(res, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            onUploadHeadError();
        }
    }

    @UiThread
    void onUploadHeadError() {
        notifyAllEventListener(Event.create((byte) 2, TAG_UPLOAD_HEAD));
    }

    @UiThread
    void onUploadHeadFinished(JDGServiceResponseBase res, Bitmap bitmap) {
        // A null response gets a fixed fallback message; otherwise the server's Message goes with
        // event 4.
        if (res == null || !res.IsSuccess) {
            notifyAllEventListener(Event.create((byte) 4, TAG_UPLOAD_HEAD, res == null ? "上传头像失败" : res.Message));
        } else {
            notifyAllEventListener(Event.create((byte) 3, TAG_UPLOAD_HEAD, bitmap));
        }
    }

    /**
     * Returns null when selectedServices is null or empty or no coupons are loaded. Otherwise, for
     * each service in order, it adds every coupon with the same ConsumeItemID: services [A, B]
     * with coupons c1(A), c2(B), c3(A) give [c1, c3, c2]. A result can be empty, and a coupon
     * matching two services appears twice.
     */
    public List<JDGVipCoupon> fromServices(List<JDGOrderDetail> selectedServices) {
        if (selectedServices == null
                || couponList.size() == 0
                || selectedServices.size() == 0)
            return null;
        List<JDGVipCoupon> res = new ArrayList<>();
        for (JDGOrderDetail service : selectedServices) {
            for (JDGVipCoupon coupon : couponList) {
                if (coupon.ConsumeItemID.equals(service.ConsumeItemID))
                    res.add(coupon);
            }
        }
        return res;
    }

    /**
     * Returns the first coupon whose ConsumeItemID equals serviceId, or null; each coupon needs a
     * non-null ConsumeItemID.
     */
    public JDGVipCoupon couponFromServiceId(String serviceId) {
        if (serviceId == null)
            return null;
        if (couponList.size()<0)
            return null;
        for (JDGVipCoupon item : couponList) {
            if (item.ConsumeItemID.equals(serviceId))
                return item;
        }
        return null;
    }

    /**
     * A null coupon or a logged-out user returns silently with no event; only the coupon's Code is
     * sent.
     */
    public void startToGiveCoupon(JDGVipCoupon coupon, String aimPhone) {
        if (coupon == null || !isLogin())
            return;
        notifyAllEventListener(Event.create((byte) 1, TAG_GIVE_COUPON));
        _startToGiveCoupon(coupon.Code, aimPhone);
    }

    @Background
    void _startToGiveCoupon(String couponNo, String aimPhone) {
        try {
            JDGServiceResponseBase res = appContext.giveCoupon(user.VipID, couponNo, aimPhone);
            onGiveCouponFinished(res);
        } catch (Exception e) {
            e.printStackTrace();
            onGiveCouponError(e);
        }
    }

    /**
     * The exception is not forwarded; listeners get only event 2.
     */
    @UiThread
    void onGiveCouponError(Exception e) {
        notifyAllEventListener(Event.create((byte) 2, TAG_GIVE_COUPON));
    }

    @UiThread
    void onGiveCouponFinished(JDGServiceResponseBase res) {
        // The whole response object is attached to both the success and the failure event, where
        // other callbacks pass only the Message.
        if (res == null || !res.IsSuccess)
            notifyAllEventListener(Event.create((byte) 4, TAG_GIVE_COUPON, res));
        else
            notifyAllEventListener(Event.create((byte) 3, TAG_GIVE_COUPON, res));
    }
}
