// Stand-in for the Baidu map SDK's popup bubble: keeps the view and point it shows; nothing is
// drawn.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
	private View view;
	private GeoPoint point;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		this.view = view;
		this.point = point;
	}

	public void hidePop() {
		view = null;
		point = null;
	}
}
