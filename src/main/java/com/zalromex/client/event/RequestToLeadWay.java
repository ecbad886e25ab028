package com.zalromex.client.event;

/**
 * Bus event: find the way to the wash point at this list index.
 */
public class RequestToLeadWay {
	/**
	 * A position in the wash point list, not an identifier of the point.
	 */
	public int index;

	public RequestToLeadWay(int index) {
		this.index = index;
	}
}
