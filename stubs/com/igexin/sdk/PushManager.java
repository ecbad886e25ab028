// Stand-in for the Getui push SDK's entry point: there is no push service here. Initialising issues a client id
// for this device (made once per run) and hands it to the app as the broadcast ACTION_CLIENTID, the id under
// EXTRA_CLIENTID, which the app's receiver takes.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
	public static final String ACTION_CLIENTID = "com.igexin.sdk.action.CLIENTID";
	public static final String EXTRA_CLIENTID = "clientid";
	private static final PushManager INSTANCE = new PushManager();
	private final String clientId = UUID.randomUUID().toString().replace("-", "");

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		context.sendBroadcast(new Intent(ACTION_CLIENTID).setPackage(context.getPackageName())
				.putExtra(EXTRA_CLIENTID, clientId));
	}
}
