package com.zalromex.client.widget;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * Map markers for a list of models: notifySetDataChanged puts one marker per list entry, its
 * point, name and tag taken from the OnMyOverLayTap callbacks. Taps go to the same callbacks.
 */
public class MyOverLay<T> extends ItemizedOverlay<OverlayItem> {

	public interface OnMyOverLayTap {
		void onTap(int position);

		void onTapOutide(GeoPoint pt, MapView mapView);

		GeoPoint getGeoPoint(int position);

		String getName(int position);

		String getTag(int position);
	}

	List<T> list;
	OnMyOverLayTap listener;

	public MyOverLay(Drawable marker, MapView mapView, List<T> list, OnMyOverLayTap onTap) {
		super(marker, mapView);
		this.list = list;
		this.listener = onTap;
	}

	public void notifySetDataChanged() {
		// Clears first, so a shorter list leaves no stale markers. Call this after every change to
		// the list.
		removeAll();
		for (int i = 0; i < list.size(); i++) {
			// The listener is asked by position, so it has to index the same list this overlay
			// holds.
			addItem(new OverlayItem(listener.getGeoPoint(i), listener.getName(i), listener.getTag(i)));
		}
	}

	@Override
	protected boolean onTap(int index) {
		listener.onTap(index);
		// true marks the marker tap as handled.
		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		listener.onTapOutide(pt, mapView);
		// onTapOutide runs for every map tap, before the overlay's own handling of it.
		return super.onTap(pt, mapView);
	}
}
