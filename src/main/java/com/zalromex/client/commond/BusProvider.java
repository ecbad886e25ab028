package com.zalromex.client.commond;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app; every post happens on the main thread.
 */
public class BusProvider {
	/**
	 * Created once per process, and every caller shares this single instance.
	 */
	private static final Bus BUS = new Bus();

	public static Bus getInstance() {
		return BUS;
	}
}
