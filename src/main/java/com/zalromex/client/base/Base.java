/*
 * Declares the single logging hook p that controllers and fragments implement.
 */
package com.zalromex.client.base;

public interface Base {

	void p(Object msg);

}
