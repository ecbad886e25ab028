/*
 * Carries one call's outcome: method name, typed result, caller tag and any exception.
 */
package com.dorvevex.server;

public class JDGOperationResult<T>
{
	public String MethodName;
	public T Result;
	public Object Tag;
	public Exception Exception;
}
