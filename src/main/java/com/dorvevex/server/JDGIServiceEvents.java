/*
 * Two callbacks: Starting takes nothing, and Completed receives a JDGOperationResult.
 */
package com.dorvevex.server;

public interface JDGIServiceEvents
{
	public void Starting();
	public void Completed(JDGOperationResult result);
}
