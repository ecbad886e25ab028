/*
 * Starts the push service and registers, with the server, the push client id stored in preferences
 * under KEY_CLIENTID for the logged-in user. init starts the push SDK and then tries the bind;
 * startToBindUser can also be called on its own. The server call runs in the background, and its
 * outcome is delivered on the UI thread.
 */
package com.zalromex.client.controllers;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.zalromex.client.base.BaseController;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.context.AppContext;
import com.dorvevex.server.JDGServiceResponseBase;
import com.dorvevex.server.JDGVip;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

/**
 * 个推推送控制器 
 */
@EBean(scope = EBean.Scope.Singleton)
public class GetuiPushController extends BaseController{
	
	@App
	AppContext appContext;
	
	@Bean
	UserController userController;
	
    /**
     * Preference key under which the push client id is read; while nothing is stored there, no
     * bind happens.
     */
    public static final String KEY_CLIENTID = "5KYJZQFdQVGgzSSjzyhz97";// 个推id
    
    boolean isInit = false;
    
	public GetuiPushController() {
		super();
	}
	
	/**
	 * 初始化推送服务
	 * @param context
	 */
	public void init(final Context context){
        PushManager.getInstance().initialize(context);
        isInit = true;
        startToBindUser();
	}

	/**
	 * 开始绑定用户
	 */
	public void startToBindUser() {
		String clientid = PreferenceHelper.getString(appContext, KEY_CLIENTID);
		// Binding needs a logged-in user and a non-null, non-empty stored id; otherwise nothing
		// runs and no callback fires.
		if(userController.isLogin() && clientid != null && !clientid.equals("")){
			JDGVip user = userController.getUser();
			_startToBindUser(clientid, user.VipID);
		}
	}
	
    @Background
    void _startToBindUser(String clientid, String innerUserid){
    	// Any exception from the server call goes to onBindError instead of onBindFinished.
    	try {
			JDGServiceResponseBase entity = appContext.getuiBindClientId(clientid, innerUserid);
			onBindFinished(entity);
		} catch (Exception e) {
			onBindError();
		}
    }
    
    @UiThread
    void onBindFinished(JDGServiceResponseBase res){
    	p("onBindFinished");
    	// A null response ends here after the first log line.
    	if (res == null)
    		return;
    	p(res.IsSuccess);
    	p(res.IsShowMessage);
    	p(res.Message);
    	if(res != null && res.IsSuccess){
    		
    	}
    }
    
    @UiThread
    void onBindError(){
    	
    }
    
}
