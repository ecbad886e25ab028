/*
 * Gives controllers a shared base: p writes diagnostic messages to the log under the TEST tag, a
 * private list holds event listeners that notifyAllEventListener calls in the order they were
 * added, and the handleList helpers merge a page of results into a destination list. The class
 * also extends Observable. handleList compares an id against getDefaultBaseId, which returns null
 * here, to choose between replacing the list and prepending or appending a page. isOld checks a
 * timestamp against the current clock.
 */
package com.zalromex.client.base;

import com.github.snowdream.android.util.Log;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.MyEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public abstract class BaseController extends Observable implements Base {

	private List<MyEventListener> repository = new ArrayList<MyEventListener>();

	@Override
	public void p(Object msg) {
		String classname = this.getClass().getSimpleName();
		if (msg == null) {
			Log.i("TEST", classname + "** NULL **");
		} else if (msg instanceof Object[]) {
			Object arr[] = (Object[]) msg;
			int len = arr.length;
			// Arrays are logged as their length, then one line per element, each through a
			// recursive call with a plain string.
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

	// 判断时间是否过期
	public boolean isOld(long origin) {
		// True when origin is more than 200,000 ms (200 s) away from now in either direction; e.g.
		// a time 150 s old is not old, one 250 s old is.
		if (Math.abs(origin - now()) > 200 * 1000) {
			return true;
		}
		return false;
	}

	public long now() {
		return System.currentTimeMillis();
	}

	public void addEventListener(MyEventListener listener) {
		repository.add(listener);
	}

	public void removeEventListerner(MyEventListener listener) {
		if (repository.contains(listener)) {
			repository.remove(listener);
		}
	}

	protected void addToLast(List origin, List neworigin) {
		if (origin != null && neworigin != null)
			origin.addAll(neworigin);
	}

	/**
	 * Prepends: neworigin gets origin's items after its own, then origin is cleared and refilled,
	 * so origin [c,d] with neworigin [a,b] ends as [a,b,c,d]; neworigin is changed too.
	 */
	protected void addToFirst(List origin, List neworigin) {
		if (origin != null && neworigin != null) {
			neworigin.addAll(origin);
			origin.clear();
			origin.addAll(neworigin);
		}
	}

	protected void handleList(List dest, List origin, boolean isFirstPage) {
		if (isFirstPage)
			addToFirst(dest, origin);
		else
			addToLast(dest, origin);

	}

	protected void handleList(List dest, List origin, String baseid,
			boolean isFirstPage) {
		// The == test matches a baseid that is the same reference as the default id, including
		// both null; a match replaces dest's contents with origin, otherwise isFirstPage picks
		// prepend or append.
		if (baseid == this.getDefaultBaseId()
				|| baseid.equals(this.getDefaultBaseId())) {
			dest.clear();
			dest.addAll(origin);
		} else {
			handleList(dest, origin, isFirstPage);
		}
	}

	/**
	 * Each listener receives this controller as the source; a null event notifies no one.
	 */
	protected void notifyAllEventListener(Event event) {
		if (event != null) {
			for (MyEventListener e : repository) {
				e.handlerEvent(this, event);
			}
		}
	}

	public String getDefaultBaseId() {
		return null;
	}
}
