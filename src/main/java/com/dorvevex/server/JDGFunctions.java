/*
 * Groups small callback interfaces by argument count. Only the no-argument IFunc declares throws
 * Exception, so other implementations must handle checked exceptions themselves.
 */
package com.dorvevex.server;

public class JDGFunctions
{
	public static interface IAction
	{
		public void Action();
	}

	public static interface IAction1<T>
	{
		public void Action(T arg);
	}

	public static interface IFunc<Res>
	{
		public Res Func() throws Exception;
	}
	
	public static interface IFunc1<T, Res>
	{
		public Res Func(T a);
	}
	
	public static interface IFunc2<T1, T2, Res>
	{
		public Res Func(T1 a, T2 b);
	}
}
