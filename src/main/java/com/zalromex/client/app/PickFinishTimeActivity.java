/*
 * Declares an activity that AndroidAnnotations shows with the pick_order_time_activity layout,
 * exposing MAX_DAY as a public constant of 365.
 */
package com.zalromex.client.app;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.event.Event;

import java.util.Observable;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.pick_order_time_activity)
public class PickFinishTimeActivity extends BaseActivity {
	public static final int MAX_DAY = 365;

	@Override
	public void handlerEvent(Object eventSource, Event event) {

	}

	@Override
	public void update(Observable observable, Object data) {

	}
}
