// Stand-in for the Baidu map SDK's engine manager: there is no map engine here, so init succeeds
// at once and never reports a network or key error.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		return true;
	}
}
