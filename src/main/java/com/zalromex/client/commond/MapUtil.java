/*
 * Converts a degree coordinate to integer millionths, truncating toward zero.
 */
package com.zalromex.client.commond;

public class MapUtil {
	public static int E6(double loc) {
		return (int) (loc * 1000000);
	}
}
