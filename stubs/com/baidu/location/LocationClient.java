// Stand-in for the Baidu location SDK's client. There is no positioning here: start() finds a fix
// only when one was set through setTestFix (a test's hook) and then hands it to the listeners on
// the main thread while the client is still started; otherwise no fix ever comes, like a device
// without GPS or network location.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static BDLocation testFix;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	/**
	 * The fix every client started from now on finds; null for none.
	 */
	public static void setTestFix(BDLocation fix) {
		testFix = fix;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		final BDLocation fix = testFix;
		if (fix != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (started) {
						for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
							l.onReceiveLocation(fix);
						}
					}
				}
			});
		}
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
