/*
 * Saves the push client id carried by the broadcast in preferences, then asks GetuiPushController
 * to bind the current member. The save comes before the bind.
 */
package com.zalromex.client.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.controllers.GetuiPushController;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EReceiver;

/**
 * 个推 client id 接收器：保存个推发来的 client id，再绑定当前会员
 */
@EReceiver
public class GetuiPushReceiver extends BroadcastReceiver {

	@Bean
	GetuiPushController pushController;

	@Override
	public void onReceive(Context context, Intent intent) {
		PreferenceHelper.setString(context, GetuiPushController.KEY_CLIENTID,
				intent.getStringExtra(PushManager.EXTRA_CLIENTID));
		pushController.startToBindUser();
	}
}
