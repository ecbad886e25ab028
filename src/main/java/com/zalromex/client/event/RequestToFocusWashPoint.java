package com.zalromex.client.event;

/**
 * Bus event: show the wash point at this list index on the map.
 */
public class RequestToFocusWashPoint {
	/**
	 * A position in the wash point list, not an identifier of the point.
	 */
	public int index;

	public RequestToFocusWashPoint(int index) {
		this.index = index;
	}
}
