// Stand-in for the Baidu map SDK's map controller: keeps the centre and zoom level the app sets;
// nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	GeoPoint center;
	float zoom;

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
	}

	public void animateTo(GeoPoint center) {
		this.center = center;
	}

	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
	}
}
