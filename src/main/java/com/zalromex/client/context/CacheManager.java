/*
 * Singleton bean that keeps the logged-in user, read and saved through AppContext under USER_KEY,
 * and answers the other data queries with empty results: each list getter except getAllArea
 * returns a new empty list, and the two area getters return null. After injection one
 * UserControllerHandler is registered as both event listener and observer on UserController, so a
 * login change, whichever way it is announced, is written to storage.
 */
package com.zalromex.client.context;

import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.MyEventListener;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGFriend;
import com.dorvevex.server.JDGLinkHref;
import com.dorvevex.server.JDGOrderRemindHref;
import com.dorvevex.server.JDGPress1;
import com.dorvevex.server.JDGSysArea;
import com.dorvevex.server.JDGVip;
import com.dorvevex.server.JDGVipCar;
import com.dorvevex.server.JDGWashPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class CacheManager {
	/**
	 * Key given to readObject and saveObject, and the name passed to deleteFile in clearUserData.
	 */
	public static final String USER_KEY = "K5nsWH44SzMMkeTKhBHmeM";
	@App
	AppContext appContext;
	@Bean
	UserController userController;

	/**
	 * Runs after appContext and userController are set; CacheManager_.init_ assigns both and then
	 * calls this.
	 */
	@AfterInject
	void init() {

		UserControllerHandler handler = new UserControllerHandler();
		userController.addEventListener(handler);
		userController.addObserver(handler);
	}

	public List<JDGLinkHref> getAdList() {
		return new ArrayList<JDGLinkHref>();
	}

	public List<JDGLinkHref> getInfoList() {

		return new ArrayList<JDGLinkHref>();
	}

	public List<JDGLinkHref> getTopInfoList() {

		return new ArrayList<JDGLinkHref>();
	}

	public List<JDGSysArea> getAllArea() {
		return null;
	}

	public JDGSysArea getCurrentArea() {
		return null;
	}

	public JDGVip getUser() {
		// Returns a new empty JDGVip rather than null when nothing is saved, so callers need no
		// null check.
		JDGVip user = (JDGVip) appContext.readObject(USER_KEY);
		if (null == user) {
			user = new JDGVip();
		}
		return user;
	}

	public void clearUserData() {
		appContext.deleteFile(USER_KEY);
	}

	public List<JDGVipCar> getCarList(String userid) {
		return new ArrayList<JDGVipCar>();
	}

	public List<JDGWashPlace> getPlaceList(String userid) {
		return new ArrayList<JDGWashPlace>();
	}

	public List<String> getCarTypeList() {
		return new ArrayList<String>();
	}

	public List<String> getCarSeriseList(String brandName) {
		return new ArrayList<String>();
	}

	public List<JDGOrderRemindHref> getMessageList(String userid) {
		return new ArrayList<JDGOrderRemindHref>();
	}

	public List<JDGPress1> getTweetNTAllPress(String userid) {
		return new ArrayList<JDGPress1>();
	}

	public List<JDGPress1> getTweetNTOtherPress(String userid) {
		return new ArrayList<JDGPress1>();
	}

	public List<JDGPress1> getTweetNTMePress(String userid) {
		return new ArrayList<JDGPress1>();
	}

	public List<JDGPress1> getTweetABAllPress(String userid) {
		return new ArrayList<JDGPress1>();
	}

	public List<JDGPress1> getTweetABOtherPress(String userid) {
		return new ArrayList<JDGPress1>();
	}

	public List<JDGPress1> getTweetABMePress(String userid) {
		return new ArrayList<JDGPress1>();
	}

	public List<JDGFriend> getFocus(String userid) {
		return new ArrayList<JDGFriend>();
	}

	public List<JDGFriend> getFans(String userid) {
		return new ArrayList<JDGFriend>();
	}

	class UserControllerHandler implements Observer, MyEventListener {

		/**
		 * A changed user (tag 1) is persisted under USER_KEY; other observer updates change nothing.
		 */
		@Override
		public void update(Observable observable, Object data) {
			// The payload is cast to JDGVip, so tag-1 data of another type throws
			// ClassCastException.
			if (data instanceof ObData && ((ObData) data).tag() == UserController.TAG_LOGIN)
				appContext.saveObject((JDGVip) ((ObData) data).data(), USER_KEY);
		}

		@Override
		public void handlerEvent(Object eventSource, Event event) {
			// persist the user when the user-update event fires
			if (event.tag() == UserController.TAG_LOGIN && event.type() == 3) {
				// Saves the controller's current user rather than anything carried by the event.
				appContext.saveObject(userController.getUser(), USER_KEY);
			}
		}
	}

}
