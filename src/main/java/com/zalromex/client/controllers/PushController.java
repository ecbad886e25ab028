/*
 * Stores push registration values (bind flag, user, channel, app and request ids) in preferences
 * through static setters that need only a Context, not the bean. It also binds a push user to the
 * app's account through AppContext on a background thread. As an EBean singleton, it gets
 * appContext and userController injected by AndroidAnnotations.
 */
package com.zalromex.client.controllers;

import android.content.Context;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.context.AppContext;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 百度推送控制器
 */
@EBean(scope = EBean.Scope.Singleton)
public class PushController extends BaseController {

	@App
	AppContext appContext;

	@Bean
	UserController userController;

	/**
	 * Preference keys. Each setter writes exactly one of them, so renaming a key hides any value
	 * already stored under the old name.
	 */
	static final String KEY_BIND = "baidu_push_bind";
	static final String KEY_USER_ID = "baidu_push_user_id";
	static final String KEY_CHANNEL_ID = "baidu_push_channel_id";
	static final String KEY_APP_ID = "baidu_push_app_id";
	static final String KEY_REQUEST_ID = "baidu_push_request_id";

	public static void setBind(Context context, boolean bind) {
		PreferenceHelper.setBoolean(context, KEY_BIND, bind);
	}

	public static void setUserId(Context context, String userId) {
		PreferenceHelper.setString(context, KEY_USER_ID, userId);
	}

	public static void setChannelId(Context context, String channelId) {
		PreferenceHelper.setString(context, KEY_CHANNEL_ID, channelId);
	}

	public static void setAppId(Context context, String appId) {
		PreferenceHelper.setString(context, KEY_APP_ID, appId);
	}

	public static void setRequestId(Context context, String requestId) {
		PreferenceHelper.setString(context, KEY_REQUEST_ID, requestId);
	}

	@Background
	void _startToBindUser(String userid, String channelid, String innerUserid) {
		try {
			appContext.baiduBindUserId(userid, channelid, innerUserid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
