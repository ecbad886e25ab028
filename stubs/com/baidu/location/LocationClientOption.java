// Stand-in for the Baidu location SDK's client options; the stand-in client has no positioning
// to tune, so they are accepted and not used.
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setAddrType(String addrType) {
	}
}
