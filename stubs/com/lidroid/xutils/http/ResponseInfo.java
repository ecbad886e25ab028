// Small working replacement of xUtils' response: the body read as a String.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	/**
	 * Only the body is kept here; xUtils' ResponseInfo also carries the status code and headers.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
