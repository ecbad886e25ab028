/*
 * Keeps two friend lists for the current user: people the user follows, and people who follow the
 * user. Each list also records the time of its last successful load. The getters return the live
 * list at once and start a background query when isOld judges that time stale. The load-more
 * methods query every time, anchored at the first or last entry. Results come back on the UI
 * thread, are merged through handleList, and are announced to observers and to event listeners
 * tagged TAG_FOCUS or TAG_FANS.
 */
package com.zalromex.client.controllers;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.context.CacheManager;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGFriend;
import com.dorvevex.server.JDGVip;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

/**
 * 好友控制器 
 */
@EBean(scope = EBean.Scope.Singleton)
public class FriendController extends BaseController {
	
	/**
	 * Tag carried by both Event and ObData messages, so receivers can tell updates to the focus
	 * list from updates to the fans list.
	 */
	public static final byte TAG_FOCUS = 1;// 标签 关注好友 消息
	public static final byte TAG_FANS = 2;// 标签 粉丝 消息
	
	@App
	AppContext appContext;
	@Bean
	CacheManager cacheManager;
	@Bean
	UserController userController;
	
	/**
	 * Captured once at injection; every query reads its VipID.
	 */
	JDGVip user;
	
	private List<JDGFriend> focusList ;
	private long focusUpdateTime;
	
	private List<JDGFriend> fansList ;
	private long fansUpdateTime;
	
	/**
	 * Runs after injection, so userController is ready. A logged-in user starts from the cached
	 * lists for that id; otherwise both lists start empty. Both timestamps start at 0 either way.
	 */
	@AfterInject
	void init(){
		user = userController.getUser();
		if(userController.isLogin()){
			focusList = cacheManager.getFocus(user.VipID);
			focusUpdateTime = 0;
			
			fansList = cacheManager.getFans(user.VipID);
			fansUpdateTime = 0;
			
		}else{
			focusList = new ArrayList<JDGFriend>();
			focusUpdateTime = 0;
			
			fansList = new ArrayList<JDGFriend>();
			fansUpdateTime = 0;
		}
	}
	
	/**
	 * 退出登录：清空好友列表
	 */
	public void quit(){
		// Clears the lists in place rather than replacing them, so list references the getters
		// already returned also become empty. The zeroed timestamps mark both lists as never
		// loaded.
		focusList.clear();
		focusUpdateTime = 0;
		fansList.clear();
		fansUpdateTime = 0;
	}
	
	/**
	 * Returns immediately with whatever is loaded. When stale, it asks for newer entries anchored
	 * at the first entry's VipID, or null when the list is empty.
	 */
	public List<JDGFriend> getFocusList(){
		if(isOld(focusUpdateTime)){
			// 通知 加载新数据
			notifyAllEventListener(Event.create((byte) 1, TAG_FOCUS));
			startToQueryFriend(JDGEnums.FocusFriendDirection.我关注朋友, focusList.size() > 0 ? focusList.get(0).VipID : null, true);
		}
		return focusList;
	}
	
	/**
	 * Always queries. isLatest picks the anchor: for [A, B, C], true sends A with isLoadNew true,
	 * and false sends C with isLoadNew false. An empty list sends null either way.
	 */
	public void requestToLoadMoreFocus(boolean isLatest){
		// 通知 加载新数据
		notifyAllEventListener(Event.create((byte) 1, TAG_FOCUS));
		startToQueryFriend(JDGEnums.FocusFriendDirection.我关注朋友, focusList.size() > 0 ? (isLatest ? focusList.get(0).VipID : focusList.get(focusList.size()-1).VipID) : null, isLatest);
	}
	
	public List<JDGFriend> getFansList(){
		if(isOld(fansUpdateTime)){
			// 通知 加载新数据
			notifyAllEventListener(Event.create((byte) 1, TAG_FANS));
			startToQueryFriend(JDGEnums.FocusFriendDirection.朋友关注我, fansList.size() > 0 ? fansList.get(0).VipID : null, true);
		}
		return fansList;
	}
	
	public void requestToLoadMoreFans(boolean isLatest){
		// 通知 加载新数据
		notifyAllEventListener(Event.create((byte) 1, TAG_FANS));
		startToQueryFriend(JDGEnums.FocusFriendDirection.朋友关注我, fansList.size() > 0 ? (isLatest ? fansList.get(0).VipID : fansList.get(fansList.size()-1).VipID) : null, isLatest);
	}
	
	/**
	 * Runs off the UI thread. Any exception from the query becomes a failure event for that
	 * direction. A null result is not an exception and is reported by onQueryFriendFinished
	 * instead.
	 */
	@Background
	void startToQueryFriend(JDGEnums.FocusFriendDirection dict, String curMaxFlagId, boolean isLoadNew){
		try {
			List<JDGFriend> res = appContext.queryFriend(user.VipID, dict, curMaxFlagId, isLoadNew);
			
			onQueryFriendFinished(res, dict, curMaxFlagId, isLoadNew);
		} catch(Exception e){
			e.printStackTrace();
			// 发布 加载未完成 消息
			onQueryFriendError(dict);
		}
	}
	
	@UiThread
	void onQueryFriendError(JDGEnums.FocusFriendDirection dict){
		if(dict.equals(JDGEnums.FocusFriendDirection.我关注朋友)){
			// 发布 加载失败 消息
			notifyAllEventListener(Event.create((byte) 2, TAG_FOCUS));
		}else{
			// 发布 加载失败 消息
			notifyAllEventListener(Event.create((byte) 2, TAG_FANS));
		}
	}
	
    /**
     * The direction picks which list and timestamp change, and any direction other than the focus
     * one is treated as fans. The timestamp is set only for a non-null result, so after a failure
     * the list stays stale and the next getter call retries.
     */
    @UiThread
	void onQueryFriendFinished(List<JDGFriend> res, JDGEnums.FocusFriendDirection dict, String curMaxFlagId, boolean isLoadNew) {
    	if(res != null){
    		if(dict.equals(JDGEnums.FocusFriendDirection.我关注朋友)){
        		// handleList receives the live list plus the anchor and direction flag; the object
        		// sent to observers afterwards is that same list.
        		handleList(focusList, res, curMaxFlagId, isLoadNew);
    			focusUpdateTime = now();
    			setChanged();
    			notifyObservers(ObData.create(TAG_FOCUS, focusList));
        		// 发布 加载完成 消息
    			notifyAllEventListener(Event.create((byte) 3, TAG_FOCUS));
        	}else{
        		handleList(fansList, res, curMaxFlagId, isLoadNew);
        		fansUpdateTime = now();
        		setChanged();
        		notifyObservers(ObData.create(TAG_FANS, fansList));
        		// 发布 加载完成 消息
        		notifyAllEventListener(Event.create((byte) 3, TAG_FANS));
        	}
    	}else{
    		// A null result gets event code 4, distinct from the code 2 that onQueryFriendError
    		// sends for an exception.
    		if(dict.equals(JDGEnums.FocusFriendDirection.我关注朋友)){
    			// 发布 加载失败 消息
    			notifyAllEventListener(Event.create((byte) 4, TAG_FOCUS));
        	}else{
        		// 发布 加载失败 消息
        		notifyAllEventListener(Event.create((byte) 4, TAG_FANS));
        	}
    	}
	}
    
}
