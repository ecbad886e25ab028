// Stand-in for the Baidu map SDK's own-position data.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
}
