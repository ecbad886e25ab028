// Small working replacement of kobjects' Base64, written for this app: only encode, which the app calls.
package org.kobjects.base64;

public class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
