/*
 * Gives fragments the same p logging as the controller base: null, arrays (length then elements),
 * exceptions (stack trace) and other values, written under the TEST tag with the class's simple
 * name as prefix.
 */
package com.zalromex.client.base;

import android.support.v4.app.Fragment;
import android.util.Log;

public class BaseFragment extends Fragment implements Base {

	@Override
	public void p(Object msg) {

		String classname = this.getClass().getSimpleName();
		if (msg == null) {
			Log.i("TEST", classname + "** NULL **");
		} else if (msg instanceof Object[]) {
			Object arr[] = (Object[]) msg;
			int len = arr.length;
			p("array.lenth : " + len);
			for (int i = 0; i < len; i++) {
				p(i + " : " + arr[i]);
			}
		} else if (msg instanceof Exception) {
			Exception e = (Exception) msg;
			e.printStackTrace();
		} else {
			Log.i("TEST", classname + msg.toString());
		}
	}

}
