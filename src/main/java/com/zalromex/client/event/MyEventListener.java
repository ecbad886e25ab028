/*
 * Receives a controller's Event along with the object that sent it.
 */
package com.zalromex.client.event;

public interface MyEventListener {
	void handlerEvent(Object eventSource, Event event);
}
