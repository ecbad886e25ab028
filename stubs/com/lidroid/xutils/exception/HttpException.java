// Small working replacement of xUtils' HTTP failure: an IO error or a non-2xx status.
package com.lidroid.xutils.exception;

/**
 * The status is only in the message here, while xUtils also offers it through getExceptionCode.
 */
public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
