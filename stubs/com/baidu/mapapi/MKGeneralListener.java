// Stand-in for the Baidu map SDK's listener of engine state (network, key check).
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
