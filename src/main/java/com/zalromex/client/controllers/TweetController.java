/*
 * Keeps client-side copies of six feed lists (two ExchangeType values, 发布原贴 and 评论, each crossed
 * with three FocusFriendDirection values) and of per-press JDGPress2 records for replies, likes
 * and reposts, and sends new presses to the server. Public getters and request methods send event
 * code 1 with a tag, then start a @Background fetch through AppContext; the result comes back on
 * the UI thread. There the cached list or record is merged in place, its timestamp is set,
 * observers get an ObData, and listeners get event code 3. A null result sends code 4 and an
 * exception sends code 2. Getters refetch only when isOld reports their timestamp as stale, and
 * quit() resets the six feeds.
 */
package com.zalromex.client.controllers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.CacheManager;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGArrayOfbase64Binary;
import com.dorvevex.server.JDGEnums.ExchangeType;
import com.dorvevex.server.JDGEnums.FocusFriendDirection;
import com.dorvevex.server.JDGPress;
import com.dorvevex.server.JDGPress1;
import com.dorvevex.server.JDGPress2;
import com.dorvevex.server.JDGServiceResponseBase;
import com.dorvevex.server.JDGVip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.kobjects.base64.Base64;

/**
 * Singleton scope means one instance per application, so every screen that injects this bean
 * shares the same lists, maps and timestamps; the notify and staleness helpers come from
 * BaseController.
 */
@EBean(scope = EBean.Scope.Singleton) public class TweetController extends BaseController {

    /**
     * Tags 1 to 6 name the six feed lists and are carried both in Event objects sent to listeners
     * and in ObData sent to observers, so a receiver can tell which list a notification concerns.
     */
    public static final byte TAG_NT_ALL = 1;
    public static final byte TAG_NT_OTHER = 2;
    public static final byte TAG_NT_ME = 3;
    public static final byte TAG_AB_ALL = 4;
    public static final byte TAG_AB_OTHER = 5;
    public static final byte TAG_AB_ME = 6;
    /**
     * Tags 9 to 11 name the per-press reply, like and repost records; one tag covers every press
     * id, so observers read the pressid inside Press2Struct to tell them apart.
     */
    public static final byte TAG_LOAD_DISCUSS_LIST = 9;
    public static final byte TAG_LOAD_GOOD_LIST = 10;
    public static final byte TAG_LOAD_RESEND_LIST = 11;
    /**
     * Tags 12 to 16 name the five add actions started by the startToAdd methods and reported by
     * onAddPressFinished and onAddPressError.
     */
    public static final byte TAG_ADD_TWEET = 12;
    public static final byte TAG_ADD_FOCUS = 13;
    public static final byte TAG_ADD_DISCUSS = 14;
    public static final byte TAG_ADD_RESEND = 15;
    public static final byte TAG_ADD_GOOD = 16;
    @Bean UserController userController;
    @Bean CacheManager cacheManager;
    @App AppContext appContext;
    /**
     * Assigned only in init when a login exists at injection time; the shown methods read the
     * current user from userController instead.
     */
    private JDGVip user;

    /**
     * Runs once after injection, before any getter, so the lists and maps are non-null by the time
     * the public methods dereference them.
     */
    @AfterInject void init() {
        // When logged in, the six lists are seeded from CacheManager keyed by the user's VipID, so
        // the first getter call can return cached items while a refresh is in flight.
        if(userController.isLogin()){
            user = userController.getUser();
            tweetNTAllList = cacheManager.getTweetNTAllPress(user.VipID);
            tweetNTMeList = cacheManager.getTweetNTMePress(user.VipID);
            tweetNTOthersList = cacheManager.getTweetNTOtherPress(user.VipID);
            tweetABAllList = cacheManager.getTweetABAllPress(user.VipID);
            tweetABMeList = cacheManager.getTweetABMePress(user.VipID);
            tweetABOthersList = cacheManager.getTweetABOtherPress(user.VipID);
        }else{
            // Without a login, each list starts empty, and the getters then ask for a first page
            // with a null base id.
            tweetNTAllList = new ArrayList<JDGPress1>();
            tweetNTMeList = new ArrayList<JDGPress1>();
            tweetNTOthersList = new ArrayList<JDGPress1>();
            tweetABAllList = new ArrayList<JDGPress1>();
            tweetABMeList = new ArrayList<JDGPress1>();
            tweetABOthersList = new ArrayList<JDGPress1>();
        }
        // The per-press maps always start empty, even when logged in; entries are created lazily
        // by getDiscuss, getGood, getResend and the load-more methods.
        discussMap = new HashMap<String, JDGPress2>();
        discussUpdateTimeMap = new HashMap<String, Long>();
        goodMap = new HashMap<String, JDGPress2>();
        goodUpdateTimeMap = new HashMap<String, Long>();
        resendMap = new HashMap<String, JDGPress2>();
        resendUpdateTimeMap = new HashMap<String, Long>();
    }

    /**
     * When logged out, the "started" event already sent by the caller is followed by an error
     * event. The member is read at each call, so a login after injection is seen here.
     */
    @Background void startToGetTweet(ExchangeType type, FocusFriendDirection dict, String baseid, boolean isLatest) {
        if(userController.isLogin()){
            try{
                // The current user is read here rather than from the user field, so the VipID
                // matches whoever is logged in at call time.
                List<JDGPress1> res = appContext.getTweetPress(userController.getUser().VipID,type, dict, baseid, isLatest);
                onGetTweetFinished(res,type,dict,baseid,isLatest);
            }catch (Exception e){
                // Any exception from the network call is turned into event code 2 for the matching
                // tag on the UI thread, so the listener that saw code 1 also sees the request end.
                e.printStackTrace();
                onGetTweetError(type,dict,baseid,isLatest);
            }
        }else{
            onGetTweetError(type,dict,baseid,isLatest);
        }
    }
    /**
     * Maps the request's type and direction back to the tag used when the request began and sends
     * event code 2; a type and direction with no tag here (such as 关注) sends nothing.
     */
    @UiThread void onGetTweetError(ExchangeType type,FocusFriendDirection dict,String baseid,boolean isLatest){
        if (type.equals(ExchangeType.发布原贴)) {
            if (dict.equals(FocusFriendDirection.所有)) {
                notifyAllEventListener(Event.create((byte) 2, TAG_NT_ALL));
            } else if (dict.equals(FocusFriendDirection.朋友关注我)) {
                notifyAllEventListener(Event.create((byte) 2, TAG_NT_OTHER));
            } else if (dict.equals(FocusFriendDirection.我关注朋友)) {
                notifyAllEventListener(Event.create((byte) 2, TAG_NT_ME));
            }
        } else if (type.equals(ExchangeType.评论)) {
            if (dict.equals(FocusFriendDirection.所有)) {
                notifyAllEventListener(Event.create((byte) 2, TAG_AB_ALL));
            } else if (dict.equals(FocusFriendDirection.朋友关注我)) {
                notifyAllEventListener(Event.create((byte) 2, TAG_AB_OTHER));
            } else if (dict.equals(FocusFriendDirection.我关注朋友)) {
                notifyAllEventListener(Event.create((byte) 2, TAG_AB_ME));
            }
        } else if (type.equals(ExchangeType.关注)) {

        } else if (type.equals(ExchangeType.回复)) {
            notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_DISCUSS_LIST));
        } else if (type.equals(ExchangeType.赞)) {
            notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_GOOD_LIST));
        } else if (type.equals(ExchangeType.转发)) {
            notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_RESEND_LIST));
        }
    }
    /**
     * Sends event code 3 for the tag; only the tag reaches the event.
     */
    void notifyByTag(String baseid, boolean isLatest,byte tag) {
        notifyAllEventListener(Event.create((byte) 3,tag));
    }
    /**
     * Runs on the UI thread, so the six lists are changed only on that thread, while the getters
     * may read them at the same time from the UI. A non-null result is merged and published; a
     * null result is reported as code 4 and leaves the list and its timestamp untouched.
     */
    @UiThread void onGetTweetFinished(List<JDGPress1> res,ExchangeType type,FocusFriendDirection dict,String baseid,boolean isLatest){
        // 所有者	FocusFriendDirection
        if (res != null) {
            // 操作类型	ExchangeType
            if (type.equals(ExchangeType.发布原贴)) {
                // 根据用户操作的Tab类型进行记录和分发
                if (dict.equals(FocusFriendDirection.所有)) {
                    // Steps run in this order: merge into the cached list with the request's own
                    // baseid and isLatest, stamp now() so the getter stops refetching, then tell
                    // observers and finally listeners.
                    handleList(tweetNTAllList, res, baseid, isLatest);
                    tweetNTAllUpdateTime = now();
                    // setChanged precedes notifyObservers at every publish site in this class; the
                    // ObData carries the same list instance the getter returns.
                    setChanged();
                    notifyObservers(ObData.create(TAG_NT_ALL, tweetNTAllList));
                    notifyByTag(baseid, isLatest,TAG_NT_ALL);
                } else if (dict.equals(FocusFriendDirection.朋友关注我)) {
                    handleList(tweetNTOthersList, res, baseid, isLatest);
                    tweetNTOthersUpdateTime = now();
                    setChanged();
                    notifyObservers(ObData.create(TAG_NT_OTHER, tweetNTOthersList));
                    notifyByTag(baseid, isLatest,TAG_NT_OTHER);
                } else if (dict.equals(FocusFriendDirection.我关注朋友)) {
                    handleList(tweetNTMeList, res, baseid, isLatest);
                    tweetNTMeUpdateTime = now();
                    setChanged();
                    notifyObservers(ObData.create(TAG_NT_ME, tweetNTMeList));
                    notifyByTag(baseid, isLatest,TAG_NT_ME);
                }
            } else if (type.equals(ExchangeType.评论)) {
                // 根据用户操作的Tab类型进行记录和分发
                if (dict.equals(FocusFriendDirection.所有)) {
                    handleList(tweetABAllList, res, baseid, isLatest);
                    tweetABAllUpdateTime = now();
                    setChanged();
                    notifyObservers(ObData.create(TAG_AB_ALL, tweetABAllList));
                    notifyByTag(baseid, isLatest,TAG_AB_ALL);
                } else if (dict.equals(FocusFriendDirection.朋友关注我)) {
                    handleList(tweetABOthersList, res, baseid, isLatest);
                    tweetABOthersUpdateTime = now();
                    setChanged();
                    notifyObservers(ObData.create(TAG_AB_OTHER, tweetABOthersList));
                    notifyByTag(baseid, isLatest,TAG_AB_OTHER);
                } else if (dict.equals(FocusFriendDirection.我关注朋友)) {
                    handleList(tweetABMeList, res, baseid, isLatest);
                    tweetABMeUpdateTime = now();
                    setChanged();
                    notifyObservers(ObData.create(TAG_AB_ME, tweetABMeList));
                    notifyByTag(baseid, isLatest,TAG_AB_ME);
                }
            } else if (type.equals(ExchangeType.关注)) {
                // TODO 这里应该不触发这个分支。
            }
        } else {
            // A null response does not count as a load: the timestamp stays as it was, so the next
            // getter call may try again.
            if (type.equals(ExchangeType.发布原贴)) {
                if (dict.equals(FocusFriendDirection.所有)) {
                    notifyAllEventListener(Event.create((byte) 4, TAG_NT_ALL));
                } else if (dict.equals(FocusFriendDirection.朋友关注我)) {
                    notifyAllEventListener(Event.create((byte) 4, TAG_NT_OTHER));
                } else if (dict.equals(FocusFriendDirection.我关注朋友)) {
                    notifyAllEventListener(Event.create((byte) 4, TAG_NT_ME));
                }
            } else if (type.equals(ExchangeType.评论)) {
                if (dict.equals(FocusFriendDirection.所有)) {
                    notifyAllEventListener(Event.create((byte) 4, TAG_AB_ALL));
                } else if (dict.equals(FocusFriendDirection.朋友关注我)) {
                    notifyAllEventListener(Event.create((byte) 4, TAG_AB_OTHER));
                } else if (dict.equals(FocusFriendDirection.我关注朋友)) {
                    notifyAllEventListener(Event.create((byte) 4, TAG_AB_ME));
                }
            } else if (type.equals(ExchangeType.关注)) {
                // TODO 这里应该不触发这个分支。
            }
        }
    }
    /**
     * 退出登录：清空动态列表
     */
    public void quit() {
        // Clears the lists in place instead of replacing them, so references already handed out by
        // the getters become empty too. Resetting each time to 0 returns it to its initial value.
        // The per-press maps are not touched.
        tweetNTAllList.clear();
        tweetNTAllUpdateTime = 0;
        tweetNTOthersList.clear();
        tweetNTOthersUpdateTime = 0;
        tweetNTMeList.clear();
        tweetNTMeUpdateTime = 0;
        tweetABAllList.clear();
        tweetABAllUpdateTime = 0;
        tweetABOthersList.clear();
        tweetABOthersUpdateTime = 0;
        tweetABMeList.clear();
        tweetABMeUpdateTime = 0;
    }
    /**
     * Set to now() only after a successful merge and reset to 0 by quit(); isOld compares it to
     * decide whether getTweetNTAllList refetches.
     */
    private long tweetNTAllUpdateTime = 0;
    private List<JDGPress1> tweetNTAllList;
    /**
     * Returns the cached list at once; when stale, it also starts a background fetch for items
     * newer than the first one held, and the same list is updated later on the UI thread.
     */
    public List<JDGPress1> getTweetNTAllList(){
        if(isOld(tweetNTAllUpdateTime)){
            notifyAllEventListener(Event.create((byte) 1, TAG_NT_ALL));
            // The base id is the first item's VPID, or null when the list is empty; with an empty
            // list the fetch starts from scratch.
            startToGetTweet(ExchangeType.发布原贴, FocusFriendDirection.所有, tweetNTAllList.size() > 0 ? tweetNTAllList.get(0).VPID.toString() : null, true);
        }
        return tweetNTAllList;
    }
    /**
     * Always passes a null base id, which asks for a first page regardless of what the list holds.
     */
    public void requestToRefreshNTAllList() {
        notifyAllEventListener(Event.create((byte) 1, TAG_NT_ALL));
        startToGetTweet(ExchangeType.发布原贴, FocusFriendDirection.所有, null,true);

    }
    /**
     * With isLatest the first item's VPID is the base, otherwise the last item's. Example: a list
     * holding VPIDs [50, 49, 31] gives "50" for true and "31" for false; an empty list gives null
     * either way.
     */
    public void requestToLoadMoreNTAllList(boolean isLatest) {
        notifyAllEventListener(Event.create((byte) 1, TAG_NT_ALL));
        startToGetTweet(ExchangeType.发布原贴
                , FocusFriendDirection.所有
                , tweetNTAllList.size() > 0 ? (isLatest ? tweetNTAllList.get(0).VPID.toString() : tweetNTAllList.get(tweetNTAllList.size() - 1).VPID.toString()) : null
                , isLatest);
    }
    private long tweetNTOthersUpdateTime = 0;
    private List<JDGPress1> tweetNTOthersList;
    /**
     * Same staleness rule as getTweetNTAllList, applied to the 朋友关注我 direction and tag
     * TAG_NT_OTHER.
     */
    public List<JDGPress1> getTweetNTOthersList(){
        if(isOld(tweetNTOthersUpdateTime)){
            notifyAllEventListener(Event.create((byte) 1, TAG_NT_OTHER));
            startToGetTweet(ExchangeType.发布原贴, FocusFriendDirection.朋友关注我, tweetNTOthersList.size() > 0 ? tweetNTOthersList.get(0).VPID.toString() : null, true);
        }
        return tweetNTOthersList;
    }
    public void requestToRefreshNTOthersList() {
        notifyAllEventListener(Event.create((byte) 1, TAG_NT_OTHER));
        startToGetTweet(ExchangeType.发布原贴, FocusFriendDirection.朋友关注我, null, true);

    }
    public void requestToLoadMoreNTOthersList(boolean isLatest) {
        notifyAllEventListener(Event.create((byte) 1, TAG_NT_OTHER));
        startToGetTweet(ExchangeType.发布原贴
                , FocusFriendDirection.朋友关注我
                , tweetNTOthersList.size() > 0 ? (isLatest ? tweetNTOthersList.get(0).VPID.toString() : tweetNTOthersList.get(tweetNTOthersList.size() - 1).VPID.toString()) : null
                , isLatest);
    }
    private long tweetNTMeUpdateTime = 0;
    private List<JDGPress1> tweetNTMeList;
    /**
     * Same staleness rule, for the 我关注朋友 direction and tag TAG_NT_ME.
     */
    public List<JDGPress1> getTweetNTMeList(){
        if(isOld(tweetNTMeUpdateTime)){
            notifyAllEventListener(Event.create((byte) 1, TAG_NT_ME));
            startToGetTweet(ExchangeType.发布原贴, FocusFriendDirection.我关注朋友, tweetNTMeList.size() > 0 ? tweetNTMeList.get(0).VPID.toString() : null, true);
        }
        return tweetNTMeList;
    }
    public void requestToRefreshNTMeList() {
        notifyAllEventListener(Event.create((byte) 1, TAG_NT_ME));
        startToGetTweet(ExchangeType.发布原贴, FocusFriendDirection.我关注朋友, null, true);

    }
    public void requestToLoadMoreNTMeList(boolean isLatest) {
        notifyAllEventListener(Event.create((byte) 1, TAG_NT_ME));
        startToGetTweet(ExchangeType.发布原贴
                , FocusFriendDirection.我关注朋友
                , tweetNTMeList.size() > 0 ? (isLatest ? tweetNTMeList.get(0).VPID.toString() : tweetNTMeList.get(tweetNTMeList.size() - 1).VPID.toString()) : null
                , isLatest);
    }
    private long tweetABAllUpdateTime = 0;
    private List<JDGPress1> tweetABAllList;
    /**
     * The AB lists differ from the NT lists only in requesting ExchangeType.评论 and using tags 4 to
     * 6.
     */
    public List<JDGPress1> getTweetABAllList(){
        if(isOld(tweetABAllUpdateTime)){
            notifyAllEventListener(Event.create((byte) 1, TAG_AB_ALL));
            startToGetTweet(ExchangeType.评论, FocusFriendDirection.所有, tweetABAllList.size() > 0 ? tweetABAllList.get(0).VPID.toString() : null, true);
        }
        return tweetABAllList;
    }
    public void requestToRefreshABAllList() {
        notifyAllEventListener(Event.create((byte) 1, TAG_AB_ALL));
        startToGetTweet(ExchangeType.评论, FocusFriendDirection.所有, null, true);

    }
    public void requestToLoadMoreABAllList(boolean isLatest) {
        notifyAllEventListener(Event.create((byte) 1, TAG_AB_ALL));
        startToGetTweet(ExchangeType.评论
                , FocusFriendDirection.所有
                , tweetABAllList.size() > 0 ? (isLatest ? tweetABAllList.get(0).VPID.toString() : tweetABAllList.get(tweetABAllList.size() - 1).VPID.toString()) : null
                , isLatest);
    }
    private long tweetABOthersUpdateTime = 0;
    private List<JDGPress1> tweetABOthersList;
    public List<JDGPress1> getTweetABOthersList(){
        if(isOld(tweetABOthersUpdateTime)){
            notifyAllEventListener(Event.create((byte) 1, TAG_AB_OTHER));
            startToGetTweet(ExchangeType.评论, FocusFriendDirection.朋友关注我, tweetABOthersList.size() > 0 ? tweetABOthersList.get(0).VPID.toString() : null, true);
        }
        return tweetABOthersList;
    }
    public void requestToRefreshABOthersList() {
        notifyAllEventListener(Event.create((byte) 1, TAG_AB_OTHER));
        startToGetTweet(ExchangeType.评论, FocusFriendDirection.朋友关注我, null, true);

    }
    /**
     * Base id rule as in requestToLoadMoreNTAllList: first VPID for isLatest, last VPID otherwise,
     * null for an empty list.
     */
    public void requestToLoadMoreABOtherList(boolean isLatest) {
        notifyAllEventListener(Event.create((byte) 1, TAG_AB_OTHER));
        startToGetTweet(ExchangeType.评论
                , FocusFriendDirection.朋友关注我
                , tweetABOthersList.size() > 0 ? (isLatest ? tweetABOthersList.get(0).VPID.toString() : tweetABOthersList.get(tweetABOthersList.size() - 1).VPID.toString()) : null
                , isLatest);
    }
    private long tweetABMeUpdateTime = 0;
    private List<JDGPress1> tweetABMeList;
    public List<JDGPress1> getTweetABMeList(){
        if(isOld(tweetABMeUpdateTime)){
            notifyAllEventListener(Event.create((byte) 1, TAG_AB_ME));
            startToGetTweet(ExchangeType.评论, FocusFriendDirection.我关注朋友, tweetABMeList.size() > 0 ? tweetABMeList.get(0).VPID.toString() : null, true);
        }
        return tweetABMeList;
    }
    public void requestToRefreshABMeList() {
        notifyAllEventListener(Event.create((byte) 1, TAG_AB_ME));
        startToGetTweet(ExchangeType.评论, FocusFriendDirection.我关注朋友, null, true);

    }
    public void requestToLoadMoreABMeList(boolean isLatest) {
        notifyAllEventListener(Event.create((byte) 1, TAG_AB_ME));
        startToGetTweet(ExchangeType.评论
                , FocusFriendDirection.我关注朋友
                , tweetABMeList.size() > 0 ? (isLatest ? tweetABMeList.get(0).VPID.toString() : tweetABMeList.get(tweetABMeList.size() - 1).VPID.toString()) : null
                , isLatest);
    }
    /**
     * discussMap holds one JDGPress2 per press id, and discussUpdateTimeMap holds the time of its
     * last successful load; a missing time counts as 0.
     */
    private Map<String,JDGPress2> discussMap;
    private Map<String,Long> discussUpdateTimeMap;
    /**
     * Creates and stores an empty JDGPress2 on first use, so the caller gets the same instance
     * that onGetDRGFinished later fills in place. The object is returned before any fetch
     * completes.
     */
    public JDGPress2 getDiscuss(String pressid){
        JDGPress2 orgin = discussMap.get(pressid);
        if(orgin == null){
            orgin = new JDGPress2();
            discussMap.put(pressid, orgin);
        }

        // An absent entry is read as 0, the same value the feed timestamps start with.
        Long orginUpdateTime = discussUpdateTimeMap.get(pressid);
        if(orginUpdateTime == null){
            orginUpdateTime = 0l;
        }
        if(isOld(orginUpdateTime)) {
            notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_DISCUSS_LIST));
            // Uses the first child's VPID as base when the record already has children; otherwise
            // null, which makes handle2Press2 replace the children entirely.
            startToGetDRG(orgin, pressid, ExchangeType.回复, (orgin.Child != null && orgin.Child.size() != 0) ? orgin.Child.get(0).VPID.toString() : null, true);
        }
        return orgin;
    }
    /**
     * Does not check staleness: it always fetches, using the first child's VPID for isLatest and
     * the last child's otherwise, or null when there are no children yet.
     */
    public void requestToLoadMoreDiscuss(String pressid, boolean isLatest){
        JDGPress2 orgin = discussMap.get(pressid);
        if(orgin == null){
            orgin = new JDGPress2();
            discussMap.put(pressid, orgin);
        }
        notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_DISCUSS_LIST));
        startToGetDRG(orgin,pressid,ExchangeType.回复,orgin.Child != null && orgin.Child.size() != 0 ? (isLatest ? orgin.Child.get(0).VPID.toString() : orgin.Child.get(orgin.Child.size() - 1).VPID.toString()) : null,isLatest);
    }
    /**
     * Repost records and their load times, keyed by press id, with the same lazy creation as the
     * reply maps.
     */
    private Map<String, JDGPress2> resendMap;
    private Map<String, Long> resendUpdateTimeMap;
    /**
     * Same flow as getDiscuss, using ExchangeType.转发 and TAG_LOAD_RESEND_LIST.
     */
    public JDGPress2 getResend(String pressid){
        JDGPress2 orgin = resendMap.get(pressid);
        if(orgin == null){
            orgin = new JDGPress2();
            resendMap.put(pressid, orgin);
        }

        Long orginUpdateTime = resendUpdateTimeMap.get(pressid);
        if(orginUpdateTime == null){
            orginUpdateTime = 0l;
        }
        if(isOld(orginUpdateTime)) {
            notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_RESEND_LIST));
            startToGetDRG(orgin, pressid, ExchangeType.转发, (orgin.Child != null && orgin.Child.size() != 0) ? orgin.Child.get(0).VPID.toString() : null, true);
        }
        return orgin;
    }
    public void requestToLoadMoreResend(String pressid, boolean isLatest){
        JDGPress2 orgin = resendMap.get(pressid);
        if(orgin == null){
            orgin = new JDGPress2();
            resendMap.put(pressid,orgin);
        }
        notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_RESEND_LIST));
        startToGetDRG(orgin,pressid,ExchangeType.转发,orgin.Child != null && orgin.Child.size() != 0 ? (isLatest ? orgin.Child.get(0).VPID.toString() : orgin.Child.get(orgin.Child.size() - 1).VPID.toString()) : null,isLatest);
    }
    /**
     * Like records and their load times, keyed by press id; filled only by onGetDRGFinished.
     */
    private Map<String, JDGPress2> goodMap;
    private Map<String, Long> goodUpdateTimeMap;
    public JDGPress2 getGood(String pressid){
        JDGPress2 orgin = goodMap.get(pressid);
        if(orgin == null){
            orgin = new JDGPress2();
            goodMap.put(pressid, orgin);
        }
        Long orginUpdateTime = goodUpdateTimeMap.get(pressid);
        if(orginUpdateTime == null){
            orginUpdateTime = 0l;
        }
        if(isOld(orginUpdateTime)) {
            notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_GOOD_LIST));
            startToGetDRG(orgin, pressid, ExchangeType.赞, (orgin.Child != null && orgin.Child.size() != 0) ? orgin.Child.get(0).VPID.toString() : null, true);
        }
        return orgin;
    }
    /**
     * Same base id rule as requestToLoadMoreDiscuss, for ExchangeType.赞.
     */
    public void requestToLoadMoreGood(String pressid, boolean isLatest){
        JDGPress2 orgin = goodMap.get(pressid);
        if(orgin == null){
            orgin = new JDGPress2();
            goodMap.put(pressid,orgin);
        }
        notifyAllEventListener(Event.create((byte) 1, TAG_LOAD_GOOD_LIST));
        startToGetDRG(orgin,pressid,ExchangeType.赞,orgin.Child != null && orgin.Child.size() != 0 ? (isLatest ? orgin.Child.get(0).VPID.toString() : orgin.Child.get(orgin.Child.size() - 1).VPID.toString()) : null,isLatest);
    }
    /**
     * Runs off the UI thread. The target record is passed along so the UI-thread callback merges
     * into the exact instance the caller holds, not into a fresh map lookup.
     */
    @Background void startToGetDRG(JDGPress2 orgin,final String pressid, final ExchangeType type, final String baseid, final boolean isLatest){
        try{
            // The direction is fixed to 所有 for every per-press request.
            JDGPress2 res = appContext.getDRGPress(pressid, type, FocusFriendDirection.所有, baseid, isLatest);
            onGetDRGFinished(orgin,res,pressid, type,baseid,isLatest);
        }catch (Exception e){
            e.printStackTrace();
            onGetDRGError(type);
        }
    }
    /**
     * Only the three per-press types send code 2; any other type is ignored.
     */
    @UiThread void onGetDRGError(ExchangeType type) {
        if (type.equals(ExchangeType.回复)) {
            notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_DISCUSS_LIST));
        } else if (type.equals(ExchangeType.赞)) {
            notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_GOOD_LIST));
        } else if (type.equals(ExchangeType.转发)) {
            notifyAllEventListener(Event.create((byte) 2, TAG_LOAD_RESEND_LIST));
        }
    }

    /**
     * For each of the three types: merge into the held record, stamp the per-press time, notify
     * observers with a Press2Struct, then send code 3. A null response sends code 4 and leaves the
     * stored time unchanged, so the next get call may refetch.
     */
    @UiThread void onGetDRGFinished(JDGPress2 orgin,JDGPress2 res , String pressid,ExchangeType type, String baseid, boolean isLatest) {
        if (res != null) {
            if (type.equals(ExchangeType.回复)) {
                handle2Press2(orgin, res,baseid,isLatest);
                // Wraps the merged record with its press id because a single tag is shared by all
                // presses of this type.
                Press2Struct ps = new Press2Struct();
                ps.press2 = orgin;
                ps.pressid = pressid;
                // Stamped after the merge, so the next getDiscuss for this id skips the fetch
                // while isOld reports the time as fresh.
                discussUpdateTimeMap.put(pressid, now());
                setChanged();
                notifyObservers(ObData.create(TAG_LOAD_DISCUSS_LIST, ps));
                notifyAllEventListener(Event.create((byte) 3,TAG_LOAD_DISCUSS_LIST));
            } else if (type.equals(ExchangeType.赞)) {
                handle2Press2(orgin, res,baseid,isLatest);
                Press2Struct ps = new Press2Struct();
                ps.press2 = orgin;
                ps.pressid = pressid;
                goodUpdateTimeMap.put(pressid,now());
                setChanged();
                notifyObservers(ObData.create(TAG_LOAD_GOOD_LIST, ps));
                notifyAllEventListener(Event.create((byte) 3,TAG_LOAD_GOOD_LIST));
            } else if (type.equals(ExchangeType.转发)) {
                handle2Press2(orgin, res,baseid,isLatest);
                Press2Struct ps = new Press2Struct();
                ps.press2 = orgin;
                ps.pressid = pressid;
                resendUpdateTimeMap.put(pressid,now());
                setChanged();
                notifyObservers(ObData.create(TAG_LOAD_RESEND_LIST, ps));
                notifyAllEventListener(Event.create((byte) 3,TAG_LOAD_RESEND_LIST));
            }
        } else {
            // A null response maps to code 4 with the per-press tag and does not change the
            // record.
            if (type.equals(ExchangeType.回复)) {
                notifyAllEventListener(Event.create((byte) 4, TAG_LOAD_DISCUSS_LIST));
            } else if (type.equals(ExchangeType.赞)) {
                notifyAllEventListener(Event.create((byte) 4, TAG_LOAD_GOOD_LIST));
            } else if (type.equals(ExchangeType.转发)) {
                notifyAllEventListener(Event.create((byte) 4, TAG_LOAD_RESEND_LIST));
            }
        }

    }

    /**
     * Copies the three counters from the response, then merges children in one of three ways
     * chosen by baseid and isLatest.
     */
    void handle2Press2(JDGPress2 orgin, JDGPress2 res, String baseid, boolean isLatest) {
        orgin.CommentCn = res.CommentCn;
        orgin.ZanCn = res.ZanCn;
        orgin.ZfCn = res.ZfCn;
        // A null base means a full reload: existing children are dropped and replaced by the
        // response's children.
        if (baseid == null) {
            orgin.Child.clear();
            orgin.Child.addAll(res.Child);
        } else if (isLatest) {
            res.Child.addAll(orgin.Child);
            orgin.Child.clear();
            orgin.Child.addAll(res.Child);
        } else {
            // Older items are appended: [A, B] plus [C, D] gives [A, B, C, D].
            orgin.Child.addAll(res.Child);
        }
    }
    /**
     * Sends code 1 for TAG_ADD_TWEET, then builds and posts the press in the background; the
     * varargs carry local image file paths.
     */
    public void startToAddTweet(String content, String... file){
        notifyAllEventListener(Event.create((byte) 1,TAG_ADD_TWEET));
        _startToAddTweet(content, null, ExchangeType.发布原贴, file);
    }
    /**
     * The target user id travels in the OriginID slot of the press, with no content.
     */
    public void startToAddFocus(String userid){
        notifyAllEventListener(Event.create((byte) 1,TAG_ADD_FOCUS));
        _startToAddTweet(null, userid, ExchangeType.关注);
    }
    /**
     * The press id being answered goes into OriginID, with the reply text as content.
     */
    public void startToAddDiscuss(String content, String pressid){
        notifyAllEventListener(Event.create((byte) 1,TAG_ADD_DISCUSS));
        _startToAddTweet(content, pressid, ExchangeType.回复);
    }
    public void startToAddResend(String content, String pressid){
        notifyAllEventListener(Event.create((byte) 1,TAG_ADD_RESEND));
        _startToAddTweet(content, pressid, ExchangeType.转发);
    }
    /**
     * A like carries only the press id and no content.
     */
    public void startToAddGood(String pressid){
        notifyAllEventListener(Event.create((byte) 1,TAG_ADD_GOOD));
        _startToAddTweet(null, pressid, ExchangeType.赞);
    }
    /**
     * Builds a JDGPress on a background thread and posts it; the result or failure comes back on
     * the UI thread through onAddPressFinished or onAddPressError.
     */
    @Background void _startToAddTweet(String content, String id, ExchangeType type, String...file){
        JDGPress press = new JDGPress();
        press.Content = content;
        press.ExchangeType_2 = type;
        press.OriginID = id;
        // The author is the user logged in at call time.
        press.UserId = userController.getUser().VipID;
        // Images are attached only when at least one path is given; each path is read, decoded,
        // re-encoded and added as a Base64 string in the order given.
        if(file!=null && file.length>0) {
            JDGArrayOfbase64Binary images = new JDGArrayOfbase64Binary();
            String buffer;
            for (String f : file) {
                if (f != null) {
                    File ff = new File(f);
                    // Null paths, missing files and directories are skipped without error, so the
                    // image list may be shorter than the argument list.
                    if (ff.exists() && ff.isFile()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(f);
                        buffer = bitmap2bufferStr(bitmap);
                        p("addPress buffer : " + buffer);
                        images.add(buffer);
                    }
                }
            }
            press.Images = images;
        }
        try{
            // Any exception from the call becomes event code 2 for the action's tag.
            JDGServiceResponseBase res = appContext.addPress(press);
            onAddPressFinished(res,type);
        }catch (Exception e){
            e.printStackTrace();
            onAddPressError(type);
        }

    }

    /**
     * Maps each of the five add types to its tag and sends code 2.
     */
    @UiThread void onAddPressError(ExchangeType type){
        if(type.equals(ExchangeType.回复)){
            notifyAllEventListener(Event.create((byte) 2,TAG_ADD_DISCUSS));
        }else if(type.equals(ExchangeType.关注)){
            notifyAllEventListener(Event.create((byte) 2,TAG_ADD_FOCUS));
        }else if(type.equals(ExchangeType.发布原贴)){
            notifyAllEventListener(Event.create((byte) 2,TAG_ADD_TWEET));
        }else if(type.equals(ExchangeType.赞)){
            notifyAllEventListener(Event.create((byte) 2,TAG_ADD_GOOD));
        }else if(type.equals(ExchangeType.转发)){
            notifyAllEventListener(Event.create((byte) 2,TAG_ADD_RESEND));
        }
    }
    /**
     * Success needs both a non-null response and IsSuccess; anything else sends code 4 with a
     * message string as the third Event argument.
     */
    @UiThread void onAddPressFinished(JDGServiceResponseBase res,ExchangeType type){
        if(res!=null && res.IsSuccess){
            if(type.equals(ExchangeType.回复)){
                notifyAllEventListener(Event.create((byte) 3,TAG_ADD_DISCUSS));
            }else if(type.equals(ExchangeType.关注)){
                notifyAllEventListener(Event.create((byte) 3,TAG_ADD_FOCUS));
            }else if(type.equals(ExchangeType.发布原贴)){
                notifyAllEventListener(Event.create((byte) 3,TAG_ADD_TWEET));
            }else if(type.equals(ExchangeType.赞)){
                notifyAllEventListener(Event.create((byte) 3,TAG_ADD_GOOD));
            }else if(type.equals(ExchangeType.转发)){
                notifyAllEventListener(Event.create((byte) 3,TAG_ADD_RESEND));
            }
        }else{
            if(type.equals(ExchangeType.回复)){
                // The server's Message is used when a response exists; a null response falls back
                // to a fixed text for the action.
                notifyAllEventListener(Event.create((byte) 4,TAG_ADD_DISCUSS,res==null?"回复失败":res.Message));
            }else if(type.equals(ExchangeType.关注)){
                notifyAllEventListener(Event.create((byte) 4,TAG_ADD_FOCUS,res==null?"关注失败":res.Message));
            }else if(type.equals(ExchangeType.发布原贴)){
                notifyAllEventListener(Event.create((byte) 4,TAG_ADD_TWEET,res==null?"发布失败":res.Message));
            }else if(type.equals(ExchangeType.赞)){
                notifyAllEventListener(Event.create((byte) 4,TAG_ADD_GOOD,res==null?"赞失败":res.Message));
            }else if(type.equals(ExchangeType.转发)){
                notifyAllEventListener(Event.create((byte) 4,TAG_ADD_RESEND,res==null?"转发失败":res.Message));
            }
        }
    }
    /**
     * Turns a decoded bitmap into Base64 text for upload; a null bitmap, as BitmapFactory returns
     * for an undecodable file, gives null.
     */
    String bitmap2bufferStr(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The image is written as PNG into the in-memory stream whatever its original file format
        // was.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
        // Flushing and closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
        // below still returns the full encoding.
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Base64 from org.kobjects turns the PNG bytes into text for the JDGArrayOfbase64Binary
        // field.
        return Base64.encode(out.toByteArray());
    }

    /**
     * Pairs a merged per-press record with its press id in the ObData sent for tags 9 to 11.
     */
    public static class Press2Struct{
        public JDGPress2 press2;
        public String pressid;
    }

}
