/*
 * Small string helpers: SHA-1 hex digests, Base64 decoding to a string, splitting on the bar
 * character, display names for area and wash-place objects, and URL-encoding the last path segment
 * of a link.
 */
package com.zalromex.client.commond;

import android.util.Base64;

import com.dorvevex.server.JDGSysArea;
import com.dorvevex.server.JDGWashPlace;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

	public static String SHA1(String decript) {
		try {
			MessageDigest digest = java.security.MessageDigest
					.getInstance("SHA-1");
			digest.update(decript.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns the signed byte into 0 to 255, and a one-digit result
				// gets a leading zero, so byte 0x0A becomes 0a and the digest is 40 characters.
				String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
				if (shaHex.length() < 2) {
					hexString.append(0);
				}
				hexString.append(shaHex);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only if SHA-1 is unavailable, so callers get an empty string instead of an
		// exception.
		return "";
	}

	public static String decryptBASE64(String key) {
		byte[] ret = Base64.decode(key, Base64.DEFAULT);
		// Both the decoded bytes here and getBytes above use the platform default charset.
		return new String(ret);
	}

	public static String[] spitCount(String origin) {

		// The bar is escaped because split takes a regex; trailing empty fields are dropped, so
		// a|b|| gives [a, b].
		return origin.split("\\|");
	}

	public static String toString(Object obj) {
		String str = null;
		if (obj instanceof JDGSysArea) {
			JDGSysArea area = (JDGSysArea) obj;
			str = area.AreaName;
		} else if (obj instanceof String) {
			str = (String) obj;
		} else if (obj instanceof JDGWashPlace) {
			str = ((JDGWashPlace) obj).PlaceName;

		} else {
			// Any other type falls back to toString, so a null argument throws here.
			str = obj.toString();
		}
		return str;
	}

	public static String formatUrl(String url) {

		String u[] = null;
		if (url != null && (u = url.split("\\/")) != null) {
			StringBuffer sb = new StringBuffer();
			int count = 0;
			for (String s : u) {
				if (count == u.length - 1) {
					sb.append(URLEncoder.encode(s));
				} else {
					sb.append(s).append("/");
				}
				count++;
			}
			return sb.toString();
		}
		return null;
	}

}
