// Stand-in for the Getui push SDK's entry point: there is no push service here, so initialising
// does nothing and no client id is ever issued.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}
}
