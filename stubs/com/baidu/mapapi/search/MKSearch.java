// Stand-in for the Baidu map SDK's search: there is no road data here, so a driving search finds
// one plan with one straight route from start to end, reported on the main thread like the SDK's
// callbacks.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;

import java.util.Collections;

public class MKSearch {
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKRoutePlan plan = new MKRoutePlan(Collections.singletonList(new MKRoute(start.pt, end.pt)));
		final MKDrivingRouteResult result = new MKDrivingRouteResult(start, Collections.singletonList(plan));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(result, 0);
			}
		});
		return 0;
	}
}
